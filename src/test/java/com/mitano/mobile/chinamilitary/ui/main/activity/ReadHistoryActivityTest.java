package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.ui.main.fragment.MyTab;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadHistoryActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    /** The page of the pager that is shown. */
    private static View page(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() - pager.getScrollX() == 0) return child;
        }
        throw new AssertionError("no page shown");
    }

    private Activity history(int type) {
        return MyTab.start(runner, new Intent(RuntimeEnvironment.getApplication(), ReadHistoryActivity.class).putExtra("type", type));
    }

    @Test
    public void favouritesShowAndTheChosenOneIsDeleted() throws Exception {
        runner = new AppRunner();
        Activity favourites = MyTab.click(runner, MyTab.open(runner).findViewById(R.id.ll_mine_collect));
        assertTrue(favourites instanceof ReadHistoryActivity);
        assertTrue(AppRunner.text(favourites).contains("Destroyer launched in Dalian"));

        MyTab.tap(favourites.findViewById(R.id.tv_menu));
        View page = page(favourites);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        MyTab.tap(list.getChildAt(0));
        MyTab.tap(page.findViewById(R.id.tv_delete));
        MyTab.confirm(runner);

        assertEquals("favoritesIds%5B%5D=201", runner.server.last("/news/itemAction").body);
        assertTrue(runner.server.last("/news/itemAction").query.startsWith("action=multiuncollect&"));
        assertFalse(AppRunner.text(favourites).contains("Destroyer launched in Dalian"));
        assertTrue(AppRunner.text(favourites).contains("Fighter jets at the air show"));
    }

    @Test
    public void clearingTheHistorySendsAllAndShowsTheEmptyView() throws Exception {
        runner = new AppRunner();
        Activity history = history(1);
        assertTrue(AppRunner.text(history).contains("Border patrol in the mountains"));

        MyTab.tap(history.findViewById(R.id.tv_menu));
        View page = page(history);
        MyTab.tap(page.findViewById(R.id.tv_clear));
        MyTab.confirm(runner);

        assertTrue(runner.server.last("/member/deleteReadHistory").query.startsWith("type=all&"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_show).getVisibility());
        assertFalse(history.findViewById(R.id.tv_menu).isEnabled());
    }

    @Test
    public void noFavouritesShowTheEmptyViewAndDisableEditing() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data")).write("member/favoritesNews",
                "{\"code\":100,\"message\":\"ok\",\"data\":{\"page\":1,\"next_status\":0,\"list\":[]}}");
        runner = new AppRunner(data.dir);
        Activity favourites = history(0);

        assertEquals(View.VISIBLE, page(favourites).findViewById(R.id.ll_show).getVisibility());
        assertFalse(favourites.findViewById(R.id.tv_menu).isEnabled());
    }
}
