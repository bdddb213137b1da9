/*
 * Returns a parcelable result, or an error code, across processes as one of two binder
 * transactions: code 1 for a possibly null ParcelableResult, and code 2 for an int error. The
 * Proxy writes the descriptor token, then either a presence flag followed by the flattened result,
 * or the error int, and transacts synchronously. The Stub checks the token, reads the same fields
 * in the same order, and calls the subclass's onResult or onError.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import io.rong.imlib.model.ParcelableResult;

/**
 * Binder interface for a parcelable result; transaction 1 is the result and 2 is error.
 */
public interface ResultCallback extends IInterface
{

    void onResult(ParcelableResult result) throws RemoteException;

    void onError(int errorCode) throws RemoteException;

    abstract class Stub extends Binder implements ResultCallback
    {

        public Stub()
        {
            attachInterface(this, "io.rong.imlib.IResultCallback");
        }

        public static ResultCallback asInterface(IBinder binder)
        {
            if (binder == null)
            {
                return null;
            }
            IInterface iinterface = binder.queryLocalInterface("io.rong.imlib.IResultCallback");
            if (iinterface != null && iinterface instanceof ResultCallback)
            {
                return (ResultCallback) iinterface;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                case IBinder.INTERFACE_TRANSACTION:
                    // Answers the framework's descriptor query with this interface's name so a
                    // remote caller can identify it.
                    reply.writeString("io.rong.imlib.IResultCallback");
                    return true;
                case 1:
                    data.enforceInterface("io.rong.imlib.IResultCallback");
                    // The leading int is a presence flag, not part of the result. For example, a
                    // null result is sent as the single int 0 and arrives as null. Any other flag
                    // value makes CREATOR rebuild the result from the fields that follow.
                    onResult(data.readInt() != 0 ? ParcelableResult.CREATOR.createFromParcel(data) : null);
                    // Puts the no-exception header in the reply for the Proxy's readException to
                    // consume.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("io.rong.imlib.IResultCallback");
                    // The error case carries only the int code, with no presence flag.
                    onError(data.readInt());
                    reply.writeNoException();
                    return true;
            }
            // Other codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        private static class Proxy
                implements ResultCallback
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
            public void onResult(ParcelableResult result) throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("io.rong.imlib.IResultCallback");
                    // The flag keeps a null result expressible: 1 means result fields follow, and
                    // 0 means nothing follows. The Stub reads the flag first to decide whether to
                    // call CREATOR.
                    if (result != null)
                    {
                        parcel.writeInt(1);
                        // Flags 0 to writeToParcel means the result is written for a call
                        // argument, not as a return value.
                        result.writeToParcel(parcel, 0);
                    } else
                    {
                        parcel.writeInt(0);
                    }
                    // Blocks until the other side's onResult returns; readException then rethrows
                    // an exception recorded in the reply.
                    remote.transact(1, parcel, parcel1, 0);
                    parcel1.readException();
                } finally
                {
                    // Recycling in finally returns both pooled parcels even when transact throws.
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
                    parcel.writeInterfaceToken("io.rong.imlib.IResultCallback");
                    parcel.writeInt(errorCode);
                    // Code 2 selects the Stub's onError branch, which reads this single int after
                    // the token.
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
