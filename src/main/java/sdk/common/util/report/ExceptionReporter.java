package sdk.common.util.report;

import android.content.Context;
import android.os.RemoteException;

import io.rong.common.rlog.RLog;

/**
 * Reports exceptions the library caught: to the log only, nothing is uploaded.
 */
public class ExceptionReporter {

    private static final String TAG = "ExceptionReporter";

    /**
     * Both kinds log at error level with the stack trace under one tag.
     */
    public static void reportRuntimeException(RuntimeException e, Context context) {
        RLog.error(TAG, "runtime exception", e);
    }

    public static void reportRemoteException(RemoteException e, Context context) {
        RLog.error(TAG, "remote exception", e);
    }
}
