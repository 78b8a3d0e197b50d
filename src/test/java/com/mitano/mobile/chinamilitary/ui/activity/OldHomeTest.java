package com.mitano.mobile.chinamilitary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {
    private AppRunner runner;

    @Before
    public void start() throws Exception {
        runner = new AppRunner();
    }

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void welcomeKeepsServerTimeAndOpensTheDrawerHomeWithItsFeed() {
        Activity screen = runner.start(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        assertTrue(runner.server.last("/old/serviceTime").query.contains("format=yyyyMMdd"));
        assertEquals("20261213", PreferenceUtil.getString(screen, "serviceTime"));
        assertTrue(screen instanceof MainActivity);
        String text = AppRunner.text(screen);
        assertTrue(text, text.contains("Headlines") && text.contains("Carrier group leaves port"));
    }
}
