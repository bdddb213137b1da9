/*
 * Binder IPC contract that reports key/value extensions on a message being updated or removed.
 * Stub receives calls and dispatches codes 1 and 2 to the abstract methods. asInterface returns
 * the local Stub for a binder in the same process and a Proxy otherwise. Proxy writes the
 * interface token, then the map or key list, then the message through writeMessage, and Stub reads
 * them back in that order. Any change to the layout on one side must be mirrored on the other.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Message;

public interface MessageExpansionListener extends IInterface
{

    void onExpansionRemoved(List<String> list, Message message2) throws RemoteException;

    void onExpansionUpdated(Map map, Message message2) throws RemoteException;

    abstract class Stub extends Binder implements MessageExpansionListener
    {

        public Stub()
        {
            // Every token write and check in this file uses this same descriptor string; changing
            // it in one place alone makes enforceInterface reject incoming calls.
            attachInterface(this, "io.rong.imlib.IMessageExpansionListener");
        }

        public static MessageExpansionListener asInterface(IBinder binder)
        {
            if (binder == null)
            {
                return null;
            } else
            {
                IInterface iinterface = binder.queryLocalInterface("io.rong.imlib.IMessageExpansionListener");
                // A local object is used directly with no marshalling; otherwise calls go through
                // a Proxy.
                if (iinterface != null && iinterface instanceof MessageExpansionListener)
                {
                    return (MessageExpansionListener) iinterface;
                } else
                {
                    return new Proxy(binder);
                }
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            boolean flag;
            flag = true;

            switch (code)
            {
                // Descriptor query from the framework, answered without a token check.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("io.rong.imlib.IMessageExpansionListener");
                    return flag;
                case 1:
                    data.enforceInterface("io.rong.imlib.IMessageExpansionListener");
                    // A message is preceded by an int flag, where 0 means null and any other value
                    // means a Message parcel follows; the map is read before the flag.
                    onExpansionUpdated(data.readHashMap(getClass().getClassLoader()), data.readInt() != 0 ? Message.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();

                    return flag;
                case 2:
                    data.enforceInterface("io.rong.imlib.IMessageExpansionListener");
                    // Follows the same null-flag convention as code 1, read after the key list
                    // that createStringArrayList rebuilds.
                    onExpansionRemoved(data.createStringArrayList(), data.readInt() != 0 ? Message.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
            }
            // Codes other than 1 and 2 fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        private static class Proxy
                implements MessageExpansionListener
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
            public void onExpansionUpdated(Map map, Message message) throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("io.rong.imlib.IMessageExpansionListener");
                    // writeMap pairs with readHashMap in Stub, which rebuilds the values using the
                    // class loader of the receiving Stub's class.
                    parcel.writeMap(map);
                    writeMessage(parcel, message);
                    // Blocks until the remote returns; readException rethrows any exception
                    // reported in the reply.
                    remote.transact(1, parcel, parcel1, 0);
                    parcel1.readException();
                } finally
                {
                    // Pooled parcels are returned here even if transact throws.
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onExpansionRemoved(List<String> keys, Message message) throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("io.rong.imlib.IMessageExpansionListener");
                    parcel.writeStringList(keys);
                    writeMessage(parcel, message);
                    remote.transact(2, parcel, parcel1, 0);
                    parcel1.readException();
                } finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Writes 1 followed by the message, or just 0 for null. Stub's readInt() != 0 test
             * relies on this; for example, a null message sends a single 0, and Stub passes null
             * without reading a message.
             */
            private static void writeMessage(Parcel parcel, Message message)
            {
                if (message != null)
                {
                    parcel.writeInt(1);
                    message.writeToParcel(parcel, 0);
                } else
                {
                    parcel.writeInt(0);
                }
            }
        }
    }
}
