package com.mitano.mobile.chinamilitary.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpecialActivityTest {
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
    public void aTopicSlideOpensTheTopicWithItsNews() {
        Activity main = runner.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewPager slides = main.findViewById(R.id.home_top_pager);
        slides.getChildAt(0).performClick();
        Activity topic = runner.follow();

        assertTrue(topic instanceof SpecialActivity);
        String body = runner.server.last("/old/special").body;
        assertTrue(body, body.contains("processID=getSpecial") && body.contains("id=s1"));
        String text = AppRunner.text(topic);
        assertTrue(text, text.contains("The new frigates") && text.contains("First frigate launched"));
    }
}
