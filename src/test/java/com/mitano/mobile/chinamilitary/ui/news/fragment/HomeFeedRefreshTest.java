package com.mitano.mobile.chinamilitary.ui.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.news.adapter.NewsAdapter;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedRefreshTest {
    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    private int count(String query) {
        int n = 0;
        for (Object r : runner.server.requests()) {
            if (r.toString().contains("/mil/news/list?") && r.toString().contains("&" + query + "&")) n++;
        }
        return n;
    }

    private static void state(SmartRefreshLayout layout, String name) throws Exception {
        Method change = SmartRefreshLayout.class.getDeclaredMethod(name, boolean.class);
        change.setAccessible(true);
        change.invoke(layout, true);
    }

    @Test
    public void pullingDownRefreshesTheFeedAndPullingUpLoadsMore() throws Exception {
        runner = new AppRunner();
        SpUtils.putBoolean("first_launch", true);
        Activity main = runner.launch();
        AppRunner.text(main);
        SmartRefreshLayout refresh = main.findViewById(R.id.swipeRefreshView);
        RecyclerView feed = refresh.findViewById(R.id.recyclerView);
        int rows = feed.getAdapter().getItemCount();

        // the refresh layout's own state changes, which a finished pull down or up ends in; they call the
        // listeners NewsFragment set (autoRefresh/autoLoadMore did not reach them under Robolectric)
        int loads = count("type=prev");
        state(refresh, "setStateRefreshing");
        runner.follow();
        assertEquals(loads + 1, count("type=prev"));

        String last = ((NewsAdapter) feed.getAdapter()).getLastNewsId();
        state(refresh, "setStateLoading");
        runner.follow();
        assertTrue(runner.server.last("/mil/news/list").query.contains("&type=next&index=" + last));
        assertTrue(feed.getAdapter().getItemCount() > rows);
    }
}
