package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FriendsActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theFriendsPageListsFriendsLikesOneAndSharesAnInviteToAnother() throws Exception {
        AppRunner runner = new AppRunner();
        try {
            SpUtils.putString("token", "t1");
            // as MyFragment's ll_mine_student opens it
            Activity top = runner.start(new Intent(RuntimeEnvironment.getApplication(), FriendsActivity.class));
            String text = AppRunner.text(top);
            assertTrue(text, text.contains("Li Ming") && text.contains("Invite friends") && text.contains("Zhao Lei"));

            RecyclerView list = top.findViewById(R.id.recyclerView);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            runner.follow();
            assertTrue(runner.server.last("/friends/like").query.startsWith("memberId=11&"));
            assertTrue(AppRunner.text(top).contains("+10 gold"));

            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            Dialog share = ShadowDialog.getLatestDialog();
            share.findViewById(R.id.ll_wechat).performClick();
            runner.follow();
            assertFalse(share.isShowing());
            assertTrue(runner.server.last("/share/shareSuccess").query.startsWith("type=wake&memberId=12&"));

            top.findViewById(R.id.ll_inactive_friends).performClick();
            // runs the looper, so the tab's debounced click is enabled again for the next test
            runner.follow();
            text = AppRunner.text(top);
            assertTrue(text, text.contains("Chen Jie") && !text.contains("Zhao Lei"));
        } finally {
            runner.stop();
        }
    }

    @Test
    public void aLikeAnsweredAfterTheListChangedMarksNoOtherFriend() throws Exception {
        AppRunner runner = new AppRunner();
        try {
            SpUtils.putString("token", "t1");
            Activity top = runner.start(new Intent(RuntimeEnvironment.getApplication(), FriendsActivity.class));
            RecyclerView list = top.findViewById(R.id.recyclerView);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            top.findViewById(R.id.ll_inactive_friends).performClick();
            runner.follow();

            String text = AppRunner.text(top);
            assertTrue(text, text.contains("Chen Jie") && !text.contains("+10 gold"));
        } finally {
            runner.stop();
        }
    }

    @Test
    public void theFriendsPageShowsWhenTheServerSendsNoMoneySection() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data"));
        String index = new String(Files.readAllBytes(new File(data.dir, "friends/index.json").toPath()), "UTF-8");
        AppRunner runner = new AppRunner(data.write("friends/index", index.replaceAll("\"contribution_money\":\\{[^}]*\\},", "")).dir);
        try {
            SpUtils.putString("token", "t1");
            Activity top = runner.start(new Intent(RuntimeEnvironment.getApplication(), FriendsActivity.class));
            String text = AppRunner.text(top);
            assertTrue(text, text.contains("Li Ming") && text.contains("Zhao Lei"));
        } finally {
            runner.stop();
        }
    }
}
