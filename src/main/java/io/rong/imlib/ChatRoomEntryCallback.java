/*
 * Sends a key lookup's outcome across processes: the Proxy packs the token and one argument and
 * transacts with code 1 or 2, and the Stub checks the token, unpacks the argument and calls
 * onSuccess or onFailure. Calls block until the receiver returns.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for the value of one chat room key; transaction 2 is failure.
 */
public interface ChatRoomEntryCallback extends IInterface {

    /**
     * A null value survives the trip as null.
     */
    void onSuccess(String value) throws RemoteException;

    void onFailure(int errorCode) throws RemoteException;

    abstract class Stub extends Binder implements ChatRoomEntryCallback {

        public Stub() {
            attachInterface(this, "io.rong.imlib.IChatRoomEntryCallback");
        }

        public static ChatRoomEntryCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iinterface = binder.queryLocalInterface("io.rong.imlib.IChatRoomEntryCallback");
            // Same-process callers get the local object itself and pay no parcel cost.
            if (iinterface instanceof ChatRoomEntryCallback) {
                return (ChatRoomEntryCallback) iinterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Both codes share the token check and the normal reply written after the call.
            if (code >= 1 && code <= 2) {
                data.enforceInterface("io.rong.imlib.IChatRoomEntryCallback");
                if (code == 1) {
                    onSuccess(data.readString());
                } else if (code == 2) {
                    // A reported error code is passed on unchanged; for example onFailure(3) from
                    // the Proxy arrives here as onFailure(3).
                    onFailure(data.readInt());
                }
                reply.writeNoException();
                return true;
            }
            // Any other code is left to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ChatRoomEntryCallback {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSuccess(String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("io.rong.imlib.IChatRoomEntryCallback");
                    // Arguments must be written in the order the Stub reads them; here there is
                    // only the string.
                    data.writeString(value);
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally frees both parcels even when transact or readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFailure(int errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("io.rong.imlib.IChatRoomEntryCallback");
                    data.writeInt(errorCode);
                    // Code 2 routes the Stub to onFailure, so this value must match its branch.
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
