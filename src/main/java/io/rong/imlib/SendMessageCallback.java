/*
 * Carries the progress of one message send across processes. A holder of a remote binder gets a
 * Proxy from asInterface, which writes the interface token, a presence flag, the message and, for
 * errors, a code into a parcel and transacts. On the receiving side, Stub.onTransact checks the
 * token, rebuilds the message through Message.CREATOR and calls the matching method on the
 * subclass. Inside one process, asInterface returns the Stub itself, so calls run directly without
 * parceling.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import io.rong.imlib.model.Message;

/**
 * Binder interface for the progress of a sent message; transaction 1 is sent, 2 is success and 3 is
 * error.
 */
public interface SendMessageCallback extends IInterface
{

    void onSent(Message message) throws RemoteException;

    void onSuccess(Message message) throws RemoteException;

    void onError(Message message, int errorCode) throws RemoteException;

    abstract class Stub extends Binder implements SendMessageCallback
    {

        public Stub()
        {
            // Registers this object under the descriptor, which lets queryLocalInterface in the
            // same process hand it back instead of a Proxy.
            attachInterface(this, "io.rong.imlib.ISendMessageCallback");
        }

        public static SendMessageCallback asInterface(IBinder binder)
        {
            // A null binder gives a null interface rather than a Proxy around nothing.
            if (binder == null)
            {
                return null;
            }
            // Non-null only when the binder lives in this process and was attached under the same
            // descriptor.
            IInterface iinterface = binder.queryLocalInterface("io.rong.imlib.ISendMessageCallback");
            if (iinterface != null && iinterface instanceof SendMessageCallback)
            {
                return (SendMessageCallback) iinterface;
            }
            // Any other binder is wrapped so that each call becomes a transact.
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // Each case reads in the exact order the Proxy wrote: token, flag, the message when
            // the flag is non-zero, then the error code for 3.
            switch (code)
            {
                case IBinder.INTERFACE_TRANSACTION:
                    // Answers the framework's query for the descriptor.
                    reply.writeString("io.rong.imlib.ISendMessageCallback");
                    return true;
                case 1:
                    // Throws a SecurityException when the caller wrote a different token, before
                    // anything else is read.
                    data.enforceInterface("io.rong.imlib.ISendMessageCallback");
                    // A flag of 0 means the sender passed null, so no message bytes follow.
                    onSent(data.readInt() != 0 ? Message.CREATOR.createFromParcel(data) : null);
                    // Lets the Proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("io.rong.imlib.ISendMessageCallback");
                    onSuccess(data.readInt() != 0 ? Message.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("io.rong.imlib.ISendMessageCallback");
                    onError(data.readInt() != 0 ? Message.CREATOR.createFromParcel(data) : null, data.readInt());
                    reply.writeNoException();
                    return true;
            }
            // Codes this switch does not handle are left to Binder's own processing.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        private static class Proxy
                implements SendMessageCallback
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
            public void onSent(Message message) throws RemoteException
            {
                // The first parcel is the request and the second the reply; both are recycled in
                // finally, also when transact throws.
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("io.rong.imlib.ISendMessageCallback");
                    if (message != null)
                    {
                        // Flag 1 tells the Stub that a message follows; the null branch writes 0
                        // and nothing else.
                        parcel.writeInt(1);
                        message.writeToParcel(parcel, 0);
                    } else
                    {
                        parcel.writeInt(0);
                    }
                    // Flag 0 makes this a two-way call, so it blocks until onSent has returned in
                    // the other process.
                    remote.transact(1, parcel, parcel1, 0);
                    // Rethrows an exception that the Stub recorded in the reply.
                    parcel1.readException();
                } finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onSuccess(Message message) throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("io.rong.imlib.ISendMessageCallback");
                    if (message != null)
                    {
                        parcel.writeInt(1);
                        message.writeToParcel(parcel, 0);
                    } else
                    {
                        parcel.writeInt(0);
                    }
                    remote.transact(2, parcel, parcel1, 0);
                    parcel1.readException();
                } finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onError(Message message, int errorCode) throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("io.rong.imlib.ISendMessageCallback");
                    if (message != null)
                    {
                        parcel.writeInt(1);
                        message.writeToParcel(parcel, 0);
                    } else
                    {
                        parcel.writeInt(0);
                    }
                    // Written after the message because the Stub reads the message first; for
                    // example, the parcel holds token, 1, message bytes, errorCode.
                    parcel.writeInt(errorCode);
                    remote.transact(3, parcel, parcel1, 0);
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
