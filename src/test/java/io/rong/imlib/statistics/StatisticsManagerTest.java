/*
 * Checks StatisticsManager against a local HTTP server that records the method and body of each
 * request to /stats. setUp starts the server on a free port and builds the URL, each test then
 * initialises the singleton manager against that URL, and tearDown stops the server. The upload is
 * awaited with a timed poll on the queue, not read at once, and init is checked both for refusing
 * a second call and for rejecting bad arguments.
 */
package io.rong.imlib.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StatisticsManagerTest {

    /**
     * The server handler thread adds to this queue while the test thread polls it, so it must be a
     * thread-safe queue.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();

    private HttpServer server;

    private String url;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default; the
        // real port is read back to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stats", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                received.add(exchange.getRequestMethod() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // A response length of -1 tells HttpServer there is no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/stats";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void sendStartStoresAndUploadsTheStartEventToTheInitUrl() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getInstance returns a shared instance, which is why a second init on it must throw
        // IllegalStateException.
        StatisticsManager manager = StatisticsManager.getInstance()
                .init(context, url, "key1", "dev1").setEnabled(true);

        manager.sendStart();

        // poll returns null if nothing arrives within ten seconds, which makes the startsWith
        // check fail.
        String upload = received.poll(10, TimeUnit.SECONDS);
        assertTrue(upload, upload.startsWith("POST deviceId=dev1&appKey=key1&timestamp="));
        // The body is form-encoded, so deviceInfo is a JSON object whose opening brace appears as
        // %7B.
        assertTrue(upload, upload.contains("&deviceInfo=%7B"));
        try {
            manager.init(context, url, "key1", "dev1");
            fail("second init");
        } catch (IllegalStateException expected) {
            assertEquals("Statistics cannot be reinitialized.", expected.getMessage());
        }
    }

    @Test
    public void initRejectsABadUrlAndAnEmptyAppKey() {
        Context context = RuntimeEnvironment.getApplication();
        // Covers a URL with a non-http scheme, an empty URL and an empty app key. Each must throw
        // IllegalArgumentException.
        String[][] cases = {{"no-scheme:/x", "key1"}, {"", "key1"}, {url, ""}};
        for (String[] args : cases) {
            try {
                StatisticsManager.getInstance().init(context, args[0], args[1], "dev1");
                fail(args[0] + " / " + args[1]);
            } catch (IllegalArgumentException expected) {
                // rejected before anything is kept
            }
        }
    }
}
