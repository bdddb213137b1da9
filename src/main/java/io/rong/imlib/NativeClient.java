package io.rong.imlib;

import android.content.Context;

/**
 * The native side of the IM client: holds the application context it runs in.
 */
public class NativeClient {

    private static Context appContext;

    static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
