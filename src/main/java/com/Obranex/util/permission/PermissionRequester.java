package com.Obranex.util.permission;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.mylhyl.acp.a_2;
import com.mylhyl.acp.b_2;
import com.mylhyl.acp.d_2;

import java.util.List;

public class PermissionRequester {
    /**
     * Runtime permissions start at API 23, so on older devices onGranted runs at once and nothing
     * is requested.
     */
    public static void requestPermissions(Context context, final PermissionCallback callback,String... permissions){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.e("SDK","sdk小于23");
            //6.0才用动态权限
            callback.onGranted();
            return;
        }
        // All requested permissions go into one request; an empty array is passed through
        // unchanged.
        d_2 permission = new d_2.b_2()
                .h(permissions)
                .g();

        //权限请求
        a_2.b(context)
                .c(permission, new b_2() {
                    @Override
                    public void a() {
                        //权限请求通过
                        Log.e("SDK","sdk申请通过");
                        callback.onGranted();
                    }

                    @Override
                    public void b(List<String> deniedPermissions) {
                        // The denied list is dropped, so callers learn only that some permission
                        // was refused, not which one.
                        callback.onDenied();
                    }
                });
    }

}
