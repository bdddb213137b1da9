/*
 * Singleton that installs one MessageBus listener for incoming read-receipt traffic. init stores
 * the remote service before registering the listener, and the handling paths ask that service for
 * the read-receipt version, treating GROUP_READ_RECEIPT_V1 as unsupported. Receipt-status messages
 * from others update receipt status through ChannelClient; group read-receipt messages copy their
 * read and total counts into the target message's extra data and save it remotely.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import app.message.ReadReceiptMessage;
import app.im.message.ReceiptStatusMessage;
import io.rong.common.rlog.RLog;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageExtra;

import java.util.HashMap;

public class ReadReceiptManager {
    private static final String TAG = "ReadReceiptManager";

    /**
     * The listener currently registered; kept so a later init can remove it before adding its
     * replacement.
     */
    private MessageBus.MessageListener mMessageListener;
    private Handler mHandler;
    private static ReceiptManagerBase sReceiptManager;
    /**
     * Remote service set by init; source of the read-receipt version and target messages, and the
     * store for receipt info.
     */
    private IHandler mRemoteService;

    public static abstract class ReceiptManagerBase {

    }

    public static ReceiptManagerBase getReceiptManager() {
        return sReceiptManager;
    }

    public static ReadReceiptManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final ReadReceiptManager INSTANCE = new ReadReceiptManager();
    }

    /**
     * Read-receipt protocol version, derived from the version value the remote service answers.
     */
    public enum ReadReceiptVersion {
        UNKNOWN(-1), GROUP_READ_RECEIPT_V1(0), GROUP_READ_RECEIPT_V2(1);

        private int value;

        ReadReceiptVersion(int value) {
            this.value = value;
        }

        /**
         * Linear scan comparing each constant's current value, e.g. fromValue(1) returns
         * GROUP_READ_RECEIPT_V2; a code matching none falls through to UNKNOWN.
         */
        public static ReadReceiptVersion fromValue(int value) {
            for (ReadReceiptVersion version : ReadReceiptVersion.values()) {
                if (value == version.getValue()) return version;
            }
            UNKNOWN.value = value;
            return UNKNOWN;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Handles a ReceiptStatusMessage: returns false when the version can't be read, when it is V1,
     * or when this side sent the message, and otherwise true as soon as the status update has been
     * requested, without waiting for its outcome.
     */
    private boolean handleReadReceiptMessage(Message message) {
        ReadReceiptVersion readReceiptVersion = ReadReceiptVersion.UNKNOWN;
        try {
            readReceiptVersion = ReadReceiptVersion.fromValue(mRemoteService.getReadReceiptVersion());
        } catch (RemoteException e) {
            RLog.error(TAG, "handleReadReceiptMessage", e);
            return false;
        }

        //当前版本不支持已读回执
        if (readReceiptVersion == ReadReceiptVersion.GROUP_READ_RECEIPT_V1){
            return false;
        }

        Message.MessageDirection direction = message.getMessageDirection();
        if (direction.equals(Message.MessageDirection.SEND)) {
            return false;
        } else {

            // Casts the content to ReceiptStatusMessage, which the only caller has already
            // checked, and stores its status for the conversation given by type, target and
            // channel; a failed update is only logged.
            ChannelClient.getInstance().updateMessageReceiptStatus(message.getConversationType(), message.getTargetId(), message.getChannelId(), ((ReceiptStatusMessage) message.getContent()).getReceiptStatus(), new CompletionCallback() {
                @Override
                public void onError(ErrorCode error) {
                    RLog.warn(TAG, "ReadReceiptV2Manager : updateMessageReceiptStatus fail");
                }

                @Override
                public void onSuccess() {
                    if (getReceiptManager() != null) {
                        // ReceiptManagerBase declares no callback to invoke here
                        getReceiptManager();
                        throw null;
                    }
                }
            });
        }
        return true;
    }

    /**
     * Sets the remote service before creating the listener, since the listener reads it on every
     * message; safe to repeat because the old listener is swapped out.
     */
    public void init(final Context context, MessageInterceptor interceptor, IHandler remote) {
        mHandler = ImEngine.getInstance().getHandler();
        mRemoteService = remote;

        // Removing the previous listener keeps repeated init calls from leaving two listeners that
        // would both handle each message.
        if (mMessageListener != null) {
            MessageBus.removeListener(mMessageListener);
        }
        mMessageListener = new MessageBus.MessageListener() {
            @Override
            public boolean onMessage(final Message message, final int left, final boolean offline, final int type) {
                if (message.getContent() instanceof ReceiptStatusMessage) {
                    return handleReadReceiptMessage(message);
                } else {
                    if (message.getContent()
                            instanceof ReadReceiptMessage) {
                        // Non-group read receipts are answered true without touching any stored
                        // message.
                        if (!message.getConversationType()
                                .equals(Conversation.ConversationType.GROUP))
                            return true;
                        // With no remote service the message is still answered true but nothing is
                        // updated.
                        if(mRemoteService != null){
                            // A failure reading the version is only logged, and processing then
                            // continues as if the version were supported.
                            try {
                               ReadReceiptVersion version =  ReadReceiptVersion.fromValue(mRemoteService.getReadReceiptVersion());
                               // V1 logs the not-supported code and ends handling with true.
                               if(version == ReadReceiptVersion.GROUP_READ_RECEIPT_V1) {
                                   RLog.info(TAG,"GroupReadReceiptV2Message:errorCode="+ErrorCode.RC_GROUP_READ_RECEIPT_VERSION_NOT_SUPPORT.code);
                                   return true;
                               }
                            } catch (Exception e) {
                                RLog.error(TAG, "handleCmdMessages GroupReadReceiptV2Message ", e);
                            }
                            
                            ReadReceiptMessage content = (ReadReceiptMessage) message.getContent();
                            String targetMsgId = content.getMsgId();
                            int readCount = content.getReadCount();
                            int totalCount = content.getTotalCount();

                            // An empty message id skips the update; otherwise the target is looked
                            // up by that id and nothing happens if it is absent.
                            if (!TextUtils.isEmpty(targetMsgId)) {
                                try {
                                    Message targetMsg =
                                            mRemoteService.getMessageByKey(targetMsgId);
                                    if (targetMsg != null) {
                                        MessageExtra msgExtra = targetMsg.getMessageExtra();
                                        // A missing extra is created and attached so the counts
                                        // have a home, e.g. readCount 3 and totalCount 10 from the
                                        // receipt overwrite whatever counts it held.
                                        if (msgExtra == null) {
                                            msgExtra = new MessageExtra();
                                            targetMsg.setMessageExtra(msgExtra);
                                        }
                                        msgExtra.setReadCount(readCount);
                                        msgExtra.setTotalCount(totalCount);
                                        // Guarantees a non-null extras map before the extra is
                                        // serialised to JSON.
                                        if (msgExtra.getExtras() == null)
                                        {
                                            msgExtra.setExtras(new HashMap<>());
                                        }
                                        // Persists the whole extra as a JSON string keyed by the
                                        // target message id.
                                        mRemoteService.setReadReceiptInfo(targetMsgId, msgExtra.toJson().toString());
                                        if (getReceiptManager() != null) {
                                            // ReceiptManagerBase declares no callback to invoke here
                                            getReceiptManager();
                                            message.getConversationType();
                                            message.getTargetId();
                                            message.getChannelId();
                                            throw null;
                                        }

                                    }
                                } catch (Exception e) {
                                    RLog.error(TAG, "#handleCmdMessages", e);
                                }
                            }
                        }

                        // Each ReadReceiptMessage path returns true, whether or not its counts
                        // were stored.
                        return true;
                    }
                    else {
                        // Content that is neither receipt type is answered false.
                        return false;
                    }
                }
            }
        };
        RLog.info(TAG, "ReadReceiptV2Manager init.");
        MessageBus.addListener(mMessageListener);
    }

    private ReadReceiptManager() {

    }
}
