/* Stand-in for the Expo/unimodules package interface (known to the app by this name). */
package i.d.a.k;

public interface i_2 {
}
