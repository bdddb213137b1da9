/*
 * Fixed content-type values. The private constructor limits them to the three constants here, so
 * instances can be compared by identity.
 */
package io.rong.imlib.upload;

/** The content type a media file is uploaded with. */
public final class MimeType {
    public static final MimeType IMAGE_JPEG = new MimeType("image/jpeg");
    public static final MimeType VIDEO_MP4 = new MimeType("video/mp4");
    public static final MimeType OCTET_STREAM = new MimeType("application/octet-stream");

    private final String value;

    private MimeType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
