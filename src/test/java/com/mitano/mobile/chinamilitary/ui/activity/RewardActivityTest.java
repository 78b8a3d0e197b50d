package com.mitano.mobile.chinamilitary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {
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

    private static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void exchangesAnOfferedReward() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class).putExtra("userReward", false);
        Activity screen = runner.start(intent);
        RecyclerView list = list(screen);
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runner.follow();

        String query = runner.server.last("/old/reward/exchange").query;
        assertTrue(query.contains("purchaseId=12"));
        assertTrue(query.contains("sessionId=s1"));
    }

    @Test
    public void aRedeemedRewardShowsItsCodes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class).putExtra("userReward", true);
        Activity screen = runner.start(intent);
        assertFalse(AppRunner.text(screen).contains("Goods is null"));
        list(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = runner.follow();

        assertTrue(detail instanceof RewardDetailActivity);
        assertTrue(runner.server.last("/old/reward/goodsDetail").query.contains("id=21"));
        assertEquals("CODE-7788", ((TextView) detail.findViewById(R.id.goods_code_text)).getText().toString());
        assertEquals("SN-0021", ((TextView) detail.findViewById(R.id.goods_order_text)).getText().toString());
    }

    @Test
    public void aGuestIsSentAway() {
        AppController.getApp().getTempData().logout();
        Activity screen = runner.start(new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class));
        assertTrue(screen.isFinishing());
    }
}
