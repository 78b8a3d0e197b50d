package com.mitano.mobile.chinamilitary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    private Activity open() {
        AppController.getApp().getTempData().logout();
        return runner.start(new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        runner.follow();
    }

    @Test
    public void signsUpWithCodeAndInviteCodeAndIsLoggedIn() throws Exception {
        runner = new AppRunner();
        Activity screen = open();
        type(screen, R.id.et_phone, "13800000001");
        click(screen, R.id.btn_get_code);
        assertTrue(runner.server.last("/userplatform/sendVerifyCode").body.contains("type=1"));
        assertFalse(screen.findViewById(R.id.btn_get_code).isEnabled());

        type(screen, R.id.et_verify_code, "1234");
        type(screen, R.id.et_password, "secret");
        type(screen, R.id.et_invite_code, "INV9");
        click(screen, R.id.btn_sign_up);
        String register = runner.server.last("/userplatform/register").body;
        assertTrue(register.contains("phone=13800000001") && register.contains("verifyCode=1234") && register.contains("password=secret"));
        assertTrue(runner.server.last("/userplatform/getUserInfo").body.contains("session=s-new"));
        assertTrue(runner.server.last("/old/submitCode").query.contains("sessionId=s-new&code=INV9"));
        assertEquals("Invite code accepted", ShadowToast.getTextOfLatestToast());
        assertEquals("s-new", AppController.getApp().getTempData().getSession());
        assertEquals("13800000001", AppController.getApp().getTempData().getUsername());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyFieldsAreReportedInOrderAndNothingIsSent() throws Exception {
        runner = new AppRunner();
        Activity screen = open();
        click(screen, R.id.btn_get_code);
        assertTrue(AppRunner.text(screen).contains(screen.getString(R.string.input_phone_no)));
        type(screen, R.id.et_phone, "13800000001");
        type(screen, R.id.et_password, "secret");
        click(screen, R.id.btn_sign_up);
        assertTrue(AppRunner.text(screen).contains(screen.getString(R.string.input_verify_code)));
        assertNull(runner.server.last("/userplatform/sendVerifyCode"));
        assertNull(runner.server.last("/userplatform/register"));
    }

    @Test
    public void aRefusedSignUpShowsTheServersMessageAndStays() throws Exception {
        File data = folder.newFolder("data");
        new File(data, "userplatform").mkdirs();
        Files.write(new File(data, "userplatform/register.json").toPath(),
                "{\"state\":\"2\",\"message\":\"Wrong code\"}".getBytes("UTF-8"));
        runner = new AppRunner(data);
        Activity screen = open();
        type(screen, R.id.et_phone, "13800000001");
        type(screen, R.id.et_verify_code, "0000");
        type(screen, R.id.et_password, "secret");
        type(screen, R.id.et_invite_code, "INV9");
        click(screen, R.id.btn_sign_up);
        assertTrue(AppRunner.text(screen).contains("Wrong code"));
        assertNull(runner.server.last("/userplatform/getUserInfo"));
        assertNull(runner.server.last("/old/submitCode"));
        assertFalse(screen.isFinishing());
        assertFalse(AppController.getApp().getTempData().isLogin());
    }

    @Test
    public void aRefusedUserInfoAfterSignUpLeavesTheUserLoggedOut() throws Exception {
        File data = folder.newFolder("data");
        new File(data, "userplatform").mkdirs();
        Files.write(new File(data, "userplatform/register.json").toPath(),
                "{\"state\":\"0\",\"session\":\"s-new\"}".getBytes("UTF-8"));
        Files.write(new File(data, "userplatform/getUserInfo.json").toPath(),
                "{\"state\":\"3\",\"message\":\"Session expired\"}".getBytes("UTF-8"));
        runner = new AppRunner(data);
        Activity screen = open();
        type(screen, R.id.et_phone, "13800000001");
        type(screen, R.id.et_verify_code, "1234");
        type(screen, R.id.et_password, "secret");
        click(screen, R.id.btn_sign_up);
        assertTrue(runner.server.last("/userplatform/getUserInfo").body.contains("session=s-new"));
        assertFalse(screen.isFinishing());
        assertFalse(AppController.getApp().getTempData().isLogin());
    }
}
