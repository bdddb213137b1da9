/*
 * A single shared reporter for push registration results. reportToken stores the token in
 * PushTokenCache under the channel's value and logs it. reportError logs the failure and writes
 * one push stats record.
 */
package app.core.push;

import android.content.Context;

import app.core.push.common.PushTokenCache;
import io.rong.common.rlog.RLog;
import sdk.common.util.report.PushStats;

public class PushReporter {

    private static final String TAG = PushReporter.class.getSimpleName();

    private static final PushReporter INSTANCE = new PushReporter();

    public static PushReporter getInstance() {
        return INSTANCE;
    }

    public void reportToken(Context context, PushChannel channel, String token) {
        PushTokenCache.getInstance().putToken(context, channel.getValue(), token);
        RLog.info(TAG, "reportToken " + channel.getValue() + " " + token);
    }

    public void reportError(Context context, PushChannel channel, String action, long code) {
        RLog.error(TAG, "reportError " + channel.getValue() + " " + action + " " + code);
        // The field list pushType|action|code names the three values passed after it, in that
        // order.
        PushStats.write(1, 1, PushStats.PushStatsType.L_PUSH_CONFIG_REGISTER_T.getTag(),
                "pushType|action|code", channel.getValue(), action, code);
    }
}
