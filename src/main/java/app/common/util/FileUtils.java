package app.common.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;

/** Name and size of the file a Uri names. */
public class FileUtils {

    public static boolean isLocalFile(Uri uri) {
        // Only the exact "file" scheme counts as local. A null scheme, content and every other
        // scheme go through the content resolver.
        return "file".equals(uri.getScheme());
    }

    /** The file's name and size, or null when the Uri names no readable file. */
    public static FileInfo getFileInfo(Context context, Uri uri) {
        if (isLocalFile(uri)) {
            File file = new File(uri.getPath());
            // A directory or a missing path gives null, not a size of 0.
            return file.isFile() ? new FileInfo(file.getName(), file.length()) : null;
        }
        // The cursor is closed on every path, including the early return and the catch.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return new FileInfo(cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        } catch (Exception e) {
            // Any failure, such as a missing name or size column, gives null.
            return null;
        }
    }
}
