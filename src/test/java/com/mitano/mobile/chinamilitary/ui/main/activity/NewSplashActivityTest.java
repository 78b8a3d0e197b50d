package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.utils.DeviceUtils;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StandInServer;

import java.io.File;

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
    public void aConfigWithAnotherCodeIsNotSavedAndGoesOnToTheMainScreen() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data"));
        runner = new AppRunner(data.write("public/getConfig",
                "{\"code\":101,\"message\":\"busy\",\"data\":{\"is_show_ad_open\":\"0\"}}").dir);
        Activity top = runner.launch();

        assertTrue(runner.screens.get(0).isFinishing());
        assertTrue(top instanceof MainActivity);
        assertEquals("", SpUtils.getString("is_show_ad_open"));
    }

    @Test
    public void aDeviceIdOfNullIsSentEmptyAndSignedAsSent() throws Exception {
        runner = new AppRunner();
        App.deviceId = "null";
        runner.launch();

        StandInServer.Request config = runner.server.last("/public/getConfig");
        Uri sent = Uri.parse("?" + config.query);
        String[] time = sent.getQueryParameter("timestamp").split("-");
        assertEquals("", sent.getQueryParameter("device_id"));
        assertEquals(DeviceUtils.md5(config.path + time[0] + time[1] + App.secret, null), sent.getQueryParameter("sign"));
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
