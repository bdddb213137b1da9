/*
 * Binder interface for "io.rong.imlib.IMatchCallback" with the usual Stub and Proxy pair. The Stub
 * attaches itself under the descriptor. asInterface hands back the Stub itself for an in-process
 * binder. A binder from another process is wrapped in a Proxy that just keeps the remote handle
 * for asBinder.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface MatchCallback extends IInterface {

    public static abstract class Stub extends Binder implements MatchCallback {

        public Stub() {
            attachInterface(this, "io.rong.imlib.IMatchCallback");
        }

        public static MatchCallback asInterface(IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            // A null result here means the binder belongs to another process, or was attached
            // under a different descriptor.
            IInterface iin = obj.
                    queryLocalInterface("io.rong.imlib.IMatchCallback");
            if (((iin!=null)&&(iin instanceof MatchCallback))) {
                return ((MatchCallback)iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements MatchCallback {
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
