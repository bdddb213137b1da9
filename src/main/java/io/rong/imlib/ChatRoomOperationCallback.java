/*
 * Carries a chat room join outcome across a Binder boundary. The receiving side subclasses Stub,
 * whose onTransact turns incoming codes into onSuccess or onFailure calls. The sending side gets
 * an object from asInterface: the Stub itself when the binder lives in this process, otherwise a
 * Proxy that packs the call into a Parcel and transacts. Stub and Proxy must agree on the
 * descriptor string, the codes and the order of written values.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for the result of joining a chat room; transaction 1 is success and 2 is failure.
 */
public interface ChatRoomOperationCallback extends IInterface {

    void onSuccess() throws RemoteException;

    void onFailure(int errorCode) throws RemoteException;

    abstract class Stub extends Binder implements ChatRoomOperationCallback {

        public Stub() {
            // Registering the descriptor lets queryLocalInterface on this object return it, so
            // in-process callers skip the Proxy.
            attachInterface(this, "io.rong.imlib.IChatRoomOperationCallback");
        }

        public static ChatRoomOperationCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iinterface = binder.queryLocalInterface("io.rong.imlib.IChatRoomOperationCallback");
            if (iinterface instanceof ChatRoomOperationCallback) {
                return (ChatRoomOperationCallback) iinterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= 1 && code <= 2) {
                // Throws SecurityException when the parcel's token differs, so a parcel written
                // for another interface is refused.
                data.enforceInterface("io.rong.imlib.IChatRoomOperationCallback");
                if (code == 1) {
                    onSuccess();
                } else if (code == 2) {
                    // Reads the int the Proxy wrote right after the token.
                    onFailure(data.readInt());
                }
                // Lets the Proxy's readException return normally.
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ChatRoomOperationCallback {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSuccess() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("io.rong.imlib.IChatRoomOperationCallback");
                    // Flags 0 make this a two-way call: this thread blocks until the other side's
                    // onTransact returns.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycled in finally so both pooled parcels go back even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFailure(int errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("io.rong.imlib.IChatRoomOperationCallback");
                    data.writeInt(errorCode);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
