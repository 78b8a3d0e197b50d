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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    }
}
