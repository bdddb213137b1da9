/*
 * Drives the carrier login page through the Console helper, which runs text commands (start,
 * click, back, wait, rotate) and writes what they produce, such as toasts, to a stream the test
 * reads back. Pages are opened either by a start command with extras or, in login, as the app
 * does: SdkManager.loginAuth starts an activity and its intent is handed to console.start. Results
 * and page events arrive through listeners that append to lists, so tests assert their exact
 * order. Views are found by numeric id: 1001 closes the page, 1007 is the login button, 1008 the
 * consent checkbox.
 */
package cn.jiguang.verifysdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.react.Console;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.VerifyResultListener;
import cn.jiguang.verifysdk.manager.SdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CtLoginActivityTest {

    /**
     * Fully qualified class name used by the start command.
     */
    private static final String PAGE = "cn.jiguang.verifysdk.ui.CtLoginHostActivity";

    /**
     * run resets this before each command, so its text holds only that command's output.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    private final List<String> results = new ArrayList<>();

    private final List<Integer> pageEvents = new ArrayList<>();

    private Console console;

    @Before
    public void setUp() throws Exception {
        // UTF-8 with autoflush, so the bytes are in the buffer when execute returns and run
        // decodes them with the same charset.
        console = new Console(new PrintStream(output, true, "UTF-8"));
    }

    private String run(String command) {
        output.reset();
        console.execute(command);
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Starts the page as the app does, through SdkManager, recording the app's results and page events. */
    private Activity login(String operator, boolean autoFinish) {
        // The masked number given here is what the page shows; autoFinish decides whether an
        // answer from the login closes the page.
        SdkManager.getInstance().loginAuth(RuntimeEnvironment.getApplication(), operator, "138****8000", autoFinish,
                new VerifyResultListener() {
                    @Override
                    public void onResult(int code, String result, String extra) {
                        results.add(code + " " + result);
                    }
                }, new AuthPageEventListener() {
                    @Override
                    public void onEvent(int cmd, String msg) {
                        pageEvents.add(cmd);
                    }
                });
        // getNextStartedActivity takes the intent that loginAuth started, so the page gets the
        // same extras the app would pass.
        return console.start(CtLoginHostActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private View view(int id) {
        return console.front().findViewById(id);
    }

    /**
     * The loading view is the second child of the first view under the content frame; its sibling
     * at index 0 holds the page.
     */
    private View loading() {
        ViewGroup root = (ViewGroup) ((ViewGroup) console.front().findViewById(android.R.id.content)).getChildAt(0);
        return root.getChildAt(1);
    }

    @Test
    public void pageOpensForEachOperatorWithNumberCheckboxAndButtons() {
        // Each operator opens the page; back closes it before the next one.
        for (String operator : new String[]{"testUi", "CU", "CT"}) {
            run("start " + PAGE + " operator=" + operator + " mobile=13800138000 autoFinish=true");
            assertTrue(console.front() instanceof CtLoginHostActivity);
            ViewGroup page = (ViewGroup) ((ViewGroup) loading().getParent()).getChildAt(0);
            assertEquals("138****8000", ((TextView) page.getChildAt(1)).getText().toString());
            // The consent checkbox starts unticked on each open.
            assertFalse(((CheckBox) view(1008)).isChecked());
            assertTrue(view(1001).isShown() && view(1007).isEnabled());
            run("back");
        }
    }

    @Test
    public void loginNeedsTheTickedBoxThenShowsLoadingUntilTheTestAnswerClosesThePage() {
        Activity page = login("testUi", true);
        // Clicking login before the box is ticked only shows the consent toast.
        assertEquals("toast 请先阅读并同意认证服务条款\n", run("click 1007"));
        run("click 1008");
        run("click 1007");
        assertEquals(View.VISIBLE, loading().getVisibility());
        assertFalse(view(1007).isEnabled());
        assertTrue(results.isEmpty());
        // After 2500 ms the testUi operator answers 6001; autoFinish true then destroys the page
        // and clears authPageShowing.
        run("wait 2500");
        assertEquals("[6001 test ui: no carrier login]", results.toString());
        assertTrue(page.isDestroyed());
        assertFalse(SdkManager.getInstance().authPageShowing.get());
    }

    @Test
    public void closeAndBackCloseThePageCancelTheCallAndReleaseTheSdk() {
        Activity page = login("testUi", true);
        // Clicking 1001 reports page event 2 on open followed by 6002 on close, and answers the
        // login with 6002.
        run("click 1001");
        assertTrue(page.isDestroyed());
        assertEquals("[2, 6002]", pageEvents.toString());
        assertEquals("[6002 login canceled]", results.toString());
        page = login("CU", true);
        // Opening a new page adds event 2 again; back then cancels with a second 6002 result.
        assertEquals("[2, 6002, 2]", pageEvents.toString());
        run("back");
        assertTrue(page.isDestroyed());
        assertEquals("[6002 login canceled, 6002 login canceled]", results.toString());
    }

    @Test
    public void secondLoginWhileThePageShowsIsRefused() {
        login("testUi", true);
        // While a page is showing, a second loginAuth is answered at once with 6004, here with a
        // null page-event listener.
        SdkManager.getInstance().loginAuth(RuntimeEnvironment.getApplication(), "CU", null, true,
                new VerifyResultListener() {
                    @Override
                    public void onResult(int code, String result, String extra) {
                        results.add(code + " " + result);
                    }
                }, null);
        assertEquals("[6004 login in progress]", results.toString());
        // Closes the page the test left open.
        run("back");
    }

    @Test
    public void rotatingRebuildsThePageKeepingTheTickAndTheThreeAttempts() {
        login("CU", false);
        run("click 1008");
        // Three login attempts, each followed by a 400 ms wait for the answer.
        for (int i = 0; i < 3; i++) {
            run("click 1007");
            run("wait 400");
        }
        View before = view(1007);
        run("rotate");
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, console.front().getResources().getConfiguration().orientation);
        // Rotation rebuilds the views, so the button is a new instance, yet the tick is kept and
        // the button stays disabled after the three attempts.
        assertTrue(before != view(1007) && ((CheckBox) view(1008)).isChecked());
        assertFalse(view(1007).isEnabled());
        // A further click shows no loading, and the list still holds a single answer.
        run("click 1007");
        assertEquals(View.GONE, loading().getVisibility());
        assertEquals("[6001 carrier login unavailable]", results.toString());
        run("back");
    }

    @Test
    public void carrierGatewaysAnswerAndEndLoading() {
        Activity page = login("CT", false);
        run("click 1008");
        run("click 1007");
        run("wait 400");
        // With autoFinish false the page stays open, loading is hidden and the button is enabled
        // again.
        assertEquals("[6001 carrier login unavailable]", results.toString());
        assertEquals(View.GONE, loading().getVisibility());
        assertTrue(view(1007).isEnabled() && !page.isFinishing());
        run("back");
        page = login("CU", true);
        run("click 1008");
        run("click 1007");
        run("wait 400");
        // With autoFinish true the same answer destroys the page.
        assertEquals("[6001 carrier login unavailable, 6001 carrier login unavailable]", results.toString());
        assertTrue(page.isDestroyed());
    }

    @Test
    public void sdkDismissClosesThePageAndAnswersItsCallbackOnce() {
        Activity page = login("testUi", true);
        List<String> answers = new ArrayList<>();
        // dismissLoginAuthActivity answers once with code 0; the second finish on the page's
        // handler adds no "again", and wait 0 lets posted work run first.
        SdkManager.getInstance().dismissLoginAuthActivity(false, (code, msg) -> answers.add(code + " " + msg));
        ((CtLoginActivity) ((CtLoginHostActivity) page).handler).finish(false, (code, msg) -> answers.add("again"));
        run("wait 0");
        assertEquals("[0 dismiss finished.]", answers.toString());
        assertTrue(page.isDestroyed());
    }
}
