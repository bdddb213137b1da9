/*
 * Common entry point that each push channel implements to begin registration from the given
 * configuration.
 */
package app.push.register;

import android.content.Context;

import app.core.push.config.PushConfig;

public interface PushRegistrar {

    public void register(Context context, PushConfig pushConfig, long start);
}
