/*
 * Asks for runtime permissions and reports the result through a PermissionCallback. Below API 23
 * it reports success straight away without asking the user. Otherwise it passes the requested
 * permissions to the Acp library and forwards its granted or denied result.
 */
package com.Obranex.util.permission;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

public class PermissionRequester {
    public static void requestPermissions(Context context, final PermissionCallback callback,String... permissions){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.e("SDK","sdk小于23");
            //6.0才用动态权限
            callback.onGranted();
            return;
        }
        AcpOptions options = new AcpOptions.Builder()
                .setPermissions(permissions)
                .build();

        //权限请求
        Acp.getInstance(context)
                .request(options, new AcpListener() {
                    @Override
                    public void onGranted() {
                        //权限请求通过
                        Log.e("SDK","sdk申请通过");
                        callback.onGranted();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        // The list of denied permissions is dropped, so callers learn only that
                        // the request was denied, not which permissions were refused.
                        callback.onDenied();
                    }
                });
    }

}
