package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.fragment.MyTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushReadHistoryActivityTest {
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
}
