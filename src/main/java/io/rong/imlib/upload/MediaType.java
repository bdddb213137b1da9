package io.rong.imlib.upload;

/** The kind of a media file; its value goes to the engine's token and download-URL requests. */
public enum MediaType {
    /**
     * These numbers are sent as they are, so renumbering changes what the engine receives.
     */
    IMAGE(1),
    AUDIO(2),
    VIDEO(3),
    FILE(4);

    private final int value;

    MediaType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
