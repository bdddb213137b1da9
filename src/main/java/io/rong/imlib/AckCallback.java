/*
 * Carries conversation batches from one process to another over Binder: a caller holding a Proxy
 * writes each call into a Parcel and transacts, and the receiving Stub's onTransact reads the same
 * fields back and calls its own implementation. Calls are synchronous, and any exception reported
 * by the receiver is rethrown to the caller.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import io.rong.imlib.model.Conversation;

/**
 * Binder interface for conversations delivered in batches; transaction 1 is a batch and 2 is the
 * end.
 */
public interface AckCallback extends IInterface
{

    void onConversations(List<Conversation> conversations) throws RemoteException;

    void onComplete() throws RemoteException;

    abstract class Stub extends Binder implements AckCallback
    {

        public Stub()
        {
            // Registering the descriptor lets queryLocalInterface find this object when the binder
            // is used in its own process.
            attachInterface(this, "io.rong.imlib.IAckCallback");
        }

        public static AckCallback asInterface(IBinder binder)
        {
            if (binder == null)
            {
                return null;
            }
            IInterface iinterface = binder.queryLocalInterface("io.rong.imlib.IAckCallback");
            if (iinterface != null && iinterface instanceof AckCallback)
            {
                return (AckCallback) iinterface;
            }
            // A binder from another process gets a Proxy, so each call goes through transact.
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                case IBinder.INTERFACE_TRANSACTION:
                    // Answers the framework's descriptor query with the same string the Proxy
                    // writes as its token.
                    reply.writeString("io.rong.imlib.IAckCallback");
                    return true;
                case 1:
                    // Throws SecurityException if the token at the head of the parcel does not
                    // match this descriptor.
                    data.enforceInterface("io.rong.imlib.IAckCallback");
                    // A null list written by the Proxy comes back as null, not as an empty list.
                    onConversations(data.createTypedArrayList(Conversation.CREATOR));
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("io.rong.imlib.IAckCallback");
                    onComplete();
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes go to Binder's default handling, which covers the framework's own
            // codes and returns false otherwise.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        private static class Proxy
                implements AckCallback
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
            public void onConversations(List<Conversation> conversations) throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("io.rong.imlib.IAckCallback");
                    parcel.writeTypedList(conversations);
                    // Flag 0 makes the call block until the receiver's onTransact returns.
                    remote.transact(1, parcel, parcel1, 0);
                    parcel1.readException();
                } finally
                {
                    // Both parcels go back to the pool even when transact throws.
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onComplete() throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("io.rong.imlib.IAckCallback");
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
