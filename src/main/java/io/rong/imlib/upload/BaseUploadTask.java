/*
 * Uploads one local or content-resolver file as a single fixed-length HTTP request body, and
 * leaves the body framing, the headers and the response parsing to subclass hooks. upload() asks
 * the listener for permission and then writes getPreamble(), the file bytes and an optional
 * closing boundary, reporting progress as it goes. The status code goes through checkResponseCode,
 * and a 2xx body goes to parseResponse, whose result reaches onSuccess. PushStats records are
 * written at the start, at the response and on failure, and the final timing record is sent from a
 * separate thread.
 */
package io.rong.imlib.upload;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import io.rong.imlib.ErrorCode;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import io.rong.common.rlog.RLog;
import sdk.common.util.report.PushStats;

/** Abstract base class for file upload tasks. */
public abstract class BaseUploadTask extends BaseTask {
    private static final String TAG = "BaseUploadTask";
    public String fileUri;
    public String accessKey;
    public String securityToken;
    public String bucket;
    public String objectKey;
    public MimeType mimeType;
    public Context context;
    /**
     * Receives every outcome of upload(). It is used without a null check.
     */
    protected UploadCallback listener;
    public String uploadUrl;
    public int retryCount;
    /**
     * Used as the id in the statistics records this class writes.
     */
    public long taskId;
    /**
     * Checked once per read chunk in upload(). When it is set, the loop returns at its next pass
     * without any error or success callback.
     */
    public boolean cancelled;
    public String fileName;
    /**
     * Only reported in the success statistics record here. The Content-Length comes from the input
     * stream instead.
     */
    public long fileSize;
    public String cancelTag;
    public boolean resumable;
    /**
     * Shared with subclasses and reassigned on each upload(). The finally block disconnects it.
     */
    protected HttpURLConnection connection;
    public String region;
    public String httpMethod;
    public String callbackUrl;
    public String signature;
    public String requestId;
    public String endpoint;
    public String amzDate;
    public String authorization;
    public String contentSha256;
    public String contentMd5;
    public int connectTimeout;
    public int readTimeout;

    /**
     * The timeouts are taken from the config, in seconds.
     */
    public BaseUploadTask(RequestConfig config, UploadCallback listener) {
        connectTimeout = config.getConnectTimeout();
        readTimeout = config.getReadTimeout();
        this.listener = listener;
    }

    /**
     * Close errors are logged and swallowed, so the cleanup in upload()'s finally block still
     * releases the remaining streams and the connection.
     */
    public static void closeInputStream(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                RLog.warn(TAG, "closeInputStream", e);
            }
        }
    }

    /**
     * Same contract as closeInputStream: null is ignored and an IOException is only logged.
     */
    public static void closeOutputStream(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                RLog.warn(TAG, "closeOutputStream", e);
            }
        }
    }

    protected void disconnect(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    public UploadCallback getListener() {
        return this.listener;
    }

    /**
     * Returns true only for 200–299. Any other status writes a failure record and calls onError
     * once, then returns false. A 404 gives onError(404), while a 415 is reported as
     * RC_MEDIA_FILE_FORMAT_NOT_SUPPORTED instead of the raw status.
     */
    protected boolean checkResponseCode(int responseCode, String host) {
        if (responseCode < HttpURLConnection.HTTP_OK
                || responseCode >= HttpURLConnection.HTTP_MULT_CHOICE
                || responseCode == HttpURLConnection.HTTP_UNSUPPORTED_TYPE) {
            PushStats.write(-1, 1,
                    PushStats.PushStatsType.L_MEDIA_STATISTICS_S.getTag(),
                    "id|code|type|host",
                    taskId, responseCode, getUploadType(), host);
            listener.onError(
                    this,
                    responseCode == HttpURLConnection.HTTP_UNSUPPORTED_TYPE
                            ? ErrorCode.RC_MEDIA_FILE_FORMAT_NOT_SUPPORTED.code
                            : responseCode);
            return false;
        } else {
            return true;
        }
    }

    /** Start the upload */
    public void upload() {
        // A refusal is reported with the same code, 30002, as an exception during the upload, and
        // nothing is opened.
        if (!listener.checkCanUpload(this)) {
            listener.onError(this, 30002);
            return;
        }
        ByteArrayOutputStream buffer1 = null;
        FileInputStream input = null;
        DataOutputStream request = null;
        BufferedInputStream inputStream = null;
        try {
            // Only POST and PUT send anything. Any other method goes straight to the finally block
            // with no callback, and a null method throws and is reported as 30002.
            if (httpMethod.equals("POST") || (httpMethod.equals("PUT"))) {
                PushStats.write(
                        3,
                        1,
                        PushStats.PushStatsType.L_MEDIA_UPLOAD_T.getTag(),
                        "id|type",
                        taskId,
                        getUploadType());
                // Start of the interval later reported as the duration. elapsedRealtime is
                // monotonic, so wall-clock changes do not skew it.
                long startTs = SystemClock.elapsedRealtime();
                connection = io.rong.imlib.util.HttpUtils.createConnection(uploadUrl);
                if (app.common.util.FileUtils.isLocalFile(Uri.parse(fileUri))) {
                    // strip the "file://" scheme
                    String path = fileUri.substring(7);
                    File file = new File(path);
                    input = new FileInputStream(file);
                } else {
                    // The cast needs the resolver to return a FileInputStream. Any other stream
                    // type throws ClassCastException, which the catch block reports as 30002.
                    input =
                            (FileInputStream)
                                    context.getContentResolver()
                                            .openInputStream(Uri.parse(fileUri));
                }
                connection.setUseCaches(false);
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setRequestMethod(httpMethod);
                connection.setConnectTimeout(2 * 60 * 1000);
                connection.setRequestProperty("Connection", "close");
                // For a boundary B the trailer is CRLF, "--", B and "--", so a 20-character
                // boundary gives a 26-character trailer.
                String ending = "\r\n--" + getBoundary() + "--";
                String cutOffFinalBoundary = hasEndBoundary() ? ending : "";
                setAuthHeaders(connection);
                connection.setRequestProperty("Charset", "UTF-8");
                connection.setRequestProperty("Content-Type", getContentType());
                String preamble = getPreamble();
                // For a FileInputStream at its start, this is the remaining file length.
                int fileAvailable = input.available();
                if (fileAvailable < 0) {
                    listener.onError(this, 31002);
                }
                // writeBytes emits one byte per character, so the character lengths of the
                // preamble and the trailer equal the bytes they add. For example, a 200-character
                // preamble, a 10,000-byte file and a 26-character trailer give 10,226.
                int contentLength =
                        preamble.length() + fileAvailable + cutOffFinalBoundary.length();
                connection.setRequestProperty("Content-Length", "" + contentLength);
                // Must be set before connect(). The body is then streamed without being buffered,
                // and the bytes written must total exactly contentLength.
                connection.setFixedLengthStreamingMode(contentLength);

                connection.connect();
                OutputStream stream = connection.getOutputStream();
                request = new DataOutputStream(stream);

                request.writeBytes(preamble);
                int uploadedBytes = 0;
                // uploadedBytes drives the percentage and newBytes drives the periodic flush. Both
                // start at the preamble length, so the preamble counts toward each.
                uploadedBytes += preamble.length();
                int newBytes = 0;
                newBytes += preamble.length();
                // Inside the loop each reported value is higher than the last, so listeners never
                // see 0.
                listener.onProgress(1);

                // 64 KB read buffer
                byte[] buffer = new byte[1024 * 64];
                int i;
                int currentProgress = 1;
                while ((i = input.read(buffer)) != -1) {
                    if (cancelled) {
                        RLog.debug(TAG, "upload cancel,tag is:" + this.cancelTag);
                        return;
                    }
                    request.write(buffer, 0, i);
                    uploadedBytes += i;
                    newBytes += i;
                    // The product is computed in long because uploadedBytes times 100 overflows
                    // int past about 21 MB. For example, with no preamble, a 1,000,000-byte file
                    // and no trailer, the first 65,536-byte read gives 6,553,600 / 1,000,000 = 6,
                    // so onProgress(6) is called.
                    int progress = (int) ((uploadedBytes * 100L) / contentLength);
                    if (progress > currentProgress) {
                        currentProgress = progress;
                        listener.onProgress(currentProgress);
                    }
                    // flush every 2MB
                    if (newBytes > 2048 * 1024) {
                        request.flush();
                        newBytes = 0;
                    }
                }
                // The trailer follows the last file byte. Progress 100 is reported before the
                // server answers.
                request.writeBytes(cutOffFinalBoundary);
                listener.onProgress(100);
                request.flush();
                // Finishes sending the request and blocks until the status line arrives.
                int responseCode = connection.getResponseCode();
                String host = Uri.parse(uploadUrl).getHost();
                if (!checkResponseCode(responseCode, host)) {
                    return;
                }
                // Only reached for 2xx. The body is read one byte at a time until end of stream.
                InputStream responseStream = connection.getInputStream();
                inputStream = new BufferedInputStream(responseStream);
                buffer1 = new ByteArrayOutputStream(1024);
                while (true) {
                    int result = inputStream.read();
                    if (result == -1) {
                        break;
                    }
                    buffer1.write(result);
                }
                PushStats.write(
                        3,
                        1,
                        PushStats.PushStatsType.L_MEDIA_UPLOAD_R.getTag(),
                        "id|type|code",
                        taskId,
                        getUploadType(),
                        responseCode);
                long endTs = SystemClock.elapsedRealtime();
                // The host IP lookup and the final record run on a new thread, so onSuccess below
                // is not held up by the lookup. The Runnable captures host, responseCode and the
                // two timestamps.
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
                                        taskId,
                                        responseCode,
                                        getUploadType(),
                                        fileSize,
                                        (endTs - startTs),
                                        host,
                                        ip);
                            }
                        };
                new Thread(runnable).start();
                // Decoded with the platform default charset. Whatever the subclass parser returns,
                // null included, goes to onSuccess.
                String syncResults = buffer1.toString();
                String fileUrl = parseResponse(syncResults);
                listener.onSuccess(fileUrl);
            }

        } catch (Exception ex) {
            // Any exception from opening, writing, reading or parsing lands here, even after
            // progress reached 100. It is reported as 30002 along with its stack trace.
            listener.onError(this, 30002);
            PushStats.write(2, 1,
                    PushStats.PushStatsType.L_MEDIA_S.getTag(),
                    "stacks", PushStats.getStackTrace(ex));
        } finally {
            // Runs on every exit, including the cancel return and the failed status check. The
            // helpers skip streams that were never opened.
            closeOutputStream(buffer1);
            closeInputStream(inputStream);
            closeOutputStream(request);
            closeInputStream(input);
            disconnect(connection);
        }
    }

    /**
     * Get the multipart boundary
     *
     * @return the boundary
     */
    public abstract String getBoundary();

    /**
     * Get request Content-Type
     *
     * @return the Content-Type value
     */
    public abstract String getContentType();

    /**
     * Get the body part written before the file content
     *
     * @return the preamble
     */
    public abstract String getPreamble();

    /**
     * Set the authentication headers
     *
     * @param connection the connection to configure
     */
    protected abstract void setAuthHeaders(HttpURLConnection connection);

    /** Whether the closing boundary is written after the file content */
    protected abstract boolean hasEndBoundary();

    /**
     * Get the upload type reported in statistics
     *
     * @return upload type
     */
    public abstract String getUploadType();

    /**
     * Parsing the call response
     *
     * @param syncResults the response body
     * @return the value passed to onSuccess
     */
    public abstract String parseResponse(String syncResults);

    /**
     * Set the Context
     *
     * @param context is Context object
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
