/* Stand-in for an Expo/unimodules package (known to the app by this name); it adds no modules here. */
package f.a.g;

public class i_2 implements org.unimodules.core.interfaces.Package {
}
