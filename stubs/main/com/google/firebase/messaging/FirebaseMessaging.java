/* Stand-in for Firebase Cloud Messaging (a push service): logs the auto-init switch. */
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enable) {
        Log.i("FirebaseMessaging", "setAutoInitEnabled " + enable);
    }
}
