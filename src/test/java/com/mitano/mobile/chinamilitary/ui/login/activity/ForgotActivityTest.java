package com.mitano.mobile.chinamilitary.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotActivityTest {
    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void aCheckedNewPasswordIsSentWithThePhoneAndCode() throws Exception {
        runner = new AppRunner();
        Activity login = runner.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.tv_logo_forgot).performClick();
        Activity forgot = runner.follow();
        assertTrue(forgot instanceof ForgotActivity);

        ((EditText) forgot.findViewById(R.id.et_forgot_moblie)).setText("13700137000");
        forgot.findViewById(R.id.bt_send_yzm).performClick();
        runner.follow();
        ((EditText) forgot.findViewById(R.id.et_forgot_sms)).setText("1357");
        ((EditText) forgot.findViewById(R.id.et_forgot_password)).setText("secret99");
        forgot.findViewById(R.id.bt_forgot).performClick();
        runner.follow();

        assertTrue(runner.server.last("/public/sendVerify").query.startsWith("mobile=13700137000&reg=F&"));
        // the password and the code go in the POST body, not in the address that logs keep
        assertEquals("password=secret99", runner.server.last("/public/checkPassword").body);
        StandInServer.Request reset = runner.server.last("/public/findPassword");
        assertEquals("POST mobile=13700137000&code=1357&password=secret99", reset.method + " " + reset.body);
        assertFalse(reset.query.contains("secret99") || reset.query.contains("1357"));
        assertEquals("password reset", ShadowToast.getTextOfLatestToast());
        assertTrue(forgot.isFinishing());
    }
}
