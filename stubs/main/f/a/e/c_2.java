/* Stand-in for an Expo/unimodules package (known to the app by this name); it adds no modules here. */
package f.a.e;

public class c_2 implements org.unimodules.core.interfaces.Package {
}
