package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.microquation.linkedme.android.util.LinkProperties;
import com.mitano.mobile.chinamilitary.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiddleActivityTest {

    @Test
    public void aDeepLinkIsTakenAndTheScreenCloses() throws Exception {
        AppRunner runner = new AppRunner();
        try {
            // LinkedME opens the handle activity App registers, with the link's properties
            LinkProperties link = new LinkProperties().setChannel("wechat").addControlParameter("View", "detail");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiddleActivity.class).putExtra("lmLinkProperties", link);
            Activity top = runner.start(intent);

            assertTrue(top instanceof MiddleActivity);
            assertTrue(top.isFinishing());
            assertEquals(1, runner.screens.size());
        } finally {
            runner.stop();
        }
    }
}
