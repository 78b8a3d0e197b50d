package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.ui.main.fragment.MyTab;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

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

    /** Drags a list's swipe view up, as a finger does at the end of the list. */
    static void swipeUp(View swipe) {
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 500, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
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

    @Test
    public void favouritesReloadFromTheFirstPageWhenShownAgain() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data"));
        // the server's page echo moves the list on, as after loading more
        String favourites = new String(Files.readAllBytes(new File(data.dir, "member/favoritesNews.json").toPath()), "UTF-8");
        runner = new AppRunner(data.write("member/favoritesNews", favourites.replace("\"page\": 1", "\"page\": 2")).dir);
        SpUtils.putString("token", MyTab.TOKEN);
        ActivityController<ReadHistoryActivity> screen = Robolectric.buildActivity(ReadHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReadHistoryActivity.class).putExtra("type", 0)).setup().visible();
        runner.follow();
        screen.pause().stop().restart().resume();
        runner.follow();

        assertTrue(runner.server.last("/member/favoritesNews").query.startsWith("page=1&"));
    }

    @Test
    public void chosenPictureRowsKeepTheirTickWhenDrawnAgain() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data")).write("member/favoritesNews",
                "{\"code\":100,\"message\":\"ok\",\"data\":{\"page\":1,\"next_status\":0,\"list\":["
                        + "{\"id\":\"201\",\"china_id\":\"6001\",\"title\":\"Three pictures\",\"type\":\"news4\",\"pic\":[],\"thumb_pic\":[]},"
                        + "{\"id\":\"202\",\"china_id\":\"6002\",\"title\":\"Picture above\",\"type\":\"news2\",\"pic\":[],\"thumb_pic\":[]}]}}");
        runner = new AppRunner(data.dir);
        Activity favourites = history(0);
        MyTab.tap(favourites.findViewById(R.id.tv_menu));
        RecyclerView list = page(favourites).findViewById(R.id.recyclerView);
        MyTab.tap(list.getChildAt(0));
        MyTab.tap(list.getChildAt(1));
        // drawn again, as after scrolling away and back
        list.getAdapter().notifyDataSetChanged();
        AppRunner.text(favourites);

        for (int i = 0; i < 2; i++) {
            ImageView tick = list.getChildAt(i).findViewById(R.id.iv_show_delete);
            assertEquals(R.drawable.ic_true, Shadows.shadowOf(tick.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void historyLoadsTheNextPageWhenSwipedUpAtTheEnd() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data"));
        String history = new String(Files.readAllBytes(new File(data.dir, "member/getReadHistoryList.json").toPath()), "UTF-8");
        runner = new AppRunner(data.write("member/getReadHistoryList", history.replace("\"next_status\": 0", "\"next_status\": 1")).dir);
        Activity screen = history(1);
        assertTrue(runner.server.last("/member/getReadHistoryList").query.startsWith("page=1&"));

        View swipe = page(screen).findViewById(R.id.swipeRefreshView);
        swipeUp(swipe);
        runner.follow();

        assertTrue(runner.server.last("/member/getReadHistoryList").query.startsWith("page=2&"));
    }
}
