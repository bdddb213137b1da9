/*
 * Opens a multipart upload by sending an empty signed POST and reading the upload id from the XML
 * reply with UploadIdHandler. The listener gets error 30002 when it refuses the task, when the
 * request throws, or when no id is found. A found id goes to the extended listener's onUploadId.
 * If checkResponseCode rejects the response code, this method returns at once without calling
 * either listener.
 */
package io.rong.imlib.upload;

import android.net.Uri;

import java.io.InputStream;
import java.net.HttpURLConnection;

import javax.xml.parsers.SAXParserFactory;

/** Starts a multipart upload: an empty signed POST whose XML answer holds the upload id. */
public class MultipartInitTask extends SignedUploadTask {
    private final ExtendedUploadCallback extendedListener;

    public MultipartInitTask(RequestConfig config, ExtendedUploadCallback listener) {
        super(config, listener);
        this.extendedListener = listener;
    }

    @Override
    public void upload() {
        if (!listener.checkCanUpload(this)) {
            listener.onError(this, 30002);
            return;
        }
        // A local connection: a retry runs this task again on another thread before this run ends.
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        UploadIdHandler handler = new UploadIdHandler();
        try {
            connection = io.rong.imlib.util.HttpUtils.createConnection(uploadUrl);
            connection.setDoOutput(true);
            connection.setRequestMethod(httpMethod);
            connection.setRequestProperty("Connection", "close");
            setAuthHeaders(connection);
            // A fixed length of 0 and closing the stream right away send a request with an empty
            // body.
            connection.setFixedLengthStreamingMode(0);
            connection.getOutputStream().close();
            if (!checkResponseCode(connection.getResponseCode(), Uri.parse(uploadUrl).getHost())) {
                return;
            }
            inputStream = connection.getInputStream();
            SAXParserFactory.newInstance().newSAXParser().parse(inputStream, handler);
        } catch (Exception e) {
            listener.onError(this, 30002);
            return;
        } finally {
            closeInputStream(inputStream);
            disconnect(connection);
        }
        // This check comes after finally, so the stream is closed and the connection dropped
        // before the listener runs.
        if (handler.getUploadId() == null) {
            listener.onError(this, 30002);
        } else {
            extendedListener.onUploadId(handler.getUploadId());
        }
    }
}
