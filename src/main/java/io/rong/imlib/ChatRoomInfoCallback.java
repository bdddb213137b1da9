/*
 * Passes a chat room info result across processes: the Proxy writes the token and the five success
 * arguments, or one error code, and transacts with code 1 or 2; the Stub checks the token, reads
 * the fields back and calls the matching method. The caller waits for the result.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for a chat room's info: its id, total member count, the order asked for, the
 * listed members' ids and the join time of the first listed member; transaction 2 is failure.
 */
public interface ChatRoomInfoCallback extends IInterface {

    /**
     * order is carried as a plain int and is not checked on either side.
     */
    void onSuccess(String chatRoomId, int totalMemberCount, int order, String[] userIds, long time) throws RemoteException;

    void onFailure(int errorCode) throws RemoteException;

    abstract class Stub extends Binder implements ChatRoomInfoCallback {

        public Stub() {
            attachInterface(this, "io.rong.imlib.IChatRoomInfoCallback");
        }

        public static ChatRoomInfoCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // An attached local object is used directly; any other binder is wrapped in a Proxy.
            IInterface iinterface = binder.queryLocalInterface("io.rong.imlib.IChatRoomInfoCallback");
            if (iinterface instanceof ChatRoomInfoCallback) {
                return (ChatRoomInfoCallback) iinterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes 1 and 2 are handled here; each gets the token check and a normal reply.
            if (code >= 1 && code <= 2) {
                data.enforceInterface("io.rong.imlib.IChatRoomInfoCallback");
                if (code == 1) {
                    // The five reads follow the write order in the Proxy's onSuccess; with two
                    // ints in a row, swapping totalMemberCount and order on one side would still
                    // parse but hand each value to the other field. For example, writes of room r,
                    // 30, 1, two ids and time 900 read back as those same values.
                    onSuccess(data.readString(), data.readInt(), data.readInt(), data.createStringArray(), data.readLong());
                } else if (code == 2) {
                    onFailure(data.readInt());
                }
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ChatRoomInfoCallback {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSuccess(String chatRoomId, int totalMemberCount, int order, String[] userIds, long time) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("io.rong.imlib.IChatRoomInfoCallback");
                    data.writeString(chatRoomId);
                    data.writeInt(totalMemberCount);
                    data.writeInt(order);
                    // A null id array crosses as null; an empty one stays empty.
                    data.writeStringArray(userIds);
                    data.writeLong(time);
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
                    data.writeInterfaceToken("io.rong.imlib.IChatRoomInfoCallback");
                    data.writeInt(errorCode);
                    remote.transact(2, data, reply, 0);
                    // readException rethrows any failure the receiver reported, after which
                    // finally recycles both parcels.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
