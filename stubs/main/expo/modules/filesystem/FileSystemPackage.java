/* Stand-in for the Expo file system package; it adds no modules here. */
package expo.modules.filesystem;

public class FileSystemPackage implements org.unimodules.core.interfaces.Package {
}
