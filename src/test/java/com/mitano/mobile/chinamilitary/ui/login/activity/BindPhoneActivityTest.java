package com.mitano.mobile.chinamilitary.ui.login.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.ui.main.activity.AccountInfoActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.SettingActivity;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    private void bind(Activity screen) {
        ((EditText) screen.findViewById(R.id.et_login_moblie)).setText("13600136000");
        screen.findViewById(R.id.bt_send_yzm).performClick();
        runner.follow();
        ((EditText) screen.findViewById(R.id.et_login_sms)).setText("4321");
        screen.findViewById(R.id.bt_login).performClick();
        runner.follow();
    }

    @Test
    public void aPhoneIsBoundFromTheAccountScreen() throws Exception {
        // the account screen lists the phone as not yet bound
        StandInData data = new StandInData(folder.newFolder("data"));
        data.write("member/getBindInfo", "{\"code\":100,\"message\":\"ok\",\"data\":{\"list\":["
                + "{\"title\":\"Phone\",\"status\":\"0\",\"txt\":\"Bind your phone\"},"
                + "{\"title\":\"WeChat\",\"status\":\"1\",\"value\":\"Reader\"}]}}");
        runner = new AppRunner(data.dir);
        SpUtils.putString("token", "member-token");
        Activity setting = runner.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        setting.findViewById(R.id.ll_bind).performClick();
        Activity account = runner.follow();
        assertTrue(account instanceof AccountInfoActivity);
        account.findViewById(R.id.et_name).performClick();
        Activity screen = runner.follow();
        assertTrue(screen instanceof BindPhoneActivity);

        bind(screen);

        assertTrue(runner.server.last("/public/sendVerify").query.startsWith("mobile=13600136000&reg=bindphone&"));
        assertTrue(runner.server.last("/settings/bind_phone").query
                .startsWith("phone=13600136000&code=4321&confirm=&type=sms&source=bindphone&"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aServerWarningIsConfirmedBeforeTheBindIsSentAgain() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data"));
        data.write("settings/bind_phone", "{\"code\":100,\"message\":\"ok\",\"data\":{\"msg\":\"This phone has an account\"}}");
        runner = new AppRunner(data.dir);
        Activity screen = runner.start(new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class));

        bind(screen);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) warning.findViewById(R.id.tv_dialog_details)).getText().toString().equals("This phone has an account"));
        warning.findViewById(R.id.bt_confirm).performClick();
        runner.follow();

        assertTrue(runner.server.last("/settings/bind_phone").query.startsWith("phone=13600136000&code=4321&confirm=yes&"));
        assertTrue(screen.isFinishing());
    }
}
