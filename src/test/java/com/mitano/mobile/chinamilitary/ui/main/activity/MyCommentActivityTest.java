package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.ui.main.fragment.MyTab;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyCommentActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void theDeclaredScreenListsMyCommentsAndClearsThem() throws Exception {
        runner = new AppRunner();
        // nothing in the app opens it: it is started as any declared screen
        Activity comments = MyTab.start(runner, new Intent(RuntimeEnvironment.getApplication(), MyCommentActivity.class));
        assertTrue(AppRunner.text(comments).contains("Great photos"));

        MyTab.tap(comments.findViewById(R.id.tv_menu));
        MyTab.confirm(runner);
        assertNotNull(runner.server.last("/member/myCommentsClean"));
    }

    @Test
    public void eachSwipeUpAtTheEndLoadsTheNextPage() throws Exception {
        runner = new AppRunner(new StandInData(folder.newFolder("data")).write("member/myComments",
                "{\"code\":100,\"message\":\"ok\",\"data\":{\"page\":2,\"next_status\":1,\"list\":["
                        + "{\"newsId\":\"5001\",\"nickName\":\"Li Wei\",\"title\":\"Carrier group sails\","
                        + "\"content\":\"Great photos\",\"pic\":[],\"time\":\"2024-05-01\"}]}}").dir);
        Activity comments = MyTab.start(runner, new Intent(RuntimeEnvironment.getApplication(), MyCommentActivity.class));
        View swipe = comments.findViewById(R.id.swipeRefreshView);

        long loads = count("/member/myComments");
        swipeUp(swipe);
        runner.follow();
        assertEquals(loads + 1, count("/member/myComments"));
        swipeUp(swipe);
        runner.follow();
        assertEquals(loads + 2, count("/member/myComments"));
    }

    private long count(String path) {
        return runner.server.requests().stream().filter(r -> r.path.endsWith(path)).count();
    }

    private static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
