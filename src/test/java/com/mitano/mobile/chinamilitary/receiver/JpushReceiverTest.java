package com.mitano.mobile.chinamilitary.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.activity.ActivityDialog;
import com.mitano.mobile.chinamilitary.ui.main.activity.JPushVideoDialog;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.MessageActivity;
import com.mitano.mobile.chinamilitary.ui.news.activity.NewDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.video.activity.VideoDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.PushMessageHandler;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The JPush SDK's broadcasts, handed to the app's receiver as the SDK sends them; the routes are read from the
 * intents the receiver starts.
 */
@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {
    private AppRunner runner;
    private Application app;

    @Before
    public void start() throws Exception {
        runner = new AppRunner();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        runner.stop();
    }

    /** Broadcasts a JPush event with the extras JSON the push carried; returns the screens started, in order. */
    private List<Intent> push(String action, String extras) {
        Intent intent = new Intent("cn.jpush.android.intent." + action);
        intent.addCategory(app.getPackageName());
        intent.setPackage(app.getPackageName());
        intent.putExtra("cn.jpush.android.NOTIFICATION_ID", 1);
        intent.putExtra("cn.jpush.android.MSG_ID", "m1");
        intent.putExtra("cn.jpush.android.EXTRA", extras);
        app.sendBroadcast(intent);
        return started();
    }

    private List<Intent> started() {
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, next);
        return started;
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private void onTop(Class<? extends Activity> screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, screen);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void anOpenedWebNotificationOpensTheArticleOverTheMainScreen() {
        List<Intent> started = push("NOTIFICATION_OPENED", "{\"pushType\":\"web\",\"webUrl\":\"http://news.example/a/7\",\"chinaId\":\"7\"}");

        assertEquals(2, started.size());
        assertEquals(MainActivity.class.getName(), screen(started.get(0)));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.get(0).getFlags());
        Intent article = started.get(1);
        assertEquals(NewDetailsActivity.class.getName(), screen(article));
        assertEquals("7", article.getStringExtra("newId"));
        assertTrue(article.getStringExtra("weburl").startsWith("http://news.example/a/7?version=274&os=android&type=push_news&token="));
    }

    @Test
    public void anOpenedFeedbackNotificationOpensMessagesAndTheWebPage() {
        List<Intent> started = push("NOTIFICATION_OPENED",
                "{\"pushType\":\"web\",\"actionType\":\"2\",\"webUrl\":\"http://news.example/my_feedback?id=3\",\"chinaId\":\"3\"}");

        assertEquals(3, started.size());
        assertEquals(MessageActivity.class.getName(), screen(started.get(1)));
        assertEquals(WebViewActivity.class.getName(), screen(started.get(2)));
        assertTrue(started.get(2).getStringExtra("weburl").startsWith("http://news.example/my_feedback?id=3&version=274&os=android"));
    }

    @Test
    public void anOpenedAlertNotificationAsksTheMainScreenForItsDialog() {
        List<Intent> started = push("NOTIFICATION_OPENED", "{\"pushType\":\"alert\",\"title\":\"Carrier at sea\",\"msgContent\":\"Read it\",\"chinaId\":\"8\"}");

        assertEquals(2, started.size());
        Intent alert = started.get(1);
        assertEquals(MainActivity.class.getName(), screen(alert));
        assertEquals("alert", alert.getStringExtra("pushType"));
        assertEquals("Carrier at sea", alert.getStringExtra("title"));
        assertEquals("Read it", alert.getStringExtra("msgContent"));
        assertTrue(PushMessageHandler.alertShown);
        runner.start(alert);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> AppRunner.text(d.getWindow().getDecorView()).contains("Read it")));
    }

    @Test
    public void anOpenedNotificationWithNoTypeOpensTheVideo() {
        List<Intent> started = push("NOTIFICATION_OPENED", "{\"pushType\":\"\",\"chinaId\":\"4\"}");

        assertEquals(VideoDetailsActivity.class.getName(), screen(started.get(1)));
        assertEquals("4", started.get(1).getStringExtra("chinaId"));
        runner.start(started.get(1));
        assertTrue(runner.server.last("/news/square_detail").query.startsWith("comment_id=4&"));
    }

    @Test
    public void anOpenedIndexNotificationOpensTheMainScreenAndIsReportedAtTheNextLaunch() {
        List<Intent> started = push("NOTIFICATION_OPENED", "{\"pushType\":\"index\",\"chinaId\":\"9\"}");

        assertEquals(MainActivity.class.getName(), screen(started.get(1)));
        assertEquals(0, started.get(1).getIntExtra("data", -1));
        runner.launch();
        String report = runner.server.last("/public/init").query;
        assertTrue(report, report.contains("launch_type=1") && report.contains("china_id=9"));
        assertEquals("0", SpUtils.getString("pushInfo"));
    }

    @Test
    public void aPopMessageShowsTheActivityDialogWhileTheMainScreenIsOnTop() {
        onTop(MainActivity.class);
        List<Intent> started = push("MESSAGE_RECEIVED", "{\"pushType\":\"pop\",\"title\":\"Tonight\",\"msgContent\":\"Live at eight\",\"actionType\":\"2\"}");

        Activity dialog = runner.start(started.get(0));
        assertTrue(dialog instanceof ActivityDialog);
        assertEquals("Tonight\nLive at eight\n知道了\n", AppRunner.text(dialog));
        dialog.findViewById(R.id.bt_confirm2).performClick();
        assertEquals(MessageActivity.class.getName(), screen(started().get(0)));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aMessageWithNoTypeShowsTheVideoDialog() {
        onTop(MainActivity.class);
        List<Intent> started = push("MESSAGE_RECEIVED", "{\"pushType\":\"\",\"title\":\"Drill video\",\"chinaId\":\"6\"}");

        Activity dialog = runner.start(started.get(0));
        assertTrue(dialog instanceof JPushVideoDialog);
        assertTrue(AppRunner.text(dialog).startsWith("Drill video\n"));
        dialog.findViewById(R.id.bt_confirm).performClick();
        Intent video = started().get(0);
        assertEquals(VideoDetailsActivity.class.getName(), screen(video));
        assertEquals("6", video.getStringExtra("chinaId"));
    }

    @Test
    public void messagesWhileAnotherScreenIsOnTopShowNothingButCountOnTheIcon() {
        onTop(NewDetailsActivity.class);
        push("MESSAGE_RECEIVED", "{\"pushType\":\"pop\",\"title\":\"Tonight\"}");
        List<Intent> started = push("MESSAGE_RECEIVED", "{\"pushType\":\"pop\",\"title\":\"Later\"}");

        assertTrue(started.isEmpty());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.get(sent.size() - 1).getIntExtra("badge_count", 0));
    }

    @Test
    public void aMessageWithoutExtrasOpensNothing() {
        onTop(MainActivity.class);
        List<Intent> started = push("MESSAGE_RECEIVED", null);

        assertTrue(started.isEmpty());
    }
}
