package push.mqtt;

import android.content.Context;
import android.content.pm.PackageManager;

public class PlayServicesUtil {

    public static final int SERVICE_MISSING = 1;

    public static final int SERVICE_DISABLED = 3;

    /** @return 0 when Google Play services are installed and enabled, else why not */
    public static int checkPlayServices(Context context) {
        try {
            // Only the package's presence and its enabled flag are checked, not its version.
            return context.getPackageManager().getApplicationInfo("com.google.android.gms", 0).enabled
                    ? 0 : SERVICE_DISABLED;
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown when the package is not installed.
            return SERVICE_MISSING;
        }
    }
}
