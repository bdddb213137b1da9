/*
 * Binder IPC callback that reports whether a push-setting change succeeded or failed with an int
 * code. Stub decodes code 1 as onSuccess and code 2 as onError(int), and Proxy sends the same
 * codes after the interface token. When the remote binder does not handle a transaction and a
 * fallback is registered in Proxy.defaultImpl, Proxy calls that object in-process instead of
 * reading a reply.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SetPushSettingCallback extends IInterface
{

    void onError(int errorCode) throws RemoteException;

    void onSuccess() throws RemoteException;

    abstract class Stub extends Binder implements SetPushSettingCallback
    {

        public Stub()
        {
            // Registers this object under the descriptor, so asInterface finds it for callers in
            // the same process.
            attachInterface(this, "io.rong.imlib.ISetPushSettingCallback");
        }

        public static SetPushSettingCallback asInterface(IBinder binder)
        {
            if (binder == null)
            {
                return null;
            } else
            {
                // A local Stub is returned directly; a binder from another process gets a Proxy.
                IInterface iinterface = binder.queryLocalInterface("io.rong.imlib.ISetPushSettingCallback");
                if (iinterface != null && iinterface instanceof SetPushSettingCallback)
                {
                    return (SetPushSettingCallback) iinterface;
                } else
                {
                    return new Proxy(binder);
                }
            }
        }

        public static SetPushSettingCallback getDefaultImpl()
        {
            // Reads the static fallback held on Proxy; a null result means Proxy has nothing to
            // fall back on.
            return SetPushSettingCallback.Stub.Proxy.defaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("io.rong.imlib.ISetPushSettingCallback");
                    return true;
                // Code 1 carries nothing beyond the token; code 2 carries one int, read in the
                // order Proxy wrote it.
                case 1:
                    data.enforceInterface("io.rong.imlib.ISetPushSettingCallback");
                    onSuccess();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("io.rong.imlib.ISetPushSettingCallback");
                    onError(data.readInt());
                    reply.writeNoException();
                    return true;
            }
            // Unrecognised codes fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        private static class Proxy
                implements SetPushSettingCallback
        {

            /**
             * Fallback shared by every Proxy of this interface in the process; it is consulted
             * only after transact returns false.
             */
            public static SetPushSettingCallback defaultImpl;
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
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("io.rong.imlib.ISetPushSettingCallback");
                    parcel.writeInt(errorCode);
                    // transact returns false when the remote did not handle the code. If it was
                    // handled, or no fallback exists, the reply is read and the method returns.
                    // Otherwise the same code is forwarded, so errorCode 5 reaches
                    // defaultImpl.onError(5).
                    if (remote.transact(2, parcel, parcel1, 0) || Stub.getDefaultImpl() == null)
                    {
                        parcel1.readException();
                        return;
                    }
                    Stub.getDefaultImpl().onError(errorCode);
                } finally
                {
                    // Both pooled parcels are released on every path, including the fallback path
                    // and thrown exceptions.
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
                    parcel.writeInterfaceToken("io.rong.imlib.ISetPushSettingCallback");
                    // Same fallback rule as onError, with no argument to forward.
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
