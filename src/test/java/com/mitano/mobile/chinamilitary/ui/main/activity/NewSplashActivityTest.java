package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NewSplashActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void firstLaunchSavesTheConfigAndOpensTheGuide() throws Exception {
        runner = new AppRunner();
        Activity top = runner.launch();

        assertTrue(top instanceof GuideActivity);
        assertNotNull(runner.server.last("/public/getConfig"));
        assertEquals("0", SpUtils.getString("is_show_ad_open"));
        assertEquals("aircraft carrier,fighter jet,navy,", SpUtils.getString("hot_news"));
        assertEquals(5, SpUtils.getInt("hot_number"));
        assertEquals("1", SpUtils.getString("permission_storage"));
        // the template named by the config is downloaded and unpacked where the article code reads it
        assertEquals(1, SpUtils.getInt("static_template_version"));
        assertTrue(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "news/new.html").isFile());
    }

    @Test
    public void aConfigWithAnotherCodeIsNotActedOn() throws Exception {
        File data = folder.newFolder("data");
        new File(data, "public").mkdirs();
        Files.write(new File(data, "public/getConfig.json").toPath(),
                "{\"code\":101,\"message\":\"busy\",\"data\":{\"is_show_ad_open\":\"0\"}}".getBytes("UTF-8"));
        runner = new AppRunner(data);
        Activity top = runner.launch();

        assertTrue(top instanceof NewSplashActivity);
        assertFalse(top.isFinishing());
        assertEquals(1, runner.screens.size());
        assertEquals("", SpUtils.getString("is_show_ad_open"));
    }

    @Test
    public void aConfigRequestThatFailsGoesOnToTheMainScreen() throws Exception {
        runner = new AppRunner();
        // no server answers, so the config request fails
        runner.server.stop();
        runner.launch();

        assertTrue(runner.screens.get(0).isFinishing());
        assertTrue(runner.screens.size() > 1 && runner.screens.get(1) instanceof MainActivity);
    }
}
