package com.mitano.mobile.chinamilitary.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void registeringFromTheLoginScreenSavesTheTokenAndOpensTheMainScreen() throws Exception {
        runner = new AppRunner();
        // WxLoginActivity opens LoginActivity with a plain intent
        Activity login = runner.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.bt_register).performClick();
        Activity register = runner.follow();
        assertTrue(register instanceof RegisterActivity);
        assertNotNull(runner.server.last("/public/imageCode"));

        ((EditText) register.findViewById(R.id.et_register_moblie)).setText("13900139000");
        register.findViewById(R.id.bt_send_yzm).performClick();
        runner.follow();
        ((EditText) register.findViewById(R.id.et_register_sms)).setText("2468");
        ((EditText) register.findViewById(R.id.et_register_yzm)).setText("ab12");
        register.findViewById(R.id.bt_register).performClick();
        Activity top = runner.follow();

        assertTrue(runner.server.last("/public/sendVerify").query.startsWith("mobile=13900139000&reg=Y&"));
        assertTrue(runner.server.last("/public/register").query.startsWith("mobile=13900139000&code=2468&"));
        assertEquals("new-token-1", SpUtils.getString("token"));
        assertTrue(top instanceof MainActivity);
    }
}
