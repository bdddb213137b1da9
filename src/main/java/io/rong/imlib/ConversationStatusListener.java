/*
 * Binder IPC contract that lets one process tell another about conversation updates and status
 * changes. Stub is the receiving side. asInterface hands back the local object when caller and
 * listener share a process, and otherwise wraps the binder in Proxy. Proxy marshals each call into
 * a Parcel tagged with the interface token and a transaction code. Stub.onTransact then checks the
 * token, unpacks the arguments in the same order and dispatches to the abstract methods.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import io.rong.imlib.model.Conversation;

public interface ConversationStatusListener extends IInterface
{

    void onConversationsUpdated(Conversation[] conversations) throws RemoteException;

    void onStatusChanged() throws RemoteException;

    abstract class Stub extends Binder implements ConversationStatusListener
    {

        public Stub()
        {
            // Registers this object under the descriptor, so that queryLocalInterface in
            // asInterface finds it for callers in the same process.
            attachInterface(this, "io.rong.imlib.ConversationStatusListener");
        }

        public static ConversationStatusListener asInterface(IBinder binder)
        {
            if (binder == null)
            {
                return null;
            } else
            {
                IInterface iinterface = binder.queryLocalInterface("io.rong.imlib.ConversationStatusListener");
                // A local match skips marshalling entirely; a binder from another process yields
                // no local interface and is wrapped in a Proxy.
                if (iinterface != null && iinterface instanceof ConversationStatusListener)
                {
                    return (ConversationStatusListener) iinterface;
                } else
                {
                    return new Proxy(binder);
                }
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                // Answers the framework's descriptor query before any token check is made.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("io.rong.imlib.ConversationStatusListener");
                    return true;
                // Code 1 must stay paired with Proxy.onConversationsUpdated; the array is rebuilt
                // with Conversation.CREATOR to mirror writeTypedArray on the sending side.
                case 1:
                    data.enforceInterface("io.rong.imlib.ConversationStatusListener");
                    onConversationsUpdated(data.createTypedArray(Conversation.CREATOR));
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("io.rong.imlib.ConversationStatusListener");
                    onStatusChanged();
                    reply.writeNoException();
                    return true;
            }
            // Codes other than the two above fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        private static class Proxy
                implements ConversationStatusListener
        {

            private IBinder remote;

            Proxy(IBinder iBinder)
            {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder()
            {
                return remote;
            }

            @Override
            public void onConversationsUpdated(Conversation[] conversations) throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("io.rong.imlib.ConversationStatusListener");
                    parcel.writeTypedArray(conversations, 0);
                    // Flags 0 makes this a blocking call that waits for the remote onTransact to
                    // return; readException then rethrows any exception the remote side wrote into
                    // the reply.
                    remote.transact(1, parcel, parcel1, 0);
                    parcel1.readException();
                } finally
                {
                    // Both parcels come from a pool and are handed back here even when transact or
                    // readException throws.
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onStatusChanged() throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("io.rong.imlib.ConversationStatusListener");
                    remote.transact(2, parcel, parcel1, 0);
                    parcel1.readException();
                } finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
