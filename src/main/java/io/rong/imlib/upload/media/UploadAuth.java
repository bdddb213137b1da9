/*
 * Read-only view of the token reply, held as a string map. Each getter returns the value under its
 * fixed key, or null when a standard map lacks that key, so callers read only the entries their
 * storage needs.
 */
package io.rong.imlib.upload.media;

import java.util.Map;

/**
 * The engine's answer to an upload-token request: the signing values and the storage's names, as
 * the storage of the upload needs them.
 */
public class UploadAuth {
    /**
     * The map is stored as given, not copied, so later changes to the caller's map show up in
     * every getter.
     */
    private final Map<String, String> values;

    public UploadAuth(Map<String, String> values) {
        this.values = values;
    }

    public String getRegion() { return values.get("region"); }

    public String getAuthorization() { return values.get("authorization"); }

    public String getContentSha256() { return values.get("contentSha256"); }

    public String getAmzDate() { return values.get("amzDate"); }

    public String getBucket() { return values.get("bucket"); }

    public String getSecurityToken() { return values.get("securityToken"); }

    public String getContentMd5() { return values.get("contentMd5"); }

    public String getCallbackUrl() { return values.get("callbackUrl"); }

    public String getSignature() { return values.get("signature"); }

    public String getRequestId() { return values.get("requestId"); }

    public String getS3Host() { return values.get("s3Host"); }

    public String getOssHost() { return values.get("ossHost"); }

    public String getEndpoint() { return values.get("endpoint"); }

    public String getAccessKey() { return values.get("accessKey"); }

    public String getObjectKey() { return values.get("objectKey"); }

    public String getPath() { return values.get("path"); }
}
