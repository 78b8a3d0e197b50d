package com.mitano.mobile.chinamilitary.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.ui.login.activity.BindPhoneActivity;
import com.mitano.mobile.chinamilitary.ui.login.activity.PutCodeActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.AnswerActivity;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 32 and 33: the activity centre and the task calls its page makes through the bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChromiumWebViewShadow.class)
public class NewWebActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;
    private WebView page;
    private WebJsBridge bridge;

    @After
    public void stop() {
        runner.stop();
    }

    /** Opens the activity centre as the task tab does. */
    private Activity open(AppRunner appRunner) {
        runner = appRunner;
        SpUtils.putString("token", "tok1");
        Activity centre = runner.start(new Intent(RuntimeEnvironment.getApplication(), NewWebActivity.class));
        page = centre.findViewById(R.id.webView);
        bridge = (WebJsBridge) Shadows.shadowOf(page).getJavascriptInterface("toutiao");
        return centre;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showTaskAsksTheServerAndShowsTheFinishedTask() throws Exception {
        open(new AppRunner());
        bridge.showTask("read");
        runner.follow();

        assertEquals("read", Uri.parse("?" + runner.server.last("/member/taskFinish").query).getQueryParameter("type"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Task done", text(dialog, R.id.tv_dialog_title));
        assertEquals("+20 gold", text(dialog, R.id.tv_money));
        assertEquals(1, ((RecyclerView) dialog.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aFinishedTaskWithoutGoldTextShowsNothing() throws Exception {
        open(new AppRunner(new StandInData(folder.newFolder("data")).write("member/taskFinish",
                "{\"code\":100,\"message\":\"ok\",\"data\":{\"top_txt\":\"Task done\",\"finish_gold_txt\":\"\",\"list\":[]}}").dir));
        bridge.showTask("read");
        runner.follow();

        assertNotNull(runner.server.last("/member/taskFinish"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void readNewsReportsTheSecondsSinceThePageLoadedAndShowsTheReward() throws Exception {
        open(new AppRunner());
        bridge.readNews("5001");
        runner.follow();
        // nothing is read before the page has loaded
        assertNull(runner.server.last("/News/readNews"));

        Shadows.shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        Thread.sleep(1100);
        bridge.readNews("5001");
        runner.follow();

        Uri sent = Uri.parse("?" + runner.server.last("/News/readNews").query);
        assertEquals("5001", sent.getQueryParameter("news_id"));
        assertTrue(Integer.parseInt(sent.getQueryParameter("seconds")) >= 1);
        assertEquals(0L, SpUtils.getLong("read_time"));
        java.util.ArrayList<android.view.View> reward = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(reward, "+10金币", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, reward.size());
    }

    @Test
    public void textWithoutALinkIsSharedToQQ() throws Exception {
        open(new AppRunner());
        bridge.shareText("QQ", "Join the daily quiz");
        runner.follow();

        assertEquals("QQ", SpUtils.getString("platform"));
    }

    @Test
    public void pageCallsOpenTheirScreensOneTapASecond() throws Exception {
        open(new AppRunner());
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) ;

        bridge.goVoiceVerifyPage("alipay", "10", "Calling 138****0000");
        Intent verify = app.getNextStartedActivity();
        assertEquals(PutCodeActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("alipay", verify.getStringExtra("type"));
        assertEquals("10", verify.getStringExtra("money"));
        assertEquals("Calling 138****0000", verify.getStringExtra("message"));

        // a second tap within a second is dropped
        bridge.bindphone();
        assertNull(app.getNextStartedActivity());
        Thread.sleep(1100);
        bridge.bindphone();
        assertEquals(BindPhoneActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        bridge.goAnswerPage();
        assertEquals(AnswerActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }
}
