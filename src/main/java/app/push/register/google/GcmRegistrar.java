/*
 * Obtains a legacy Google Cloud Messaging token synchronously. After a start statistic is logged,
 * Play Services is checked, and only a zero result leads to asking InstanceID for a token with the
 * sender id taken from app resources. On success the token is reported; a nonzero check result or
 * an IOException is reported as an error instead.
 */
package app.push.register.google;

import android.content.Context;

import sdk.common.util.report.PushStats;
import app.core.push.ConnectError;
import app.core.push.PushChannel;
import app.core.push.PushReporter;
import io.rong.common.rlog.RLog;
import app.core.push.config.PushConfig;
import app.push.register.PushRegistrar;
import push.mqtt.PlayServicesUtil;

import java.io.IOException;

public class GcmRegistrar implements PushRegistrar {

    private final String tag = GcmRegistrar.class.getSimpleName();

    @Override
    public void register(Context context, PushConfig pushConfig, long start) {

        PushStats.write(3, 1, PushStats.PushStatsType.L_PUSH_CONFIG_REGISTER_T.getTag(),
                "pushType|start|info", PushChannel.GOOGLE_GCM.getValue(), start, "start register");

        String token = null;
        long isSupport = PlayServicesUtil.checkPlayServices(context);
        if (isSupport != 0) {
            PushReporter.getInstance().reportError(context, PushChannel.GOOGLE_GCM, "checkPlayServices",
                    isSupport);

        } else {
            com.google.android.gms.iid.InstanceID gcmRegister = com.google.android.gms.iid.InstanceID
                    .getInstance(context);
            // The sender id is found by resource name at runtime, so this code builds without that
            // string, but the host app must define gcm_defaultSenderId.
            String applicationId = context.getResources().getString(
                    context.getResources().getIdentifier("gcm_defaultSenderId", "string", context.getPackageName()));

            try {
                // The call is synchronous, and the token is reported only if it returns without
                // throwing.
                token = gcmRegister.getToken(applicationId,
                        "GCM", null);
                PushReporter.getInstance().reportToken(context, PushChannel.GOOGLE_GCM, token);

            } catch (IOException e) {
                // On I/O failure the message is logged and an error with the IO_EXCEPTION code is
                // reported; no retry happens here.
                RLog.error(tag, e.getMessage());
                PushReporter.getInstance().reportError(
                        context, PushChannel.GOOGLE_GCM, "checkPlayServices",
                        ConnectError.IO_EXCEPTION.getCode());
            }

        }
    }
}
