package io.rong.imlib.upload;

/** Form upload to the private deployment's file server, which answers the download URL. */
public class PrivateCloudUploadTask extends FormUploadTask {

    public PrivateCloudUploadTask(RequestConfig config, UploadCallback listener) {
        super(config, listener);
    }

    @Override
    protected String[] getFields() {
        // The token field takes the task's region value.
        return new String[]{"token", region, "key", fileName};
    }

    @Override
    public String getUploadType() {
        return "P";
    }

    @Override
    public String parseResponse(String syncResults) {
        // The body is the download URL. Whitespace around it, such as a trailing newline, is
        // dropped.
        return syncResults.trim();
    }
}
