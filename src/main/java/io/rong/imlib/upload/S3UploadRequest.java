/*
 * Presigned form upload. It sends the file name as key, then the security token, content MD5,
 * redirect URL, signature and request id from the task's fields. Its upload type is "AS3".
 */
package io.rong.imlib.upload;

/** AWS S3 form upload (a presigned POST). */
public class S3UploadRequest extends FormUploadTask {

    public S3UploadRequest(RequestConfig config, UploadCallback listener) {
        super(config, listener);
    }

    @Override
    protected String[] getFields() {
        return new String[]{"key", fileName, "x-amz-security-token", securityToken, "Content-MD5", contentMd5,
                "success_action_redirect", callbackUrl, "x-amz-signature", signature, "x-amz-meta-request-id", requestId};
    }

    @Override
    public String getUploadType() {
        return "AS3";
    }
}
