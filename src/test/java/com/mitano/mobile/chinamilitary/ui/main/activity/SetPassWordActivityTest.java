package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import server.StandInServer;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetPassWordActivityTest {
    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    private static void type(Activity screen, String old, String first, String second) {
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_pwd)).setText(first);
        ((EditText) screen.findViewById(R.id.et_new_pwd_confirm)).setText(second);
        screen.findViewById(R.id.bt_set_password).performClick();
    }

    @Test
    public void aConfirmedNewPasswordIsCheckedThenChanged() throws Exception {
        runner = new AppRunner();
        SpUtils.putString("token", "member-token");
        Activity setting = runner.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        setting.findViewById(R.id.ll_mine_password).performClick();
        Activity screen = runner.follow();
        assertTrue(screen instanceof SetPassWordActivity);

        type(screen, "old123", "new456", "new456");
        runner.follow();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        runner.follow();

        // the passwords go in the POST body, not in the address that logs keep
        assertEquals("password=new456", runner.server.last("/public/checkPassword").body);
        StandInServer.Request change = runner.server.last("/member/changePassword");
        assertEquals("POST password=old123&password1=new456&password2=new456", change.method + " " + change.body);
        assertTrue(change.query.startsWith("token=member-token&") && !change.query.contains("password"));
        assertEquals("password changed", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void passwordsThatDifferAreRefusedOnTheScreen() throws Exception {
        runner = new AppRunner();
        Activity screen = runner.start(new Intent(RuntimeEnvironment.getApplication(), SetPassWordActivity.class));
        type(screen, "old123", "new456", "new457");
        runner.follow();

        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(runner.server.last("/public/checkPassword"));
        assertFalse(screen.isFinishing());
    }
}
