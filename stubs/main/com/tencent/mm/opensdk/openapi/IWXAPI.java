/*
 * Stand-in for the WeChat SDK's API, a sign-in, share and pay service: WeChat counts as installed
 * when the package com.tencent.mm is; sendReq prints "sent <request class> <fields as json>" and
 * returns whether WeChat is installed; handleIntent reads WeChat's answer from the intent extras
 * "errCode" (int) and "code" (the login code; with it the answer is a SendAuth.Resp, without it a
 * PayResp).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class IWXAPI {

    private final Context context;

    IWXAPI(Context context) {
        this.context = context;
    }

    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean sendReq(BaseReq req) {
        new PrintStream(System.out, true, StandardCharsets.UTF_8).println("sent " + req.getClass().getCanonicalName() + " " + json(req));
        return isWXAppInstalled();
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        BaseResp resp = new PayResp();
        if (extras.containsKey("code")) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = String.valueOf(extras.get("code"));
            resp = auth;
        }
        resp.errCode = extras.getInt("errCode");
        handler.onResp(resp);
        return true;
    }

    /** A request's public fields as JSON; byte arrays (thumbnails) in base64. */
    private static String json(Object value) {
        if (value == null || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        } else if (value instanceof byte[]) {
            return json(Base64.getEncoder().encodeToString((byte[]) value));
        } else if (value instanceof String) {
            return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
        }
        StringBuilder s = new StringBuilder("{");
        for (Field field : value.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    s.append(s.length() > 1 ? "," : "").append(json(field.getName())).append(':').append(json(field.get(value)));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return s.append('}').toString();
    }
}
