package app.common.util;

import android.content.Context;

import java.io.File;

/** Directories in the app's private storage. */
public class PathUtils {

    /** The app's directory of that name, made when missing. */
    public static String getDirectory(Context context, String sub) {
        File directory = new File(context.getFilesDir(), sub);
        // The result is ignored because an existing directory returns false. The path is returned
        // either way.
        directory.mkdirs();
        return directory.getAbsolutePath();
    }
}
