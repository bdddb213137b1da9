/* Stand-in for an Expo/unimodules package (known to the app by this name); it adds no modules here. */
package expo.modules.filesystem;

public class c_2 implements i.d.a.k.i_2 {
}
