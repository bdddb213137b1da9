package io.rong.imlib.upload;

import android.text.TextUtils;

/** Baidu BOS form upload; the answer, or else the upload URL, is the file's URL. */
public class BaiduUploadTask extends FormUploadTask {

    public BaiduUploadTask(RequestConfig config, UploadCallback listener) {
        super(config, listener);
    }

    @Override
    protected String[] getFields() {
        // Sent as the form fields "key" and "region", ahead of the file part.
        return new String[]{"key", objectKey, "region", region};
    }

    @Override
    public String getUploadType() {
        return "B";
    }

    @Override
    public String parseResponse(String syncResults) {
        // Null and "" both fall back to uploadUrl.
        return TextUtils.isEmpty(syncResults) ? uploadUrl : syncResults;
    }
}
