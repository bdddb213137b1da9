/*
 * Wraps Parcel reads and writes so that each value carries a leading int flag. mark writes 1
 * followed by the value, or 0 alone for null, and present reads that flag before any value is
 * read. Reads must mirror writes in type and order, because flags and values are read back by
 * position.
 */
package lib.core.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Null-safe parcel helpers: each value is preceded by a presence flag, and a value written as null
 * reads back as null.
 */
public class ParcelUtils {

    private static boolean present(Parcel in) {
        return in.readInt() == 1;
    }

    private static boolean mark(Parcel out, Object value) {
        out.writeInt(value == null ? 0 : 1);
        return value != null;
    }

    public static String readString(Parcel in) {
        return present(in) ? in.readString() : null;
    }

    public static void writeString(Parcel out, String value) {
        // For example, writeString(null) writes only 0. readString then reads 0 and returns null
        // without consuming a string, so the next field still lines up.
        if (mark(out, value)) {
            out.writeString(value);
        }
    }

    public static Integer readInt(Parcel in) {
        return present(in) ? in.readInt() : null;
    }

    public static void writeInt(Parcel out, Integer value) {
        if (mark(out, value)) {
            out.writeInt(value);
        }
    }

    public static Long readLong(Parcel in) {
        return present(in) ? in.readLong() : null;
    }

    public static void writeLong(Parcel out, Long value) {
        if (mark(out, value)) {
            out.writeLong(value);
        }
    }

    public static <T extends Parcelable> T readParcelable(Parcel in, Class<T> cls) {
        return present(in) ? in.readParcelable(cls.getClassLoader()) : null;
    }

    public static void writeParcelable(Parcel out, Parcelable value) {
        if (mark(out, value)) {
            // Written with flags 0, and readParcelable restores it with the given class's class
            // loader.
            out.writeParcelable(value, 0);
        }
    }

    /** Strings or Parcelables of the given class. */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> readList(Parcel in, Class<T> cls) {
        // The list elements are loaded with cls's class loader, and the result is cast to
        // ArrayList<T> without a check.
        return present(in) ? in.readArrayList(cls.getClassLoader()) : null;
    }

    public static void writeList(Parcel out, List<?> list) {
        if (mark(out, list)) {
            out.writeList(list);
        }
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> readMap(Parcel in) {
        return present(in) ? in.readHashMap(String.class.getClassLoader()) : null;
    }

    public static void writeMap(Parcel out, Map<String, String> map) {
        if (mark(out, map)) {
            out.writeMap(map);
        }
    }
}
