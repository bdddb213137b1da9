/*
 * Checks that `AliLauchPay` reports the pay result twice: first as an `aliPayEvent` with the
 * result code, then by settling the promise. Result code 6001 rejects and 9000 resolves.
 * `PayTask.setPaidForTest` picks which answer comes back.
 */
package com.Obranex.module.ali;

import static org.junit.Assert.assertEquals;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.Console;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AliModuleTest {

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    private String pay() throws Exception {
        // A fresh console per call; the reset then drops its startup listing.
        Console console = new Console(new PrintStream(output, true, "UTF-8"));
        output.reset();
        console.execute("Alipay.AliLauchPay(\"app_id=1&biz_content=order\")");
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }

    @After
    public void tearDown() {
        // The paid flag is set on `PayTask` itself, so it is cleared to keep it from reaching
        // later tests.
        PayTask.setPaidForTest(false);
    }

    @Test
    public void unpaidAnswerRejectsThePromise() throws Exception {
        assertEquals("event aliPayEvent {\"code\":\"6001\"}\nreject 6001 失败\n", pay());
    }

    @Test
    public void paidAnswerResolvesThePromise() throws Exception {
        PayTask.setPaidForTest(true);
        assertEquals("event aliPayEvent {\"code\":\"9000\"}\nresolve \"成功\"\n", pay());
    }
}
