package com.mitano.mobile.chinamilitary.ui.webview;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mitano.mobile.chinamilitary.AppRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The video page container (declared, no route to it): the web container's page, in its own layout. */
@RunWith(RobolectricTestRunner.class)
public class VideoWebViewActivityTest {
    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void loadsTheVideoPage() throws Exception {
        runner = new AppRunner();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoWebViewActivity.class)
                .putExtra("type", "news_type").putExtra("weburl", "http://127.0.0.1:18080/news/page/101.html")
                .putExtra("video_url", "http://127.0.0.1:18080/static/v.mp4").putExtra("video_title", "Carrier trials");
        VideoWebViewActivity page = (VideoWebViewActivity) runner.start(intent);
        String url = Shadows.shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/news/page/101.html?"));
    }
}
