package com.mitano.mobile.chinamilitary.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;

import com.mitano.mobile.chinamilitary.StandInData;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class NightModeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void theMyTabsSwitchRepaintsTheMainScreenAndTheHomeFeed() throws Exception {
        // the home feed carries a row of three own ads, whose holder repaints too
        JSONObject feed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data/mil/news/list.json")), "UTF-8"));
        feed.getJSONObject("data").put("ad_position", 2).put("ad_show_type", "3");
        runner = new AppRunner(new StandInData(folder.newFolder("data")).write("mil/news/list", feed.toString())
                .config("ad_stream_union", 3, "is_show_ad_stream", "1", "ad_stream_list", new JSONArray().put("place-1")).dir);
        View tab = MyTab.open(runner);
        Activity main = (Activity) tab.getContext();
        MyTab.click(runner, tab.findViewById(R.id.switch_theme_dark));

        assertTrue(ThemeManager.getInstance().isNightMode());
        assertEquals(color(main, R.color.toast_white_night), ((ColorDrawable) main.findViewById(R.id.ll_main_view).getBackground()).getColor());

        // back on the home tab, the feed's rows were rebound in night colours
        ((ViewGroup) main.findViewById(R.id.ll_line)).getChildAt(0).performClick();
        runner.follow();
        AppRunner.text(main);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals(color(main, R.color.x1_night), title.getCurrentTextColor());
        // a refresh at night draws the own ads the pool has meanwhile, in their holder's night colours
        Method refreshing = SmartRefreshLayout.class.getDeclaredMethod("setStateRefreshing", boolean.class);
        refreshing.setAccessible(true);
        refreshing.invoke(main.findViewById(R.id.swipeRefreshView), true);
        runner.follow();
        AppRunner.text(main);
        String rows = AppRunner.text(list);
        assertTrue(rows, rows.contains("Field \nkit sal"));
    }

    private static int color(Activity a, int id) {
        return a.getResources().getColor(id);
    }
}
