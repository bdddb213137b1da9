/*
 * Stub and Proxy for a binder interface with no methods, registered as IUploader. The Stub serves
 * as its own binder with no onTransact override, and asInterface wraps any binder not attached
 * locally under that descriptor in a Proxy that just returns it.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface Uploader extends IInterface {

    public static abstract class Stub extends Binder implements Uploader {

        public Stub() {
            attachInterface(this, "io.rong.imlib.IUploader");
        }

        public static Uploader asInterface(IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            IInterface iin = obj.
                    queryLocalInterface("io.rong.imlib.IUploader");
            if (((iin!=null)&&(iin instanceof Uploader))) {
                return ((Uploader)iin);
            }
            // Each such call allocates a new Proxy.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements Uploader {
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
