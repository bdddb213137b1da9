/*
 * Stand-in for the permission library Acp (known to the app by this name): checks each permission
 * with checkSelfPermission; all granted calls a(), else b(denied). The asking is the user's, done
 * beforehand (the console's grant).
 */
package com.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    public static a_2 b(Context context) {
        return new a_2(context);
    }

    public void c(d_2 options, b_2 listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : options.permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.a();
        } else {
            listener.b(denied);
        }
    }
}
