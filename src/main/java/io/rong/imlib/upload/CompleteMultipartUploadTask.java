/*
 * Finishes a multipart upload: it POSTs an XML list of the uploaded parts to uploadUrl and reports
 * the Location from the response. The constructor takes the upload id from the first part's key.
 * upload() checks permission with the listener, sets the precomputed signature headers, writes the
 * XML built by writeCompleteXml and, on a 2xx status, parses the body with LocationHandler and
 * passes the result to onSuccess. Other statuses and any exception go to onError, and the
 * statistics records use the upload id as their id.
 */
package io.rong.imlib.upload;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xmlpull.v1.XmlSerializer;

import io.rong.common.rlog.RLog;
import sdk.common.util.report.PushStats;

public class CompleteMultipartUploadTask extends BaseUploadTask {

    private static final String TAG2 = BaseUploadTask.class.getSimpleName();
    private ExtendedUploadCallback extendedListener;
    /**
     * Each entry becomes one Part element, in list order.
     */
    private List<UploadInfo> parts;
    /**
     * Null when the list is null or empty. The statistics records then carry a null id.
     */
    private String uploadId;

    public CompleteMultipartUploadTask(
            RequestConfig config,
            ExtendedUploadCallback listener,
            List<UploadInfo> parts) {
        super(config, listener);
        this.extendedListener = listener;
        this.parts = parts;
        // Only the first entry's key is read. For example, a first part with key "u1" gives
        // uploadId "u1".
        if (parts != null && parts.size() > 0) {
            uploadId = this.parts.get(0).getKey();
        }
    }

    @Override
    public String getBoundary() {
        return "526f6e67436c6f756498";
    }

    @Override
    public String getContentType() {
        return "application/xml";
    }

    @Override
    public String getPreamble() {
        return "";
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
        // The URL comes from parseLocation in upload() instead of from this hook.
        return null;
    }

    /**
     * Reads the Location element from the response. Returns null if the element is absent.
     */
    private String parseLocation(InputStream input) throws Exception {
        // A new parser is built for each call. A body that is not well-formed XML throws, and
        // upload() then reports 30002 even though the status was 2xx.
        SAXParserFactory factory = SAXParserFactory.newInstance();
        SAXParser parser = factory.newSAXParser();
        LocationHandler handler = new LocationHandler();
        parser.parse(input, handler);
        return handler.getLocation();
    }

    /**
     * Writes one Part per list entry in list order, with the ETag taken from getName() and the
     * PartNumber from getPartNumber().
     */
    private void writeCompleteXml(List<UploadInfo> parts, OutputStream output)
            throws Exception {
        // For example, parts with ETags e1 and e2 and numbers 1 and 2 give a
        // CompleteMultipartUpload root holding Part(ETag e1, PartNumber 1) and then Part(ETag e2,
        // PartNumber 2). An empty list gives a root with no Part children, and a null list throws.
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(output, "utf-8");
        serializer.startDocument("utf-8", true);
        serializer.startTag(null, "CompleteMultipartUpload");
        serializer.attribute(null, "xmlns", "http://s3.amazonaws.com/doc/2006-03-01/");
        for (UploadInfo part : parts) {
            serializer.startTag(null, "Part");
            serializer.startTag(null, "ETag");
            serializer.text(part.getName());
            serializer.endTag(null, "ETag");
            serializer.startTag(null, "PartNumber");
            serializer.text(String.valueOf(part.getPartNumber()));
            serializer.endTag(null, "PartNumber");
            serializer.endTag(null, "Part");
        }
        serializer.endTag(null, "CompleteMultipartUpload");
        serializer.endDocument();
        // Flushes so all serialized text reaches the connection before getResponseCode() is
        // called. upload() closes the stream in its finally block.
        output.flush();
    }

    @Override
    protected void setAuthHeaders(HttpURLConnection connection) {
        connection.setRequestProperty("Authorization", authorization);
        connection.setRequestProperty("x-amz-content-sha256", contentSha256);
        connection.setRequestProperty("x-amz-date", amzDate);
    }

    @Override
    public void upload() {
        RLog.debug("upload", "completeRequest auth start");
        // Same permission gate as the base class, reported as 30002.
        if (!listener.checkCanUpload(this)) {
            listener.onError(this, 30002);
            return;
        }
        RLog.debug("upload", "completeRequest auth finish");
        InputStream inputStream = null;
        DataOutputStream request = null;
        try {
            // Only POST is handled. Any other method, PUT included, goes to the finally block with
            // no callback.
            if (httpMethod.equals("POST")) {
                PushStats.write(
                        3,
                        1,
                        PushStats.PushStatsType.L_MEDIA_UPLOAD_T.getTag(),
                        "id|type",
                        uploadId,
                        getUploadType());
                long startTs = SystemClock.elapsedRealtime();
                connection = io.rong.imlib.util.HttpUtils.createConnection(uploadUrl);

                // No Content-Length or streaming mode is set, so HttpURLConnection buffers the
                // whole XML body and sends it with a computed length when the response is
                // requested.
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                connection.setRequestMethod(httpMethod);
                connection.setConnectTimeout(2 * 60 * 1000);
                setAuthHeaders(connection);
                connection.setRequestProperty("Content-Type", getContentType());
                connection.connect();
                OutputStream stream = connection.getOutputStream();
                request = new DataOutputStream(stream);
                writeCompleteXml(this.parts, request);
                // Sends the buffered body and waits for the status.
                int responseCode = connection.getResponseCode();
                io.rong.common.rlog.RLog.debug("upload", "upload  end finish,responseCode:" + responseCode);
                // The response stream is opened before the status is checked. For error codes
                // getInputStream() throws, so the error stream is taken and the else branch below
                // reports the code.
                InputStream responseStream = responseCode >= HttpURLConnection.HTTP_BAD_REQUEST
                        ? connection.getErrorStream() : connection.getInputStream();
                inputStream = new BufferedInputStream(responseStream);
                PushStats.write(
                        3,
                        1,
                        PushStats.PushStatsType.L_MEDIA_UPLOAD_R.getTag(),
                        "id|type|code",
                        uploadId,
                        getUploadType(),
                        responseCode);
                long endTs = SystemClock.elapsedRealtime();
                String host = Uri.parse(uploadUrl).getHost();
                // Only 200–299 counts as success. The duration is computed before the thread
                // starts, so the thread only reads final values.
                if (responseCode >= HttpURLConnection.HTTP_OK
                        && responseCode < HttpURLConnection.HTTP_MULT_CHOICE) {
                    final long duration = (endTs - startTs);
                    Runnable runnable =
                            new Runnable() {
                                @Override
                                public void run() {
                                    String ip = io.rong.imlib.net.NetUtils.getHostIp(host);
                                    PushStats.write(
                                            -1,
                                            1,
                                            PushStats.PushStatsType.L_MEDIA_STATISTICS_S.getTag(),
                                            "id|code|type|size|duration|host|ip",
                                            uploadId,
                                            responseCode,
                                            getUploadType(),
                                            fileSize,
                                            duration,
                                            host,
                                            ip);
                                }
                            };
                    new Thread(runnable).start();
                    RLog.debug("upload", "completeRequest request finish");
                    // Reads from the same buffered stream. A 2xx body with no Location element
                    // results in onSuccess(null).
                    String fileUrl = parseLocation(inputStream);
                    listener.onSuccess(fileUrl);
                } else {
                    RLog.error("upload", "completeRequest responseCode error:" + responseCode);
                    PushStats.write(
                            -1,
                            1,
                            PushStats.PushStatsType.L_MEDIA_STATISTICS_S.getTag(),
                            "id|code|type|host",
                            uploadId,
                            responseCode,
                            getUploadType(),
                            host);
                    // The raw HTTP status is passed on. The base class instead maps 415 to a
                    // format code.
                    listener.onError(this, responseCode);
                }
            }
        } catch (Exception ex) {
            listener.onError(this, 30002);
            PushStats.write(2, 1,
                    PushStats.PushStatsType.L_MEDIA_S.getTag(),
                    "stacks", PushStats.getStackTrace(ex));
        } finally {
            // Closes the response stream, then the request stream, then disconnects. The helpers
            // skip nulls, so an early failure closes only what was opened.
            closeInputStream(inputStream);
            closeOutputStream(request);
            disconnect(connection);
        }
    }

    public String getUploadId() {
        return uploadId;
    }
}
