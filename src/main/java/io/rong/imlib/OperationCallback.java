/*
 * Reports an operation's outcome across processes as one of two binder transactions: code 1 for
 * success, and code 2 for failure carrying an int error code. The Proxy on the calling side writes
 * the descriptor token and any argument, then transacts synchronously. The Stub on the receiving
 * side checks the token, reads the same fields, and calls the subclass's onSuccess or onError.
 * Codes and field order must match on both sides.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for the result of an operation; transaction 1 is success and 2 is error.
 */
public interface OperationCallback extends IInterface
{

    void onSuccess() throws RemoteException;

    void onError(int errorCode) throws RemoteException;

    abstract class Stub extends Binder implements OperationCallback
    {

        public Stub()
        {
            attachInterface(this, "io.rong.imlib.IOperationCallback");
        }

        public static OperationCallback asInterface(IBinder binder)
        {
            if (binder == null)
            {
                return null;
            }
            IInterface iinterface = binder.queryLocalInterface("io.rong.imlib.IOperationCallback");
            if (iinterface != null && iinterface instanceof OperationCallback)
            {
                return (OperationCallback) iinterface;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                // Answers the framework's descriptor query so that a remote caller can learn which
                // interface this binder implements.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("io.rong.imlib.IOperationCallback");
                    return true;
                case 1:
                    // enforceInterface rejects a parcel whose leading token names another
                    // descriptor, before any argument is read.
                    data.enforceInterface("io.rong.imlib.IOperationCallback");
                    onSuccess();
                    // writeNoException puts the no-error header into the reply, which the Proxy's
                    // readException consumes; without it the caller would misread the reply.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("io.rong.imlib.IOperationCallback");
                    // The error code is the only payload, read as the single int the Proxy wrote
                    // after the token.
                    onError(data.readInt());
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes fall to Binder's default handling, which reports them as not handled.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        private static class Proxy
                implements OperationCallback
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
            public void onSuccess() throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("io.rong.imlib.IOperationCallback");
                    // Flags 0 blocks until the Stub's onSuccess returns on the other side;
                    // readException then rethrows any exception it recorded.
                    remote.transact(1, parcel, parcel1, 0);
                    parcel1.readException();
                } finally
                {
                    // Both parcels come from a shared pool and are recycled in finally, even when
                    // transact throws RemoteException.
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onError(int errorCode) throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("io.rong.imlib.IOperationCallback");
                    parcel.writeInt(errorCode);
                    // Code 2 must match the Stub's error case; sending the int under code 1 would
                    // call onSuccess and leave the int unread.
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
