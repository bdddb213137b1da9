/*
 * Delivers chat room events across processes with one transaction code: the Proxy writes the
 * token, type, room and user bytes, and the Stub reads them back in the same order and calls
 * onEvent.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for chat room events: the type (NativeObject.CHATROOM_EVENT_JOIN, _QUIT), the
 * room and the user id the event is about as UTF-8.
 */
public interface ChatRoomEventListener extends IInterface {

    void onEvent(int type, String roomId, byte[] userId) throws RemoteException;

    abstract class Stub extends Binder implements ChatRoomEventListener {

        public Stub() {
            attachInterface(this, "io.rong.imlib.IChatRoomEventListener");
        }

        public static ChatRoomEventListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Returns the local listener when the binder lives in this process; otherwise a Proxy
            // forwards over transact.
            IInterface iinterface = binder.queryLocalInterface("io.rong.imlib.IChatRoomEventListener");
            if (iinterface instanceof ChatRoomEventListener) {
                return (ChatRoomEventListener) iinterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface("io.rong.imlib.IChatRoomEventListener");
                // Java evaluates arguments left to right, so the reads run int, string, bytes,
                // matching the Proxy's writes; reordering either side would misread the fields.
                onEvent(data.readInt(), data.readString(), data.createByteArray());
                reply.writeNoException();
                return true;
            }
            // Codes other than 1 get Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ChatRoomEventListener {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onEvent(int type, String roomId, byte[] userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("io.rong.imlib.IChatRoomEventListener");
                    data.writeInt(type);
                    data.writeString(roomId);
                    // A null array is written as a length of -1 and read back as null by
                    // createByteArray.
                    data.writeByteArray(userId);
                    // Blocks until the listener's onEvent returns; an exception it reports is
                    // rethrown by readException below.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
