package com.mitano.mobile.chinamilitary.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.login.model.BindPhonePresenter;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import com.mitano.mobile.chinamilitary.StandInData;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    /** Opened as the my tab's phone entry opens it; types the number, asks for a code, types it. */
    private Activity codeTyped() {
        Activity login = runner.start(new Intent(RuntimeEnvironment.getApplication(), LoginPhoneActivity.class));
        ((EditText) login.findViewById(R.id.et_login_moblie)).setText("13800138000");
        login.findViewById(R.id.bt_send_yzm).performClick();
        runner.follow();
        ((EditText) login.findViewById(R.id.ve_code)).setText("5678");
        return login;
    }

    @Test
    public void aPhoneAndItsCodeLogIn() throws Exception {
        runner = new AppRunner();
        Activity login = codeTyped();
        ((CheckBox) login.findViewById(R.id.cb_read)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        Activity top = runner.follow();

        assertTrue(runner.server.last("/public/sendVerify").query.startsWith("mobile=13800138000&reg=login&"));
        assertTrue(runner.server.last("/public/login").query.startsWith("mobile=13800138000&code=5678&"));
        assertEquals("phone-token-1", SpUtils.getString("token"));
        assertTrue(login.isFinishing());
        assertTrue(top instanceof MainActivity);
    }

    @Test
    public void aCodeLoginSendsThePhoneAndTheCode() throws Exception {
        runner = new AppRunner();
        new BindPhonePresenter().requestLoginByCode("13800138000", "5678", "device-1", "channel-1").subscribe();
        runner.follow();

        assertTrue(runner.server.last("/public/login").query.startsWith("mobile=13800138000&code=5678&"));
    }

    @Test
    public void withoutTheAgreementTickedNothingIsSent() throws Exception {
        runner = new AppRunner();
        Activity login = codeTyped();
        login.findViewById(R.id.bt_login).performClick();
        runner.follow();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请阅读并同意"));
        assertNull(runner.server.last("/public/login"));
        assertEquals("", SpUtils.getString("token"));
    }

    @Test
    public void aWeChatLoginThatAsksForARefreshSendsTheStoredRefreshToken() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data"));
        data.write("wx/login", "{\"code\":100,\"message\":\"ok\",\"data\":{\"refreshAccessToken\":1}}");
        data.write("wx/refreshAccessToken", "{\"code\":100,\"message\":\"ok\",\"data\":{\"authorize\":1}}");
        runner = new AppRunner(data.dir);
        SpUtils.putString("refreshToken", "wx-refresh-1");
        Activity login = runner.start(new Intent(RuntimeEnvironment.getApplication(), LoginPhoneActivity.class));
        login.findViewById(R.id.iv_wx_login).performClick();
        runner.follow();

        assertTrue(runner.server.last("/wx/refreshAccessToken").query.startsWith("refreshToken=wx-refresh-1&"));
    }
}
