package com.mitano.chinanews.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatsCallbackUnderTheAppIdReachesTheEntryScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // WeChat answers <application id>.wxapi.WXEntryActivity
        Intent callback = new Intent().setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity");
        ActivityInfo info = app.getPackageManager().resolveActivity(callback, 0).activityInfo;

        assertTrue(info.exported);
        assertEquals(WXEntryActivity.class.getName(), info.targetActivity);
        Activity screen = Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get();
        assertTrue(screen.isFinishing());
    }
}
