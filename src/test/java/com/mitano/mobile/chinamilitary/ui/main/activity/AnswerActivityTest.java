package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.webview.AnsWerWebActivity;
import com.mitano.mobile.chinamilitary.ui.webview.ChromiumWebViewShadow;
import com.mitano.mobile.chinamilitary.ui.webview.WebJsBridge;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

/** The quiz, opened by the page's goAnswerPage. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChromiumWebViewShadow.class)
public class AnswerActivityTest {
    private AppRunner runner;
    private ActivityController<AnswerActivity> quiz;

    /** Starts the quiz as the page's goAnswerPage does. */
    private Activity open() throws Exception {
        runner = new AppRunner();
        SpUtils.putString("token", "tok1");
        quiz = Robolectric.buildActivity(AnswerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class)).setup().visible();
        runner.screens.add(quiz.get());
        return runner.follow();
    }

    @After
    public void stop() {
        runner.stop();
        // its timers and the bus outlive the test otherwise
        quiz.destroy();
    }

    /** Taps an option of the question on the current page. */
    private static void pick(Activity quiz, int option) {
        ViewPager pager = quiz.findViewById(R.id.viewPager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView options = page.getView().findViewById(R.id.recyclerView);
        options.measure(1080, 1920);
        options.layout(0, 0, 1080, 1920);
        options.getChildAt(option).performClick();
    }

    private List<String> answers() {
        List<String> sent = new ArrayList<>();
        for (StandInServer.Request r : runner.server.requests()) {
            if (!r.path.endsWith("/activity/answer")) continue;
            Uri q = Uri.parse("?" + r.query);
            sent.add(q.getQueryParameter("questionId") + q.getQueryParameter("answer") + q.getQueryParameter("status"));
        }
        return sent;
    }

    @Test
    public void answersEachQuestionThenShowsTheResult() throws Exception {
        Activity screen = open();
        String shown = AppRunner.text(screen);
        assertTrue(shown.contains("Reader One\n") && shown.contains("Which ship carries aircraft?\n") && shown.contains("B. Carrier\n"));

        // the rules come first; the clock starts when they are accepted
        Dialog rules = ShadowDialog.getLatestDialog();
        rules.findViewById(R.id.bt_confirm).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        pick(screen, 1);
        runner.follow();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("71B1", answers().get(0));

        pick(screen, 2);
        Activity top = runner.follow();
        assertEquals(Arrays.asList("71B1", "72C2"), answers());
        assertEquals("I answered the quiz", SpUtils.getString("share_answer_title"));
        assertEquals("http://127.0.0.1:18080/activity/answerShare", SpUtils.getString("share_answer_url"));
        assertTrue(top instanceof AnsWerWebActivity);
        assertTrue(screen.isFinishing());
        assertEquals("http://127.0.0.1:18080/activity/answerResult?templetId=7&token=tok1",
                Shadows.shadowOf((android.webkit.WebView) top.findViewById(R.id.webView)).getLastLoadedUrl());

        // a share from the result page is answered by the page's own listener
        WebJsBridge bridge = (WebJsBridge) Shadows.shadowOf((android.webkit.WebView) top.findViewById(R.id.webView)).getJavascriptInterface("toutiao");
        bridge.shareText("QQ", "I answered the quiz");
        runner.follow();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuestionLeftUnansweredIsSentEmptyWhenItsTenSecondsRunOut() throws Exception {
        Activity screen = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        long end = System.currentTimeMillis() + 14000;
        while (answers().isEmpty() && System.currentTimeMillis() < end) runner.follow();

        assertEquals("710", answers().get(0));
        runner.follow();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void anAnswerIsSentOnceAfterTheQuizWasInTheBackground() throws Exception {
        Activity screen = open();
        // the app goes to the background and back before the rules are accepted
        quiz.pause().stop().restart().resume();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        pick(screen, 1);
        runner.follow();
        assertEquals(Arrays.asList("71B1"), answers());
    }
}
