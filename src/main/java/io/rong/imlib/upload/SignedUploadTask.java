/*
 * Base for requests whose body is the raw file with no multipart framing. There is no preamble and
 * no end boundary, and the content type is the file's own MIME type. Each request is signed by
 * setting the authorization, content-sha256 and date headers from the task's token values.
 */
package io.rong.imlib.upload;

import java.net.HttpURLConnection;

/** A request to the S3-style storage (STC), signed with the headers the token reply gives. */
abstract class SignedUploadTask extends BaseUploadTask {

    SignedUploadTask(RequestConfig config, UploadCallback listener) {
        super(config, listener);
    }

    @Override
    public String getBoundary() {
        return "526f6e67436c6f756498";
    }

    @Override
    public String getContentType() {
        return mimeType.getValue();
    }

    @Override
    public String getPreamble() {
        return "";
    }

    @Override
    protected void setAuthHeaders(HttpURLConnection connection) {
        connection.setRequestProperty("Authorization", authorization);
        connection.setRequestProperty("x-amz-content-sha256", contentSha256);
        connection.setRequestProperty("x-amz-date", amzDate);
    }

    @Override
    protected boolean hasEndBoundary() {
        return false;
    }

    @Override
    public String getUploadType() {
        return "SS3";
    }

    @Override
    public String parseResponse(String syncResults) {
        return syncResults;
    }
}
