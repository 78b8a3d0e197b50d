package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.fragment.MyTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyCommentActivityTest {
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
}
