package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.fragment.MyTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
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
}
