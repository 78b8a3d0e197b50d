package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSplashActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void theOwnSplashAdIsShownAndItsClickOpensTheAdPageWithTheToken() throws Exception {
        // union 4 asks the shuttle exchange, which the stand-in server answers without an ad
        StandInData data = new StandInData(folder.newFolder("data")).config("is_show_ad_open", "1", "ad_open_union", 4);
        SpUtils.put("token", "tok-1");
        runner = new AppRunner(data.dir);
        Activity top = runner.launch();

        assertTrue(top instanceof RSplashActivity);
        assertNotNull(runner.server.last("/public/getAd"));
        assertNotNull(runner.server.last("/static/ad/splash.png"));
        top.findViewById(R.id.iv_splash).performClick();
        runner.follow();
        // the splash's countdown may go on to the next screen after the ad page opened
        Activity page = null;
        for (Activity screen : runner.screens) {
            if (screen instanceof WebViewActivity) page = screen;
        }

        assertNotNull(page);
        // type 1: the page gets the user's token
        assertEquals("http://127.0.0.1:18080/ad/landing.html?token=tok-1&from=beginAd", page.getIntent().getStringExtra("weburl"));
    }

    @Test
    public void aSplashNetworkThatNeverFillsGoesOnWithoutAnAd() throws Exception {
        // union 0 is Baidu, whose stand-in never fills; the server has no own ad either
        StandInData data = new StandInData(folder.newFolder("data")).config("is_show_ad_open", "1", "ad_open_union", 0,
                "ad_open_list", new JSONArray().put("baidu-1"))
                .write("public/getAd", "{\"code\":100,\"message\":\"ok\",\"data\":{\"list\":[]}}");
        runner = new AppRunner(data.dir);
        Activity top = runner.launch();

        assertTrue(top instanceof GuideActivity);
        assertTrue(runner.screens.get(1) instanceof RSplashActivity);
        assertTrue(runner.screens.get(1).isFinishing());
        assertEquals(1, SpUtils.getInt("indexAd"));
    }
}
