/*
 * Defines a Binder interface for exchanging message, conversation and tag data between processes,
 * plus the two classes that carry each call across. A caller turns a binder into an IHandler with
 * Stub.asInterface. In the binder's own process that returns the Stub implementation itself.
 * Otherwise it returns a Proxy, which writes the interface token and the call's arguments into a
 * Parcel, sends them with a fixed transaction code from 1 to 190, and reads the result back. On
 * the serving side Stub.onTransact checks the token, reads the arguments in the same order, calls
 * the abstract method the implementor supplies and writes the reply. Five codes are one-way and
 * get no reply, and when the serving side does not handle a code, Proxy falls back to a shared
 * static default implementation if one is set.
 */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * Silences every compiler warning in the interface, including those for the raw Map and raw
 * Parcelable.Creator types used further down.
 */
@SuppressWarnings("all")


public interface IHandler extends IInterface {


	/**
	 * Serving-side base class: an implementation extends Stub and supplies every abstract method,
	 * and the Binder runtime calls onTransact once per incoming transaction. Stub also holds the
	 * client-side Proxy and the static helpers that decide which of the two a caller gets.
	 */
	public static abstract class Stub extends Binder implements IHandler {


		/**
		 * Client side of the interface: each method becomes one transact call on the remote
		 * binder, and that call is followed by reading the reply. Apart from the binder, the only
		 * state it touches is the static defaultImpl, which every Proxy shares.
		 */
		private static class Proxy implements IHandler {


			/**
			 * One fallback for every Proxy in the process. It is read only when transact returns
			 * false, meaning the serving side did not handle the code. While it is null, such a
			 * call goes on to read the reply parcel as though it had been answered.
			 */
			public static IHandler defaultImpl;


			/**
			 * Binder of the serving object and the only per-instance field. Every method sends its
			 * transaction through it, and asBinder hands it back unchanged.
			 */
			private IBinder remote;


			/**
			 * Constructed only by Stub.asInterface at the end of the file. That happens only when
			 * the binder has no local IHandler in this process.
			 */
			Proxy(IBinder remote) {
				this.remote = remote;
			}


			/**
			 * Pattern shared by every two-way call. Obtain a request and a reply parcel, write the
			 * token, transact with this method's code (1 here) and flags 0 so the thread blocks,
			 * then let readException surface any failure from the serving side. The finally block
			 * returns both parcels to the pool on every path, including the default-implementation
			 * return and thrown exceptions.
			 */
			@Override
			public void initialize() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					// Stub.onTransact calls enforceInterface against DESCRIPTOR before it reads
					// anything. A request that starts with any other string is refused with a
					// SecurityException.
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					// A false return means onTransact did not handle code 1. In that case the
					// default implementation, if set, answers locally instead of the remote side.
					if (!remote.transact(1, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().initialize();
							return;
						}
					}
					// Consumes the no-exception header that case 1 writes. If initialize threw on
					// the serving side, the exception recorded in its place is rethrown here.
					reply.readException();
				} finally {
					// The reply is recycled before the request. Neither parcel may be used
					// afterwards, because Parcel.obtain can hand recycled parcels to another
					// caller.
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * One-way call (code 2). FLAG_ONEWAY makes transact return once the request is handed
			 * to the driver, so no reply parcel is obtained and the method returns before the
			 * serving side has done anything. An exception thrown there never reaches this caller.
			 */
			@Override
			public void setConnectionOptions(String token, boolean autoConnect, boolean foreground, ConnectionCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(token);
					// Booleans cross as ints: true as 1, false as 0. Case 2 decodes each with 0 !=
					// readInt, so any nonzero int would read as true.
					data.writeInt(autoConnect ? (1) : (0));
					data.writeInt(foreground ? (1) : (0));
					// The callback crosses as its binder, or as a null binder when null is passed.
					// That binder is what lets the serving process call back into this one.
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					// FLAG_ONEWAY calls pass a null reply. To match, case 2 writes nothing back,
					// not even the no-exception header.
					if (!remote.transact(2, data, null, IBinder.FLAG_ONEWAY)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setConnectionOptions(token, autoConnect, foreground, callback);
							return;
						}
					}
				} finally {
					// Only the request parcel exists on this path, so it is the only one recycled.
					data.recycle();
				}
			}


			/**
			 * Code 3 returns nothing but is still two-way, unlike code 2. The caller waits for
			 * case 3 to finish and sees any exception it raised. enabled goes as 1 or 0.
			 */
			@Override
			public void setAutoConnect(boolean enabled) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(((enabled) ? (1) : (0)));
					if (!remote.transact(3, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setAutoConnect(enabled);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 4: one string, which may be null because writeString encodes null distinctly
			 * from an empty string. The call blocks until case 4 has returned and written its
			 * header.
			 */
			@Override
			public void removeUser(String userId) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(userId);
					if (!remote.transact(4, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().removeUser(userId);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 5: writeStringList writes the size and then each string, with a null list sent
			 * as -1. Case 5's createStringArrayList turns -1 back into null, and otherwise builds
			 * a new list from the parcel.
			 */
			@Override
			public void clearKeys(List<String> keys) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStringList(keys);
					if (!remote.transact(5, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().clearKeys(keys);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 6: once readException has consumed the header, the next int in the reply is the
			 * count that case 6 wrote with writeInt. The value is returned as received, with no
			 * range check here.
			 */
			@Override
			public int getTotalUnreadCount(String key) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(key);
					if (!remote.transact(6, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getTotalUnreadCount(key);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 7: writeTypedArray sends the array length and, for each slot, a 1/0 null flag
			 * followed by that Conversation's fields (flags 0). Case 7 rebuilds the array with
			 * createTypedArray. A null array goes as -1.
			 */
			@Override
			public int batchDelete(io.rong.imlib.model.Conversation[] types) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeTypedArray(types, 0);
					if (!remote.transact(7, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().batchDelete(types);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 8: the string goes first, then the int array as its length followed by the
			 * elements. Example: ids {4, 9} is written as 2, 4, 9, and a null array as -1. Case 8
			 * reads them back with readString then createIntArray.
			 */
			@Override
			public int getUnreadCountByTypes(String target, int[] ids) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(target);
					data.writeIntArray(ids);
					if (!remote.transact(8, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getUnreadCountByTypes(target, ids);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 9: a string, an int array, then the flag as 1 or 0. The single int in the reply
			 * follows the exception header.
			 */
			@Override
			public int deleteByIds(String target, int[] ids, boolean flag) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(target);
					data.writeIntArray(ids);
					data.writeInt(((flag) ? (1) : (0)));
					if (!remote.transact(9, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().deleteByIds(target, ids, flag);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 10: an int and two strings out, one int back. Code 11 uses exactly the same
			 * request and reply layout, so only the code number tells the serving side which
			 * method to run.
			 */
			@Override
			public int getConversationUnreadCount(int type, String targetId, String userId) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeString(targetId);
					data.writeString(userId);
					if (!remote.transact(10, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getConversationUnreadCount(type, targetId, userId);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 11: same int-string-string request and int reply as code 10. Because the
			 * layouts match, pairing this method with the wrong code would still parse cleanly and
			 * silently run the other method, so the numbers here must stay aligned with the cases
			 * in onTransact.
			 */
			@Override
			public int getTotalCountOf(int type, String targetId, String userId) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeString(targetId);
					data.writeString(userId);
					if (!remote.transact(11, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getTotalCountOf(type, targetId, userId);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 12: only the listener's binder is sent, or a null binder when the argument is
			 * null. The call blocks until case 12 has returned.
			 */
			@Override
			public void setCallbackQ(QueueListener callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(12, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setCallbackQ(callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 13: same single-binder shape as code 12, with a StatusListener. Calls made
			 * later through that binder arrive in this process on a Binder thread, not on the
			 * thread that registered it.
			 */
			@Override
			public void setStatusListener(StatusListener listener) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
					if (!remote.transact(13, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setStatusListener(listener);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 14: token only, no result. It still blocks, so unlike the argument-free one-way
			 * codes 121 and 122, the caller learns of a failure through the exception
			 * readException rethrows.
			 */
			@Override
			public void disconnect() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if (!remote.transact(14, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().disconnect();
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 15: a string then an int. Case 15 reads them with readString then readInt.
			 */
			@Override
			public void setLimit(String key, int limit) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(key);
					data.writeInt(limit);
					if (!remote.transact(15, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setLimit(key, limit);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 16: sends the int id, and the reply holds either a Message or null.
			 * Message.CREATOR must read exactly the fields that Message.writeToParcel wrote, or
			 * the returned object is built from misaligned data.
			 */
			@Override
			public io.rong.imlib.model.Message getMessageById(int id) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				io.rong.imlib.model.Message rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(id);
					if (!remote.transact(16, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getMessageById(id);
							return rtn_val;
						}
					}
					reply.readException();
					// The reply carries a marker int before the object: nonzero means a Message
					// follows and 0 means the result is null.
					if ((reply.readInt() != (0))) {
						rtn_val = io.rong.imlib.model.Message.CREATOR.createFromParcel(reply);
					} else {
						rtn_val = null;
					}
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 17: one optional Message out and one optional Message back, each behind its own
			 * flag. The value returned is the one read from the reply.
			 */
			@Override
			public io.rong.imlib.model.Message insertMessage(io.rong.imlib.model.Message message) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				io.rong.imlib.model.Message rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					// A non-null argument is sent as flag 1 followed by its fields. A null
					// argument is a lone 0, and case 17 then skips CREATOR and passes null to the
					// implementation.
					if ((message != null)) {
						data.writeInt((1));
						// Flags 0 is used because this object is an argument, not a return value.
						// Which of its fields are written is up to Message.writeToParcel.
						message.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					if (!remote.transact(17, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().insertMessage(message);
							return rtn_val;
						}
					}
					reply.readException();
					if ((reply.readInt() != (0))) {
						rtn_val = io.rong.imlib.model.Message.CREATOR.createFromParcel(reply);
					} else {
						rtn_val = null;
					}
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 18: identical wire layout to code 17, a nullable Message each way. Only the
			 * code number separates the two operations.
			 */
			@Override
			public io.rong.imlib.model.Message saveMessage(io.rong.imlib.model.Message entity) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				io.rong.imlib.model.Message rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((entity != null)) {
						data.writeInt((1));
						entity.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					if (!remote.transact(18, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().saveMessage(entity);
							return rtn_val;
						}
					}
					reply.readException();
					if ((reply.readInt() != (0))) {
						rtn_val = io.rong.imlib.model.Message.CREATOR.createFromParcel(reply);
					} else {
						rtn_val = null;
					}
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 19: the nullable Message, two strings and the callback binder, in that order.
			 * The reply carries only the exception header, so anything further reaches the caller,
			 * if at all, through the SendMessageCallback.
			 */
			@Override
			public void sendMessage(io.rong.imlib.model.Message entity, String tags, String extra, SendMessageCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((entity != null)) {
						data.writeInt((1));
						entity.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeString(tags);
					data.writeString(extra);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(19, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().sendMessage(entity, tags, extra, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 20: two independently nullable Parcelables around two strings, each with its
			 * own 1/0 flag. Example body after the token when info is null: 1, the message fields,
			 * pushTime, extra, 0, then the callback binder.
			 */
			@Override
			public void sendWithOptions(io.rong.imlib.model.Message message, String pushTime, String extra, io.rong.imlib.model.SendOptions info, SendMessageCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((message != null)) {
						data.writeInt((1));
						message.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeString(pushTime);
					data.writeString(extra);
					if ((info != null)) {
						data.writeInt((1));
						info.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(20, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().sendWithOptions(message, pushTime, extra, info, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 21: like code 19 with a String array before the callback. writeStringArray
			 * sends the length and each element, and a null array as -1, which case 21's
			 * createStringArray returns as null.
			 */
			@Override
			public void sendDirectionalMessage(io.rong.imlib.model.Message message, String pushTime, String extra, String[] tags, SendMessageCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((message != null)) {
						data.writeInt((1));
						message.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeString(pushTime);
					data.writeString(extra);
					data.writeStringArray(tags);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(21, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().sendDirectionalMessage(message, pushTime, extra, tags, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 22: nullable Message, two strings, a string array, nullable SendOptions, then
			 * the callback. Case 22 reads the SendOptions flag only after the array, so moving any
			 * write here without moving the matching read there corrupts every field after it.
			 */
			@Override
			public void sendMessageToUsers(io.rong.imlib.model.Message message, String pushTime, String extra, String[] userIds, io.rong.imlib.model.SendOptions options, SendMessageCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((message != null)) {
						data.writeInt((1));
						message.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeString(pushTime);
					data.writeString(extra);
					data.writeStringArray(userIds);
					if ((options != null)) {
						data.writeInt((1));
						options.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(22, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().sendMessageToUsers(message, pushTime, extra, userIds, options, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 23: same order as code 19 (nullable Message, two strings, callback), but the
			 * callback is an UploadCallback. The serving side rebuilds it with
			 * UploadCallback.Stub.asInterface.
			 */
			@Override
			public void sendMessageAsync(io.rong.imlib.model.Message message, String key, String text, UploadCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((message != null)) {
						data.writeInt((1));
						message.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeString(key);
					data.writeString(text);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(23, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().sendMessageAsync(message, key, text, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 24: here the string array comes straight after the Message and before the two
			 * strings, the reverse of code 21. Case 24 calls createStringArray first to match.
			 */
			@Override
			public void uploadFile(io.rong.imlib.model.Message message, String[] userIds, String key, String text, UploadCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((message != null)) {
						data.writeInt((1));
						message.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeStringArray(userIds);
					data.writeString(key);
					data.writeString(text);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(24, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().uploadFile(message, userIds, key, text, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 25: sends a nullable Conversation and a count, and reads the reply with
			 * createTypedArrayList. If the serving side returns null, the list length crosses as
			 * -1 and this method returns null rather than an empty list.
			 */
			@Override
			public List<io.rong.imlib.model.Message> getLatestMessages(io.rong.imlib.model.Conversation conversationType, int count) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<io.rong.imlib.model.Message> rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((conversationType != null)) {
						data.writeInt((1));
						conversationType.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeInt(count);
					if (!remote.transact(25, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getLatestMessages(conversationType, count);
							return rtn_val;
						}
					}
					reply.readException();
					// createTypedArrayList reads the element count, then for each element a null
					// flag and, when it is 1, the Message fields through CREATOR. Null entries
					// therefore come back as null.
					rtn_val = (reply.createTypedArrayList(io.rong.imlib.model.Message.CREATOR));
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 26: the long goes out with writeLong, eight bytes, and case 26 reads it with
			 * readLong. Reading it as an int on either side would shift the count that follows.
			 */
			@Override
			public List<io.rong.imlib.model.Message> getLocalHistoryMessages(io.rong.imlib.model.Conversation conversationType, long timestamp, int count) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<io.rong.imlib.model.Message> rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((conversationType != null)) {
						data.writeInt((1));
						conversationType.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeLong(timestamp);
					data.writeInt(count);
					if (!remote.transact(26, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getLocalHistoryMessages(conversationType, timestamp, count);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = (reply.createTypedArrayList(io.rong.imlib.model.Message.CREATOR));
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 27 is one-way: only a request parcel is obtained, transact gets a null reply
			 * and returns without waiting. The long is written before the int, and anything the
			 * serving side has to report can come back only through the FetchCallback binder.
			 */
			@Override
			public void fetchMessage(io.rong.imlib.model.Conversation conversationType, long id, int timestamp, FetchCallback listener) throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((conversationType != null)) {
						data.writeInt((1));
						conversationType.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeLong(id);
					data.writeInt(timestamp);
					data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
					// The same default-implementation fallback applies to one-way calls. A false
					// return still means the code was not handled.
					if (!remote.transact(27, data, null, IBinder.FLAG_ONEWAY)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().fetchMessage(conversationType, id, timestamp, listener);
							return;
						}
					}
				} finally {
					data.recycle();
				}
			}


			/**
			 * Code 28: the leading layout of code 26 plus a ResultCallback binder. The method is
			 * void, so the reply carries only the exception header.
			 */
			@Override
			public void getRemoteHistoryMessages(io.rong.imlib.model.Conversation conversationType, long timestamp, int count, ResultCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((conversationType != null)) {
						data.writeInt((1));
						conversationType.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeLong(timestamp);
					data.writeInt(count);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(28, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().getRemoteHistoryMessages(conversationType, timestamp, count, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 29: two nullable Parcelables in a row, a Conversation then UpdateOptions, each
			 * behind its own flag. Case 29 reads the whole first block before it reaches the
			 * second flag.
			 */
			@Override
			public void updateFull(io.rong.imlib.model.Conversation conversationType, io.rong.imlib.model.UpdateOptions options, ResultCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((conversationType != null)) {
						data.writeInt((1));
						conversationType.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					if ((options != null)) {
						data.writeInt((1));
						options.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(29, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().updateFull(conversationType, options, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 30: a nullable Conversation, a long, then an OperationCallback binder, with no
			 * result beyond the header.
			 */
			@Override
			public void cleanHistoryMessages(io.rong.imlib.model.Conversation conversationType, long timestamp, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((conversationType != null)) {
						data.writeInt((1));
						conversationType.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeLong(timestamp);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(30, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().cleanHistoryMessages(conversationType, timestamp, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 31: wire layout identical to code 30. The serving side tells the two apart only
			 * by the transaction code.
			 */
			@Override
			public void cleanRemoteHistoryMessages(io.rong.imlib.model.Conversation conversationType, long timestamp, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((conversationType != null)) {
						data.writeInt((1));
						conversationType.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeLong(timestamp);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(31, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().cleanRemoteHistoryMessages(conversationType, timestamp, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 32: a string then a ValueListener binder.
			 */
			@Override
			public void setListener(String entity, ValueListener listener) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(entity);
					data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
					if (!remote.transact(32, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setListener(entity, listener);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 33: an int then a FilterCallback binder. Case 33 reads the int first.
			 */
			@Override
			public void registerFilter(int type, FilterCallback filter) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeStrongBinder((filter != null) ? (filter.asBinder()) : (null));
					if (!remote.transact(33, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().registerFilter(type, filter);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 34: a string list, then a TargetListener binder. Code 93 also carries a
			 * TargetListener, but after a single string instead of a list.
			 */
			@Override
			public void setTagListener(List<String> values, TargetListener listener) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStringList(values);
					data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
					if (!remote.transact(34, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setTagListener(values, listener);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 35: only a GeneralCallback binder, or a null binder for a null argument.
			 */
			@Override
			public void setCallback(GeneralCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(35, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setCallback(callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 36: an int, a string, then an ObserverCallback binder, read back in that order
			 * by case 36.
			 */
			@Override
			public void registerObserver(int type, String userId, ObserverCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeString(userId);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(36, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().registerObserver(type, userId, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 37: sends an int and reads one string from the reply. That string can be null,
			 * since case 37 writes whatever the implementation returned with writeString.
			 */
			@Override
			public String getTypeName(int type) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					if (!remote.transact(37, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getTypeName(type);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readString();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 38: a nullable Conversation, a string, a long, an int, then the boolean as 1 or
			 * 0. The reply is a typed Message list, which is null when the implementation returned
			 * null.
			 */
			@Override
			public List<io.rong.imlib.model.Message> getHistoryMessagesByObjectName(io.rong.imlib.model.Conversation conversationType, String userId, long time, int end, boolean limit) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<io.rong.imlib.model.Message> rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((conversationType != null)) {
						data.writeInt((1));
						conversationType.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeString(userId);
					data.writeLong(time);
					data.writeInt(end);
					data.writeInt(((limit) ? (1) : (0)));
					if (!remote.transact(38, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getHistoryMessagesByObjectName(conversationType, userId, time, end, limit);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = (reply.createTypedArrayList(io.rong.imlib.model.Message.CREATOR));
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 39: like code 38, but the single string becomes a string list. The long, int
			 * and boolean follow in the same order.
			 */
			@Override
			public List<io.rong.imlib.model.Message> getHistoryMessagesByObjectNames(io.rong.imlib.model.Conversation conversationType, List<String> messageId, long timestamp, int count, boolean flag) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<io.rong.imlib.model.Message> rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((conversationType != null)) {
						data.writeInt((1));
						conversationType.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeStringList(messageId);
					data.writeLong(timestamp);
					data.writeInt(count);
					data.writeInt(((flag) ? (1) : (0)));
					if (!remote.transact(39, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getHistoryMessagesByObjectNames(conversationType, messageId, timestamp, count, flag);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = (reply.createTypedArrayList(io.rong.imlib.model.Message.CREATOR));
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 40: an int array in, a boolean back. Case 40 writes its result as 1 or 0.
			 */
			@Override
			public boolean isAllowed(int[] types) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeIntArray(types);
					if (!remote.transact(40, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().isAllowed(types);
							return rtn_val;
						}
					}
					reply.readException();
					// Only 0 reads as false. Any other int, not just 1, becomes true.
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 41: an int, two strings, a typed Message array, then an OperationCallback
			 * binder. Each array element carries its own null flag, so null entries survive the
			 * trip.
			 */
			@Override
			public void deleteMessages(int type, String key, String value, io.rong.imlib.model.Message[] messages, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeString(key);
					data.writeString(value);
					data.writeTypedArray(messages, 0);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(41, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().deleteMessages(type, key, value, messages, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 42: the same int-string-string request as codes 10, 11, 56 and 57, with a
			 * boolean reply decoded from one int.
			 */
			@Override
			public boolean removeConversation(int type, String targetId, String userId) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeString(targetId);
					data.writeString(userId);
					if (!remote.transact(42, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().removeConversation(type, targetId, userId);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 43: a single nullable Conversation and a boolean result. Codes 44, 60 and 91
			 * share exactly this layout.
			 */
			@Override
			public boolean clearTextMessageDraft(io.rong.imlib.model.Conversation conversationType) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((conversationType != null)) {
						data.writeInt((1));
						conversationType.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					if (!remote.transact(43, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().clearTextMessageDraft(conversationType);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 44: layout identical to code 43. A false result means the implementation
			 * returned false; a failure on the serving side arrives as an exception from
			 * readException instead.
			 */
			@Override
			public boolean clearMessages(io.rong.imlib.model.Conversation conversationType) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((conversationType != null)) {
						data.writeInt((1));
						conversationType.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					if (!remote.transact(44, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().clearMessages(conversationType);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 45: an int and a string out, a boolean back.
			 */
			@Override
			public boolean isBlocked(int type, String uid) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeString(uid);
					if (!remote.transact(45, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().isBlocked(type, uid);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 46: two ints out and a boolean back. Code 47 uses the very same layout.
			 */
			@Override
			public boolean isAvailable(int type, int count) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeInt(count);
					if (!remote.transact(46, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().isAvailable(type, count);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 47: same two-int request and boolean reply as code 46, told apart only by the
			 * code.
			 */
			@Override
			public boolean isSupported(int type, int count) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeInt(count);
					if (!remote.transact(47, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().isSupported(type, count);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 48: sends one string. The reply holds a flag then a Message, with a flag of 0
			 * meaning null.
			 */
			@Override
			public io.rong.imlib.model.Message getMessageByKey(String uid) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				io.rong.imlib.model.Message rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(uid);
					if (!remote.transact(48, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getMessageByKey(uid);
							return rtn_val;
						}
					}
					reply.readException();
					if ((reply.readInt() != (0))) {
						rtn_val = io.rong.imlib.model.Message.CREATOR.createFromParcel(reply);
					} else {
						rtn_val = null;
					}
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 49: an int array, a string, an int, then an AckCallback binder. The array is
			 * written as its length followed by each element.
			 */
			@Override
			public void requestAck(int[] types, String value, int count, AckCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeIntArray(types);
					data.writeString(value);
					data.writeInt(count);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(49, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().requestAck(types, value, count, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 50: no arguments after the token. The reply is a typed Conversation list, and a
			 * null list from the serving side comes back as null.
			 */
			@Override
			public List<io.rong.imlib.model.Conversation> getAllConversations() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<io.rong.imlib.model.Conversation> rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if (!remote.transact(50, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getAllConversations();
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = (reply.createTypedArrayList(io.rong.imlib.model.Conversation.CREATOR));
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 51: a string, an int, then an AckCallback binder. Nothing but the exception
			 * header comes back.
			 */
			@Override
			public void getConversations(String targetId, int type, AckCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(targetId);
					data.writeInt(type);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(51, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().getConversations(targetId, type, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 52: an int array in, a typed Conversation list out. Example: types {1, 3} go
			 * out as the ints 2, 1, 3.
			 */
			@Override
			public List<io.rong.imlib.model.Conversation> getConversationList(int[] types) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<io.rong.imlib.model.Conversation> rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeIntArray(types);
					if (!remote.transact(52, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getConversationList(types);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = (reply.createTypedArrayList(io.rong.imlib.model.Conversation.CREATOR));
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 53: a string, an int array, an int, then an AckCallback binder, read by case 53
			 * in the same order.
			 */
			@Override
			public void getConversationsByTypes(String target, int[] ids, int start, AckCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(target);
					data.writeIntArray(ids);
					data.writeInt(start);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(53, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().getConversationsByTypes(target, ids, start, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 54: an int array, a long, an int, a string, an int, then an AckCallback binder.
			 * Case 54 repeats this six-value order exactly.
			 */
			@Override
			public void getConversationsByPage(int[] types, long timestamp, int count, String targetId, int direction, AckCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeIntArray(types);
					data.writeLong(timestamp);
					data.writeInt(count);
					data.writeString(targetId);
					data.writeInt(direction);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(54, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().getConversationsByPage(types, timestamp, count, targetId, direction, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 55: an int array then a string, with a typed Conversation list in the reply.
			 */
			@Override
			public List<io.rong.imlib.model.Conversation> getBlockedConversations(int[] types, String key) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<io.rong.imlib.model.Conversation> rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeIntArray(types);
					data.writeString(key);
					if (!remote.transact(55, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getBlockedConversations(types, key);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = (reply.createTypedArrayList(io.rong.imlib.model.Conversation.CREATOR));
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 56: the same int-string-string request as code 42, answered with a nullable
			 * Conversation instead of a boolean.
			 */
			@Override
			public io.rong.imlib.model.Conversation getConversation(int type, String targetId, String userId) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				io.rong.imlib.model.Conversation rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeString(targetId);
					data.writeString(userId);
					if (!remote.transact(56, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getConversation(type, targetId, userId);
							return rtn_val;
						}
					}
					reply.readException();
					// This uses the same 1/0 marker as the Message results, but the value is
					// rebuilt as a ConversationType.
					if ((reply.readInt() != (0))) {
						rtn_val = io.rong.imlib.model.Conversation.CREATOR.createFromParcel(reply);
					} else {
						rtn_val = null;
					}
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 57: an int-string-string request with a boolean reply, the layout of code 42.
			 */
			@Override
			public boolean deleteConversationMessages(int type, String targetId, String userId) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeString(targetId);
					data.writeString(userId);
					if (!remote.transact(57, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().deleteConversationMessages(type, targetId, userId);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 58: a nullable Conversation then a string, with a boolean reply. The string
			 * sits after the Conversation fields, so case 58 reaches it only once CREATOR has
			 * consumed them.
			 */
			@Override
			public boolean updateText(io.rong.imlib.model.Conversation conversationType, String text) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((conversationType != null)) {
						data.writeInt((1));
						conversationType.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeString(text);
					if (!remote.transact(58, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().updateText(conversationType, text);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 59: a nullable Conversation out and a string back, which may be null.
			 */
			@Override
			public String getMessageText(io.rong.imlib.model.Conversation conversationType) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((conversationType != null)) {
						data.writeInt((1));
						conversationType.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					if (!remote.transact(59, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getMessageText(conversationType);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readString();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 60: a nullable Conversation and a boolean reply, the same layout as code 43.
			 */
			@Override
			public boolean isRecalled(io.rong.imlib.model.Conversation conversationType) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((conversationType != null)) {
						data.writeInt((1));
						conversationType.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					if (!remote.transact(60, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().isRecalled(conversationType);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 61: an int, two strings, then a RemoteCallback binder. The method is void, so
			 * anything the implementation produces can reach the caller only through that
			 * callback.
			 */
			@Override
			public void getConversationNotificationStatus(int type, String path, String name, RemoteCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeString(path);
					data.writeString(name);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(61, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().getConversationNotificationStatus(type, path, name, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 62: an int, two strings, an int, then a RemoteCallback binder.
			 */
			@Override
			public void setConversationNotificationStatus(int type, String targetId, String userId, int count, RemoteCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeString(targetId);
					data.writeString(userId);
					data.writeInt(count);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(62, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setConversationNotificationStatus(type, targetId, userId, count, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 63: an int, two strings and two booleans, each boolean in its own int. Example:
			 * required true and field false go out as 1 then 0, and case 63 reads them as 0 != 1
			 * and 0 != 0, giving true and false.
			 */
			@Override
			public boolean setConversationToTop(int type, String path, String name, boolean required, boolean field) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeString(path);
					data.writeString(name);
					data.writeInt(((required) ? (1) : (0)));
					data.writeInt(((field) ? (1) : (0)));
					if (!remote.transact(63, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().setConversationToTop(type, path, name, required, field);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 64: a nullable Conversation in and an int out, read right after the exception
			 * header.
			 */
			@Override
			public int getUnreadCount(io.rong.imlib.model.Conversation conversationType) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((conversationType != null)) {
						data.writeInt((1));
						conversationType.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					if (!remote.transact(64, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getUnreadCount(conversationType);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 65: a string then an int array, with a boolean reply.
			 */
			@Override
			public boolean isEnabledFor(String target, int[] types) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(target);
					data.writeIntArray(types);
					if (!remote.transact(65, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().isEnabledFor(target, types);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 66: a string, an int, then an OperationCallback binder.
			 */
			@Override
			public void setPriority(String key, int mask, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(key);
					data.writeInt(mask);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(66, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setPriority(key, mask, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 67: only an OperationCallback binder. Code 84 shares this layout.
			 */
			@Override
			public void clearAll(OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(67, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().clearAll(callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 68: only an EventCallback binder.
			 */
			@Override
			public void addCallback(EventCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(68, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().addCallback(callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 69: an int and four strings, with a boolean reply. Because the four strings
			 * share one type, swapping two of them here or in case 69 would compile and still
			 * deliver them to the wrong parameters.
			 */
			@Override
			public boolean checkPermission(int type, String targetId, String resource, String userId, String signature) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeString(targetId);
					data.writeString(resource);
					data.writeString(userId);
					data.writeString(signature);
					if (!remote.transact(69, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().checkPermission(type, targetId, resource, userId, signature);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 70: writeTypedList of BatchItem, with a per-element null flag, then an
			 * OperationCallback binder. Case 70 rebuilds the list with createTypedArrayList.
			 */
			@Override
			public void sendList(List<io.rong.imlib.model.BatchItem> info, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeTypedList(info);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(70, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().sendList(info, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 71: two strings and an OperationCallback binder.
			 */
			@Override
			public void login(String id, String info, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(id);
					data.writeString(info);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(71, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().login(id, info, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 72: a string and an OperationCallback binder. Codes 80, 87, 88, 133, 136, 162
			 * and 174 use the same layout and differ only in code.
			 */
			@Override
			public void connectTo(String entity, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(entity);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(72, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().connectTo(entity, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 73: a nullable Message then a MessageCallback binder.
			 */
			@Override
			public void setMessageCallback(io.rong.imlib.model.Message entity, MessageCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((entity != null)) {
						data.writeInt((1));
						entity.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(73, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setMessageCallback(entity, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 74: a nullable Conversation, an int, a string, then a ReportCallback binder.
			 */
			@Override
			public void reportMessage(io.rong.imlib.model.Conversation conversationType, int flags, String userId, ReportCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((conversationType != null)) {
						data.writeInt((1));
						conversationType.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeInt(flags);
					data.writeString(userId);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(74, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().reportMessage(conversationType, flags, userId, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 75: a nullable Message then a PeerCallback binder.
			 */
			@Override
			public void bindPeer(io.rong.imlib.model.Message entity, PeerCallback peers) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((entity != null)) {
						data.writeInt((1));
						entity.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeStrongBinder((peers != null) ? (peers.asBinder()) : (null));
					if (!remote.transact(75, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().bindPeer(entity, peers);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 76: four strings then a ServiceCallback binder, read in the same order by case
			 * 76.
			 */
			@Override
			public void bindService(String path, String entity, String shortName, String attr, ServiceCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(path);
					data.writeString(entity);
					data.writeString(shortName);
					data.writeString(attr);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(76, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().bindService(path, entity, shortName, attr, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 77: a nullable Message then an OperationCallback binder. Codes 78 and 79 have
			 * the same layout.
			 */
			@Override
			public void updateMessage(io.rong.imlib.model.Message message, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((message != null)) {
						data.writeInt((1));
						message.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(77, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().updateMessage(message, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 78: the same nullable-Message-plus-callback layout as code 77.
			 */
			@Override
			public void editMessage(io.rong.imlib.model.Message entity, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((entity != null)) {
						data.writeInt((1));
						entity.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(78, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().editMessage(entity, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 79: the same layout as codes 77 and 78. Only the code selects the operation.
			 */
			@Override
			public void recallMessage(io.rong.imlib.model.Message entity, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((entity != null)) {
						data.writeInt((1));
						entity.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(79, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().recallMessage(entity, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 80: a string plus an OperationCallback binder.
			 */
			@Override
			public void unregisterChannel(String value, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(value);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(80, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().unregisterChannel(value, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 81: one string in, a boolean out. Code 83 shares the layout.
			 */
			@Override
			public boolean isValid(String uid) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(uid);
					if (!remote.transact(81, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().isValid(uid);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 82: a string then a ResultCallback binder.
			 */
			@Override
			public void setHandler(String key, ResultCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(key);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(82, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setHandler(key, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 83: one string in, a boolean out.
			 */
			@Override
			public boolean isLocal(String name) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(name);
					if (!remote.transact(83, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().isLocal(name);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 84: only an OperationCallback binder, like code 67.
			 */
			@Override
			public void refreshAll(OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(84, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().refreshAll(callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 85: no arguments. The reply carries a long, read with readLong to match case
			 * 85's writeLong.
			 */
			@Override
			public long getLastTime() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				long rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if (!remote.transact(85, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getLastTime();
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readLong();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 86: a string, a byte array, a string, a nullable Message, then an
			 * OperationCallback binder. writeByteArray sends the length then the bytes, and a null
			 * array as -1, which case 86's createByteArray returns as null.
			 */
			@Override
			public void sendBinary(String target, byte[] body, String uri, io.rong.imlib.model.Message entity, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(target);
					data.writeByteArray(body);
					data.writeString(uri);
					if ((entity != null)) {
						data.writeInt((1));
						entity.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(86, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().sendBinary(target, body, uri, entity, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 87: a string plus an OperationCallback binder.
			 */
			@Override
			public void fetchToken(String value, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(value);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(87, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().fetchToken(value, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 88: a string plus an OperationCallback binder, the layout of code 72.
			 */
			@Override
			public void registerCallback(String uid, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(uid);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(88, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().registerCallback(uid, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 89: a nullable Conversation in, and a string out that may be null.
			 */
			@Override
			public String getTextMessageDraft(io.rong.imlib.model.Conversation conversationType) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((conversationType != null)) {
						data.writeInt((1));
						conversationType.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					if (!remote.transact(89, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getTextMessageDraft(conversationType);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readString();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 90: a nullable Conversation then a string, with a boolean reply, the layout of
			 * code 58.
			 */
			@Override
			public boolean saveTextMessageDraft(io.rong.imlib.model.Conversation conversationType, String key) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((conversationType != null)) {
						data.writeInt((1));
						conversationType.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeString(key);
					if (!remote.transact(90, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().saveTextMessageDraft(conversationType, key);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 91: a nullable Conversation in, a boolean out, as in code 43.
			 */
			@Override
			public boolean clearUnreadStatus(io.rong.imlib.model.Conversation conversationType) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((conversationType != null)) {
						data.writeInt((1));
						conversationType.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					if (!remote.transact(91, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().clearUnreadStatus(conversationType);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 92: only a DataCallback binder. Code 113 sends the same type under a different
			 * code.
			 */
			@Override
			public void addListener(DataCallback listener) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
					if (!remote.transact(92, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().addListener(listener);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 93: a string then a TargetListener binder.
			 */
			@Override
			public void setDeviceCallback(String userId, TargetListener listener) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(userId);
					data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
					if (!remote.transact(93, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setDeviceCallback(userId, listener);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 94: a nullable DraftInfo then an OperationCallback binder.
			 */
			@Override
			public void setDraft(io.rong.imlib.model.DraftInfo extras, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((extras != null)) {
						data.writeInt((1));
						extras.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(94, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setDraft(extras, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 95: a string, an int, a string, then a long, with a boolean reply.
			 */
			@Override
			public boolean updateMessageReceiptStatus(String uid, int type, String targetId, long timestamp) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(uid);
					data.writeInt(type);
					data.writeString(targetId);
					data.writeLong(timestamp);
					if (!remote.transact(95, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().updateMessageReceiptStatus(uid, type, targetId, timestamp);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 96: an int, two strings, then a long, with a boolean reply. The four types
			 * match code 95 but sit in a different order, and case 96 reads this order.
			 */
			@Override
			public boolean clearUnreadStatusBefore(int type, String path, String name, long timestamp) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeString(path);
					data.writeString(name);
					data.writeLong(timestamp);
					if (!remote.transact(96, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().clearUnreadStatusBefore(type, path, name, timestamp);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 97: an int in, a long out.
			 */
			@Override
			public long getOffset(int value) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				long rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(value);
					if (!remote.transact(97, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getOffset(value);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readLong();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 98: an int, two strings, then a DataCallback binder.
			 */
			@Override
			public void setRecord(int type, String path, String name, DataCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeString(path);
					data.writeString(name);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(98, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setRecord(type, path, name, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 99: no arguments and one string back, possibly null. Codes 100, 116, 131, 156
			 * and 157 share this shape.
			 */
			@Override
			public String getVersion() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if (!remote.transact(99, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getVersion();
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readString();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 100: no arguments, one string back.
			 */
			@Override
			public String getUserId() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if (!remote.transact(100, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getUserId();
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readString();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 101: two strings and no result. Code 118 has the same layout.
			 */
			@Override
			public void putValue(String key, String type) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(key);
					data.writeString(type);
					if (!remote.transact(101, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().putValue(key, type);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 102: an int, a byte array, a string, with a boolean reply.
			 */
			@Override
			public boolean writeData(int type, byte[] body, String key) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeByteArray(body);
					data.writeString(key);
					if (!remote.transact(102, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().writeData(type, body, key);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 103: an int and two strings in, a typed Message list out.
			 */
			@Override
			public List<io.rong.imlib.model.Message> getUnreadMentionedMessages(int type, String key1, String key2) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<io.rong.imlib.model.Message> rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeString(key1);
					data.writeString(key2);
					if (!remote.transact(103, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getUnreadMentionedMessages(type, key1, key2);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = (reply.createTypedArrayList(io.rong.imlib.model.Message.CREATOR));
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 104: two strings, with a boolean reply.
			 */
			@Override
			public boolean setReadReceiptInfo(String uid, String key) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(uid);
					data.writeString(key);
					if (!remote.transact(104, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().setReadReceiptInfo(uid, key);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 105: one string, no result.
			 */
			@Override
			public void removeAccount(String targetId) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(targetId);
					if (!remote.transact(105, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().removeAccount(targetId);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 106: one string list. A null list crosses as -1 and is rebuilt as null.
			 */
			@Override
			public void addNames(List<String> items) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStringList(items);
					if (!remote.transact(106, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().addNames(items);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 107: the same string-list layout as code 106.
			 */
			@Override
			public void removeNames(List<String> names) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStringList(names);
					if (!remote.transact(107, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().removeNames(names);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 108: a string, an int, two strings, an int, a long, with a typed Message list
			 * back. Code 109 uses exactly this layout.
			 */
			@Override
			public List<io.rong.imlib.model.Message> searchMessagesByObjectName(String target, int type, String key1, String key2, int start1, long start2) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<io.rong.imlib.model.Message> rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(target);
					data.writeInt(type);
					data.writeString(key1);
					data.writeString(key2);
					data.writeInt(start1);
					data.writeLong(start2);
					if (!remote.transact(108, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().searchMessagesByObjectName(target, type, key1, key2, start1, start2);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = (reply.createTypedArrayList(io.rong.imlib.model.Message.CREATOR));
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 109: identical request and reply layout to code 108.
			 */
			@Override
			public List<io.rong.imlib.model.Message> queryMessagesByRange(String target, int type, String key1, String key2, int start1, long start2) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<io.rong.imlib.model.Message> rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(target);
					data.writeInt(type);
					data.writeString(key1);
					data.writeString(key2);
					data.writeInt(start1);
					data.writeLong(start2);
					if (!remote.transact(109, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().queryMessagesByRange(target, type, key1, key2, start1, start2);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = (reply.createTypedArrayList(io.rong.imlib.model.Message.CREATOR));
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 110: a string, an int, two strings, two longs, two ints. Each pair shares a
			 * type, so a swap within a pair would still parse and deliver the wrong values.
			 */
			@Override
			public List<io.rong.imlib.model.Message> searchMessages(String target, int type, String key1, String key2, long start, long end, int offset, int count) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<io.rong.imlib.model.Message> rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(target);
					data.writeInt(type);
					data.writeString(key1);
					data.writeString(key2);
					data.writeLong(start);
					data.writeLong(end);
					data.writeInt(offset);
					data.writeInt(count);
					if (!remote.transact(110, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().searchMessages(target, type, key1, key2, start, end, offset, count);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = (reply.createTypedArrayList(io.rong.imlib.model.Message.CREATOR));
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 111: a string, an int array, a string array, a string. The reply is a typed
			 * SearchResult list built with SearchResult.CREATOR.
			 */
			@Override
			public List<io.rong.imlib.model.SearchResult> searchConversations(String keyword, int[] types, String[] tags, String values) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<io.rong.imlib.model.SearchResult> rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(keyword);
					data.writeIntArray(types);
					data.writeStringArray(tags);
					data.writeString(values);
					if (!remote.transact(111, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().searchConversations(keyword, types, tags, values);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = (reply.createTypedArrayList(io.rong.imlib.model.SearchResult.CREATOR));
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 112: a string, an int, a string, a long, then two ints. The long sits between
			 * strings and ints, so case 112 must read it with readLong at exactly that position.
			 */
			@Override
			public List<io.rong.imlib.model.Message> getHistoryMessagesByTime(String target, int limit, String type, long count, int filter, int direction) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<io.rong.imlib.model.Message> rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(target);
					data.writeInt(limit);
					data.writeString(type);
					data.writeLong(count);
					data.writeInt(filter);
					data.writeInt(direction);
					if (!remote.transact(112, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getHistoryMessagesByTime(target, limit, type, count, filter, direction);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = (reply.createTypedArrayList(io.rong.imlib.model.Message.CREATOR));
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 113: only a DataCallback binder, like code 92.
			 */
			@Override
			public void unregisterListener(DataCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(113, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().unregisterListener(callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 114: an int, three strings, a long, and no result.
			 */
			@Override
			public void updateTimestamp(int type, String targetId, String messageId, String json, long timestamp) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeString(targetId);
					data.writeString(messageId);
					data.writeString(json);
					data.writeLong(timestamp);
					if (!remote.transact(114, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().updateTimestamp(type, targetId, messageId, json, timestamp);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 115: no arguments, a long back.
			 */
			@Override
			public long getServerTime() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				long rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if (!remote.transact(115, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getServerTime();
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readLong();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 116: no arguments, a string back.
			 */
			@Override
			public String getConfig() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if (!remote.transact(116, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getConfig();
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readString();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 117: a string then a RemoteCallback binder.
			 */
			@Override
			public void setRemoteListener(String path, RemoteCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(path);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(117, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setRemoteListener(path, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 118: two strings, no result, the layout of code 101.
			 */
			@Override
			public void setProperty(String key, String value) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(key);
					data.writeString(value);
					if (!remote.transact(118, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setProperty(key, value);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 119: an int and two strings in. The reply holds a flag then a Message, or 0 for
			 * null.
			 */
			@Override
			public io.rong.imlib.model.Message getFirstUnreadMessage(int type, String targetId, String key) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				io.rong.imlib.model.Message rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(type);
					data.writeString(targetId);
					data.writeString(key);
					if (!remote.transact(119, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getFirstUnreadMessage(type, targetId, key);
							return rtn_val;
						}
					}
					reply.readException();
					if ((reply.readInt() != 0)) {
						rtn_val = io.rong.imlib.model.Message.CREATOR.createFromParcel(reply);
					} else {
						rtn_val = null;
					}
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 120: two longs, with a boolean reply.
			 */
			@Override
			public boolean isInRange(long id, long timestamp) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeLong(id);
					data.writeLong(timestamp);
					if (!remote.transact(120, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().isInRange(id, timestamp);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 121, one-way with no arguments. It returns once the request is queued, and a
			 * failure inside the serving side is never reported back to this caller.
			 */
			@Override
			public void flush() throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if (!remote.transact(121, data, null, IBinder.FLAG_ONEWAY)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().flush();
							return;
						}
					}
				} finally {
					data.recycle();
				}
			}


			/**
			 * Code 122, one-way and argument-free like code 121.
			 */
			@Override
			public void clearCache() throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if (!remote.transact(122, data, null, IBinder.FLAG_ONEWAY)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().clearCache();
							return;
						}
					}
				} finally {
					data.recycle();
				}
			}


			/**
			 * Code 123, one-way. The boolean goes as 1 or 0 and nothing comes back.
			 */
			@Override
			public void setDebug(boolean enabled) throws RemoteException {
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(((enabled) ? (1) : (0)));
					if (!remote.transact(123, data, null, IBinder.FLAG_ONEWAY)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setDebug(enabled);
							return;
						}
					}
				} finally {
					data.recycle();
				}
			}


			/**
			 * Code 124 carries the same single boolean as code 123 but blocks. The caller waits
			 * for case 124 and sees any exception it raised.
			 */
			@Override
			public void setLogEnabled(boolean enabled) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(((enabled) ? (1) : (0)));
					if (!remote.transact(124, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setLogEnabled(enabled);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 125: no arguments, an int back. Codes 126 and 185 share this shape.
			 */
			@Override
			public int getServerVersion() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if (!remote.transact(125, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getServerVersion();
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 126: no arguments, an int back.
			 */
			@Override
			public int getReadReceiptVersion() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if (!remote.transact(126, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getReadReceiptVersion();
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 127: only a RemoteListener binder.
			 */
			@Override
			public void addRemote(RemoteListener callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(127, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().addRemote(callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 128: only a ConversationStatusListener binder.
			 */
			@Override
			public void setConversationStatusListener(ConversationStatusListener listener) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
					if (!remote.transact(128, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setConversationStatusListener(listener);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 129: only a Downloader binder.
			 */
			@Override
			public void setDownloader(Downloader downloader) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStrongBinder((downloader != null) ? (downloader.asBinder()) : (null));
					if (!remote.transact(129, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setDownloader(downloader);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 130: no arguments and no result, but two-way, unlike code 121.
			 */
			@Override
			public void reconnect() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if (!remote.transact(130, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().reconnect();
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 131: no arguments, a string back.
			 */
			@Override
			public String getAppKey() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if (!remote.transact(131, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getAppKey();
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readString();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 132: one string, no result.
			 */
			@Override
			public void unbindDevice(String entity) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(entity);
					if (!remote.transact(132, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().unbindDevice(entity);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 133: a string plus an OperationCallback binder.
			 */
			@Override
			public void submitValue(String value, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(value);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(133, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().submitValue(value, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 134: a string, an int, then a ReceiverCallback binder. Code 135 sends the same
			 * three values.
			 */
			@Override
			public void registerReceiver(String key, int mode, ReceiverCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(key);
					data.writeInt(mode);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(134, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().registerReceiver(key, mode, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 135: the same layout as code 134, told apart only by the code.
			 */
			@Override
			public void unregisterReceiver(String key, int mode, ReceiverCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(key);
					data.writeInt(mode);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(135, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().unregisterReceiver(key, mode, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 136: a string plus an OperationCallback binder.
			 */
			@Override
			public void subscribeTo(String value, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(value);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(136, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().subscribeTo(value, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 137: no arguments, a boolean back. Codes 152 and 153 share this shape.
			 */
			@Override
			public boolean isConnected() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if (!remote.transact(137, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().isConnected();
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 138: a string, an int, four strings, then an OperationCallback binder. Code 139
			 * has the identical layout.
			 */
			@Override
			public void updateStatus(String targetId, int conversationType, String text, String pushContent, String extra, String extraContent, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(targetId);
					data.writeInt(conversationType);
					data.writeString(text);
					data.writeString(pushContent);
					data.writeString(extra);
					data.writeString(extraContent);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(138, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().updateStatus(targetId, conversationType, text, pushContent, extra, extraContent, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 139: the same seven-value layout as code 138.
			 */
			@Override
			public void updateAttributes(String targetId, int conversationType, String text, String pushContent, String extra, String extraContent, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(targetId);
					data.writeInt(conversationType);
					data.writeString(text);
					data.writeString(pushContent);
					data.writeString(extra);
					data.writeString(extraContent);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(139, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().updateAttributes(targetId, conversationType, text, pushContent, extra, extraContent, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 140: a string, an int, a string array, two strings, then an OperationCallback
			 * binder. Identical to code 141.
			 */
			@Override
			public void joinChannel(String value, int count, String[] items, String userId, String key, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(value);
					data.writeInt(count);
					data.writeStringArray(items);
					data.writeString(userId);
					data.writeString(key);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(140, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().joinChannel(value, count, items, userId, key, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 141: the same layout as code 140.
			 */
			@Override
			public void joinRoom(String value, int count, String[] items, String userId, String key, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(value);
					data.writeInt(count);
					data.writeStringArray(items);
					data.writeString(userId);
					data.writeString(key);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(141, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().joinRoom(value, count, items, userId, key, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 142: a string, an int, a string array, then a MatchCallback binder. Code 143
			 * matches this layout.
			 */
			@Override
			public void addMatchFilter(String key, int limit, String[] names, MatchCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(key);
					data.writeInt(limit);
					data.writeStringArray(names);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(142, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().addMatchFilter(key, limit, names, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 143: the same layout as code 142.
			 */
			@Override
			public void removeMatchFilter(String targetId, int direction, String[] tags, MatchCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(targetId);
					data.writeInt(direction);
					data.writeStringArray(tags);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(143, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().removeMatchFilter(targetId, direction, tags, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 144: a string, two ints, two strings, then an AccountCallback binder.
			 */
			@Override
			public void setAccount(String key, int type, int count, String userId, String conversationId, AccountCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(key);
					data.writeInt(type);
					data.writeInt(count);
					data.writeString(userId);
					data.writeString(conversationId);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(144, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setAccount(key, type, count, userId, conversationId, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 145: two strings, a long, a string, then an InfoCallback binder.
			 */
			@Override
			public void requestInfo(String targetId, String messageId, long timestamp, String entity, InfoCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(targetId);
					data.writeString(messageId);
					data.writeLong(timestamp);
					data.writeString(entity);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(145, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().requestInfo(targetId, messageId, timestamp, entity, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 146: a string, two ints, then a DataCallback binder.
			 */
			@Override
			public void requestData(String target, int type, int count, DataCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(target);
					data.writeInt(type);
					data.writeInt(count);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(146, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().requestData(target, type, count, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 147: only an Interceptor binder.
			 */
			@Override
			public void setInterceptor(Interceptor interceptor) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStrongBinder((interceptor != null) ? (interceptor.asBinder()) : (null));
					if (!remote.transact(147, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setInterceptor(interceptor);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 148: two strings, then an OperationCallback binder.
			 */
			@Override
			public void linkAccount(String targetId, String userId, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(targetId);
					data.writeString(userId);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(148, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().linkAccount(targetId, userId, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 149: a string then an Uploader binder.
			 */
			@Override
			public void setUploader(String path, Uploader handler) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(path);
					data.writeStrongBinder((handler != null) ? (handler.asBinder()) : (null));
					if (!remote.transact(149, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setUploader(path, handler);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 150: writeMap encodes the raw Map with Parcel's generic value writer. Every key
			 * and value must be a type Parcel.writeValue accepts, or writing throws before
			 * transact is reached.
			 */
			@Override
			public void putExtras(String target, int type, Map info, String key, String value, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(target);
					data.writeInt(type);
					// writeMap(null) writes -1, and readHashMap in case 150 returns null for it.
					// Otherwise the serving side receives a HashMap.
					data.writeMap(info);
					data.writeString(key);
					data.writeString(value);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(150, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().putExtras(target, type, info, key, value, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 151: a string, a string array, then a ReceiverCallback binder.
			 */
			@Override
			public void bindHandlers(String path, String[] tags, ReceiverCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(path);
					data.writeStringArray(tags);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(151, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().bindHandlers(path, tags, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 152: no arguments, a boolean back.
			 */
			@Override
			public boolean isOnline() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if (!remote.transact(152, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().isOnline();
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 153: no arguments, a boolean back.
			 */
			@Override
			public boolean isReady() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if (!remote.transact(153, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().isReady();
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 154, the longest mixed layout: a nullable Message, two strings, a string array,
			 * a nullable SendOptions, the boolean as 1 or 0, then the SendMessageCallback binder.
			 * Case 154 reads the boolean after the SendOptions block, in the same place.
			 */
			@Override
			public void sendMessageExtended(io.rong.imlib.model.Message entity, String tags, String extra, String[] userIds, io.rong.imlib.model.SendOptions options, boolean flag, SendMessageCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((entity != null)) {
						data.writeInt((1));
						entity.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeString(tags);
					data.writeString(extra);
					data.writeStringArray(userIds);
					if ((options != null)) {
						data.writeInt((1));
						options.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeInt(((flag) ? (1) : (0)));
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(154, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().sendMessageExtended(entity, tags, extra, userIds, options, flag, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 155: only a GroupListener binder.
			 */
			@Override
			public void addGroupListener(GroupListener listener) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
					if (!remote.transact(155, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().addGroupListener(listener);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 156: no arguments, a string back.
			 */
			@Override
			public String getDeviceId() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if (!remote.transact(156, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getDeviceId();
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readString();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 157: no arguments, a string back.
			 */
			@Override
			public String getToken() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if (!remote.transact(157, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getToken();
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readString();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 158: one boolean as 1 or 0. It is two-way, so the caller waits for case 158.
			 */
			@Override
			public void setForeground(boolean foreground) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeInt(((foreground) ? (1) : (0)));
					if (!remote.transact(158, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setForeground(foreground);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 159: two TypedEntry arrays separated by a string, each written with
			 * writeTypedArray so every element has its own null flag. Case 159 rebuilds both with
			 * one creator.
			 */
			@Override
			public void sendTypedMessages(String target, io.rong.imlib.model.TypedEntry[] entries, String key, io.rong.imlib.model.TypedEntry[] config, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(target);
					data.writeTypedArray(entries, 0);
					data.writeString(key);
					data.writeTypedArray(config, 0);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(159, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().sendTypedMessages(target, entries, key, config, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 160: a raw Map through writeMap, a string, then the callback binder. The map's
			 * contents face the same writeValue limits as in code 150.
			 */
			@Override
			public void submitExtras(Map extras, String key, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeMap(extras);
					data.writeString(key);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(160, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().submitExtras(extras, key, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 161: a string list, a string, then an OperationCallback binder.
			 */
			@Override
			public void removeTags(List<String> tags, String userId, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStringList(tags);
					data.writeString(userId);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(161, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().removeTags(tags, userId, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 162: a string plus an OperationCallback binder.
			 */
			@Override
			public void unsubscribe(String value, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(value);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(162, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().unsubscribe(value, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 163: only a StateObserver binder.
			 */
			@Override
			public void removeObserver(StateObserver observer) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStrongBinder((observer != null) ? (observer.asBinder()) : (null));
					if (!remote.transact(163, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().removeObserver(observer);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 164: only an EventListener binder.
			 */
			@Override
			public void setEventListener(EventListener listener) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
					if (!remote.transact(164, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setEventListener(listener);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 165: one string array, no result. A null array is sent as -1.
			 */
			@Override
			public void deleteItems(String[] items) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStringArray(items);
					if (!remote.transact(165, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().deleteItems(items);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 166: five strings, an int, then the callback binder. With five same-typed
			 * strings in a row, the order here and in case 166 is the only thing tying each value
			 * to its parameter.
			 */
			@Override
			public void syncData(String target, String name, String type, String value, String targetId, int flags, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(target);
					data.writeString(name);
					data.writeString(type);
					data.writeString(value);
					data.writeString(targetId);
					data.writeInt(flags);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(166, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().syncData(target, name, type, value, targetId, flags, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 167: five strings then an OperationCallback binder.
			 */
			@Override
			public void createGroup(String groupId, String name, String type, String value, String extra, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(groupId);
					data.writeString(name);
					data.writeString(type);
					data.writeString(value);
					data.writeString(extra);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(167, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().createGroup(groupId, name, type, value, extra, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 168: a string, an int, six strings, then the callback binder, nine values in
			 * all, read back one-for-one by case 168.
			 */
			@Override
			public void registerFull(String targetId, int type, String name, String token, String content, String target, String key, String extra, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(targetId);
					data.writeInt(type);
					data.writeString(name);
					data.writeString(token);
					data.writeString(content);
					data.writeString(target);
					data.writeString(key);
					data.writeString(extra);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(168, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().registerFull(targetId, type, name, token, content, target, key, extra, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 169: four strings, a string array, then the callback binder.
			 */
			@Override
			public void publishToTargets(String targetId, String name, String type, String value, String[] targets, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(targetId);
					data.writeString(name);
					data.writeString(type);
					data.writeString(value);
					data.writeStringArray(targets);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(169, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().publishToTargets(targetId, name, type, value, targets, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 170: two strings and a Map out, a Map back. Both maps pass through writeMap and
			 * readHashMap.
			 */
			@Override
			public Map mergeExtras(String uid, String sign, Map extras) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				Map rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(uid);
					data.writeString(sign);
					data.writeMap(extras);
					if (!remote.transact(170, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().mergeExtras(uid, sign, extras);
							return rtn_val;
						}
					}
					reply.readException();
					// getClass() here is Proxy, so Proxy's class loader resolves any Parcelable or
					// Serializable values in the returned map. A null map written by case 170
					// comes back as null.
					rtn_val = (reply.readHashMap(getClass().getClassLoader()));
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 171: only a raw Map, no result.
			 */
			@Override
			public void setExtras(Map extras) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeMap(extras);
					if (!remote.transact(171, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setExtras(extras);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 172: a typed Message list, with a boolean reply.
			 */
			@Override
			public boolean checkAll(List<io.rong.imlib.model.Message> entities) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeTypedList(entities);
					if (!remote.transact(172, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().checkAll(entities);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 173: a nullable TagInfo then an OperationCallback binder. Code 175 has the same
			 * layout.
			 */
			@Override
			public void sendTag(io.rong.imlib.model.TagInfo tag, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((tag != null)) {
						data.writeInt((1));
						tag.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(173, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().sendTag(tag, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 174: a string plus an OperationCallback binder.
			 */
			@Override
			public void removeTag(String tagId, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(tagId);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(174, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().removeTag(tagId, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 175: the same nullable-TagInfo-plus-callback layout as code 173.
			 */
			@Override
			public void sendStatus(io.rong.imlib.model.TagInfo tag, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((tag != null)) {
						data.writeInt((1));
						tag.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(175, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().sendStatus(tag, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 176: no arguments, a typed TagInfo list back.
			 */
			@Override
			public List<io.rong.imlib.model.TagInfo> getTags() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<io.rong.imlib.model.TagInfo> rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if (!remote.transact(176, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getTags();
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = (reply.createTypedArrayList(io.rong.imlib.model.TagInfo.CREATOR));
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 177: a nullable ConversationIdentifier in, a typed ConversationTagInfo list
			 * out.
			 */
			@Override
			public List<io.rong.imlib.model.ConversationTagInfo> getTagsOfConversation(io.rong.imlib.model.ConversationIdentifier identifier) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<io.rong.imlib.model.ConversationTagInfo> rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((identifier != null)) {
						data.writeInt((1));
						identifier.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					if (!remote.transact(177, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getTagsOfConversation(identifier);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = (reply.createTypedArrayList(io.rong.imlib.model.ConversationTagInfo.CREATOR));
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 178: a nullable ConversationIdentifier then a string, with a boolean reply.
			 */
			@Override
			public boolean canSend(io.rong.imlib.model.ConversationIdentifier identifier, String tagId) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((identifier != null)) {
						data.writeInt((1));
						identifier.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeString(tagId);
					if (!remote.transact(178, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().canSend(identifier, tagId);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt() != 0;
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 179: a string, a typed ConversationIdentifier list, then the callback binder.
			 * Identical to code 180.
			 */
			@Override
			public void addConversationsToTag(String tagId, List<io.rong.imlib.model.ConversationIdentifier> identifiers, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(tagId);
					data.writeTypedList(identifiers);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(179, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().addConversationsToTag(tagId, identifiers, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 180: the same layout as code 179.
			 */
			@Override
			public void removeConversationsFromTag(String tagId, List<io.rong.imlib.model.ConversationIdentifier> identifiers, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(tagId);
					data.writeTypedList(identifiers);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(180, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().removeConversationsFromTag(tagId, identifiers, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 181: a nullable ConversationIdentifier, a string list, then the callback
			 * binder.
			 */
			@Override
			public void removeTagsFromConversation(io.rong.imlib.model.ConversationIdentifier identifier, List<String> tagIds, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if ((identifier != null)) {
						data.writeInt((1));
						identifier.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeStringList(tagIds);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(181, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().removeTagsFromConversation(identifier, tagIds, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 182: a string, a long, an int, with a typed Conversation list back.
			 */
			@Override
			public List<io.rong.imlib.model.Conversation> getConversationsSince(String tagId, long timestamp, int count) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<io.rong.imlib.model.Conversation> rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(tagId);
					data.writeLong(timestamp);
					data.writeInt(count);
					if (!remote.transact(182, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getConversationsSince(tagId, timestamp, count);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = (reply.createTypedArrayList(io.rong.imlib.model.Conversation.CREATOR));
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 183: a string and a boolean as 1 or 0, with an int reply.
			 */
			@Override
			public int getTotalCount(String tagId, boolean flag) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(tagId);
					data.writeInt(((flag) ? (1) : (0)));
					if (!remote.transact(183, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getTotalCount(tagId, flag);
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 184: here the string comes before the nullable ConversationIdentifier, the
			 * boolean follows the identifier's fields, and the callback binder comes last.
			 */
			@Override
			public void setNotification(String tagId, io.rong.imlib.model.ConversationIdentifier identifier, boolean required, OperationCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(tagId);
					if ((identifier != null)) {
						data.writeInt((1));
						identifier.writeToParcel(data, (0));
					} else {
						data.writeInt((0));
					}
					data.writeInt(((required) ? (1) : (0)));
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(184, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setNotification(tagId, identifier, required, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 185: no arguments, an int back.
			 */
			@Override
			public int getStatusCode() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int rtn_val;
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					if (!remote.transact(185, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							rtn_val = IHandler.Stub.getDefaultImpl().getStatusCode();
							return rtn_val;
						}
					}
					reply.readException();
					rtn_val = reply.readInt();
					return rtn_val;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 186: two strings, a string array, then a SubscribeCallback binder.
			 */
			@Override
			public void subscribeChannel(String key, String type, String[] items, SubscribeCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(key);
					data.writeString(type);
					data.writeStringArray(items);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(186, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().subscribeChannel(key, type, items, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 187: three strings then a BindCallback binder.
			 */
			@Override
			public void bindListener(String path, String name, String param, BindCallback listener) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(path);
					data.writeString(name);
					data.writeString(param);
					data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
					if (!remote.transact(187, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().bindListener(path, name, param, listener);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 188: one string, no result.
			 */
			@Override
			public void cancel(String key) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(key);
					if (!remote.transact(188, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().cancel(key);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 189: two strings, a boolean as 1 or 0, a byte array, then a RawCallback binder.
			 */
			@Override
			public void sendRaw(String key, String code, boolean required, byte[] body, RawCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeString(key);
					data.writeString(code);
					data.writeInt(((required) ? (1) : (0)));
					data.writeByteArray(body);
					data.writeStrongBinder((callback != null) ? (callback.asBinder()) : (null));
					if (!remote.transact(189, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().sendRaw(key, code, required, body, callback);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Code 190, the highest code in use: only an UpdateListener binder.
			 */
			@Override
			public void setUpdateListener(UpdateListener listener) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("io.rong.imlib.IHandler");
					data.writeStrongBinder((listener != null) ? (listener.asBinder()) : (null));
					if (!remote.transact(190, data, reply, 0)) {
						if (IHandler.Stub.getDefaultImpl() != null) {
							IHandler.Stub.getDefaultImpl().setUpdateListener(listener);
							return;
						}
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}


			/**
			 * Returns the remote binder itself. Passing this Proxy into another call therefore
			 * sends the original binder, not a second wrapper around it.
			 */
			@Override
			public IBinder asBinder() {
				return (remote);
			}

		}


		/**
		 * Interface token. Proxy writes the same text as a literal at the start of every request,
		 * and onTransact both enforces it and returns it for INTERFACE_TRANSACTION, so the literal
		 * and this constant must stay equal.
		 */
		static final String DESCRIPTOR = "io.rong.imlib.IHandler";


		/**
		 * Reads the static field on Proxy that every Proxy method consults when transact returns
		 * false. It is null until something assigns that field.
		 */
		public static IHandler getDefaultImpl() {
			return Proxy.defaultImpl;
		}


		/**
		 * Entry point for every incoming transaction on the serving side. Each case checks the
		 * token, reads the arguments in the Proxy's write order, calls the abstract method on this
		 * object and, for two-way codes, writes the no-exception header followed by any result.
		 * Returning true tells Binder the code was handled.
		 */
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			String descriptor = DESCRIPTOR;
			// INTERFACE_TRANSACTION is the system's request for the descriptor. It bypasses the
			// switch and is answered at the end of the method.
			if (code != IBinder.INTERFACE_TRANSACTION) {
				switch (code) {
					case 1: {
						// Throws SecurityException if the request's token is not DESCRIPTOR,
						// before any argument is read.
						data.enforceInterface(descriptor);
						this.initialize();
						// This header is what Proxy's readException consumes. If initialize
						// throws, this line is skipped and Binder records the exception in the
						// reply instead.
						reply.writeNoException();
						return true;
					}
					case 2: {
						data.enforceInterface(descriptor);
						// One-way: the string and two booleans are read but nothing is written to
						// reply, matching a Proxy that passed a null reply. The callback is
						// rebuilt from its binder with ConnectionCallback.Stub.asInterface.
						this.setConnectionOptions(data.readString(), 0 != data.readInt(), 0 != data.readInt(), ConnectionCallback.Stub.asInterface(data.readStrongBinder()));
						return true;
					}
					case 3: {
						data.enforceInterface(descriptor);
						this.setAutoConnect(0 != data.readInt());
						reply.writeNoException();
						return true;
					}
					case 4: {
						data.enforceInterface(descriptor);
						this.removeUser(data.readString());
						reply.writeNoException();
						return true;
					}
					case 5: {
						data.enforceInterface(descriptor);
						// createStringArrayList returns a new ArrayList, or null when the Proxy
						// wrote a null list.
						this.clearKeys(data.createStringArrayList());
						reply.writeNoException();
						return true;
					}
					case 6: {
						data.enforceInterface(descriptor);
						// The count is written right after the no-exception header, in the slot
						// where Proxy reads it with readInt.
						int _result = this.getTotalUnreadCount(data.readString());
						reply.writeNoException();
						reply.writeInt(_result);
						return true;
					}
					case 7: {
						data.enforceInterface(descriptor);
						// createTypedArray reads the length, then for each slot a null flag and,
						// when it is 1, the Conversation's fields through CREATOR.
						int _result = this.batchDelete(data.createTypedArray(io.rong.imlib.model.Conversation.CREATOR));
						reply.writeNoException();
						reply.writeInt(_result);
						return true;
					}
					case 8: {
						data.enforceInterface(descriptor);
						int _result = this.getUnreadCountByTypes(data.readString(), data.createIntArray());
						reply.writeNoException();
						reply.writeInt(_result);
						return true;
					}
					case 9: {
						data.enforceInterface(descriptor);
						int _result = this.deleteByIds(data.readString(), data.createIntArray(), 0 != data.readInt());
						reply.writeNoException();
						reply.writeInt(_result);
						return true;
					}
					case 10: {
						data.enforceInterface(descriptor);
						// Arguments are read inline in the call. Java evaluates them left to
						// right, so readInt, readString and readString consume the request in the
						// order the Proxy wrote it.
						int _result = this.getConversationUnreadCount(data.readInt(), data.readString(), data.readString());
						reply.writeNoException();
						reply.writeInt(_result);
						return true;
					}
					case 11: {
						data.enforceInterface(descriptor);
						int _result = this.getTotalCountOf(data.readInt(), data.readString(), data.readString());
						reply.writeNoException();
						reply.writeInt(_result);
						return true;
					}
					case 12: {
						data.enforceInterface(descriptor);
						this.setCallbackQ(QueueListener.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 13: {
						data.enforceInterface(descriptor);
						this.setStatusListener(StatusListener.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 14: {
						data.enforceInterface(descriptor);
						this.disconnect();
						reply.writeNoException();
						return true;
					}
					case 15: {
						data.enforceInterface(descriptor);
						this.setLimit(data.readString(), data.readInt());
						reply.writeNoException();
						return true;
					}
					case 16: {
						data.enforceInterface(descriptor);
						// PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is a
						// return value, which lets a Parcelable release resources tied to it.
						io.rong.imlib.model.Message _result = this.getMessageById(data.readInt());
						reply.writeNoException();
						// A null result becomes a lone 0, so the Proxy returns null without
						// calling CREATOR.
						if ((_result != null)) {
							reply.writeInt(1);
							_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
						} else {
							reply.writeInt(0);
						}
						return true;
					}
					case 17: {
						data.enforceInterface(descriptor);
						// The incoming Message is optional. Flag 0 passes null to insertMessage;
						// flag 1 has CREATOR read the fields first.
						io.rong.imlib.model.Message _result = this.insertMessage(data.readInt() != 0 ? io.rong.imlib.model.Message.CREATOR.createFromParcel(data) : null);
						reply.writeNoException();
						if ((_result != null)) {
							reply.writeInt(1);
							_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
						} else {
							reply.writeInt(0);
						}
						return true;
					}
					case 18: {
						data.enforceInterface(descriptor);
						io.rong.imlib.model.Message _result = this.saveMessage(data.readInt() != 0 ? io.rong.imlib.model.Message.CREATOR.createFromParcel(data) : null);
						reply.writeNoException();
						if ((_result != null)) {
							reply.writeInt(1);
							_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
						} else {
							reply.writeInt(0);
						}
						return true;
					}
					case 19: {
						data.enforceInterface(descriptor);
						this.sendMessage(data.readInt() != 0 ? io.rong.imlib.model.Message.CREATOR.createFromParcel(data) : null, data.readString(), data.readString(), SendMessageCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 20: {
						data.enforceInterface(descriptor);
						// Both nullable Parcelables are read with their flags in place. The
						// SendOptions flag is reached only after the Message fields and both
						// strings have been consumed.
						this.sendWithOptions(data.readInt() != 0 ? io.rong.imlib.model.Message.CREATOR.createFromParcel(data) : null, data.readString(), data.readString(), data.readInt() != 0 ? io.rong.imlib.model.SendOptions.CREATOR.createFromParcel(data) : null, SendMessageCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 21: {
						data.enforceInterface(descriptor);
						this.sendDirectionalMessage(data.readInt() != 0 ? io.rong.imlib.model.Message.CREATOR.createFromParcel(data) : null, data.readString(), data.readString(), data.createStringArray(), SendMessageCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 22: {
						data.enforceInterface(descriptor);
						// The string array is read between the two strings and the SendOptions
						// flag, the same position Proxy code 22 wrote it in.
						this.sendMessageToUsers(data.readInt() != 0 ? io.rong.imlib.model.Message.CREATOR.createFromParcel(data) : null, data.readString(), data.readString(), data.createStringArray(), data.readInt() != 0 ? io.rong.imlib.model.SendOptions.CREATOR.createFromParcel(data) : null, SendMessageCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 23: {
						data.enforceInterface(descriptor);
						this.sendMessageAsync(data.readInt() != 0 ? io.rong.imlib.model.Message.CREATOR.createFromParcel(data) : null, data.readString(), data.readString(), UploadCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 24: {
						data.enforceInterface(descriptor);
						this.uploadFile(data.readInt() != 0 ? io.rong.imlib.model.Message.CREATOR.createFromParcel(data) : null, data.createStringArray(), data.readString(), data.readString(), UploadCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 25: {
						data.enforceInterface(descriptor);
						List<io.rong.imlib.model.Message> _result = this.getLatestMessages(data.readInt() != 0 ? io.rong.imlib.model.Conversation.CREATOR.createFromParcel(data) : null, data.readInt());
						reply.writeNoException();
						reply.writeTypedList(_result);
						return true;
					}
					case 26: {
						data.enforceInterface(descriptor);
						List<io.rong.imlib.model.Message> _result = this.getLocalHistoryMessages(data.readInt() != 0 ? io.rong.imlib.model.Conversation.CREATOR.createFromParcel(data) : null, data.readLong(), data.readInt());
						reply.writeNoException();
						reply.writeTypedList(_result);
						return true;
					}
					case 27: {
						data.enforceInterface(descriptor);
						// One-way like case 2: fetchMessage runs, but no header or result is
						// written.
						this.fetchMessage(data.readInt() != 0 ? io.rong.imlib.model.Conversation.CREATOR.createFromParcel(data) : null, data.readLong(), data.readInt(), FetchCallback.Stub.asInterface(data.readStrongBinder()));
						return true;
					}
					case 28: {
						data.enforceInterface(descriptor);
						this.getRemoteHistoryMessages(data.readInt() != 0 ? io.rong.imlib.model.Conversation.CREATOR.createFromParcel(data) : null, data.readLong(), data.readInt(), ResultCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 29: {
						data.enforceInterface(descriptor);
						// Two flag-guarded reads in sequence: the Conversation block is read fully
						// before the UpdateOptions flag.
						this.updateFull(data.readInt() != 0 ? io.rong.imlib.model.Conversation.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? io.rong.imlib.model.UpdateOptions.CREATOR.createFromParcel(data) : null, ResultCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 30: {
						data.enforceInterface(descriptor);
						this.cleanHistoryMessages(data.readInt() != 0 ? io.rong.imlib.model.Conversation.CREATOR.createFromParcel(data) : null, data.readLong(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 31: {
						data.enforceInterface(descriptor);
						this.cleanRemoteHistoryMessages(data.readInt() != 0 ? io.rong.imlib.model.Conversation.CREATOR.createFromParcel(data) : null, data.readLong(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 32: {
						data.enforceInterface(descriptor);
						this.setListener(data.readString(), ValueListener.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 33: {
						data.enforceInterface(descriptor);
						this.registerFilter(data.readInt(), FilterCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 34: {
						data.enforceInterface(descriptor);
						this.setTagListener(data.createStringArrayList(), TargetListener.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 35: {
						data.enforceInterface(descriptor);
						this.setCallback(GeneralCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 36: {
						data.enforceInterface(descriptor);
						this.registerObserver(data.readInt(), data.readString(), ObserverCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 37: {
						data.enforceInterface(descriptor);
						String _result = this.getTypeName(data.readInt());
						reply.writeNoException();
						reply.writeString(_result);
						return true;
					}
					case 38: {
						data.enforceInterface(descriptor);
						List<io.rong.imlib.model.Message> _result = this.getHistoryMessagesByObjectName(data.readInt() != 0 ? io.rong.imlib.model.Conversation.CREATOR.createFromParcel(data) : null, data.readString(), data.readLong(), data.readInt(), 0 != data.readInt());
						reply.writeNoException();
						reply.writeTypedList(_result);
						return true;
					}
					case 39: {
						data.enforceInterface(descriptor);
						List<io.rong.imlib.model.Message> _result = this.getHistoryMessagesByObjectNames(data.readInt() != 0 ? io.rong.imlib.model.Conversation.CREATOR.createFromParcel(data) : null, data.createStringArrayList(), data.readLong(), data.readInt(), 0 != data.readInt());
						reply.writeNoException();
						reply.writeTypedList(_result);
						return true;
					}
					case 40: {
						data.enforceInterface(descriptor);
						// The boolean goes back as exactly 1 or 0.
						boolean _result = this.isAllowed(data.createIntArray());
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 41: {
						data.enforceInterface(descriptor);
						// createTypedArray of Message restores null entries from their per-element
						// flags.
						this.deleteMessages(data.readInt(), data.readString(), data.readString(), data.createTypedArray(io.rong.imlib.model.Message.CREATOR), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 42: {
						data.enforceInterface(descriptor);
						boolean _result = this.removeConversation(data.readInt(), data.readString(), data.readString());
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 43: {
						data.enforceInterface(descriptor);
						boolean _result = this.clearTextMessageDraft(data.readInt() != 0 ? io.rong.imlib.model.Conversation.CREATOR.createFromParcel(data) : null);
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 44: {
						data.enforceInterface(descriptor);
						boolean _result = this.clearMessages(data.readInt() != 0 ? io.rong.imlib.model.Conversation.CREATOR.createFromParcel(data) : null);
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 45: {
						data.enforceInterface(descriptor);
						boolean _result = this.isBlocked(data.readInt(), data.readString());
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 46: {
						data.enforceInterface(descriptor);
						boolean _result = this.isAvailable(data.readInt(), data.readInt());
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 47: {
						data.enforceInterface(descriptor);
						boolean _result = this.isSupported(data.readInt(), data.readInt());
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 48: {
						data.enforceInterface(descriptor);
						io.rong.imlib.model.Message _result = this.getMessageByKey(data.readString());
						reply.writeNoException();
						if ((_result != null)) {
							reply.writeInt(1);
							_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
						} else {
							reply.writeInt(0);
						}
						return true;
					}
					case 49: {
						data.enforceInterface(descriptor);
						this.requestAck(data.createIntArray(), data.readString(), data.readInt(), AckCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 50: {
						data.enforceInterface(descriptor);
						List<io.rong.imlib.model.Conversation> _result = this.getAllConversations();
						reply.writeNoException();
						reply.writeTypedList(_result);
						return true;
					}
					case 51: {
						data.enforceInterface(descriptor);
						this.getConversations(data.readString(), data.readInt(), AckCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 52: {
						data.enforceInterface(descriptor);
						List<io.rong.imlib.model.Conversation> _result = this.getConversationList(data.createIntArray());
						reply.writeNoException();
						reply.writeTypedList(_result);
						return true;
					}
					case 53: {
						data.enforceInterface(descriptor);
						this.getConversationsByTypes(data.readString(), data.createIntArray(), data.readInt(), AckCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 54: {
						data.enforceInterface(descriptor);
						this.getConversationsByPage(data.createIntArray(), data.readLong(), data.readInt(), data.readString(), data.readInt(), AckCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 55: {
						data.enforceInterface(descriptor);
						List<io.rong.imlib.model.Conversation> _result = this.getBlockedConversations(data.createIntArray(), data.readString());
						reply.writeNoException();
						reply.writeTypedList(_result);
						return true;
					}
					case 56: {
						data.enforceInterface(descriptor);
						io.rong.imlib.model.Conversation _result = this.getConversation(data.readInt(), data.readString(), data.readString());
						reply.writeNoException();
						if ((_result != null)) {
							reply.writeInt(1);
							_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
						} else {
							reply.writeInt(0);
						}
						return true;
					}
					case 57: {
						data.enforceInterface(descriptor);
						boolean _result = this.deleteConversationMessages(data.readInt(), data.readString(), data.readString());
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 58: {
						data.enforceInterface(descriptor);
						boolean _result = this.updateText(data.readInt() != 0 ? io.rong.imlib.model.Conversation.CREATOR.createFromParcel(data) : null, data.readString());
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 59: {
						data.enforceInterface(descriptor);
						String _result = this.getMessageText(data.readInt() != 0 ? io.rong.imlib.model.Conversation.CREATOR.createFromParcel(data) : null);
						reply.writeNoException();
						reply.writeString(_result);
						return true;
					}
					case 60: {
						data.enforceInterface(descriptor);
						boolean _result = this.isRecalled(data.readInt() != 0 ? io.rong.imlib.model.Conversation.CREATOR.createFromParcel(data) : null);
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 61: {
						data.enforceInterface(descriptor);
						this.getConversationNotificationStatus(data.readInt(), data.readString(), data.readString(), RemoteCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 62: {
						data.enforceInterface(descriptor);
						this.setConversationNotificationStatus(data.readInt(), data.readString(), data.readString(), data.readInt(), RemoteCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 63: {
						data.enforceInterface(descriptor);
						boolean _result = this.setConversationToTop(data.readInt(), data.readString(), data.readString(), 0 != data.readInt(), 0 != data.readInt());
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 64: {
						data.enforceInterface(descriptor);
						int _result = this.getUnreadCount(data.readInt() != 0 ? io.rong.imlib.model.Conversation.CREATOR.createFromParcel(data) : null);
						reply.writeNoException();
						reply.writeInt(_result);
						return true;
					}
					case 65: {
						data.enforceInterface(descriptor);
						boolean _result = this.isEnabledFor(data.readString(), data.createIntArray());
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 66: {
						data.enforceInterface(descriptor);
						this.setPriority(data.readString(), data.readInt(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 67: {
						data.enforceInterface(descriptor);
						this.clearAll(OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 68: {
						data.enforceInterface(descriptor);
						this.addCallback(EventCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 69: {
						data.enforceInterface(descriptor);
						boolean _result = this.checkPermission(data.readInt(), data.readString(), data.readString(), data.readString(), data.readString());
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 70: {
						data.enforceInterface(descriptor);
						// createTypedArrayList rebuilds the BatchItem list, null entries included,
						// or returns null for a -1 length.
						this.sendList(data.createTypedArrayList(io.rong.imlib.model.BatchItem.CREATOR), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 71: {
						data.enforceInterface(descriptor);
						this.login(data.readString(), data.readString(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 72: {
						data.enforceInterface(descriptor);
						this.connectTo(data.readString(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 73: {
						data.enforceInterface(descriptor);
						this.setMessageCallback(data.readInt() != 0 ? io.rong.imlib.model.Message.CREATOR.createFromParcel(data) : null, MessageCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 74: {
						data.enforceInterface(descriptor);
						this.reportMessage(data.readInt() != 0 ? io.rong.imlib.model.Conversation.CREATOR.createFromParcel(data) : null, data.readInt(), data.readString(), ReportCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 75: {
						data.enforceInterface(descriptor);
						this.bindPeer(data.readInt() != 0 ? io.rong.imlib.model.Message.CREATOR.createFromParcel(data) : null, PeerCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 76: {
						data.enforceInterface(descriptor);
						this.bindService(data.readString(), data.readString(), data.readString(), data.readString(), ServiceCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 77: {
						data.enforceInterface(descriptor);
						this.updateMessage(data.readInt() != 0 ? io.rong.imlib.model.Message.CREATOR.createFromParcel(data) : null, OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 78: {
						data.enforceInterface(descriptor);
						this.editMessage(data.readInt() != 0 ? io.rong.imlib.model.Message.CREATOR.createFromParcel(data) : null, OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 79: {
						data.enforceInterface(descriptor);
						this.recallMessage(data.readInt() != 0 ? io.rong.imlib.model.Message.CREATOR.createFromParcel(data) : null, OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 80: {
						data.enforceInterface(descriptor);
						this.unregisterChannel(data.readString(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 81: {
						data.enforceInterface(descriptor);
						boolean _result = this.isValid(data.readString());
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 82: {
						data.enforceInterface(descriptor);
						this.setHandler(data.readString(), ResultCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 83: {
						data.enforceInterface(descriptor);
						boolean _result = this.isLocal(data.readString());
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 84: {
						data.enforceInterface(descriptor);
						this.refreshAll(OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 85: {
						data.enforceInterface(descriptor);
						long _result = this.getLastTime();
						reply.writeNoException();
						reply.writeLong(_result);
						return true;
					}
					case 86: {
						data.enforceInterface(descriptor);
						// createByteArray returns a new array, or null when -1 was written.
						this.sendBinary(data.readString(), data.createByteArray(), data.readString(), data.readInt() != 0 ? io.rong.imlib.model.Message.CREATOR.createFromParcel(data) : null, OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 87: {
						data.enforceInterface(descriptor);
						this.fetchToken(data.readString(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 88: {
						data.enforceInterface(descriptor);
						this.registerCallback(data.readString(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 89: {
						data.enforceInterface(descriptor);
						String _result = this.getTextMessageDraft(data.readInt() != 0 ? io.rong.imlib.model.Conversation.CREATOR.createFromParcel(data) : null);
						reply.writeNoException();
						reply.writeString(_result);
						return true;
					}
					case 90: {
						data.enforceInterface(descriptor);
						boolean _result = this.saveTextMessageDraft(data.readInt() != 0 ? io.rong.imlib.model.Conversation.CREATOR.createFromParcel(data) : null, data.readString());
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 91: {
						data.enforceInterface(descriptor);
						boolean _result = this.clearUnreadStatus(data.readInt() != 0 ? io.rong.imlib.model.Conversation.CREATOR.createFromParcel(data) : null);
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 92: {
						data.enforceInterface(descriptor);
						this.addListener(DataCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 93: {
						data.enforceInterface(descriptor);
						this.setDeviceCallback(data.readString(), TargetListener.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 94: {
						data.enforceInterface(descriptor);
						this.setDraft(data.readInt() != 0 ? io.rong.imlib.model.DraftInfo.CREATOR.createFromParcel(data) : null, OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 95: {
						data.enforceInterface(descriptor);
						boolean _result = this.updateMessageReceiptStatus(data.readString(), data.readInt(), data.readString(), data.readLong());
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 96: {
						data.enforceInterface(descriptor);
						boolean _result = this.clearUnreadStatusBefore(data.readInt(), data.readString(), data.readString(), data.readLong());
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 97: {
						data.enforceInterface(descriptor);
						long _result = this.getOffset(data.readInt());
						reply.writeNoException();
						reply.writeLong(_result);
						return true;
					}
					case 98: {
						data.enforceInterface(descriptor);
						this.setRecord(data.readInt(), data.readString(), data.readString(), DataCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 99: {
						data.enforceInterface(descriptor);
						String _result = this.getVersion();
						reply.writeNoException();
						reply.writeString(_result);
						return true;
					}
					case 100: {
						data.enforceInterface(descriptor);
						String _result = this.getUserId();
						reply.writeNoException();
						reply.writeString(_result);
						return true;
					}
					case 101: {
						data.enforceInterface(descriptor);
						this.putValue(data.readString(), data.readString());
						reply.writeNoException();
						return true;
					}
					case 102: {
						data.enforceInterface(descriptor);
						boolean _result = this.writeData(data.readInt(), data.createByteArray(), data.readString());
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 103: {
						data.enforceInterface(descriptor);
						List<io.rong.imlib.model.Message> _result = this.getUnreadMentionedMessages(data.readInt(), data.readString(), data.readString());
						reply.writeNoException();
						reply.writeTypedList(_result);
						return true;
					}
					case 104: {
						data.enforceInterface(descriptor);
						boolean _result = this.setReadReceiptInfo(data.readString(), data.readString());
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 105: {
						data.enforceInterface(descriptor);
						this.removeAccount(data.readString());
						reply.writeNoException();
						return true;
					}
					case 106: {
						data.enforceInterface(descriptor);
						this.addNames(data.createStringArrayList());
						reply.writeNoException();
						return true;
					}
					case 107: {
						data.enforceInterface(descriptor);
						this.removeNames(data.createStringArrayList());
						reply.writeNoException();
						return true;
					}
					case 108: {
						data.enforceInterface(descriptor);
						List<io.rong.imlib.model.Message> _result = this.searchMessagesByObjectName(data.readString(), data.readInt(), data.readString(), data.readString(), data.readInt(), data.readLong());
						reply.writeNoException();
						reply.writeTypedList(_result);
						return true;
					}
					case 109: {
						data.enforceInterface(descriptor);
						List<io.rong.imlib.model.Message> _result = this.queryMessagesByRange(data.readString(), data.readInt(), data.readString(), data.readString(), data.readInt(), data.readLong());
						reply.writeNoException();
						reply.writeTypedList(_result);
						return true;
					}
					case 110: {
						data.enforceInterface(descriptor);
						List<io.rong.imlib.model.Message> _result = this.searchMessages(data.readString(), data.readInt(), data.readString(), data.readString(), data.readLong(), data.readLong(), data.readInt(), data.readInt());
						reply.writeNoException();
						reply.writeTypedList(_result);
						return true;
					}
					case 111: {
						data.enforceInterface(descriptor);
						List<io.rong.imlib.model.SearchResult> _result = this.searchConversations(data.readString(), data.createIntArray(), data.createStringArray(), data.readString());
						reply.writeNoException();
						reply.writeTypedList(_result);
						return true;
					}
					case 112: {
						data.enforceInterface(descriptor);
						List<io.rong.imlib.model.Message> _result = this.getHistoryMessagesByTime(data.readString(), data.readInt(), data.readString(), data.readLong(), data.readInt(), data.readInt());
						reply.writeNoException();
						reply.writeTypedList(_result);
						return true;
					}
					case 113: {
						data.enforceInterface(descriptor);
						this.unregisterListener(DataCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 114: {
						data.enforceInterface(descriptor);
						this.updateTimestamp(data.readInt(), data.readString(), data.readString(), data.readString(), data.readLong());
						reply.writeNoException();
						return true;
					}
					case 115: {
						data.enforceInterface(descriptor);
						long _result = this.getServerTime();
						reply.writeNoException();
						reply.writeLong(_result);
						return true;
					}
					case 116: {
						data.enforceInterface(descriptor);
						String _result = this.getConfig();
						reply.writeNoException();
						reply.writeString(_result);
						return true;
					}
					case 117: {
						data.enforceInterface(descriptor);
						this.setRemoteListener(data.readString(), RemoteCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 118: {
						data.enforceInterface(descriptor);
						this.setProperty(data.readString(), data.readString());
						reply.writeNoException();
						return true;
					}
					case 119: {
						data.enforceInterface(descriptor);
						io.rong.imlib.model.Message _result = this.getFirstUnreadMessage(data.readInt(), data.readString(), data.readString());
						reply.writeNoException();
						if ((_result != null)) {
							reply.writeInt(1);
							_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
						} else {
							reply.writeInt(0);
						}
						return true;
					}
					case 120: {
						data.enforceInterface(descriptor);
						boolean _result = this.isInRange(data.readLong(), data.readLong());
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 121: {
						data.enforceInterface(descriptor);
						// One-way: no header is written, and the Proxy side never waits for one.
						this.flush();
						return true;
					}
					case 122: {
						data.enforceInterface(descriptor);
						this.clearCache();
						return true;
					}
					case 123: {
						data.enforceInterface(descriptor);
						// One-way boolean: decoded with 0 != readInt and never answered.
						this.setDebug(0 != data.readInt());
						return true;
					}
					case 124: {
						data.enforceInterface(descriptor);
						// Two-way counterpart of case 123 with the same single boolean, so this
						// one writes the header.
						this.setLogEnabled(0 != data.readInt());
						reply.writeNoException();
						return true;
					}
					case 125: {
						data.enforceInterface(descriptor);
						int _result = this.getServerVersion();
						reply.writeNoException();
						reply.writeInt(_result);
						return true;
					}
					case 126: {
						data.enforceInterface(descriptor);
						int _result = this.getReadReceiptVersion();
						reply.writeNoException();
						reply.writeInt(_result);
						return true;
					}
					case 127: {
						data.enforceInterface(descriptor);
						this.addRemote(RemoteListener.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 128: {
						data.enforceInterface(descriptor);
						this.setConversationStatusListener(ConversationStatusListener.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 129: {
						data.enforceInterface(descriptor);
						this.setDownloader(Downloader.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 130: {
						data.enforceInterface(descriptor);
						this.reconnect();
						reply.writeNoException();
						return true;
					}
					case 131: {
						data.enforceInterface(descriptor);
						String _result = this.getAppKey();
						reply.writeNoException();
						reply.writeString(_result);
						return true;
					}
					case 132: {
						data.enforceInterface(descriptor);
						this.unbindDevice(data.readString());
						reply.writeNoException();
						return true;
					}
					case 133: {
						data.enforceInterface(descriptor);
						this.submitValue(data.readString(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 134: {
						data.enforceInterface(descriptor);
						this.registerReceiver(data.readString(), data.readInt(), ReceiverCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 135: {
						data.enforceInterface(descriptor);
						this.unregisterReceiver(data.readString(), data.readInt(), ReceiverCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 136: {
						data.enforceInterface(descriptor);
						this.subscribeTo(data.readString(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 137: {
						data.enforceInterface(descriptor);
						boolean _result = this.isConnected();
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 138: {
						data.enforceInterface(descriptor);
						this.updateStatus(data.readString(), data.readInt(), data.readString(), data.readString(), data.readString(), data.readString(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 139: {
						data.enforceInterface(descriptor);
						this.updateAttributes(data.readString(), data.readInt(), data.readString(), data.readString(), data.readString(), data.readString(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 140: {
						data.enforceInterface(descriptor);
						this.joinChannel(data.readString(), data.readInt(), data.createStringArray(), data.readString(), data.readString(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 141: {
						data.enforceInterface(descriptor);
						this.joinRoom(data.readString(), data.readInt(), data.createStringArray(), data.readString(), data.readString(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 142: {
						data.enforceInterface(descriptor);
						this.addMatchFilter(data.readString(), data.readInt(), data.createStringArray(), MatchCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 143: {
						data.enforceInterface(descriptor);
						this.removeMatchFilter(data.readString(), data.readInt(), data.createStringArray(), MatchCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 144: {
						data.enforceInterface(descriptor);
						this.setAccount(data.readString(), data.readInt(), data.readInt(), data.readString(), data.readString(), AccountCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 145: {
						data.enforceInterface(descriptor);
						this.requestInfo(data.readString(), data.readString(), data.readLong(), data.readString(), InfoCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 146: {
						data.enforceInterface(descriptor);
						this.requestData(data.readString(), data.readInt(), data.readInt(), DataCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 147: {
						data.enforceInterface(descriptor);
						this.setInterceptor(Interceptor.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 148: {
						data.enforceInterface(descriptor);
						this.linkAccount(data.readString(), data.readString(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 149: {
						data.enforceInterface(descriptor);
						this.setUploader(data.readString(), Uploader.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 150: {
						data.enforceInterface(descriptor);
						// readHashMap uses the loader of this object's runtime class, which is the
						// concrete subclass of Stub. Custom Parcelable or Serializable values in
						// the map must be loadable from there.
						this.putExtras(data.readString(), data.readInt(), data.readHashMap(getClass().getClassLoader()), data.readString(), data.readString(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 151: {
						data.enforceInterface(descriptor);
						this.bindHandlers(data.readString(), data.createStringArray(), ReceiverCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 152: {
						data.enforceInterface(descriptor);
						boolean _result = this.isOnline();
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 153: {
						data.enforceInterface(descriptor);
						boolean _result = this.isReady();
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 154: {
						data.enforceInterface(descriptor);
						// The boolean is read after the SendOptions block and before the callback
						// binder, the slot Proxy code 154 wrote it in.
						this.sendMessageExtended(data.readInt() != 0 ? io.rong.imlib.model.Message.CREATOR.createFromParcel(data) : null, data.readString(), data.readString(), data.createStringArray(), data.readInt() != 0 ? io.rong.imlib.model.SendOptions.CREATOR.createFromParcel(data) : null, 0 != data.readInt(), SendMessageCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 155: {
						data.enforceInterface(descriptor);
						this.addGroupListener(GroupListener.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 156: {
						data.enforceInterface(descriptor);
						String _result = this.getDeviceId();
						reply.writeNoException();
						reply.writeString(_result);
						return true;
					}
					case 157: {
						data.enforceInterface(descriptor);
						String _result = this.getToken();
						reply.writeNoException();
						reply.writeString(_result);
						return true;
					}
					case 158: {
						data.enforceInterface(descriptor);
						this.setForeground(0 != data.readInt());
						reply.writeNoException();
						return true;
					}
					case 159: {
						data.enforceInterface(descriptor);
						String target = data.readString();
						// One creator serves both TypedEntry arrays. The target string is read
						// into a local first, then the arrays and key are read inline in parameter
						// order.
						Parcelable.Creator creator = io.rong.imlib.model.TypedEntry.CREATOR;
						this.sendTypedMessages(target, (io.rong.imlib.model.TypedEntry[]) data.createTypedArray(creator), data.readString(), (io.rong.imlib.model.TypedEntry[]) data.createTypedArray(creator), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 160: {
						data.enforceInterface(descriptor);
						this.submitExtras(data.readHashMap(getClass().getClassLoader()), data.readString(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 161: {
						data.enforceInterface(descriptor);
						this.removeTags(data.createStringArrayList(), data.readString(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 162: {
						data.enforceInterface(descriptor);
						this.unsubscribe(data.readString(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 163: {
						data.enforceInterface(descriptor);
						this.removeObserver(StateObserver.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 164: {
						data.enforceInterface(descriptor);
						this.setEventListener(EventListener.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 165: {
						data.enforceInterface(descriptor);
						this.deleteItems(data.createStringArray());
						reply.writeNoException();
						return true;
					}
					case 166: {
						data.enforceInterface(descriptor);
						this.syncData(data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), data.readInt(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 167: {
						data.enforceInterface(descriptor);
						this.createGroup(data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 168: {
						data.enforceInterface(descriptor);
						this.registerFull(data.readString(), data.readInt(), data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 169: {
						data.enforceInterface(descriptor);
						this.publishToTargets(data.readString(), data.readString(), data.readString(), data.readString(), data.createStringArray(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 170: {
						data.enforceInterface(descriptor);
						// The map result is written with writeMap. A null result goes as -1 and
						// the Proxy reads it back as null.
						Map _result = this.mergeExtras(data.readString(), data.readString(), data.readHashMap(getClass().getClassLoader()));
						reply.writeNoException();
						reply.writeMap(_result);
						return true;
					}
					case 171: {
						data.enforceInterface(descriptor);
						this.setExtras(data.readHashMap(getClass().getClassLoader()));
						reply.writeNoException();
						return true;
					}
					case 172: {
						data.enforceInterface(descriptor);
						// The Message list is rebuilt before checkAll runs, and its boolean result
						// goes back as 1 or 0.
						boolean _result = this.checkAll(data.createTypedArrayList(io.rong.imlib.model.Message.CREATOR));
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 173: {
						data.enforceInterface(descriptor);
						this.sendTag(data.readInt() != 0 ? io.rong.imlib.model.TagInfo.CREATOR.createFromParcel(data) : null, OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 174: {
						data.enforceInterface(descriptor);
						this.removeTag(data.readString(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 175: {
						data.enforceInterface(descriptor);
						this.sendStatus(data.readInt() != 0 ? io.rong.imlib.model.TagInfo.CREATOR.createFromParcel(data) : null, OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 176: {
						data.enforceInterface(descriptor);
						List<io.rong.imlib.model.TagInfo> _result = this.getTags();
						reply.writeNoException();
						reply.writeTypedList(_result);
						return true;
					}
					case 177: {
						data.enforceInterface(descriptor);
						List<io.rong.imlib.model.ConversationTagInfo> _result = this.getTagsOfConversation(data.readInt() != 0 ? io.rong.imlib.model.ConversationIdentifier.CREATOR.createFromParcel(data) : null);
						reply.writeNoException();
						reply.writeTypedList(_result);
						return true;
					}
					case 178: {
						data.enforceInterface(descriptor);
						boolean _result = this.canSend(data.readInt() != 0 ? io.rong.imlib.model.ConversationIdentifier.CREATOR.createFromParcel(data) : null, data.readString());
						reply.writeNoException();
						reply.writeInt(_result ? 1 : 0);
						return true;
					}
					case 179: {
						data.enforceInterface(descriptor);
						this.addConversationsToTag(data.readString(), data.createTypedArrayList(io.rong.imlib.model.ConversationIdentifier.CREATOR), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 180: {
						data.enforceInterface(descriptor);
						this.removeConversationsFromTag(data.readString(), data.createTypedArrayList(io.rong.imlib.model.ConversationIdentifier.CREATOR), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 181: {
						data.enforceInterface(descriptor);
						this.removeTagsFromConversation(data.readInt() != 0 ? io.rong.imlib.model.ConversationIdentifier.CREATOR.createFromParcel(data) : null, data.createStringArrayList(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 182: {
						data.enforceInterface(descriptor);
						List<io.rong.imlib.model.Conversation> _result = this.getConversationsSince(data.readString(), data.readLong(), data.readInt());
						reply.writeNoException();
						reply.writeTypedList(_result);
						return true;
					}
					case 183: {
						data.enforceInterface(descriptor);
						int _result = this.getTotalCount(data.readString(), 0 != data.readInt());
						reply.writeNoException();
						reply.writeInt(_result);
						return true;
					}
					case 184: {
						data.enforceInterface(descriptor);
						this.setNotification(data.readString(), data.readInt() != 0 ? io.rong.imlib.model.ConversationIdentifier.CREATOR.createFromParcel(data) : null, 0 != data.readInt(), OperationCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 185: {
						data.enforceInterface(descriptor);
						int _result = this.getStatusCode();
						reply.writeNoException();
						reply.writeInt(_result);
						return true;
					}
					case 186: {
						data.enforceInterface(descriptor);
						this.subscribeChannel(data.readString(), data.readString(), data.createStringArray(), SubscribeCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 187: {
						data.enforceInterface(descriptor);
						this.bindListener(data.readString(), data.readString(), data.readString(), BindCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 188: {
						data.enforceInterface(descriptor);
						this.cancel(data.readString());
						reply.writeNoException();
						return true;
					}
					case 189: {
						data.enforceInterface(descriptor);
						this.sendRaw(data.readString(), data.readString(), 0 != data.readInt(), data.createByteArray(), RawCallback.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					case 190: {
						data.enforceInterface(descriptor);
						this.setUpdateListener(UpdateListener.Stub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					}
					default:
						// Binder.onTransact handles the system's own codes and returns false for
						// any other. That false is what makes the Proxy's transact return false
						// and reach the default implementation.
						return super.onTransact(code, data, reply, flags);
				}
			}
			// Answers INTERFACE_TRANSACTION with the descriptor, so a caller can learn which
			// interface this binder serves.
			reply.writeString(descriptor);
			return true;
		}


		/**
		 * attachInterface records this object under DESCRIPTOR. queryLocalInterface on this binder
		 * in its own process then returns it, and asInterface skips the Proxy.
		 */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}


		/**
		 * Turns a binder into an IHandler. Null gives null. A binder whose local interface in this
		 * process is an IHandler is returned as is, so calls reach the implementation directly
		 * with no parcels. Anything else, including a binder from another process, is wrapped in a
		 * new Proxy on every call.
		 */
		public static IHandler asInterface(IBinder obj) {
			// Same text as DESCRIPTOR, written as a literal.
			String descriptor = "io.rong.imlib.IHandler";
			if ((obj == null)) {
				return null;
			}
			// queryLocalInterface returns null for a binder owned by another process, so that case
			// falls to the Proxy branch.
			IInterface iInterface = (obj.queryLocalInterface(descriptor));
			if ((iInterface != null) && iInterface instanceof IHandler) {
				return ((IHandler) iInterface);
			} else {
				return new Stub.Proxy(obj);
			}
		}


		/**
		 * The Stub is its own binder. Passing an implementation to another process sends this
		 * object, and the receiver wraps it in a Proxy.
		 */
		@Override
		public IBinder asBinder() {
			return this;
		}

	}


	/**
	 * Reached through code 1. For a caller in another process it runs on a Binder thread of this
	 * process, and an exception it throws travels back in the reply to be rethrown by the caller's
	 * readException.
	 */
	public void initialize() throws RemoteException;


	/**
	 * Code 2 is one-way: a remote caller has already returned before this runs and never learns of
	 * an exception thrown here.
	 */
	public void setConnectionOptions(String token, boolean autoConnect, boolean foreground, ConnectionCallback callback) throws RemoteException;


	/**
	 * Code 3 is two-way, so a remote caller blocks until this returns.
	 */
	public void setAutoConnect(boolean enabled) throws RemoteException;


	public void removeUser(String userId) throws RemoteException;


	/**
	 * For a remote caller, keys is a list built from the parcel, or null if null was sent.
	 */
	public void clearKeys(List<String> keys) throws RemoteException;


	public int getTotalUnreadCount(String channelId) throws RemoteException;


	/**
	 * Remotely, the array and each element are rebuilt on this side. Elements may be null, and the
	 * array itself is null when the caller passed null.
	 */
	public int batchDelete(io.rong.imlib.model.Conversation[] types) throws RemoteException;


	public int getUnreadCountByTypes(String channelId, int[] types) throws RemoteException;


	public int deleteByIds(String target, int[] ids, boolean flag) throws RemoteException;


	/**
	 * Shares its wire layout with getTotalCountOf; the transaction code alone decides which one
	 * runs.
	 */
	public int getConversationUnreadCount(int type, String targetId, String channelId) throws RemoteException;


	public int getTotalCountOf(int type, String targetId, String userId) throws RemoteException;


	public void setCallbackQ(QueueListener callback) throws RemoteException;


	public void setStatusListener(StatusListener listener) throws RemoteException;


	public void disconnect() throws RemoteException;


	public void setLimit(String key, int limit) throws RemoteException;


	/**
	 * May return null: case 16 sends null as a 0 marker and the Proxy returns null.
	 */
	public io.rong.imlib.model.Message getMessageById(int id) throws RemoteException;


	/**
	 * Both the argument and the result may be null on the wire.
	 */
	public io.rong.imlib.model.Message insertMessage(io.rong.imlib.model.Message message) throws RemoteException;


	public io.rong.imlib.model.Message saveMessage(io.rong.imlib.model.Message entity) throws RemoteException;


	/**
	 * Only the exception header goes back to a remote caller, so callback is the only route for
	 * anything that happens afterwards.
	 */
	public void sendMessage(io.rong.imlib.model.Message entity, String tags, String extra, SendMessageCallback callback) throws RemoteException;


	public void sendWithOptions(io.rong.imlib.model.Message message, String pushTime, String extra, io.rong.imlib.model.SendOptions info, SendMessageCallback callback) throws RemoteException;


	public void sendDirectionalMessage(io.rong.imlib.model.Message message, String pushContent, String pushData, String[] userIds, SendMessageCallback callback) throws RemoteException;


	public void sendMessageToUsers(io.rong.imlib.model.Message message, String pushTime, String extra, String[] userIds, io.rong.imlib.model.SendOptions options, SendMessageCallback callback) throws RemoteException;


	public void sendMessageAsync(io.rong.imlib.model.Message message, String key, String text, UploadCallback callback) throws RemoteException;


	public void uploadFile(io.rong.imlib.model.Message message, String[] userIds, String key, String text, UploadCallback callback) throws RemoteException;


	/**
	 * A null return reaches a remote caller as null rather than as an empty list.
	 */
	public List<io.rong.imlib.model.Message> getLatestMessages(io.rong.imlib.model.Conversation conversationType, int count) throws RemoteException;


	public List<io.rong.imlib.model.Message> getLocalHistoryMessages(io.rong.imlib.model.Conversation conversation, long oldestMessageId, int count) throws RemoteException;


	/**
	 * One-way code 27: a remote caller does not wait, so listener is the only way to answer it.
	 */
	public void fetchMessage(io.rong.imlib.model.Conversation conversationType, long id, int timestamp, FetchCallback listener) throws RemoteException;


	public void getRemoteHistoryMessages(io.rong.imlib.model.Conversation conversation, long timestamp, int count, ResultCallback callback) throws RemoteException;


	public void updateFull(io.rong.imlib.model.Conversation conversationType, io.rong.imlib.model.UpdateOptions options, ResultCallback callback) throws RemoteException;


	public void cleanHistoryMessages(io.rong.imlib.model.Conversation conversation, long timestamp, OperationCallback callback) throws RemoteException;


	public void cleanRemoteHistoryMessages(io.rong.imlib.model.Conversation conversation, long timestamp, OperationCallback callback) throws RemoteException;


	public void setListener(String entity, ValueListener listener) throws RemoteException;


	public void registerFilter(int type, FilterCallback filter) throws RemoteException;


	public void setTagListener(List<String> values, TargetListener listener) throws RemoteException;


	public void setCallback(GeneralCallback callback) throws RemoteException;


	public void registerObserver(int type, String userId, ObserverCallback callback) throws RemoteException;


	public String getTypeName(int type) throws RemoteException;


	public List<io.rong.imlib.model.Message> getHistoryMessagesByObjectName(io.rong.imlib.model.Conversation conversation, String objectName, long sentTime, int count, boolean front) throws RemoteException;


	public List<io.rong.imlib.model.Message> getHistoryMessagesByObjectNames(io.rong.imlib.model.Conversation conversation, List<String> objectNames, long timestamp, int count, boolean front) throws RemoteException;


	public boolean isAllowed(int[] types) throws RemoteException;


	/**
	 * messages may contain null entries, each restored from its per-element flag.
	 */
	public void deleteMessages(int type, String targetId, String channelId, io.rong.imlib.model.Message[] messages, OperationCallback callback) throws RemoteException;


	public boolean removeConversation(int type, String targetId, String channelId) throws RemoteException;


	public boolean clearTextMessageDraft(io.rong.imlib.model.Conversation conversation) throws RemoteException;


	public boolean clearMessages(io.rong.imlib.model.Conversation conversation) throws RemoteException;


	public boolean isBlocked(int type, String uid) throws RemoteException;


	public boolean isAvailable(int type, int count) throws RemoteException;


	public boolean isSupported(int type, int count) throws RemoteException;


	public io.rong.imlib.model.Message getMessageByKey(String uid) throws RemoteException;


	public void requestAck(int[] types, String value, int count, AckCallback callback) throws RemoteException;


	/**
	 * Returned to a remote caller through writeTypedList; null stays null.
	 */
	public List<io.rong.imlib.model.Conversation> getAllConversations() throws RemoteException;


	public void getConversations(String channelId, int batchSize, AckCallback callback) throws RemoteException;


	public List<io.rong.imlib.model.Conversation> getConversationList(int[] types) throws RemoteException;


	public void getConversationsByTypes(String channelId, int[] types, int batchSize, AckCallback callback) throws RemoteException;


	public void getConversationsByPage(int[] types, long timestamp, int count, String channelId, int batchSize, AckCallback callback) throws RemoteException;


	public List<io.rong.imlib.model.Conversation> getBlockedConversations(int[] types, String channelId) throws RemoteException;


	/**
	 * May return null, which is sent as a 0 marker.
	 */
	public io.rong.imlib.model.Conversation getConversation(int type, String targetId, String userId) throws RemoteException;


	public boolean deleteConversationMessages(int type, String targetId, String channelId) throws RemoteException;


	public boolean updateText(io.rong.imlib.model.Conversation conversationType, String text) throws RemoteException;


	public String getMessageText(io.rong.imlib.model.Conversation conversationType) throws RemoteException;


	public boolean isRecalled(io.rong.imlib.model.Conversation conversationType) throws RemoteException;


	public void getConversationNotificationStatus(int type, String targetId, String channelId, RemoteCallback callback) throws RemoteException;


	public void setConversationNotificationStatus(int type, String targetId, String channelId, int status, RemoteCallback callback) throws RemoteException;


	/**
	 * Both booleans are decoded as 0 != readInt when the caller is remote.
	 */
	public boolean setConversationToTop(int type, String targetId, String channelId, boolean isTop, boolean isHidden) throws RemoteException;


	public int getUnreadCount(io.rong.imlib.model.Conversation conversationType) throws RemoteException;


	public boolean isEnabledFor(String target, int[] types) throws RemoteException;


	public void setPriority(String key, int mask, OperationCallback callback) throws RemoteException;


	public void clearAll(OperationCallback callback) throws RemoteException;


	public void addCallback(EventCallback callback) throws RemoteException;


	public boolean checkPermission(int type, String targetId, String resource, String userId, String signature) throws RemoteException;


	/**
	 * info arrives as a list built by createTypedArrayList, or null.
	 */
	public void sendList(List<io.rong.imlib.model.BatchItem> info, OperationCallback callback) throws RemoteException;


	public void login(String id, String info, OperationCallback callback) throws RemoteException;


	public void connectTo(String entity, OperationCallback callback) throws RemoteException;


	public void setMessageCallback(io.rong.imlib.model.Message entity, MessageCallback callback) throws RemoteException;


	public void reportMessage(io.rong.imlib.model.Conversation conversationType, int flags, String userId, ReportCallback callback) throws RemoteException;


	public void bindPeer(io.rong.imlib.model.Message entity, PeerCallback peers) throws RemoteException;


	public void bindService(String path, String entity, String shortName, String attr, ServiceCallback callback) throws RemoteException;


	public void updateMessage(io.rong.imlib.model.Message message, OperationCallback callback) throws RemoteException;


	public void editMessage(io.rong.imlib.model.Message entity, OperationCallback callback) throws RemoteException;


	public void recallMessage(io.rong.imlib.model.Message entity, OperationCallback callback) throws RemoteException;


	public void unregisterChannel(String value, OperationCallback callback) throws RemoteException;


	public boolean isValid(String uid) throws RemoteException;


	public void setHandler(String key, ResultCallback callback) throws RemoteException;


	public boolean isLocal(String name) throws RemoteException;


	public void refreshAll(OperationCallback callback) throws RemoteException;


	public long getLastTime() throws RemoteException;


	/**
	 * body arrives as a new array from createByteArray, or null.
	 */
	public void sendBinary(String target, byte[] body, String uri, io.rong.imlib.model.Message entity, OperationCallback callback) throws RemoteException;


	public void fetchToken(String value, OperationCallback callback) throws RemoteException;


	public void registerCallback(String uid, OperationCallback callback) throws RemoteException;


	public String getTextMessageDraft(io.rong.imlib.model.Conversation conversation) throws RemoteException;


	public boolean saveTextMessageDraft(io.rong.imlib.model.Conversation conversation, String draft) throws RemoteException;


	public boolean clearUnreadStatus(io.rong.imlib.model.Conversation conversation) throws RemoteException;


	public void addListener(DataCallback listener) throws RemoteException;


	public void setDeviceCallback(String userId, TargetListener listener) throws RemoteException;


	public void setDraft(io.rong.imlib.model.DraftInfo extras, OperationCallback callback) throws RemoteException;


	public boolean updateMessageReceiptStatus(String targetId, int type, String channelId, long timestamp) throws RemoteException;


	public boolean clearUnreadStatusBefore(int type, String targetId, String channelId, long timestamp) throws RemoteException;


	public long getOffset(int value) throws RemoteException;


	public void setRecord(int type, String path, String name, DataCallback callback) throws RemoteException;


	public String getVersion() throws RemoteException;


	public String getUserId() throws RemoteException;


	public void putValue(String key, String type) throws RemoteException;


	/**
	 * body may be null when the caller sent a null array.
	 */
	public boolean writeData(int type, byte[] body, String key) throws RemoteException;


	public List<io.rong.imlib.model.Message> getUnreadMentionedMessages(int type, String targetId, String channelId) throws RemoteException;


	public boolean setReadReceiptInfo(String messageUid, String infoJson) throws RemoteException;


	public void removeAccount(String targetId) throws RemoteException;


	public void addNames(List<String> items) throws RemoteException;


	public void removeNames(List<String> names) throws RemoteException;


	public List<io.rong.imlib.model.Message> searchMessagesByObjectName(String targetId, int type, String channelId, String objectName, int count, long beginTime) throws RemoteException;


	public List<io.rong.imlib.model.Message> queryMessagesByRange(String target, int type, String key1, String key2, int start1, long start2) throws RemoteException;


	public List<io.rong.imlib.model.Message> searchMessages(String target, int type, String key1, String key2, long start, long end, int offset, int count) throws RemoteException;


	/**
	 * The list returned here is written with writeTypedList and rebuilt with SearchResult.CREATOR
	 * on the caller's side.
	 */
	public List<io.rong.imlib.model.SearchResult> searchConversations(String keyword, int[] types, String[] tags, String values) throws RemoteException;


	public List<io.rong.imlib.model.Message> getHistoryMessagesByTime(String targetId, int type, String channelId, long timestamp, int before, int after) throws RemoteException;


	public void unregisterListener(DataCallback callback) throws RemoteException;


	public void updateTimestamp(int type, String targetId, String messageId, String json, long timestamp) throws RemoteException;


	public long getServerTime() throws RemoteException;


	public String getConfig() throws RemoteException;


	public void setRemoteListener(String path, RemoteCallback callback) throws RemoteException;


	public void setProperty(String key, String value) throws RemoteException;


	public io.rong.imlib.model.Message getFirstUnreadMessage(int type, String targetId, String channelId) throws RemoteException;


	public boolean isInRange(long id, long timestamp) throws RemoteException;


	/**
	 * One-way code 121: exceptions thrown here never reach a remote caller.
	 */
	public void flush() throws RemoteException;


	/**
	 * One-way code 122, with the same rule as flush: a remote caller neither waits nor sees
	 * failures.
	 */
	public void clearCache() throws RemoteException;


	/**
	 * One-way code 123, while setLogEnabled below is two-way.
	 */
	public void setDebug(boolean enabled) throws RemoteException;


	/**
	 * Two-way code 124: a remote caller waits for this to return.
	 */
	public void setLogEnabled(boolean enabled) throws RemoteException;


	public int getServerVersion() throws RemoteException;


	public int getReadReceiptVersion() throws RemoteException;


	public void addRemote(RemoteListener callback) throws RemoteException;


	public void setConversationStatusListener(ConversationStatusListener listener) throws RemoteException;


	public void setDownloader(Downloader downloader) throws RemoteException;


	public void reconnect() throws RemoteException;


	public String getAppKey() throws RemoteException;


	public void unbindDevice(String entity) throws RemoteException;


	public void submitValue(String value, OperationCallback callback) throws RemoteException;


	public void registerReceiver(String key, int mode, ReceiverCallback callback) throws RemoteException;


	public void unregisterReceiver(String key, int mode, ReceiverCallback callback) throws RemoteException;


	public void subscribeTo(String value, OperationCallback callback) throws RemoteException;


	public boolean isConnected() throws RemoteException;


	public void updateStatus(String targetId, int conversationType, String text, String pushContent, String extra, String extraContent, OperationCallback callback) throws RemoteException;


	public void updateAttributes(String targetId, int conversationType, String text, String pushContent, String extra, String extraContent, OperationCallback callback) throws RemoteException;


	public void joinChannel(String value, int count, String[] items, String userId, String key, OperationCallback callback) throws RemoteException;


	public void joinRoom(String value, int count, String[] items, String userId, String key, OperationCallback callback) throws RemoteException;


	public void addMatchFilter(String key, int limit, String[] names, MatchCallback callback) throws RemoteException;


	public void removeMatchFilter(String targetId, int direction, String[] tags, MatchCallback callback) throws RemoteException;


	public void setAccount(String key, int type, int count, String userId, String conversationId, AccountCallback callback) throws RemoteException;


	public void requestInfo(String targetId, String messageId, long timestamp, String entity, InfoCallback callback) throws RemoteException;


	public void requestData(String target, int type, int count, DataCallback callback) throws RemoteException;


	public void setInterceptor(Interceptor interceptor) throws RemoteException;


	public void linkAccount(String targetId, String userId, OperationCallback callback) throws RemoteException;


	public void setUploader(String path, Uploader handler) throws RemoteException;


	/**
	 * Called remotely, info arrives as the HashMap built by readHashMap, or null.
	 */
	public void putExtras(String target, int type, Map info, String key, String value, OperationCallback callback) throws RemoteException;


	public void bindHandlers(String path, String[] tags, ReceiverCallback callback) throws RemoteException;


	public boolean isOnline() throws RemoteException;


	public boolean isReady() throws RemoteException;


	public void sendMessageExtended(io.rong.imlib.model.Message entity, String tags, String extra, String[] userIds, io.rong.imlib.model.SendOptions options, boolean flag, SendMessageCallback callback) throws RemoteException;


	public void addGroupListener(GroupListener listener) throws RemoteException;


	public String getDeviceId() throws RemoteException;


	public String getToken() throws RemoteException;


	public void setForeground(boolean foreground) throws RemoteException;


	/**
	 * entries and config are separate arrays rebuilt with one creator, and either may be null.
	 */
	public void sendTypedMessages(String target, io.rong.imlib.model.TypedEntry[] entries, String key, io.rong.imlib.model.TypedEntry[] config, OperationCallback callback) throws RemoteException;


	/**
	 * extras arrives as a HashMap or null when the caller is remote.
	 */
	public void submitExtras(Map extras, String key, OperationCallback callback) throws RemoteException;


	public void removeTags(List<String> tags, String userId, OperationCallback callback) throws RemoteException;


	public void unsubscribe(String value, OperationCallback callback) throws RemoteException;


	public void removeObserver(StateObserver observer) throws RemoteException;


	public void setEventListener(EventListener listener) throws RemoteException;


	public void deleteItems(String[] items) throws RemoteException;


	public void syncData(String target, String name, String type, String value, String targetId, int flags, OperationCallback callback) throws RemoteException;


	public void createGroup(String groupId, String name, String type, String value, String extra, OperationCallback callback) throws RemoteException;


	public void registerFull(String targetId, int type, String name, String token, String content, String target, String key, String extra, OperationCallback callback) throws RemoteException;


	public void publishToTargets(String targetId, String name, String type, String value, String[] targets, OperationCallback callback) throws RemoteException;


	/**
	 * The returned map goes back through writeMap, so its contents must be types Parcel.writeValue
	 * accepts, or writing the reply fails.
	 */
	public Map mergeExtras(String uid, String sign, Map extras) throws RemoteException;


	/**
	 * extras arrives as a HashMap, or null.
	 */
	public void setExtras(Map extras) throws RemoteException;


	/**
	 * entities arrives as a list built from the parcel, with null entries preserved.
	 */
	public boolean checkAll(List<io.rong.imlib.model.Message> entities) throws RemoteException;


	public void sendTag(io.rong.imlib.model.TagInfo tag, OperationCallback callback) throws RemoteException;


	public void removeTag(String tagId, OperationCallback callback) throws RemoteException;


	public void sendStatus(io.rong.imlib.model.TagInfo tag, OperationCallback callback) throws RemoteException;


	public List<io.rong.imlib.model.TagInfo> getTags() throws RemoteException;


	public List<io.rong.imlib.model.ConversationTagInfo> getTagsOfConversation(io.rong.imlib.model.ConversationIdentifier identifier) throws RemoteException;


	public boolean canSend(io.rong.imlib.model.ConversationIdentifier identifier, String tagId) throws RemoteException;


	public void addConversationsToTag(String tagId, List<io.rong.imlib.model.ConversationIdentifier> identifiers, OperationCallback callback) throws RemoteException;


	public void removeConversationsFromTag(String tagId, List<io.rong.imlib.model.ConversationIdentifier> identifiers, OperationCallback callback) throws RemoteException;


	public void removeTagsFromConversation(io.rong.imlib.model.ConversationIdentifier identifier, List<String> tagIds, OperationCallback callback) throws RemoteException;


	public List<io.rong.imlib.model.Conversation> getConversationsSince(String tagId, long timestamp, int count) throws RemoteException;


	/**
	 * flag is decoded as 0 != readInt for a remote caller.
	 */
	public int getTotalCount(String tagId, boolean flag) throws RemoteException;


	public void setNotification(String tagId, io.rong.imlib.model.ConversationIdentifier identifier, boolean required, OperationCallback callback) throws RemoteException;


	public int getStatusCode() throws RemoteException;


	public void subscribeChannel(String key, String type, String[] items, SubscribeCallback callback) throws RemoteException;


	public void bindListener(String path, String name, String param, BindCallback listener) throws RemoteException;


	public void cancel(String key) throws RemoteException;


	/**
	 * body may be null, and required is decoded from a single int.
	 */
	public void sendRaw(String key, String code, boolean required, byte[] body, RawCallback callback) throws RemoteException;


	/**
	 * Code 190, the highest in use. Any added method needs its own unused code, matched in both
	 * Proxy and onTransact.
	 */
	public void setUpdateListener(UpdateListener listener) throws RemoteException;


}
