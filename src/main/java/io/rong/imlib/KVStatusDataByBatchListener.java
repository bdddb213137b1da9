/*
 * Carries one call, transaction code 1, between processes. Proxy.onKVStatusData writes the
 * descriptor token, the room id and the map into a parcel, then transacts. Stub.onTransact reads
 * the same fields back in the same order and calls the subclass's onKVStatusData. Both sides use
 * the same descriptor string, so a caller and receiver built against different descriptors fail
 * the enforceInterface check instead of misreading data.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Binder interface for changes of a chat room's key-value entries, a batch at a time: each key
 * with its new value, or null when it was deleted.
 */
public interface KVStatusDataByBatchListener extends IInterface {

    void onKVStatusData(String roomId, Map entries) throws RemoteException;

    abstract class Stub extends Binder implements KVStatusDataByBatchListener {

        public Stub() {
            attachInterface(this, "io.rong.imlib.IKVStatusDataByBatchListener");
        }

        public static KVStatusDataByBatchListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iinterface = binder.queryLocalInterface("io.rong.imlib.IKVStatusDataByBatchListener");
            if (iinterface instanceof KVStatusDataByBatchListener) {
                return (KVStatusDataByBatchListener) iinterface;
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
                data.enforceInterface("io.rong.imlib.IKVStatusDataByBatchListener");
                // A parcel is read strictly in write order: room id first, then the map.
                // readHashMap needs the Stub's class loader to rebuild any value types that are
                // not built into the platform.
                onKVStatusData(data.readString(), data.readHashMap(getClass().getClassLoader()));
                reply.writeNoException();
                return true;
            }
            // Every other code, including the interface-descriptor query, falls to Binder's
            // default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements KVStatusDataByBatchListener {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onKVStatusData(String roomId, Map entries) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("io.rong.imlib.IKVStatusDataByBatchListener");
                    data.writeString(roomId);
                    data.writeMap(entries);
                    // Flags 0 makes this a blocking call that returns only after the other side's
                    // onTransact finishes. readException then rethrows any exception recorded in
                    // the reply.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally returns both pooled parcels even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
