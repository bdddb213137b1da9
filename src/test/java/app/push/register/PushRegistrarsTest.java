/*
 * Tests the push registrars under Robolectric by reading back what gets logged: progress lines as
 * JSON under the PushStats tag, and lines under tags such as MiPushClient, PushManager,
 * PushReporter and FirebaseMessaging. The shadow log is cleared before each test and again between
 * the steps of a test, so each assertion sees only that step's lines. Tokens are read back from
 * the shared PushTokenCache, keyed by channel value, so a later step can depend on what an earlier
 * step cached. Application.onCreate picks the channels from the device maker set through
 * ShadowBuild.
 */
package app.push.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.Obranex.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import app.core.push.PushChannel;
import app.core.push.PushReporter;
import app.core.push.common.PushTokenCache;
import app.core.push.config.PushConfig;
import app.push.register.google.FcmRegistrar;
import app.push.register.google.GcmRegistrar;
import app.push.register.meizu.MeizuRegistrar;
import app.push.register.xiaomi.XiaomiRegistrar;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrarsTest {

    /**
     * Argument order is borne out by the assertions below: the Xiaomi registrar hands on "xid
     * xkey" and the Meizu registrar "mid mkey".
     */
    private static final PushConfig CONFIG = new PushConfig("xid", "xkey", "mid", "mkey");

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears lines from application startup so the exact-match assertions only see what the
        // test itself causes.
        ShadowLog.reset();
    }

    /**
     * Joins every message logged under the tag, each followed by a newline, so assertEquals checks
     * the exact sequence; with nothing logged it returns "", which the tests use to show a client
     * was never called.
     */
    private static String log(String tag) {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.append(item.msg).append('\n');
        }
        return lines.toString();
    }

    private String token(PushChannel channel) {
        // Null here means the registrar has cached no token for that channel.
        return (String) PushTokenCache.getInstance().getTokens(app).get(channel.getValue());
    }

    /**
     * Registers a package named com.google.android.gms with the shadow package manager, with its
     * application enabled flag as given; the tests below expect code 1 when it is absent and 3
     * when it is disabled.
     */
    private void installPlayServices(boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = enabled;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void startRegistersTheChannelsOfTheDeviceMaker() {
        ShadowBuild.setManufacturer("Xiaomi");
        // onCreate uses the application's own configured ids, not CONFIG, as the MiPushClient line
        // shows.
        app.onCreate();
        assertTrue(log("PushStats").contains("\"pushType\":\"XIAOMI\",\"start\":"));
        assertEquals("registerPush com.Obranex YOUR_XIAOMI_APP_ID YOUR_XIAOMI_APP_KEY\n", log("MiPushClient"));

        ShadowLog.reset();
        ShadowBuild.setManufacturer("Meizu");
        app.onCreate();
        assertTrue(log("PushStats").contains("\"pushType\":\"MEIZU\""));
        assertTrue(log("PushManager").startsWith("register YOUR_MEIZU_APP_ID YOUR_MEIZU_APP_KEY pushId "));

        ShadowLog.reset();
        ShadowBuild.setManufacturer("Google");
        app.onCreate();
        String stats = log("PushStats");
        // The Google maker starts both GCM and FCM; the message argument prints the whole stats
        // log if this fails.
        assertTrue(stats, stats.contains("\"pushType\":\"GCM\",\"start\":") && stats.contains("\"pushType\":\"FCM\",\"start\":"));
        assertFalse(stats.contains("XIAOMI") || stats.contains("MEIZU"));
    }

    @Test
    public void xiaomiHandsIdAndKeyToMiPushOrReportsThemEmpty() {
        // The third argument comes out as the "start" value, here 5, in the
        // L_PUSH_CONFIG_REGISTER_T line of type 1.
        new XiaomiRegistrar().register(app, CONFIG, 5);
        assertEquals("{\"tag\":\"L_PUSH_CONFIG_REGISTER_T\",\"type\":1,\"pushType\":\"XIAOMI\",\"start\":5,\"info\":\"start register\"}\n",
                log("PushStats"));
        assertEquals("registerPush com.Obranex xid xkey\n", log("MiPushClient"));

        ShadowLog.reset();
        // An empty app key is logged as an error and reported as action request_token with code
        // 1001, and MiPushClient is never called.
        new XiaomiRegistrar().register(app, new PushConfig("xid", "", "mid", "mkey"), 6);
        assertEquals("appId or appKey can't be empty!\n", log("XiaomiRegistrar"));
        assertTrue(log("PushStats").contains("{\"tag\":\"L_PUSH_CONFIG_REGISTER_T\",\"type\":1,\"pushType\":\"XIAOMI\",\"action\":\"request_token\",\"code\":1001}"));
        assertEquals("", log("MiPushClient"));
    }

    @Test
    public void meizuRegistersOnceThenReportsItsPushIdOrReportsEmptyIdOrKey() {
        // The first call registers with PushManager but caches no token yet.
        new MeizuRegistrar().register(app, CONFIG, 0);
        assertTrue(log("PushManager").startsWith("register mid mkey pushId "));
        assertEquals(null, token(PushChannel.MEIZU));

        ShadowLog.reset();
        // The second call skips register, caches the id returned by PushManager.getPushId and
        // reports it through PushReporter.
        new MeizuRegistrar().register(app, CONFIG, 0);
        assertEquals("", log("PushManager"));
        assertEquals(com.meizu.cloud.pushsdk.PushManager.getPushId(app), token(PushChannel.MEIZU));
        assertEquals("reportToken MEIZU " + token(PushChannel.MEIZU) + "\n", log("PushReporter"));

        ShadowLog.reset();
        new MeizuRegistrar().register(app, new PushConfig("xid", "xkey", "", "mkey"), 0);
        assertEquals("appId or appKey can't be empty!\n", log("MeizuRegistrar"));
        assertTrue(log("PushStats").contains("\"pushType\":\"MEIZU\",\"action\":\"request_token\",\"code\":1001"));
    }

    @Test
    public void gcmReportsTheTokenOfTheSenderOrWhyNot() {
        new GcmRegistrar().register(app, CONFIG, 0);
        assertTrue(log("PushStats").contains("\"pushType\":\"GCM\",\"action\":\"checkPlayServices\",\"code\":1"));
        assertEquals(null, token(PushChannel.GOOGLE_GCM));

        installPlayServices(true);
        ShadowLog.reset();
        new GcmRegistrar().register(app, CONFIG, 0);
        // The expected token is computed from the package name and the sender id: "GCM:" followed
        // by the hex form of that string's hashCode.
        String expected = "GCM:" + Integer.toHexString("com.Obranex/YOUR_GCM_SENDER_ID".hashCode());
        assertEquals(expected, token(PushChannel.GOOGLE_GCM));
        assertEquals("reportToken GCM " + expected + "\n", log("PushReporter"));

        // With no active network the registrar logs SERVICE_NOT_AVAILABLE and reports code 1002
        // under the checkPlayServices action.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowLog.reset();
        new GcmRegistrar().register(app, CONFIG, 0);
        assertEquals("SERVICE_NOT_AVAILABLE\n", log("GcmRegistrar"));
        assertTrue(log("PushStats").contains("\"pushType\":\"GCM\",\"action\":\"checkPlayServices\",\"code\":1002"));
    }

    @Test
    public void gcmReportsDisabledPlayServices() {
        installPlayServices(false);
        new GcmRegistrar().register(app, CONFIG, 0);
        assertTrue(log("PushStats").contains("\"pushType\":\"GCM\",\"action\":\"checkPlayServices\",\"code\":3"));
    }

    @Test
    public void fcmSwitchesAutoInitOnAndReportsTheCachedTokenEvenWithoutPlayServices() {
        // Caches "fcm-token" before the registrar runs, then the reset hides this call from the
        // assertions.
        PushReporter.getInstance().reportToken(app, PushChannel.GOOGLE_FCM, "fcm-token");
        ShadowLog.reset();
        new FcmRegistrar().register(app, CONFIG, 0);
        assertEquals("setAutoInitEnabled true\n", log("FirebaseMessaging"));
        // Without the services package the error with code 1 is reported first, yet the cached
        // token is still reported after it.
        assertEquals("reportError FCM checkPlayServices 1\nreportToken FCM fcm-token\n", log("PushReporter"));

        installPlayServices(true);
        ShadowLog.reset();
        new FcmRegistrar().register(app, CONFIG, 0);
        // With the package installed and enabled, only the token is reported.
        assertEquals("reportToken FCM fcm-token\n", log("PushReporter"));
    }
}
