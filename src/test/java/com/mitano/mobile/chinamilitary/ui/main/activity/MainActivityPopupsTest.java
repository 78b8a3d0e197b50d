package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.net.RxBus;
import com.mitano.mobile.chinamilitary.ui.login.bean.LoginEntity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The config's popups, the read-count prompt and the red packet after login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPopupsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    private static Dialog shown(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) return d;
        }
        return null;
    }

    @Test
    public void theConfigsLoginPopupAndTheReadCountPromptShowOnceOnStart() throws Exception {
        JSONObject popup = new JSONObject().put("show_time", "login").put("menu", "news").put("action", "h5")
                .put("image", "http://127.0.0.1:18080/static/pic/avatar.jpg").put("url", "http://127.0.0.1:18080/static/week.html");
        runner = new AppRunner(new StandInData(folder.newFolder("data"))
                .config("popup_list", new JSONArray().put(popup), "praise_of_read_num", 3).dir);
        SpUtils.putBoolean("first_launch", true);
        SpUtils.putBoolean("agreement_popup_dialog", true);
        SpUtils.putString("token", "tok35");
        SpUtils.put("read_num", 3);
        runner.launch();

        // read 3 articles, the config's count: the prompt shows once for this version
        assertNotNull(shown(R.id.bt_suggest));
        assertEquals(274, SpUtils.getInt("version_code"));
        assertEquals(0, SpUtils.getInt("read_num"));

        Dialog dialog = shown(R.id.tv_open);
        assertTrue(runner.server.last("/popup/save").query.startsWith("show_time=login&menu=news&"));
        dialog.findViewById(R.id.tv_open).performClick();
        Activity page = runner.follow();
        assertTrue(page instanceof WebViewActivity);
        assertEquals("http://127.0.0.1:18080/static/week.html?token=tok35", page.getIntent().getStringExtra("weburl"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aLoginWithARedPacketShowsItOnceTheTaskPageAsks() throws Exception {
        runner = new AppRunner();
        SpUtils.putBoolean("agreement_popup_dialog", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        runner.follow();

        // a login returns to the running main screen (singleTask) with its answer
        LoginEntity login = new Gson().fromJson("{\"code\":100,\"data\":{\"token\":\"tok35\",\"inviteCode\":\"A1B2C3\","
                + "\"makeMoneyRule\":\"http://127.0.0.1:18080/static/rule.html?a=1\",\"redInfo\":{\"send\":true,\"money\":\"8.88\"}}}", LoginEntity.class);
        SpUtils.putString("token", "tok35");
        ActivityNavigator.launchActivityWithSerializable(main, MainActivity.class, 0, login);
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        runner.follow();
        assertEquals(null, shown(R.id.tv_money));

        RxBus.getInstance().post("red_money_dialgo", "red_money_dialgo");
        runner.follow();
        Dialog red = shown(R.id.tv_money);
        assertEquals("8.88", ((TextView) red.findViewById(R.id.tv_money)).getText().toString());
        red.findViewById(R.id.tv_money_code).performClick();
        Intent rule = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1:18080/static/rule.html?a=1&from=register", rule.getStringExtra("weburl"));
    }
}
