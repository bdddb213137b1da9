/*
 * Checks three helpers of the verification plugin: DelegateActivity forwards each lifecycle call
 * to the handler that createHandler returns, ListenerHolder.dispatch calls a listener with
 * arguments shaped for its ListenerType, and VerifyLogger writes only while enabled. Recording
 * logs each handler call into the static calls list, which the lifecycle test clears first and
 * then compares in full.
 */
package cn.jiguang.verifysdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import cn.jiguang.plugins.verification.log.VerifyLogger;
import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.VerifyResultListener;
import cn.jiguang.verifysdk.listener.ListenerHolder;
import cn.jiguang.verifysdk.listener.ListenerHolder.ListenerType;
import cn.jiguang.verifysdk.prelogin.listener.PreLoginListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DelegateActivityTest {

    /**
     * Static so the handler built inside Recording can append to it.
     */
    static final List<String> calls = new ArrayList<>();

    public static class Recording extends DelegateActivity {
        @Override
        public ActivityLifecycleHandler createHandler() {
            // onBackPressed only records, and getResources returns null; the test still expects
            // the activity's getResources to be non-null.
            return new ActivityLifecycleHandler() {
                public void onCreate(Activity a, Bundle b) { calls.add("create"); }
                public void onStart(Activity a, Intent i) { calls.add("start " + i.getAction()); }
                public void onResume(Activity a) { calls.add("resume"); }
                public void onPause(Activity a) { calls.add("pause"); }
                public void onStop(Activity a) { calls.add("stop"); }
                public void onRestart(Activity a) { calls.add("restart"); }
                public void onDestroy(Activity a) { calls.add("destroy"); }
                public void onBackPressed(Activity a, Callback c) { calls.add("back"); }
                public void onConfigurationChanged(Activity a, Configuration c, Callback cb) { }
                public Resources getResources(Activity a, Callback c) { return null; }
            };
        }
    }

    @Test
    public void delegateActivityForwardsEachLifecycleCallToItsHandler() {
        calls.clear();
        // The intent action "go" shows up in each start entry; setup runs create, start and
        // resume.
        ActivityController<Recording> controller = Robolectric.buildActivity(Recording.class, new Intent("go")).setup();
        // Restart is followed by a second start before resume, as the expected list shows.
        controller.pause().stop().restart().resume();
        controller.get().onBackPressed();
        // A back press the handler takes does not finish the activity.
        assertFalse(controller.get().isFinishing());
        assertNotNull(controller.get().getResources());
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("create", "start go", "resume", "pause", "stop", "restart", "start go", "resume",
                "back", "pause", "stop", "destroy"), calls);
    }

    public static class Plain extends DelegateActivity {
        @Override
        public ActivityLifecycleHandler createHandler() {
            return null;
        }
    }

    @Test
    public void delegateActivityWithoutAHandlerLeavesOnBack() {
        // With a null handler, back finishes the activity.
        Plain plain = Robolectric.buildActivity(Plain.class).setup().get();
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
    }

    @Test
    public void listenerHolderCallsEachListenerTypeWithItsArgumentsAndIgnoresAMismatch() {
        List<String> got = new ArrayList<>();
        VerifyResultListener verify = (code, result, extra) -> got.add(code + result + extra);
        // The verify listener gets code, result and the third argument; a fourth argument is
        // dropped.
        new ListenerHolder<>(verify, ListenerType.VERIFYLISTENER).dispatch(1, "a", "token", "x");
        // A third argument that is not a string reaches the listener as null, hence "2bnull".
        new ListenerHolder<>(verify, ListenerType.VERIFYLISTENER).dispatch(2, "b", 5);
        // The pre-login listener gets the arguments after code and result as an extras array, here
        // of length 2.
        new ListenerHolder<>((PreLoginListener) (code, result, extras) -> got.add(code + result + extras.length),
                ListenerType.PRELOGINLISTENERBASE).dispatch(3, "c", 7, 8);
        // The page-event listener gets only cmd and msg.
        new ListenerHolder<>((AuthPageEventListener) (cmd, msg) -> got.add(cmd + msg),
                ListenerType.AUTHPAGEEVENTLISTENER).dispatch(4, "d", "ignored");
        // A listener of the wrong type for the ListenerType, or a null listener, is not called.
        new ListenerHolder<>(verify, ListenerType.AUTHPAGEEVENTLISTENER).dispatch(5, "e");
        new ListenerHolder<VerifyResultListener>(null, ListenerType.VERIFYLISTENER).dispatch(6, "f");
        assertEquals(Arrays.asList("1atoken", "2bnull", "3c2", "4d"), got);
    }

    @Test
    public void verifyLoggerLogsOnlyWhileEnabled() {
        // debug before enabling writes nothing; setEnabled itself logs "setLoggerEnable:" with the
        // new state under the RN-JVerification tag.
        VerifyLogger.debug("hidden");
        VerifyLogger.setEnabled(true);
        VerifyLogger.warn("shown");
        VerifyLogger.setEnabled(false);
        VerifyLogger.error("hidden");
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RN-JVerification")) {
            logged.add(item.msg);
        }
        assertEquals(Arrays.asList("setLoggerEnable:true", "shown", "setLoggerEnable:false"), logged);
    }
}
