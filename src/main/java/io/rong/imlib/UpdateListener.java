/*
 * Gives an interface with no methods a binder form under the IUpdateListener descriptor: the Stub
 * is its own binder and leaves all transactions to Binder, and the Proxy wraps a binder from
 * another process.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UpdateListener extends IInterface {

    public static abstract class Stub extends Binder implements UpdateListener {

        public Stub() {
            attachInterface(this, "io.rong.imlib.IUpdateListener");
        }

        public static UpdateListener asInterface(IBinder obj) {
            // No binder means no interface.
            if ((obj==null)) {
                return null;
            }
            // Finds this process's Stub when one was attached under the same descriptor, so no
            // Proxy is needed.
            IInterface iin = obj.
                    queryLocalInterface("io.rong.imlib.IUpdateListener");
            if (((iin!=null)&&(iin instanceof UpdateListener))) {
                return ((UpdateListener)iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements UpdateListener {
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
