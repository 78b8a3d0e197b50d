package com.mitano.mobile.chinamilitary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MissionActivityTest {
    private AppRunner runner;

    @Before
    public void start() throws Exception {
        runner = new AppRunner();
        AppController.getApp().getTempData().login("s1", "Nick", "", "user1");
    }

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void showsLevelAndMissionsAndChecksIn() {
        Activity screen = runner.start(new Intent(RuntimeEnvironment.getApplication(), MissionActivity.class));

        assertEquals("80/200", ((TextView) screen.findViewById(R.id.exp_text)).getText().toString());
        assertEquals("120", ((TextView) screen.findViewById(R.id.exp_remaining_text)).getText().toString());
        assertEquals("Sergeant", ((TextView) screen.findViewById(R.id.rank_text)).getText().toString());
        assertEquals("9", ((TextView) screen.findViewById(R.id.check_in_sum_days_text)).getText().toString());
        // two class headers and three missions
        assertEquals(5, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertTrue(runner.server.last("/old/user/level").query.contains("sessionId=s1"));

        screen.findViewById(R.id.check_in_button).performClick();
        runner.follow();
        // the "check" mission's id from the list is the path of the check-in
        assertEquals("POST", runner.server.last("/old/mission/3").method);
        assertTrue(runner.server.last("/old/mission/3").query.contains("otherId=0"));
    }

    @Test
    public void aMissionOpensItsDetail() {
        Activity screen = runner.start(new Intent(RuntimeEnvironment.getApplication(), MissionActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // position 2 is "Read 5 articles"
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity detail = runner.follow();

        assertTrue(detail instanceof MissionDetailActivity);
        assertNotNull(runner.server.last("/old/mission/4"));
        assertEquals("Read 5 articles", ((TextView) detail.findViewById(R.id.title_text)).getText().toString());
        assertEquals("2/5", ((TextView) detail.findViewById(R.id.progress_text)).getText().toString());
    }

    @Test
    public void aHigherLevelThanTheStoredOneIsAnnounced() {
        PreferenceUtil.putInt(RuntimeEnvironment.getApplication(), "level", 2);
        runner.start(new Intent(RuntimeEnvironment.getApplication(), MissionActivity.class));
        // the stored level 2 is below the server's 3, and level 3 is stored for the next visit
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, PreferenceUtil.getInt(RuntimeEnvironment.getApplication(), "level", 0));
    }
}
