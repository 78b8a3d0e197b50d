package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.ui.main.fragment.NoticeFragment;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;
import com.mitano.mobile.chinamilitary.ui.main.fragment.MyTab;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void messagesAndNoticesShowAndEachTabClearsItsOwn() throws Exception {
        runner = new AppRunner();
        // the fourth account entry of member/index is "message"
        Activity messages = MyTab.click(runner, MyTab.open(runner).findViewById(R.id.ll_mine_student));
        assertTrue(messages instanceof MessageActivity);
        assertTrue(AppRunner.text(messages).contains("I agree with you\nZhang San\n"));

        MyTab.tap(messages.findViewById(R.id.tv_menu));
        MyTab.confirm(runner);
        assertNotNull(runner.server.last("/member/myCommentMessagesClean"));
        assertTrue(!AppRunner.text(messages).contains("I agree with you"));

        MyTab.tap(messages.findViewById(R.id.tv_notice));
        runner.follow();
        assertTrue(AppRunner.text(messages).contains("Version 2.7.4 is out"));
        MyTab.tap(messages.findViewById(R.id.tv_menu));
        MyTab.confirm(runner);
        assertNotNull(runner.server.last("/notice/noticeClean"));
        assertTrue(!AppRunner.text(messages).contains("Version 2.7.4 is out"));
    }

    @Test
    public void noticesAnsweredWithAnotherCodeStopTheSpinner() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data"));
        runner = new AppRunner(data.write("notice/getNoticeList", "{\"code\":101,\"message\":\"busy\",\"data\":null}").dir);
        Activity messages = MyTab.click(runner, MyTab.open(runner).findViewById(R.id.ll_mine_student));
        MyTab.tap(messages.findViewById(R.id.tv_notice));
        runner.follow();

        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        for (Fragment page : ((FragmentActivity) messages).getSupportFragmentManager().getFragments()) {
            if (page instanceof NoticeFragment) {
                assertFalse(((SwipeRefreshView) page.getView().findViewById(R.id.swipeRefreshView)).isRefreshing());
            }
        }
    }
}
