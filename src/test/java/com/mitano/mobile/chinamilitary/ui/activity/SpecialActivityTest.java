package com.mitano.mobile.chinamilitary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mitano.mobile.chinamilitary.entity.NewsEntity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.File;
import java.nio.file.Files;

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

    private SpecialActivity openTopic() {
        NewsEntity topic = new NewsEntity();
        topic.setNewsId("s1");
        topic.setTitle("Topic");
        return (SpecialActivity) runner.start(new Intent(RuntimeEnvironment.getApplication(), SpecialActivity.class)
                .putExtra("special", topic));
    }

    @Test
    public void aBottomPullAppendsTheNextPage() {
        SpecialActivity topic = openTopic();
        RecyclerView list = topic.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        topic.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        runner.follow();
        assertTrue(runner.server.last("/old/special").body.contains("page=2"));
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedTopicShowsTheErrorViewWhichRetries() throws Exception {
        runner.stop();
        File data = Files.createTempDirectory("special").toFile();
        new File(data, "old").mkdirs();
        Files.write(new File(data, "old/special.json").toPath(), "{\"Status\":\"fail\"}".getBytes("UTF-8"));
        runner = new AppRunner(data);
        SpecialActivity topic = openTopic();
        View error = topic.findViewById(R.id.error_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        int asked = runner.server.requests().size();
        error.performClick();
        runner.follow();
        assertEquals(asked + 1, runner.server.requests().size());
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
