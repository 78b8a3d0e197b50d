package com.mitano.mobile.chinamilitary.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.ui.webview.ChromiumWebViewShadow;
import com.mitano.mobile.chinamilitary.ui.webview.NewWebActivity;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.view.TabIconView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The task tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChromiumWebViewShadow.class)
public class WebViewFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;
    private final List<Object> events = new ArrayList<>();
    private final RequestManager bus = new RequestManager();

    @After
    public void stop() {
        bus.clear();
        runner.stop();
    }

    private Activity launchMain(String token) {
        SpUtils.putBoolean("first_launch", true);
        SpUtils.putString("token", token);
        bus.observeEvent("task_num", events::add);
        bus.observeEvent("task_num_no", events::add);
        return runner.launch();
    }

    private static String taskPageUrl(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof WebViewFragment) {
                return Shadows.shadowOf((WebView) f.getView().findViewById(R.id.webView)).getLastLoadedUrl();
            }
        }
        throw new AssertionError("no task fragment");
    }

    @Test
    public void theTaskPageAndStatusLoadAndTheTabOpensTheActivityCentre() throws Exception {
        runner = new AppRunner();
        Activity main = launchMain("tok1");

        assertEquals("http://127.0.0.1:18080/user?type=richang&os=android&token=tok1&version=274", taskPageUrl(main));
        assertNotNull(runner.server.last("/member/isTaskFinish"));
        assertEquals("[task_num]", events.toString());

        ViewGroup tabs = main.findViewById(R.id.ll_line);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (tab instanceof TabIconView && "Tasks".contentEquals(((TabIconView) tab).getTvText().getText())) {
                tab.performClick();
            }
        }
        Activity top = runner.follow();

        assertTrue(top instanceof NewWebActivity);
        WebView page = top.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:18080/activity/home?os=android&token=tok1&version=274",
                Shadows.shadowOf(page).getLastLoadedUrl());
        assertNotNull(Shadows.shadowOf(page).getJavascriptInterface("toutiao"));
    }

    @Test
    public void retryAfterAFailedLoadAsksForTheFailedPageAgain() throws Exception {
        runner = new AppRunner();
        Activity main = launchMain("tok1");
        String url = taskPageUrl(main);
        View task = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof WebViewFragment) task = f.getView();
        }
        WebView page = task.findViewById(R.id.webView);
        Shadows.shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_CONNECTION_REFUSED", url);
        assertEquals("file:///android_asset/error.html", Shadows.shadowOf(page).getLastLoadedUrl());
        task.findViewById(R.id.tv_retry).performClick();
        assertEquals(url, Shadows.shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.getVisibility());
    }

    @Test
    public void anUnfinishedStatusPostsNoAndALoggedOutUserGetsNoPageOrStatus() throws Exception {
        runner = new AppRunner(new StandInData(folder.newFolder("data"))
                .write("member/isTaskFinish", "{\"code\":100,\"message\":\"ok\",\"data\":{\"status\":0}}").dir);
        launchMain("tok1");
        assertEquals("[task_num_no]", events.toString());
        runner.stop();

        events.clear();
        runner = new AppRunner();
        Activity main = launchMain("");
        assertNull(taskPageUrl(main));
        assertNull(runner.server.last("/member/isTaskFinish"));
        assertTrue(events.isEmpty());
    }
}
