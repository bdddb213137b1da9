/*
 * Binder interface using the descriptor "io.rong.imlib.IReportCallback". The Stub attaches itself
 * on construction. asInterface resolves a binder to that local Stub when possible; for a remote
 * binder, it returns a Proxy that stores the handle and exposes it through asBinder.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ReportCallback extends IInterface {

    public static abstract class Stub extends Binder implements ReportCallback {

        public Stub() {
            attachInterface(this, "io.rong.imlib.IReportCallback");
        }

        public static ReportCallback asInterface(IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            // Null comes back for binders from another process or attached under another
            // descriptor, and both end up wrapped in a Proxy.
            IInterface iin = obj.
                    queryLocalInterface("io.rong.imlib.IReportCallback");
            if (((iin!=null)&&(iin instanceof ReportCallback))) {
                return ((ReportCallback)iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ReportCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
