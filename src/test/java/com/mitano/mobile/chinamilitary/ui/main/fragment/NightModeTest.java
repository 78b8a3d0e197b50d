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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class NightModeTest {
    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void theMyTabsSwitchRepaintsTheMainScreenAndTheHomeFeed() throws Exception {
        runner = new AppRunner();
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
    }

    private static int color(Activity a, int id) {
        return a.getResources().getColor(id);
    }
}
