package com.mitano.mobile.chinamilitary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.entity.VideoEntity;
import com.mitano.security.Md5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class FullscreenPlayerActivityTest {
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
    public void asksForTheVideoAndPlaysTheAddressGiven() {
        VideoEntity video = new VideoEntity();
        video.setNewsId("v1");
        video.setVideoId("v1");
        video.setCategoryId("3");
        video.setTitle("Carrier drill");
        video.setDuration("05:30");
        Activity screen = runner.start(new Intent(RuntimeEnvironment.getApplication(), FullscreenPlayerActivity.class)
                .putExtra("Video", video));

        String sent = runner.server.last("/old/videoInfo").body;
        assertTrue(sent, sent.contains("processID=getVideoInfo") && sent.contains("newsId=v1") && sent.contains("sessionId=1"));
        assertTrue(AppRunner.text(screen).contains("Carrier drill"));
        assertEquals(View.GONE, screen.findViewById(R.id.loading_view).getVisibility());
        assertNotNull(runner.server.last("/video/v1.mp4"));
        // the stand-in's answer there is no video: the player's error is shown
        assertTrue(AppRunner.text(screen).contains("Network failure"));
    }

    @Test
    public void withoutAnAnswerTheAddressIsBuiltToLastTwiceTheDuration() throws Exception {
        runner.stop();
        VideoEntity video = new VideoEntity();
        video.setNewsId("v1");
        video.setVideoId("v7");
        video.setTitle("Carrier drill");
        video.setDuration("01:02:03");
        long now = System.currentTimeMillis();
        FullscreenPlayerActivity screen = (FullscreenPlayerActivity) runner.start(
                new Intent(RuntimeEnvironment.getApplication(), FullscreenPlayerActivity.class).putExtra("Video", video));

        String t = screen.videoUrl.substring(screen.videoUrl.indexOf("&t=") + 3);
        long expires = new SimpleDateFormat("yyyyMMddHHmmss").parse(t).getTime();
        assertTrue(t, Math.abs(expires - (now + 2 * 3723000L)) < 60000);
        assertEquals("http://media.example?id=v7&ctype=qcif&ttype=mp4&k=" + Md5Util.md5("YOUR_SIGN_KEY|v7|" + t) + "&t=" + t,
                screen.videoUrl);
        assertTrue(AppRunner.text(screen).contains("Network failure"));
    }
}
