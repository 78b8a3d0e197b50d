package com.mitano.mobile.chinamilitary.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.activity.CategoriesActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.main.adapter.ChannelAdapter;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private AppRunner runner;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        SpUtils.putBoolean("first_launch", true);
        runner = new AppRunner();
        main = (MainActivity) runner.launch();
    }

    @After
    public void stop() {
        runner.stop();
    }

    private Fragment shown() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_content && !f.isHidden()) return f;
        }
        return null;
    }

    private static String tabs(Fragment fragment) {
        TabLayout tabLayout = fragment.getView().findViewById(R.id.tabLayout);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            names.append(tabLayout.getTabAt(i).getText()).append(',');
        }
        return names.toString();
    }

    @Test
    public void theHomeTabListsTheChannelsAndTheirNews() {
        Fragment home = shown();
        assertEquals("Recommended,Navy,Air Force,Army,", tabs(home));
        assertTrue(runner.server.last("/mil/news/list").query.contains("cate_id=1"));
        String text = AppRunner.text(main);
        assertTrue(text.contains("Navy commissions a new frigate"));
        assertTrue(text.contains("Air force holds night flight drills"));
    }

    @Test
    public void theVideoTabListsTheChannelsNews() {
        LinearLayout bar = main.findViewById(R.id.ll_line);
        bar.getChildAt(1).performClick();
        runner.follow();
        Fragment video = shown();
        assertTrue(video instanceof WarFragment);
        assertEquals("Recommended,Navy,Air Force,Army,", tabs(video));
        assertTrue(AppRunner.text(main).contains("Navy commissions a new frigate"));
    }

    @Test
    public void movingAChannelChangesTheHomeTabs() {
        shown().getView().findViewById(R.id.iv_drag_activity).performClick();
        Activity top = runner.follow();
        assertTrue(top instanceof CategoriesActivity);
        RecyclerView grid = top.findViewById(R.id.rv);
        ((ChannelAdapter) grid.getAdapter()).onItemMove(2, 3);
        top.findViewById(R.id.iv_close).performClick();
        runner.follow();
        assertEquals("1,3,2,4", SpUtils.getString("cateories_id"));
        assertEquals("Recommended,Air Force,Navy,Army,", tabs(shown()));
    }

    @Test
    public void editingTheChannelsRemovesOneAndSavesTheRest() throws Exception {
        SpUtils.putString("token", "t-1");
        shown().getView().findViewById(R.id.iv_drag_activity).performClick();
        RecyclerView grid = runner.follow().findViewById(R.id.rv);
        grid.getChildAt(0).findViewById(R.id.tv_btn_edit).performClick();
        View mark = grid.getChildAt(2).findViewById(R.id.img_edit);
        assertEquals(View.VISIBLE, mark.getVisibility());
        mark.performClick();
        grid.getRootView().findViewById(R.id.iv_close).performClick();
        runner.follow();
        assertEquals("categories[]=1&categories[]=3&categories[]=4",
                java.net.URLDecoder.decode(runner.server.last("/public/saveUserCates").body, "UTF-8"));
    }
}
