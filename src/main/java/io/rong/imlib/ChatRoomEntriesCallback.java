/*
 * Proxy and Stub pass the three calls across processes: the Proxy writes the token and any
 * argument into a Parcel and transacts with the call's code, and the Stub checks the token, reads
 * the argument and runs its own method. Each call waits for the receiver and rethrows an exception
 * it reports.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Binder interface for all key-value entries of a chat room: batches of entries, then complete;
 * transaction 3 is failure.
 */
public interface ChatRoomEntriesCallback extends IInterface {

    /**
     * The map is untyped because it crosses as a generic Parcel map; its values must be of types
     * Parcel.writeValue accepts, else writeMap throws.
     */
    void onEntries(Map entries) throws RemoteException;

    void onComplete() throws RemoteException;

    void onFailure(int errorCode) throws RemoteException;

    abstract class Stub extends Binder implements ChatRoomEntriesCallback {

        public Stub() {
            attachInterface(this, "io.rong.imlib.IChatRoomEntriesCallback");
        }

        public static ChatRoomEntriesCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iinterface = binder.queryLocalInterface("io.rong.imlib.IChatRoomEntriesCallback");
            // instanceof is false for null, so a binder without a local object falls through to a
            // Proxy.
            if (iinterface instanceof ChatRoomEntriesCallback) {
                return (ChatRoomEntriesCallback) iinterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The three codes share the token check and the empty normal reply, so a new code
            // needs both the bounds and a branch changed.
            if (code >= 1 && code <= 3) {
                data.enforceInterface("io.rong.imlib.IChatRoomEntriesCallback");
                if (code == 1) {
                    // Values are rebuilt with this class's loader, so any custom Parcelable values
                    // must be loadable by it.
                    onEntries(data.readHashMap(getClass().getClassLoader()));
                } else if (code == 2) {
                    onComplete();
                } else if (code == 3) {
                    // For example, a remote onFailure(5) sends code 3 with the int 5, and here
                    // onFailure(5) runs.
                    onFailure(data.readInt());
                }
                reply.writeNoException();
                return true;
            }
            // Codes outside 1 to 3 fall to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ChatRoomEntriesCallback {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onEntries(Map entries) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("io.rong.imlib.IChatRoomEntriesCallback");
                    // The map is written with writeMap so the Stub's readHashMap can decode it.
                    data.writeMap(entries);
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onComplete() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("io.rong.imlib.IChatRoomEntriesCallback");
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFailure(int errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("io.rong.imlib.IChatRoomEntriesCallback");
                    data.writeInt(errorCode);
                    // Flag 0 keeps the call synchronous; readException then rethrows a failure the
                    // receiver reported.
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
