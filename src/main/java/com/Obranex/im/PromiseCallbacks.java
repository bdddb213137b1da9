/*
 * Adapts the IM library's asynchronous callbacks to React Native promises, and turns content URIs
 * into file URIs. Each factory wraps one promise in a callback. Its onError rejects through
 * rejectWithError, and its onSuccess resolves with a bridge-ready value, converting models through
 * MessageConverter. resolveUri may query the content resolver and copy a stream into the app cache
 * through copyUriToCache and writeStreamToCache. So it can do provider and disk I/O on the calling
 * thread.
 */
package com.Obranex.im;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import io.rong.imlib.model.Message;
import io.rong.imlib.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 内部使用
 */
class PromiseCallbacks {

    static AsyncCallback<Boolean> booleanCallback(final Promise promise) {
        return new AsyncCallback<Boolean>() {
            @Override
            public void onError(ErrorCode e) {
                rejectWithError(promise, e);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                promise.resolve(aBoolean);
            }
        };
    }

    /**
     * A null list resolves to an empty array rather than rejecting; each conversation becomes a
     * map through MessageConverter.toConversationMap, in list order.
     */
    static AsyncCallback<List<io.rong.imlib.model.Conversation>> conversationListCallback(final Promise promise) {
        return new AsyncCallback<List<io.rong.imlib.model.Conversation>>() {
            @Override
            public void onError(ErrorCode e) {
                rejectWithError(promise, e);
            }

            @Override
            public void onSuccess(List<io.rong.imlib.model.Conversation> conversations) {
                WritableArray conversationsArray = Arguments.createArray();
                if (conversations != null) {
                    for (io.rong.imlib.model.Conversation conversation : conversations) {
                        conversationsArray.pushMap(MessageConverter.toConversationMap(conversation));
                    }
                }
                promise.resolve(conversationsArray);
            }
        };
    }

    /**
     * Builds a two-key payload map of eventId and type; either value may be null and is still put.
     */
    static WritableMap createEventMap(String eventId, String type) {
        WritableMap bodyMap = Arguments.createMap();
        bodyMap.putString("eventId", eventId);
        bodyMap.putString("type", type);
        return bodyMap;
    }

    static AsyncCallback<Message> messageCallback(final Promise promise) {
        return new AsyncCallback<Message>() {
            @Override
            public void onError(ErrorCode e) {
                rejectWithError(promise, e);
            }

            @Override
            public void onSuccess(Message message) {
                // A successful call that yields a null message still rejects, with an empty error
                // code, so JavaScript never receives null here.
                if (message == null) {
                    promise.reject("", "获取消息失败");
                    return;
                }
                promise.resolve(MessageConverter.toMessageMap(message));
            }
        };
    }

    static AsyncCallback<List<Message>> messageListCallback(final Promise promise) {
        return new AsyncCallback<List<Message>>() {
            @Override
            public void onError(ErrorCode e) {
                rejectWithError(promise, e);
            }

            @Override
            public void onSuccess(List<Message> messageList) {
                // The list is passed to MessageConverter.toWritableArray as is, null included, so
                // that converter decides how empty or null lists look.
                promise.resolve(MessageConverter.toWritableArray(messageList));
            }
        };
    }

    static AsyncCallback<io.rong.imlib.model.Conversation.ConversationNotificationStatus> notificationStatusCallback(final Promise promise) {
        return new AsyncCallback<io.rong.imlib.model.Conversation.ConversationNotificationStatus>() {
            @Override
            public void onError(ErrorCode e) {
                rejectWithError(promise, e);
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Conversation.ConversationNotificationStatus notificationStatus) {
                // Resolves true only for DO_NOT_DISTURB; every other status, and null, resolves
                // false.
                promise.resolve(notificationStatus == io.rong.imlib.model.Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
            }
        };
    }

    static AsyncCallback<List<io.rong.imlib.model.ConversationTagInfo>> conversationTagsCallback(final Promise promise) {
        return new AsyncCallback<List<io.rong.imlib.model.ConversationTagInfo>>() {
            @Override
            public void onError(ErrorCode e) {
                rejectWithError(promise, e);
            }

            @Override
            public void onSuccess(List<io.rong.imlib.model.ConversationTagInfo> conversationTags) {
                WritableArray conversationArray = Arguments.createArray();
                for (io.rong.imlib.model.ConversationTagInfo tag : conversationTags) {
                }
                promise.resolve(conversationArray);
            }
        };
    }

    static CompletionCallback voidCallback(final Promise promise) {
        return new CompletionCallback() {
            @Override
            public void onError(ErrorCode e) {
                rejectWithError(promise, e);
            }

            @Override
            public void onSuccess() {
                // Resolves with null because the operation has no result value.
                promise.resolve(null);
            }
        };
    }

    /**
     * Copies the stream into the app cache directory under the last path segment of name, e.g.
     * "a/b/pic.jpg" becomes cache/pic.jpg, so a same-named file there is overwritten. Returns null
     * for a null stream; otherwise both streams are closed in finally, even when a read or write
     * throws.
     */
    private static File writeStreamToCache(Context ctx, InputStream in, String name) throws IOException {
        if (in == null) {
            return null;
        }
        File file = new File(ctx.getCacheDir(), new File(name).getName());
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] b = new byte[1024];
            int c;
            while ((c = in.read(b)) > 0) {
                out.write(b, 0, c);
            }
            return file;
        } finally {
            out.close();
            in.close();
        }
    }

    /**
     * Converts a uri into a local file protocol for Android-specific file uris
     */
    static Uri resolveUri(Context ctx, String uri) {
        Uri sourceUri = Uri.parse(uri);
        if (uri.startsWith("content://")) {
            int index = uri.indexOf(Environment.getExternalStorageDirectory().toString());
            if (index != -1) {
                return Uri.parse("file://" + uri.substring(index));
            }
            String[] columns = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
            Cursor cursor = ctx.getContentResolver().query(sourceUri, columns, null, null, null);
            if (cursor != null) {
                String data = null;
                boolean found = cursor.moveToFirst();
                int dataColumn = cursor.getColumnIndex(columns[0]);
                // Each column is read only when the cursor has a first row and the column exists;
                // otherwise the value stays null.
                if (found && dataColumn != -1) {
                    data = cursor.getString(dataColumn);
                }
                int nameColumn = cursor.getColumnIndex(columns[1]);
                String displayName = found && nameColumn != -1 ? cursor.getString(nameColumn) : null;
                cursor.close();
                // With no DATA path, the content is copied into the cache under the display name,
                // and the copy's path is used instead.
                if (data == null) {
                    data = copyUriToCache(ctx, sourceUri, displayName);
                }
                // If neither the DATA column nor the cache copy gives a path, the original content
                // URI is returned.
                return data != null ? Uri.parse("file://" + data) : sourceUri;
            }
        } else {
            return Uri.parse(uri);
        }
        // Reached only when the content resolver returns a null cursor.
        return sourceUri;
    }

    private static String copyUriToCache(Context ctx, Uri uri, String displayName) {
        try (InputStream in = ctx.getContentResolver().openInputStream(uri)) {
            File cacheFile = writeStreamToCache(ctx, in, displayName);
            if (cacheFile != null) {
                return cacheFile.getPath();
            }
        } catch (Exception e) {
            // Any failure is printed and yields null, so resolveUri falls back to the content URI.
            // This includes a stream that cannot be opened and a null display name, since new
            // File(null) throws NullPointerException.
            e.printStackTrace();
        }
        return null;
    }

    static void rejectWithError(Promise promise, ErrorCode e) {
        // The error's numeric value becomes the string rejection code, e.g. a value of 5 gives
        // code "5", paired with the library's message.
        promise.reject(e.getValue() + "", e.getMessage());
    }
}
