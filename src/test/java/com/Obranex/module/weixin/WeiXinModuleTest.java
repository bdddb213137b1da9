/*
 * Tests the WeiXin module through the console with the WeChat package installed. Each request
 * handed to the WeChat SDK shows up as a line `sent <class> <json>`, which `sent` finds and
 * parses. WeChat's answers are played back by starting the entry activities with `start` and
 * `errCode`/`code` extras. The module registers on the default EventBus, and `tearDown`
 * unregisters it because that bus lives for the whole process. Native graphics mode makes the
 * Bitmap encoding and decoding in the helpers produce real pixels.
 */
package com.Obranex.module.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.facebook.react.Console;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeiXinModuleTest {

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    /**
     * The real System.out, put back after each test.
     */
    private final PrintStream stdout = System.out;

    private Console console;

    @Before
    public void setUp() throws Exception {
        PrintStream out = new PrintStream(output, true, "UTF-8");
        // Points System.out at the console's stream, so anything printed there lands in the same
        // captured text.
        System.setOut(out);
        console = new Console(out);
        // Marks WeChat as installed; the last test removes it again.
        run("install com.tencent.mm");
    }

    @After
    public void tearDown() {
        // Without this, the module of an earlier test would still get the bus events of later
        // ones.
        EventBus.getDefault().unregister(console.module("WeiXin"));
        System.setOut(stdout);
    }

    private String run(String command) {
        output.reset();
        console.execute(command);
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The fields of the request the WeChat stand-in printed as sent, after checking its class. */
    private static JSONObject sent(String out, String requestClass) throws Exception {
        // Takes the text from the first `{` after the marker up to the end of that line, so the
        // request must be printed on one line.
        int at = out.indexOf("sent com.tencent.mm.opensdk." + requestClass + " ");
        assertTrue(out, at >= 0);
        return new JSONObject(out.substring(out.indexOf('{', at), out.indexOf('\n', at)));
    }

    private static Bitmap thumb(JSONObject req) throws Exception {
        // `thumbData` is printed as Base64 of PNG bytes.
        byte[] png = Base64.getDecoder().decode(req.getJSONObject("message").getString("thumbData"));
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    /**
     * A solid square of the given size and colour, encoded as PNG.
     */
    private static byte[] png(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    @Test
    public void loginSendsTheAuthRequestAndForwardsANewCodeOnce() throws Exception {
        String out = run("WeiXin.GetAuthCode()");
        JSONObject req = sent(out, "modelmsg.SendAuth.Req");
        assertEquals("snsapi_userinfo", req.getString("scope"));
        assertEquals("none", req.getString("state"));
        assertTrue(out, out.contains("resolve {\"success\":true,\"message\":\"success\",\"content\":\"GetAuthCode ok\"}"));
        // Plays back a successful login answer carrying the code.
        out = run("start com.Obranex.wxapi.WXEntryActivity errCode=0 code=login-code-1");
        assertTrue(out, out.contains("event wxAuthCodeEvent {\"code\":\"login-code-1\"}"));
        // The same code arriving again prints no event, so each code is forwarded once.
        assertFalse(run("start com.Obranex.wxapi.WXEntryActivity errCode=0 code=login-code-1").contains("event"));
    }

    @Test
    public void shareImgSavesAJpegAndSendsAChatShareWithAThumbnail() throws Exception {
        File image = File.createTempFile("share", ".png");
        try (OutputStream file = new FileOutputStream(image)) {
            file.write(png(150, Color.RED));
        }
        // Saving the image needs this permission; the next test shows the failure without it.
        run("grant android.permission.WRITE_EXTERNAL_STORAGE");
        // Share type 1 goes to scene 0. `shareImgBase64` below passes 2 and gets scene 1.
        String out = run("WeiXin.ShareImg(1, \"" + image + "\")");
        JSONObject req = sent(out, "modelmsg.SendMessageToWX.Req");
        assertEquals(0, req.getInt("scene"));
        File saved = new File(req.getJSONObject("message").getJSONObject("mediaObject").getString("imagePath"));
        // The JPEG copy is written into a directory named zzb-img.
        assertEquals("zzb-img", saved.getParentFile().getName());
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        // JPEG files begin with the bytes FF D8.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // The 150-pixel source gives a 150-pixel-wide thumbnail.
        assertEquals(150, thumb(req).getWidth());
        assertTrue(req.getString("transaction").startsWith("img"));
        assertTrue(out, out.contains("resolve {\"success\":true,\"message\":\"success\",\"content\":\"ShareImg ok\"}"));
        // A missing file sends nothing but still resolves the promise.
        out = run("WeiXin.ShareImg(1, \"" + image + ".missing\")");
        assertFalse(out, out.contains("sent "));
        assertTrue(out, out.startsWith("resolve "));
    }

    @Test
    public void shareImgWithoutThePermissionResolvesAFailureAndSendsNothing() {
        // Both calls check the permission before looking at the data, so even an empty string gets
        // the same failure.
        assertEquals("resolve {\"success\":false,\"message\":\"请确认权限\",\"content\":\"\"}\n", run("WeiXin.ShareImg(1, \"/none.png\")"));
        assertEquals("resolve {\"success\":false,\"message\":\"请确认权限\",\"content\":\"\"}\n", run("WeiXin.shareImgBase64(1, \"\")"));
    }

    @Test
    public void shareImgBase64SendsATimelineShare() throws Exception {
        run("grant android.permission.WRITE_EXTERNAL_STORAGE");
        // The data-URL prefix comes before the Base64 PNG.
        String data = "data:image/png;base64," + Base64.getEncoder().encodeToString(png(40, Color.BLUE));
        JSONObject req = sent(run("WeiXin.shareImgBase64(2, \"" + data + "\")"), "modelmsg.SendMessageToWX.Req");
        assertEquals(1, req.getInt("scene"));
        assertTrue(req.getJSONObject("message").getJSONObject("mediaObject").getString("imagePath").endsWith(".jpg"));
        // Pixel (75, 75) lying inside the thumbnail shows it is larger than the 40-pixel source,
        // and it is still solid blue.
        assertEquals(Color.BLUE, thumb(req).getPixel(75, 75));
    }

    @Test
    public void shareWebSendsTheShareIconAsThumbnail() throws Exception {
        // Arguments are share type, page URL, title and description; the thumbnail comes from the
        // module's own share icon.
        JSONObject req = sent(run("WeiXin.ShareWeb(1, \"https://example.org/a\", \"标题\", \"描述\")"), "modelmsg.SendMessageToWX.Req");
        JSONObject message = req.getJSONObject("message");
        assertEquals("https://example.org/a", message.getJSONObject("mediaObject").getString("webpageUrl"));
        assertEquals("标题", message.getString("title"));
        assertEquals("描述", message.getString("description"));
        assertEquals(150, thumb(req).getWidth());
        assertEquals(0, req.getInt("scene"));
    }

    @Test
    public void shareWebWithImgLoadsTheThumbnailFromItsUrl() throws Exception {
        byte[] image = png(30, Color.GREEN);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/t.png", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(image);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/t.png";
            // The thumbnail is fetched before sending, so the wait's output is appended to catch
            // the later `sent` line.
            String out = run("WeiXin.ShareWebWithImg(2, \"https://example.org/b\", \"t\", \"d\", \"" + url + "\")") + run("wait 1000");
            JSONObject req = sent(out, "modelmsg.SendMessageToWX.Req");
            assertEquals(1, req.getInt("scene"));
            assertTrue(req.getString("transaction").startsWith("webpage"));
            Bitmap thumb = thumb(req);
            // The 30-pixel image comes back as a 100-pixel-wide thumbnail.
            assertEquals(100, thumb.getWidth());
            assertEquals(Color.GREEN, thumb.getPixel(50, 50));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void shareWebWithImgSendsWithoutAThumbnailWhenTheImageCannotBeLoaded() throws Exception {
        // The image cannot be loaded, yet the request is still sent, just without `thumbData`.
        String out = run("WeiXin.ShareWebWithImg(1, \"https://example.org/c\", \"t\", \"d\", \"/no/such.png\")") + run("wait 500");
        assertTrue(sent(out, "modelmsg.SendMessageToWX.Req").getJSONObject("message").isNull("thumbData"));
    }

    @Test
    public void miniProgramRequestsCarryTheirFields() throws Exception {
        // Arguments are user name, program type and path, each copied into the request.
        String out = run("WeiXin.LaunchMiniProgram(\"gh_1\", 2, \"pages/a\")");
        JSONObject req = sent(out, "modelbiz.WXLaunchMiniProgram.Req");
        assertTrue(out, out.contains("resolve {\"success\":true,\"message\":\"success\",\"content\":\"LaunchMiniProgram ok\"}"));
        assertEquals("gh_1", req.getString("userName"));
        assertEquals("pages/a", req.getString("path"));
        assertEquals(2, req.getInt("miniprogramType"));
        out = run("WeiXin.WXLaunchMini(\"pages/b\", \"138\")");
        req = sent(out, "modelbiz.WXLaunchMiniProgram.Req");
        assertTrue(out, out.contains("resolve {\"success\":true,\"message\":\"success\",\"content\":\"WXLaunchMini ok\"}"));
        // `WXLaunchMini` appends a fixed channel parameter and the phone value twice to the path,
        // and uses program type 0.
        assertEquals("pages/b?thirdparamchn=wtsdzzb&thirdparamphone=138&thirdparamid=138", req.getString("path"));
        assertEquals(0, req.getInt("miniprogramType"));
    }

    @Test
    public void paySendsThePayRequestSettlesItsPromiseAndForwardsKnownAnswerCodesOnly() throws Exception {
        String pay = "WeiXin.WXLaunchPay(\"app\", \"Sign=WXPay\", \"MD5\", \"partner\", \"prepay\", \"nonce\", \"17\", \"sig\")";
        JSONObject req = sent(run(pay), "modelpay.PayReq");
        // The module's eight string arguments map to these fields; `transaction` stays null.
        assertEquals("{\"appId\":\"app\",\"partnerId\":\"partner\",\"prepayId\":\"prepay\",\"packageValue\":\"Sign=WXPay\",\"nonceStr\":\"nonce\","
                + "\"timeStamp\":\"17\",\"sign\":\"sig\",\"signType\":\"MD5\",\"transaction\":null}", req.toString());
        assertEquals("resolve {\"success\":true,\"message\":\"success\",\"content\":\"WXLaunchPay ok\"}\nevent wxPayEvent {\"code\":0}\n",
                run("start com.Obranex.wxapi.WXPayEntryActivity errCode=0"));
        // A new pay call so a promise is pending for the next answer.
        run(pay);
        // A -2 answer still resolves, with success false and the code as the message, rather than
        // rejecting.
        assertEquals("resolve {\"success\":false,\"message\":\"-2\",\"content\":\"\"}\nevent wxPayEvent {\"code\":-2}\n",
                run("start com.Obranex.wxapi.WXPayEntryActivity errCode=-2"));
        // Code -3 is not forwarded as an event.
        assertFalse(run("start com.Obranex.wxapi.WXPayEntryActivity errCode=-3").contains("event"));
    }

    @Test
    public void withoutWeChatInstalledTheModuleSaysSo() throws Exception {
        // The old module is taken off the bus before a new console builds a new one.
        EventBus.getDefault().unregister(console.module("WeiXin"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.tencent.mm");
        console = new Console(new PrintStream(output, true, "UTF-8"));
        String out = run("WeiXin.GetAuthCode()");
        assertTrue(out, out.contains("toast 手机未安装微信"));
        // After the toast, the auth request is still sent; `sent` fails if it is missing.
        sent(out, "modelmsg.SendAuth.Req");
    }
}
