/*
 * Binder interface with no calls of its own: Stub registers itself under the interface descriptor
 * string, and asInterface turns an IBinder into this interface. Proxy only stores the remote
 * binder and hands it back from asBinder.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IGetMessageReaderCallback extends IInterface {

    public static abstract class Stub extends Binder implements IGetMessageReaderCallback {

        public Stub() {
            attachInterface(this, "io.rong.imlib.IGetMessageReaderCallback");
        }

        /**
         * A null binder yields null, a local object registered under the same descriptor is
         * returned as is, and any other binder is wrapped in a new Proxy.
         */
        public static IGetMessageReaderCallback asInterface(IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            IInterface iin = obj.
                    queryLocalInterface("io.rong.imlib.IGetMessageReaderCallback");
            if (((iin!=null)&&(iin instanceof IGetMessageReaderCallback))) {
                return ((IGetMessageReaderCallback)iin);
            }
            return new Proxy(obj);
        }

        private static class Proxy implements IGetMessageReaderCallback {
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
