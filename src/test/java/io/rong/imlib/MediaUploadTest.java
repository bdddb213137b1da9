package io.rong.imlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import app.common.message.FileMessage;
import app.common.message.VideoMessage;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.rong.imlib.upload.MediaUploader;
import io.rong.imlib.upload.provider.UploadPart;
import io.rong.imlib.upload.provider.VideoPartPlanner;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Media uploads through MediaUploader against a local HTTP server standing in for the cloud storage. */
@RunWith(RobolectricTestRunner.class)
public class MediaUploadTest {

    private static final int MIB = 1024 * 1024;

    private static int nextMessageId = 100;

    private Application app;

    private HttpServer server;

    private String base;

    /** Requests the storage received: "METHOD /path?query" and the body. */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private final Map<String, byte[]> bodies = Collections.synchronizedMap(new HashMap<String, byte[]>());

    /** Request text to fail -> {status, times left}. */
    private final Map<String, int[]> failures = Collections.synchronizedMap(new HashMap<String, int[]>());

    /** A local file the storage removes when a request reaches it, as a user deleting it mid-upload. */
    private volatile File removeOnRequest;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        NativeClient.init(app);
        NativeClient.getInstance().messageInterceptor = null;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::store);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        SharedPreferences.Editor settings = app.getSharedPreferences("im_config", 0).edit().putString("download_host", base + "/files");
        String[] auth = {"bucket", "bucket", "region", "qiniu-token", "authorization", "AWS4-HMAC-SHA256 sig",
                "contentSha256", "UNSIGNED-PAYLOAD", "amzDate", "20261212T000000Z", "s3Host", "http://127.0.0",
                "ossHost", "http://127.0.0", "accessKey", "ak", "endpoint", "oss-local", "path", "/bos",
                "objectKey", "obj-1", "securityToken", "st", "signature", "sig"};
        for (int i = 0; i < auth.length; i += 2) {
            settings.putString(auth[i], auth[i + 1]);
        }
        settings.commit();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** The storage: records each request and answers as the provider does. */
    private void store(HttpExchange exchange) throws IOException {
        String request = exchange.getRequestMethod() + " " + exchange.getRequestURI();
        byte[] body;
        try {
            body = readAll(exchange);
        } catch (IOException e) {
            requests.add(request + " (broken)");
            exchange.close();
            return;
        }
        bodies.put(request, body);
        requests.add(request);
        if (removeOnRequest != null) {
            removeOnRequest.delete();
        }
        String query = exchange.getRequestURI().getQuery();
        String reply = "";
        int status = 200;
        synchronized (failures) {
            for (Map.Entry<String, int[]> failure : failures.entrySet()) {
                if (request.contains(failure.getKey()) && failure.getValue()[1]-- > 0) {
                    status = failure.getValue()[0];
                }
            }
        }
        if (status != 200) {
            reply = "failed";
        } else if ("uploads".equals(query)) {
            reply = "<InitiateMultipartUploadResult><UploadId>up-1</UploadId></InitiateMultipartUploadResult>";
        } else if (query != null && query.startsWith("partNumber=")) {
            exchange.getResponseHeaders().add("ETag", "etag-" + query.split("[=&]")[1]);
        } else if (query != null && query.startsWith("uploadId=")) {
            reply = "<CompleteMultipartUploadResult><Location>" + base + "/done</Location></CompleteMultipartUploadResult>";
        } else if (new String(body, StandardCharsets.ISO_8859_1).contains("form-data")) {
            reply = base + "/stored/" + formField(body, "key");
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[64 * 1024];
        int read;
        while ((read = exchange.getRequestBody().read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static String formField(byte[] body, String name) {
        Matcher matcher = Pattern.compile("name=\"" + name + "\"\r\n\r\n([^\r]*)").matcher(new String(body, StandardCharsets.ISO_8859_1));
        return matcher.find() ? matcher.group(1) : null;
    }

    private String requestOf(String prefix) {
        for (String request : requests) {
            if (request.startsWith(prefix)) {
                return request;
            }
        }
        return null;
    }

    private int count(String text) {
        int n = 0;
        for (String request : requests) {
            if (request.contains(text)) {
                n++;
            }
        }
        return n;
    }

    private void endpoints(String... hostIdType) throws Exception {
        org.json.JSONArray array = new org.json.JSONArray();
        for (int i = 0; i < hostIdType.length; i += 3) {
            array.put(new org.json.JSONObject().put("host", hostIdType[i]).put("id", hostIdType[i + 1]).put("type", hostIdType[i + 2]));
        }
        app.getSharedPreferences("im_config", 0).edit().putString("storage_endpoints", array.toString()).commit();
    }

    private File file(String name, int size) throws IOException {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i ^ (i >>> 13));
        }
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    private static byte[] bytesOf(File file) throws IOException {
        return java.nio.file.Files.readAllBytes(file.toPath());
    }

    private static Message message(MessageContent content) {
        Message message = Message.obtain("bob", Conversation.ConversationType.PRIVATE, null, content);
        message.setMessageId(nextMessageId++);
        return message;
    }

    /** What the caller of an upload hears. */
    static class Result implements NativeClient.UploadMediaCallback<String> {
        final List<Integer> progress = new CopyOnWriteArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        volatile String url;
        volatile Integer canceled;
        volatile Integer error;

        @Override
        public void onProgress(int value) {
            progress.add(value);
        }

        @Override
        public void onSuccess(String value) {
            url = value;
            done.countDown();
        }

        @Override
        public void onCanceled(int messageId) {
            canceled = messageId;
            done.countDown();
        }

        @Override
        public void onError(int code) {
            error = code;
            done.countDown();
        }

        Result await() throws InterruptedException {
            assertTrue("upload did not end", done.await(30, TimeUnit.SECONDS));
            return this;
        }

        void assertRising(int last) {
            for (int i = 1; i < progress.size(); i++) {
                assertTrue("progress went back: " + progress, progress.get(i) > progress.get(i - 1));
            }
            assertEquals(last, (int) progress.get(progress.size() - 1));
        }
    }

    private Result upload(Message message, Uri uri, String storageHost) throws InterruptedException {
        return upload(message, uri, storageHost, new Result());
    }

    private Result upload(Message message, Uri uri, String storageHost, Result result) throws InterruptedException {
        MediaUploader.getInstance().upload(new NativeObject(), message, uri, storageHost, "data", "mimeType", result);
        return result.await();
    }

    @Test
    public void singleUploadOnEachProviderEndsWithTheRemoteUrl() throws Exception {
        File file = file("note.txt", 300 * 1024);
        Uri uri = Uri.fromFile(file);
        String port = String.valueOf(server.getAddress().getPort());
        String[][] cases = {
                {base, "STC", "PUT /bucket/"},
                {"1:" + port, "AWS_S3", "POST /"},
                {base + "/qiniu", "QI_NIU", "POST /qiniu"},
                {base, "BAI_DU", "POST /bos"},
                {"1:" + port, "ALI_OSS", "POST /"},
        };
        for (String[] c : cases) {
            requests.clear();
            endpoints(c[0], "0", c[1]);
            Result result = upload(message(FileMessage.obtain(uri)), uri, null);
            assertEquals(c[1], 1, requests.size());
            String request = requests.get(0);
            assertTrue(request, request.startsWith(c[2]));
            byte[] body = bodies.get(request);
            assertTrue(c[1], new String(body, StandardCharsets.ISO_8859_1).contains(new String(bytesOf(file), StandardCharsets.ISO_8859_1)));
            String key = c[1].equals("STC") ? request.substring(request.lastIndexOf('/') + 1) : formField(body, "key");
            String expected = c[1].equals("BAI_DU") ? base + "/stored/obj-1" : base + "/files/bucket/" + key;
            assertEquals(c[1], expected, result.url);
            assertTrue(c[1] + " " + key, c[1].equals("BAI_DU") || key.endsWith(".txt"));
            result.assertRising(100);
        }

        requests.clear();
        app.getSharedPreferences("im_config", 0).edit().putBoolean("private_im", true).commit();
        Result result = upload(message(FileMessage.obtain(uri)), uri, base + "/private");
        String key = formField(bodies.get(requestOf("POST /private")), "key");
        assertEquals(base + "/stored/" + key, result.url);
        assertEquals(1, requests.size());
    }

    @Test
    public void retryableErrorTriesTheNextEndpoint() throws Exception {
        Uri uri = Uri.fromFile(file("a.txt", 1000));
        endpoints(base + "/second", "1", "QI_NIU", base + "/first", "0", "QI_NIU");
        failures.put("/first", new int[]{500, 1});

        Result result = upload(message(FileMessage.obtain(uri)), uri, null);

        assertEquals(2, requests.size());
        assertTrue(requests.get(0).startsWith("POST /first"));
        assertTrue(requests.get(1).startsWith("POST /second"));
        assertTrue(result.url.startsWith(base + "/files/bucket/"));
        result.assertRising(100);
    }

    @Test
    public void errorsThatEndTheUploadAndErrorsThatFallBack() throws Exception {
        Uri uri = Uri.fromFile(file("b.txt", 1000));

        // no endpoint at all
        assertEquals(ErrorCode.RC_FILE_UPLOAD_FAILED.code, (int) upload(message(FileMessage.obtain(uri)), uri, null).error);

        // a file that is not there
        endpoints(base + "/one", "0", "QI_NIU", base + "/two", "1", "QI_NIU");
        Uri missing = Uri.fromFile(new File(app.getCacheDir(), "missing.txt"));
        assertEquals(ErrorCode.PARAMETER_ERROR.code, (int) upload(message(FileMessage.obtain(uri)), missing, null).error);
        assertEquals(0, requests.size());

        // an unsupported type stops at once: the second endpoint is not tried
        failures.put("/one", new int[]{415, 1});
        assertEquals(ErrorCode.RC_MEDIA_FILE_FORMAT_NOT_SUPPORTED.code, (int) upload(message(FileMessage.obtain(uri)), uri, null).error);
        assertEquals(1, requests.size());

        // no upload token: every endpoint is tried, then the upload fails
        app.getSharedPreferences("im_config", 0).edit().putInt("upload_error", 30001).commit();
        assertEquals(ErrorCode.RC_FILE_UPLOAD_FAILED.code, (int) upload(message(FileMessage.obtain(uri)), uri, null).error);
        assertEquals(1, requests.size());
        app.getSharedPreferences("im_config", 0).edit().remove("upload_error").commit();

        // an interceptor that drops the message stops the upload before any request
        NativeClient.getInstance().messageInterceptor = new MessageInterceptor() {
            @Override
            public boolean intercept(Message msg, int left) {
                return false;
            }

            @Override
            public Message onUploadMediaMessage(Message msg) {
                return null;
            }
        };
        assertEquals(ErrorCode.RC_MESSAGE_NULL_EXCEPTION.code, (int) upload(message(FileMessage.obtain(uri)), uri, null).error);
        assertEquals(1, requests.size());
        NativeClient.getInstance().messageInterceptor = null;

        // the file is removed while it uploads: no download URL can be asked for, so the upload fails
        File gone = file("gone.txt", 1000);
        removeOnRequest = gone;
        assertEquals(ErrorCode.RC_FILE_UPLOAD_FAILED.code, (int) upload(message(FileMessage.obtain(Uri.fromFile(gone))), Uri.fromFile(gone), null).error);
        assertEquals(2, requests.size());
    }

    @Test
    public void largeFileGoesAsMultipartWithProgress() throws Exception {
        File file = file("big.bin", 10 * MIB + 4096);
        Uri uri = Uri.fromFile(file);
        endpoints(base, "0", "STC");

        Result result = upload(message(FileMessage.obtain(uri)), uri, null);

        String init = requestOf("POST /bucket/");
        assertTrue(init, init.endsWith("?uploads"));
        String key = init.substring("POST /bucket/".length(), init.indexOf('?'));
        byte[] part1 = bodies.get("PUT /bucket/" + key + "?partNumber=1&uploadId=up-1");
        byte[] part2 = bodies.get("PUT /bucket/" + key + "?partNumber=2&uploadId=up-1");
        assertEquals(10 * MIB, part1.length);
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        joined.write(part1);
        joined.write(part2);
        assertTrue(java.util.Arrays.equals(bytesOf(file), joined.toByteArray()));
        assertEquals(1, count("?uploadId=up-1"));
        String complete = new String(bodies.get("POST /bucket/" + key + "?uploadId=up-1"), StandardCharsets.UTF_8);
        assertTrue(complete, complete.matches("(?s).*<ETag>etag-1</ETag><PartNumber>1</PartNumber>.*<ETag>etag-2</ETag><PartNumber>2</PartNumber>.*"));
        assertEquals(base + "/files/bucket/" + key, result.url);
        assertTrue(result.progress.contains(98));
        result.assertRising(99);
    }

    @Test
    public void partThatFailsOnceIsSentAgainAndTwiceEndsTheUpload() throws Exception {
        Uri uri = Uri.fromFile(file("big.bin", 10 * MIB + 4096));
        endpoints(base, "0", "STC");

        failures.put("partNumber=2", new int[]{500, 1});
        Result result = upload(message(FileMessage.obtain(uri)), uri, null);
        assertTrue(result.url.startsWith(base + "/files/bucket/"));
        assertEquals(2, count("partNumber=2"));
        result.assertRising(99);

        requests.clear();
        failures.put("partNumber=1", new int[]{500, 2});
        result = upload(message(FileMessage.obtain(uri)), uri, null);
        assertEquals(ErrorCode.RC_FILE_UPLOAD_FAILED.code, (int) result.error);
        assertEquals(2, count("partNumber=1"));
        assertEquals(0, count("?uploadId="));
    }

    @Test
    public void videoIsCompressedAndSentInParts() throws Exception {
        File source = file("clip.mp4", 20 * MIB);
        Uri uri = Uri.fromFile(source);
        ShadowMediaMetadataRetriever.addMetadata(source.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(source.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(source.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        endpoints(base, "0", "STC");
        VideoMessage video = VideoMessage.obtain(uri, false);

        Result result = upload(message(video), uri, null);

        String init = requestOf("POST /bucket/");
        String key = init.substring("POST /bucket/".length(), init.indexOf('?'));
        Map<Integer, byte[]> parts = new TreeMap<>();
        for (String request : requests) {
            if (request.startsWith("PUT ")) {
                parts.put(Integer.parseInt(request.replaceAll(".*partNumber=(\\d+).*", "$1")), bodies.get(request));
            }
        }
        assertEquals(3, parts.size());
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (byte[] part : parts.values()) {
            assertTrue(part.length >= 5 * MIB);
            joined.write(part);
        }
        File compressed = new File(video.getFileUri().getPath());
        assertTrue(compressed.getName(), compressed.getName().equals("RONGCLOUD_up-1.mp4"));
        assertEquals(compressed.length(), video.getFileSize());
        assertTrue(java.util.Arrays.equals(bytesOf(compressed), joined.toByteArray()));
        assertEquals(1, count("?uploadId=up-1"));
        assertEquals(base + "/files/bucket/" + key, result.url);
        result.assertRising(99);

        // a video that cannot be read is not uploaded anywhere else
        requests.clear();
        endpoints(base, "0", "STC", base + "/next", "1", "QI_NIU");
        Uri broken = Uri.fromFile(file("broken.mp4", 1000));
        result = upload(message(VideoMessage.obtain(broken, false)), broken, null);
        assertEquals(ErrorCode.RC_VIDEO_COMPRESS_FAILED.code, (int) result.error);
        assertEquals(0, count("/next"));
    }

    @Test
    public void videoPartsAfterTheFirstHoldAtLeastFiveMib() throws Exception {
        File out = new File(app.getCacheDir(), "growing.mp4");
        VideoPartPlanner planner = new VideoPartPlanner(Uri.parse(out.getPath()), "up-1");
        try (RandomAccessFile growing = new RandomAccessFile(out, "rw")) {
            growing.setLength(12L * MIB);
            UploadPart second = planner.nextReadyPart(33);
            assertEquals(5L * MIB, second.getStartOffset());
            assertEquals(12L * MIB, second.getEndOffset());
            growing.setLength(16L * MIB);
            assertNull(planner.nextReadyPart(66));
            growing.setLength(20L * MIB);
        }
        List<UploadPart> rest = planner.buildPartList();
        assertEquals(12L * MIB, rest.get(0).getStartOffset());
        assertEquals(20L * MIB, rest.get(0).getEndOffset());
        assertEquals(1, rest.get(1).getPartNumber());
    }

    @Test
    public void cancelStopsTheRunningUpload() throws Exception {
        Uri uri = Uri.fromFile(file("long.bin", 2 * MIB));
        endpoints(base, "0", "QI_NIU");
        final Message message = message(FileMessage.obtain(uri));
        final List<Boolean> found = new ArrayList<>();
        Result result = new Result() {
            @Override
            public void onProgress(int value) {
                super.onProgress(value);
                if (value > 1 && found.isEmpty()) {
                    MediaUploader.getInstance().cancelById(message.getMessageId(), found::add);
                }
            }
        };

        upload(message, uri, null, result);
        Thread.sleep(300);

        assertEquals(message.getMessageId(), (int) result.canceled);
        assertNull(result.url);
        assertNull(result.error);
        assertEquals(Collections.singletonList(true), found);
        assertTrue(result.progress.get(result.progress.size() - 1) < 100);
        List<Boolean> none = new ArrayList<>();
        MediaUploader.getInstance().cancelById(message.getMessageId(), none::add);
        assertEquals(Collections.singletonList(false), none);
    }
}
