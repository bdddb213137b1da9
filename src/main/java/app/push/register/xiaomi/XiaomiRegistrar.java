/*
 * Starts Xiaomi push registration by logging a start statistic, then rejecting a missing app id or
 * key with a parameter error report, or otherwise passing both credentials to the Xiaomi push SDK.
 */
package app.push.register.xiaomi;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushClient;

import sdk.common.util.report.PushStats;
import app.core.push.ConnectError;
import app.core.push.PushChannel;
import app.core.push.PushReporter;
import io.rong.common.rlog.RLog;
import app.core.push.config.PushConfig;
import app.push.register.PushRegistrar;

public class XiaomiRegistrar implements PushRegistrar {

    private final String tag = XiaomiRegistrar.class.getSimpleName();

    @Override
    public void register(Context context, PushConfig pushConfig, long start) {

        PushStats.write(3, 1, PushStats.PushStatsType.L_PUSH_CONFIG_REGISTER_T.getTag(),
                "pushType|start|info", PushChannel.XIAOMI.getValue(), start, "start register");
        // Null and empty values are rejected alike, so the SDK is never called with a blank
        // credential.
        if (TextUtils.isEmpty(pushConfig.getXiaomiAppId()) || TextUtils.isEmpty(pushConfig.getXiaomiAppKey()) ) {
            RLog.error(tag, "appId or appKey can't be empty!");
            PushReporter.getInstance().reportError(
                    context, PushChannel.XIAOMI, "request_token",
                    ConnectError.PARAMETER_ERROR.getCode());
        } else {
            // No existing token is checked or reported here: registration is requested on every
            // call, and this method reports nothing afterwards.
            MiPushClient
                    .registerPush(context, pushConfig.getXiaomiAppId(), pushConfig.getXiaomiAppKey());
        }
    }
}
