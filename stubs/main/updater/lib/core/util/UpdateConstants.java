/* Stand-in for the app-update library's constants. */
package updater.lib.core.util;

public class UpdateConstants {

    public static String AUTHORITIES = "com.Obranex.fileProvider";
}
