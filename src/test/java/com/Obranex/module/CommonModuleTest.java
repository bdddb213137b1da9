/*
 * Tests the Common module through the console against a local HTTP server that serves a small fake
 * APK. A download command prints a dialog line. Clicking the dialog button id starts a background
 * download, and the tests wait before reading the result. On a matching MD5 the module prints an
 * activity line with the install intent; otherwise it shows a toast. The server sends the first 4
 * bytes and flushes. On a request with a query string, it then waits on `release` before sending
 * the rest, which holds a download open for the duplicate-click test.
 */
package com.Obranex.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.facebook.react.Console;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class CommonModuleTest {

    /**
     * Only the length and MD5 of these bytes matter to the module.
     */
    private static final byte[] APK = "not really an apk".getBytes(StandardCharsets.UTF_8);

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    /**
     * Gates the second half of a `?slow` response. It is opened at teardown at the latest.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    private HttpServer server;

    private Console console;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which `url` reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // The full length is declared up front, although the body is written in two parts.
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(APK, 0, 4);
                body.flush();
                if (exchange.getRequestURI().getQuery() != null) {
                    release.await();
                }
                body.write(APK, 4, APK.length - 4);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that `await` cleared.
                Thread.currentThread().interrupt();
            }
        });
        server.start();
        console = new Console(new PrintStream(output, true, "UTF-8"));
    }

    @After
    public void tearDown() {
        // Opened before stopping, so a handler blocked on it can finish.
        release.countDown();
        server.stop(0);
    }

    private String run(String command) {
        output.reset();
        console.execute(command);
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }

    private String url(String query) {
        return "\"http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk" + query + "\"";
    }

    @Test
    public void startListsTheCommonModule() {
        // Accepts Common anywhere in the comma-separated module list, including first.
        assertTrue(new String(output.toByteArray(), StandardCharsets.UTF_8).matches("(?s)modules (\\w+,)*Common\\b.*"));
    }

    @Test
    public void downloadWithMatchingMd5StartsTheInstall() {
        // The digest is passed in uppercase hex, and the install still follows.
        String md5 = md5Of(APK).toUpperCase();
        // With false as the third argument the negative button is shown. The next test passes true
        // and finds it hidden.
        assertTrue(run("Common.downloading(" + url("") + ", \"修复\", false, \"" + md5 + "\")").contains("dialog 发现新版本 | 修复"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        // The wait gives the background download time to finish and print the intent.
        String out = run("click 16908313") + run("wait 500");
        assertTrue(out, out.contains("\"action\":\"android.intent.action.VIEW\""));
        assertTrue(out, out.contains("\"type\":\"application/vnd.android.package-archive\""));
    }

    @Test
    public void downloadWithWrongMd5ShowsTheToastAndInstallsNothing() {
        // "00" cannot match the file's digest.
        run("Common.downloading(" + url("") + ", \"m\", true, \"00\")");
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        String out = run("click 16908313") + run("wait 500");
        assertTrue(out, out.contains("toast 安装失败:文件MD5错误,请重新下载"));
        // No activity line means no install intent was started.
        assertTrue(out, !out.contains("activity "));
    }

    @Test
    public void secondDownloadWhileOneRunsIsRefused() {
        // The query makes the server hold this download after 4 bytes, so it is still running at
        // the next call.
        run("Common.downloading(" + url("?slow") + ", \"m\", false, \"00\")");
        run("click 16908313");
        assertEquals("toast 正在下载中，请勿重复点击\n", run("Common.downloading(" + url("") + ", \"m\", false, \"00\")"));
        // Lets the held download complete before the test ends.
        release.countDown();
        run("wait 300");
    }

    @Test
    public void toZZBAPPOpensTheOtherAppOrSaysItIsMissing() {
        assertEquals("toast 没有安装站主宝客户端\n", run("Common.toZZBAPP(\"{\\\"a\\\":1}\")"));
        // Registers the package, after which the same call starts its MainActivity with the JSON
        // as the `json` extra.
        run("install com.wtsd.android.zzb");
        assertEquals("activity {\"action\":null,\"component\":\"com.wtsd.android.zzb/.MainActivity\",\"data\":null,\"type\":null,"
                + "\"extras\":{\"json\":\"{\\\"a\\\":1}\"}}\n", run("Common.toZZBAPP(\"{\\\"a\\\":1}\")"));
    }

    @Test
    public void sendWxBeanEmitsWxAuth() {
        output.reset();
        ((CommonModule) console.module("Common")).sendWxBean("bean");
        assertEquals("event wxAuth \"bean\"\n", new String(output.toByteArray(), StandardCharsets.UTF_8));
    }

    private static String md5Of(byte[] data) {
        try {
            // `BigInteger` drops leading zeros, so `%032x` pads the lowercase hex back to 32
            // digits.
            return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            // Turns the checked exception from `getInstance` into a test failure.
            throw new AssertionError(e);
        }
    }
}
