package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The article's image viewer, as the page's openImg starts it: its binding puts the pager and counter in place. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewPagerActivityTest {
    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void opensOnTheTappedImageAndCountsThePages() throws Exception {
        runner = new AppRunner();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1:18080/static/pic/a.jpg",
                "http://127.0.0.1:18080/static/pic/b.jpg", "http://127.0.0.1:18080/static/pic/c.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewPagerActivity.class)
                .putExtra("position", 1).putStringArrayListExtra("mImageUrls", urls);
        Activity viewer = runner.start(intent);

        ViewPager pager = viewer.findViewById(R.id.vp_pics);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.tv_indicator)).getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/3", ((TextView) viewer.findViewById(R.id.tv_indicator)).getText().toString());
    }
}
