package com.mitano.mobile.chinamilitary.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WxLoginActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void weChatLoginFromTheMyTabSavesTheTokenAndReturnsToTheMainScreen() throws Exception {
        runner = new AppRunner();
        SpUtils.putBoolean("first_launch", true);
        Activity main = runner.launch();
        ViewGroup tabs = main.findViewById(R.id.ll_line);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        runner.follow();
        main.findViewById(R.id.tv_no_login).performClick();
        Activity login = runner.follow();
        assertTrue(login instanceof WxLoginActivity);

        login.findViewById(R.id.bt_wx).performClick();
        Activity top = runner.follow();

        // the stand-in WeChat identity reaches the server
        assertTrue(runner.server.last("/wx/login").query.contains("openid=standin-weixin-openid"));
        assertEquals("wx-token-1", SpUtils.getString("token"));
        assertEquals("http://127.0.0.1:18080/static/pic/avatar.jpg", SpUtils.getString("avatar"));
        assertTrue(login.isFinishing());
        assertTrue(top instanceof MainActivity);
    }

    @Test
    public void anAccountWithoutAPhoneGoesOnToBindOne() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data"));
        data.write("wx/login", "{\"code\":100,\"message\":\"ok\",\"data\":{\"token\":\"wx-token-2\",\"bindPhone\":\"1\","
                + "\"redInfo\":{\"send\":false,\"money\":\"0\"}}}");
        runner = new AppRunner(data.dir);
        Activity login = runner.start(new Intent(RuntimeEnvironment.getApplication(), WxLoginActivity.class));

        login.findViewById(R.id.iv_wx_login).performClick();
        Activity top = runner.follow();

        assertTrue(top instanceof BindPhoneActivity);
        assertEquals("wx-token-2", SpUtils.getString("token"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aPhoneNumberGetsACodeAndTheCodeLogsIn() throws Exception {
        runner = new AppRunner();
        Activity login = runner.start(new Intent(RuntimeEnvironment.getApplication(), WxLoginActivity.class));
        ((EditText) login.findViewById(R.id.et_login_moblie)).setText("13800138000");
        login.findViewById(R.id.bt_ok).performClick();
        Activity code = runner.follow();

        assertTrue(code instanceof CodeActivity);
        assertTrue(runner.server.last("/public/sendVerify").query.startsWith("mobile=13800138000&reg=login&"));
        assertTrue(AppRunner.text(code).contains("13800138000"));

        ((EditText) code.findViewById(R.id.ve_code)).setText("1234");
        Activity top = runner.follow();

        assertTrue(runner.server.last("/public/login").query.startsWith("mobile=13800138000&code=1234&"));
        assertEquals("phone-token-1", SpUtils.getString("token"));
        assertTrue(top instanceof MainActivity);
    }
}
