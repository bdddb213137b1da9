/*
 * Starts Meizu push registration. When both the Meizu app id and app key are present, an existing
 * push id from the Meizu SDK is reused and reported, and otherwise the SDK is asked to register.
 * Missing credentials are logged and reported as a parameter error.
 */
package app.push.register.meizu;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.PushManager;

import sdk.common.util.report.PushStats;
import app.core.push.ConnectError;
import app.core.push.PushChannel;
import app.core.push.PushReporter;
import io.rong.common.rlog.RLog;
import app.core.push.config.PushConfig;
import app.push.register.PushRegistrar;

public class MeizuRegistrar implements PushRegistrar {

    private final String tag = MeizuRegistrar.class.getSimpleName();
    @Override
    public void register(Context context, PushConfig pushConfig, long start) {
        PushStats.write(3, 1, PushStats.PushStatsType.L_PUSH_CONFIG_REGISTER_T.getTag(),
                "pushType|start|info", PushChannel.MEIZU.getValue(), start, "start register");

        String pushId = null;
        // TextUtils.isEmpty treats null and an empty string alike, so either missing value stops
        // the method before any SDK call.
        if(TextUtils.isEmpty(pushConfig.getMeizuAppId()) || TextUtils.isEmpty(pushConfig.getMeizuAppKey()) ) {
            RLog.error(tag, "appId or appKey can't be empty!");
            PushReporter.getInstance().reportError(
                    context, PushChannel.MEIZU, "request_token",
                    ConnectError.PARAMETER_ERROR.getCode());

        } else {
            pushId = PushManager.getPushId(context);
            if(TextUtils.isEmpty(pushId)) {
                // No token is reported in this branch; the method returns as soon as the SDK's
                // register call returns.
                PushManager.register(context, pushConfig.getMeizuAppId(), pushConfig.getMeizuAppKey());
            } else {
                PushReporter.getInstance().reportToken(context, PushChannel.MEIZU, pushId);
            }
        }

    }
}
