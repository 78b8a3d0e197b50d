package com.mitano.mobile.chinamilitary.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Voice-code verification of a cash-out, opened by the page's goVoiceVerifyPage. */
@RunWith(RobolectricTestRunner.class)
public class PutCodeActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    /** Starts the screen with the extras WebJsBridge.goVoiceVerifyPage gives it. */
    private Activity open(AppRunner appRunner) {
        runner = appRunner;
        SpUtils.putString("token", "tok1");
        return runner.start(new Intent(RuntimeEnvironment.getApplication(), PutCodeActivity.class)
                .putExtra("message", "Calling <b>138****0000</b>").putExtra("money", "10").putExtra("type", "alipay"));
    }

    @Test
    public void sendsTheVoiceCodeThenAppliesForCashOutAndOpensTheResult() throws Exception {
        Activity screen = open(new AppRunner());
        assertTrue(AppRunner.text(screen).contains("Calling 138****0000"));
        // the resend control waits for its countdown
        assertFalse(screen.findViewById(R.id.bt_send_yzm).isClickable());

        screen.findViewById(R.id.bt_send_yzm).performClick();
        runner.follow();
        assertNotNull(runner.server.last("/public/sendVoiceCode"));
        assertEquals("Voice code sent", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.ve_code)).setText("1234");
        Activity top = runner.follow();

        Uri sent = Uri.parse("?" + runner.server.last("/member/applyVoiceCashout").query);
        assertEquals("alipay", sent.getQueryParameter("type"));
        assertEquals("10", sent.getQueryParameter("money"));
        assertEquals("1234", sent.getQueryParameter("code"));
        assertEquals("voice", sent.getQueryParameter("check_type"));
        assertTrue(top instanceof WebViewActivity);
        assertEquals("http://127.0.0.1:18080/user/cashout_result", top.getIntent().getStringExtra("weburl"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedCodeKeepsTheScreenAndSaysWhy() throws Exception {
        Activity screen = open(new AppRunner(new StandInData(folder.newFolder("data")).write("member/applyVoiceCashout",
                "{\"code\":101,\"message\":\"Wrong code\",\"data\":{}}").dir));
        ((EditText) screen.findViewById(R.id.ve_code)).setText("12");
        runner.follow();
        // nothing is sent before four figures
        assertEquals(null, runner.server.last("/member/applyVoiceCashout"));

        ((EditText) screen.findViewById(R.id.ve_code)).setText("9999");
        Activity top = runner.follow();
        assertNotNull(runner.server.last("/member/applyVoiceCashout"));
        assertEquals("Wrong code", ShadowToast.getTextOfLatestToast());
        assertTrue(top == screen && !screen.isFinishing());
    }
}
