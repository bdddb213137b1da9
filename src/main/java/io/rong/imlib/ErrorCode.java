/*
 * Pairs each error with a numeric code and a short message; fromCode turns codes reported back as
 * plain ints, such as the one a send failure carries in ImEngine, into constants.
 */
package io.rong.imlib;

/**
 * Error codes of the IM client: the client's own (negative) and those the server or a module answers.
 */
public enum ErrorCode {

    UNKNOWN(-1, "unknown error"),
    IPC_DISCONNECT(-2, "the engine is not connected"),
    PARAMETER_ERROR(-3, "parameter error"),
    BIZ_ERROR_DATABASE_ERROR(33002, "database error"),
    RC_GROUP_READ_RECEIPT_VERSION_NOT_SUPPORT(33010, "read receipt version not supported"),
    NOT_IN_CHATROOM(23406, "not in the chat room"),
    CHATROOM_NOT_EXIST(23410, "chat room does not exist"),
    KV_STORE_NOT_AVAILABLE(23426, "chat room key-value store not available"),
    KEY_NOT_EXIST(23427, "chat room key does not exist"),
    KEY_EXISTS(23428, "chat room key already exists"),
    KV_STORE_NOT_SYNC(34004, "chat room key-value store not yet synced"),
    RC_MESSAGE_NULL_EXCEPTION(34001, "message is null"),
    RC_MEDIA_FILE_FORMAT_NOT_SUPPORTED(34002, "media file format not supported"),
    RC_FILE_UPLOAD_FAILED(34011, "file upload failed"),
    RC_VIDEO_COMPRESS_FAILED(34012, "video compression failed");

    /**
     * The public field, getCode and getValue all give the same number.
     */
    public final int code;

    private final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public int getValue() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The error with that code; UNKNOWN for a code not listed here. */
    public static ErrorCode fromCode(int code) {
        // Scans all fifteen constants in order; fromCode(23410) returns CHATROOM_NOT_EXIST.
        for (ErrorCode errorCode : values()) {
            if (errorCode.code == code) {
                return errorCode;
            }
        }
        // So an unlisted code such as 12345 and a real -1 both come back as UNKNOWN.
        return UNKNOWN;
    }
}
