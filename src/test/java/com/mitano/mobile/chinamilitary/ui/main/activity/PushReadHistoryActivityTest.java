package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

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

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PushReadHistoryActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void pushHistoryShowsThePushedArticles() throws Exception {
        runner = new AppRunner();
        // the third account entry of member/index is "pushHistory"
        Activity push = MyTab.click(runner, MyTab.open(runner).findViewById(R.id.ll_mine_money));
        assertTrue(push instanceof PushReadHistoryActivity);
        assertNotNull(runner.server.last("/push/history"));
        assertTrue(AppRunner.text(push).contains("历史推送\n"));
        assertTrue(AppRunner.text(push).contains("Breaking: naval exercise begins"));
    }

    @Test
    public void pushHistoryLoadsTheNextPageWhenSwipedUpAtTheEnd() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data"));
        String history = new String(Files.readAllBytes(new File(data.dir, "push/history.json").toPath()), "UTF-8");
        runner = new AppRunner(data.write("push/history", history.replace("\"next_status\": 0", "\"next_status\": 1")).dir);
        Activity push = MyTab.click(runner, MyTab.open(runner).findViewById(R.id.ll_mine_money));
        assertTrue(runner.server.last("/push/history").query.startsWith("page=1&"));

        ViewPager pager = push.findViewById(R.id.viewPager);
        View swipe = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.swipeRefreshView);
        ReadHistoryActivityTest.swipeUp(swipe);
        runner.follow();

        assertTrue(runner.server.last("/push/history").query.startsWith("page=2&"));
    }
}
