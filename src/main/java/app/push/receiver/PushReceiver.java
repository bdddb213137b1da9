/*
 * Declares a broadcast receiver that accepts any delivered intent and ignores it without acting on
 * it.
 */
package app.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts are not handled.
    }
}
