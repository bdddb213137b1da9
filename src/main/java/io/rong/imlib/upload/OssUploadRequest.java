/*
 * Form upload that sends the file name as key, plus the access key id, bucket and endpoint
 * inherited from the task. Its upload type is "A".
 */
package io.rong.imlib.upload;

/** Ali OSS form upload. */
public class OssUploadRequest extends FormUploadTask {

    public OssUploadRequest(RequestConfig config, UploadCallback listener) {
        super(config, listener);
    }

    @Override
    protected String[] getFields() {
        return new String[]{"key", fileName, "OSSAccessKeyId", accessKey, "bucket", bucket, "endpoint", endpoint};
    }

    @Override
    public String getUploadType() {
        return "A";
    }
}
