package app.push.register.meizu;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.PushManager;

import app.core.base.stats.PushStats;
import app.core.push.ConnectError;
import app.core.push.PushChannel;
import app.core.push.PushReporter;
import app.core.push.common.Log2;
import app.core.push.config.PushConfig;
import app.push.register.PushRegistrar;

public class MeizuRegistrar implements PushRegistrar {

    private final String tag = MeizuRegistrar.class.getSimpleName();
    @Override
    public void register(Context context, PushConfig pushConfig, long start) {
        PushStats.report(PushStats.PushStatsType.L_PUSH_CONFIG_REGISTER_T,
                PushStats.entry("", start).put("pushType", PushChannel.MEIZU.getValue()).put("info", "start register"));

        String pushId = null;
        if(TextUtils.isEmpty(pushConfig.getMeizuAppId()) || TextUtils.isEmpty(pushConfig.getMeizuAppKey()) ) {
            Log2.error(tag, "appId or appKey can't be empty!");
            PushReporter.getInstance().reportError(
                    context, PushChannel.MEIZU, "request_token",
                    ConnectError.PARAMETER_ERROR.getCode());

        } else {
            pushId = PushManager.getPushId(context);
            if(TextUtils.isEmpty(pushId)) {
                PushManager.register(context, pushConfig.getMeizuAppId(), pushConfig.getMeizuAppKey());
            } else {
                PushReporter.getInstance().reportToken(context, PushChannel.MEIZU, pushId);
            }
        }

    }
}
