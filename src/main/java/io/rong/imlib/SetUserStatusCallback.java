/*
 * Binder IPC callback that reports the outcome of setting a user status: onSuccess, or onError
 * with an int code. Stub.onTransact checks the interface token and maps code 1 to onSuccess and
 * code 2 to onError. Proxy writes the token and any int argument and then transacts with the
 * matching code. If the remote binder does not handle the transaction and Proxy.defaultImpl is
 * set, the call goes to that object in-process instead.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SetUserStatusCallback extends IInterface
{

    void onError(int errorCode) throws RemoteException;

    void onSuccess() throws RemoteException;

    abstract class Stub extends Binder implements SetUserStatusCallback
    {

        public Stub()
        {
            // Ties this object to the descriptor that asInterface later looks up with
            // queryLocalInterface.
            attachInterface(this, "io.rong.imlib.ISetUserStatusCallback");
        }

        public static SetUserStatusCallback asInterface(IBinder binder)
        {
            if (binder == null)
            {
                return null;
            } else
            {
                IInterface iinterface = binder.queryLocalInterface("io.rong.imlib.ISetUserStatusCallback");
                // A same-process object is used as is; a binder from another process is wrapped,
                // so each call becomes a transaction.
                if (iinterface != null && iinterface instanceof SetUserStatusCallback)
                {
                    return (SetUserStatusCallback) iinterface;
                } else
                {
                    return new SetUserStatusCallback.Stub.Proxy(binder);
                }
            }
        }

        public static SetUserStatusCallback getDefaultImpl()
        {
            // Returns the fallback stored on Proxy, or null when none is registered.
            return SetUserStatusCallback.Stub.Proxy.defaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("io.rong.imlib.ISetUserStatusCallback");
                    return true;
                // Codes must match Proxy: 1 for onSuccess with no payload, 2 for onError with one
                // int.
                case 1:
                    data.enforceInterface("io.rong.imlib.ISetUserStatusCallback");
                    onSuccess();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("io.rong.imlib.ISetUserStatusCallback");
                    onError(data.readInt());
                    reply.writeNoException();
                    return true;
            }
            // Any other code is left to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        private static class Proxy
                implements SetUserStatusCallback
        {

            /**
             * Static fallback for all Proxy instances of this interface, used only when transact
             * reports the code as unhandled.
             */
            public static SetUserStatusCallback defaultImpl;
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
            public void onError(int errorCode) throws RemoteException
            {
                Parcel parcel;
                parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("io.rong.imlib.ISetUserStatusCallback");
                    parcel.writeInt(errorCode);
                    // A false result from transact means the remote did not handle code 2. With no
                    // fallback the empty reply is still read; with a fallback the same errorCode
                    // is passed to it locally, for example 3 becomes defaultImpl.onError(3).
                    if (remote.transact(2, parcel, parcel1, 0) || Stub.getDefaultImpl() == null)
                    {
                        parcel1.readException();
                        return;
                    }
                    Stub.getDefaultImpl().onError(errorCode);
                } finally
                {
                    // Pooled parcels are returned whichever branch ran or exception was thrown.
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onSuccess() throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("io.rong.imlib.ISetUserStatusCallback");
                    // Same handled/fallback split as onError, but with nothing to forward.
                    if (remote.transact(1, parcel, parcel1, 0) || Stub.getDefaultImpl() == null)
                    {
                        parcel1.readException();
                        return;
                    }
                    Stub.getDefaultImpl().onSuccess();
                } finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
