package io.rong.imlib.upload;

/** Qiniu form upload: the upload token and the object key. */
public class QiniuUploadTask extends FormUploadTask {

    public QiniuUploadTask(RequestConfig config, UploadCallback listener) {
        super(config, listener);
    }

    @Override
    protected String[] getFields() {
        // The token field takes the task's region value.
        return new String[]{"token", region, "key", fileName};
    }

    @Override
    public String getUploadType() {
        return "Q";
    }
}
