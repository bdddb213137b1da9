package io.rong.imlib.upload;

import app.common.message.VideoMessage;
import app.message.GIFMessage;
import app.message.HQVoiceMessage;
import app.message.ImageMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Media type, content type and remote name of an uploaded file. */
public class FileTransferUtils {

    public static MediaType getMediaType(Message message) {
        MessageContent content = message.getContent();
        // GIFs count as images, so getMimeType gives them IMAGE_JPEG as well.
        if (content instanceof ImageMessage || content instanceof GIFMessage) {
            return MediaType.IMAGE;
        } else if (content instanceof HQVoiceMessage) {
            // Only HQVoiceMessage counts as audio, and audio falls to OCTET_STREAM in getMimeType.
            return MediaType.AUDIO;
        } else if (content instanceof VideoMessage) {
            return MediaType.VIDEO;
        }
        return MediaType.FILE;
    }

    public static MimeType getMimeType(Message message) {
        switch (getMediaType(message)) {
            case IMAGE:
                return MimeType.IMAGE_JPEG;
            case VIDEO:
                return MimeType.VIDEO_MP4;
            default:
                return MimeType.OCTET_STREAM;
        }
    }

    /** A new URL-safe object name, unique for every call. */
    public static String generateToken(String bucket, String key) {
        // The random UUID makes every call differ, even for the same bucket and key.
        String seed = bucket + "|" + key + "|" + UUID.randomUUID();
        // Builds a name-based UUID of the seed and drops the dashes, leaving 32 hex characters.
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    /** The extension with its dot, e.g. ".mp4", or "" when the name has none. */
    public static String getFileExtension(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        // Cuts at the last dot, so "a.tar.gz" gives ".gz" and "a." gives ".".
        return dot < 0 ? "" : name.substring(dot);
    }
}
