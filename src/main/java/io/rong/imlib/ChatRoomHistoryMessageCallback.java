/*
 * Returns a page of history, or an error code, across processes: the Proxy writes the token and
 * arguments and transacts with code 1 or 2, and the Stub verifies the token, reads the arguments
 * back and calls the matching method. The caller blocks until that method returns.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import io.rong.imlib.model.Message;

import java.util.List;

/**
 * Binder interface for a page of a chat room's history and the sent time of its last message
 * (where the next page starts); transaction 2 is failure.
 */
public interface ChatRoomHistoryMessageCallback extends IInterface {

    /**
     * The messages travel as a typed list, so each Message is written and rebuilt through its own
     * Parcelable code.
     */
    void onSuccess(List<Message> messages, long syncTime) throws RemoteException;

    void onFailure(int errorCode) throws RemoteException;

    abstract class Stub extends Binder implements ChatRoomHistoryMessageCallback {

        public Stub() {
            attachInterface(this, "io.rong.imlib.IChatRoomHistoryMessageCallback");
        }

        public static ChatRoomHistoryMessageCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iinterface = binder.queryLocalInterface("io.rong.imlib.IChatRoomHistoryMessageCallback");
            // A local object is returned as is, so in-process calls run directly without parcels.
            if (iinterface instanceof ChatRoomHistoryMessageCallback) {
                return (ChatRoomHistoryMessageCallback) iinterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 and 2 share the token check and the normal reply; others fall to Binder's
            // default handling.
            if (code >= 1 && code <= 2) {
                data.enforceInterface("io.rong.imlib.IChatRoomHistoryMessageCallback");
                if (code == 1) {
                    // The list is read before the long because arguments are evaluated left to
                    // right, matching the write order in the Proxy's onSuccess; for example a list
                    // of 20 messages and sync time 5000 come back as the same list and 5000.
                    onSuccess(data.createTypedArrayList(Message.CREATOR), data.readLong());
                } else if (code == 2) {
                    onFailure(data.readInt());
                }
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ChatRoomHistoryMessageCallback {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSuccess(List<Message> messages, long syncTime) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("io.rong.imlib.IChatRoomHistoryMessageCallback");
                    // A null list is sent as null and read back as null, not as an empty list.
                    data.writeTypedList(messages);
                    data.writeLong(syncTime);
                    remote.transact(1, data, reply, 0);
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
                    data.writeInterfaceToken("io.rong.imlib.IChatRoomHistoryMessageCallback");
                    data.writeInt(errorCode);
                    // Code 2 must match the Stub's failure branch.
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
