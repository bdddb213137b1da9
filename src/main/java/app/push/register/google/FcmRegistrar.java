/*
 * Starts Firebase Cloud Messaging registration by logging a start statistic, enabling Firebase
 * auto-init and reporting a failed Play Services check as an error, then reports whatever FCM
 * token is cached for this channel.
 */
package app.push.register.google;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import sdk.common.util.report.PushStats;
import app.core.push.PushChannel;
import app.core.push.PushReporter;
import app.core.push.common.PushTokenCache;
import app.core.push.config.PushConfig;
import app.push.register.PushRegistrar;
import push.mqtt.PlayServicesUtil;

public class FcmRegistrar implements PushRegistrar {

    @Override
    public void register(Context context, PushConfig pushConfig, long start) {

        PushStats.write(3, 1, PushStats.PushStatsType.L_PUSH_CONFIG_REGISTER_T.getTag(),
                "pushType|start|info", PushChannel.GOOGLE_FCM.getValue(), start, "start register");

        FirebaseMessaging.getInstance().setAutoInitEnabled(true); // 自动初始化 第一次连接会生成一个token信息

        // Any nonzero result is treated as failure, and that code is passed to the error report
        // unchanged.
        long isSupport = PlayServicesUtil.checkPlayServices(context);
        if (isSupport != 0) {
            PushReporter.getInstance().reportError(context, PushChannel.GOOGLE_FCM, "checkPlayServices",
                    isSupport);

        }

        // The cached token is reported even when the Play Services check failed.
        String token = (String) PushTokenCache.getInstance().getTokens(context).get(PushChannel.GOOGLE_FCM.getValue());
        // The token is looked up in the cache map by the channel's value, so it is null when
        // nothing has been stored yet; this method never requests a fresh token itself.
        PushReporter.getInstance().reportToken(context, PushChannel.GOOGLE_FCM, token);
    }
}
