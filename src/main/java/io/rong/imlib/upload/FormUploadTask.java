/*
 * Builds a multipart/form-data upload. Subclasses supply the form fields, and getPreamble turns
 * them into parts placed ahead of the file part. getContentType announces the same boundary that
 * the preamble uses. Credentials travel as form fields, so no auth headers are set, and the
 * response body is passed through as the result.
 */
package io.rong.imlib.upload;

import java.net.HttpURLConnection;

/**
 * A form POST: the fields, then the file as the part "file", then the closing boundary. The
 * response body is the result.
 */
abstract class FormUploadTask extends BaseUploadTask {

    FormUploadTask(RequestConfig config, UploadCallback listener) {
        super(config, listener);
    }

    /** Names and values of the form fields, in pairs. */
    protected abstract String[] getFields();

    @Override
    public String getBoundary() {
        return "526f6e67436c6f756498";
    }

    @Override
    public String getContentType() {
        return "multipart/form-data; boundary=" + getBoundary();
    }

    @Override
    public String getPreamble() {
        StringBuilder preamble = new StringBuilder();
        String[] fields = getFields();
        // Fields are read as name/value pairs, so the array length must be even. For {"key",
        // "a.jpg"} this writes the boundary line, a Content-Disposition line naming key, a blank
        // line, and then a.jpg.
        for (int i = 0; i < fields.length; i += 2) {
            preamble.append("--").append(getBoundary()).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(fields[i]).append("\"\r\n\r\n")
                    .append(fields[i + 1]).append("\r\n");
        }
        preamble.append("--").append(getBoundary()).append("\r\n")
                .append("Content-Disposition: form-data; name=\"file\"; filename=\"").append(fileName).append("\"\r\n")
                .append("Content-Type: ").append(mimeType.getValue()).append("\r\n\r\n");
        return preamble.toString();
    }

    @Override
    protected void setAuthHeaders(HttpURLConnection connection) {
    }

    @Override
    protected boolean hasEndBoundary() {
        return true;
    }

    @Override
    public String parseResponse(String syncResults) {
        return syncResults;
    }
}
