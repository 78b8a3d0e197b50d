package com.mitano.mobile.chinamilitary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordActivityTest {
    private AppRunner runner;
    private Activity screen;

    @Before
    public void start() throws Exception {
        runner = new AppRunner();
        screen = runner.start(new Intent(RuntimeEnvironment.getApplication(), RetrievePasswordActivity.class));
    }

    @After
    public void stop() {
        runner.stop();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        runner.follow();
    }

    @Test
    public void sendsACodeThenSetsTheNewPassword() {
        type(R.id.phone, "13800000001");
        click(R.id.send_code);
        assertTrue(runner.server.last("/userplatform/sendVerifyCode").body.contains("type=3"));
        assertFalse(screen.findViewById(R.id.send_code).isEnabled());

        type(R.id.password, "newsecret");
        type(R.id.verify_code, "4321");
        click(R.id.submit);
        String reset = runner.server.last("/userplatform/forgotPassword").body;
        assertTrue(reset.contains("phone=13800000001") && reset.contains("password=newsecret") && reset.contains("verifyCode=4321"));
        assertEquals("Password reset", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aMissingCodeIsReportedAndNothingIsSent() {
        type(R.id.phone, "13800000001");
        type(R.id.password, "newsecret");
        click(R.id.submit);
        assertTrue(AppRunner.text(screen).contains(screen.getString(R.string.code_hint)));
        assertNull(runner.server.last("/userplatform/forgotPassword"));
        assertFalse(screen.isFinishing());
    }
}
