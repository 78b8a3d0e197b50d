package com.mitano.mobile.chinamilitary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCommentActivityTest {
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

    private MyCommentActivity open() {
        return (MyCommentActivity) runner.start(new Intent(RuntimeEnvironment.getApplication(), MyCommentActivity.class));
    }

    @Test
    public void listsMyCommentsAndDingsOne() {
        Activity screen = runner.start(new Intent(RuntimeEnvironment.getApplication(), MyCommentActivity.class));
        String body = runner.server.last("/old/comment").body;
        assertTrue(body.contains("processID=getMyComments"));
        assertTrue(body.contains("sessionID=s1"));
        RecyclerView list = list(screen);
        assertEquals(2, list.getAdapter().getItemCount());

        TextView ding = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.my_comment_ding);
        assertEquals("3", ding.getText().toString());
        ding.performClick();
        runner.follow();

        String dingBody = runner.server.last("/old/commentDing").body;
        assertTrue(dingBody.contains("processID=dingComment"));
        assertTrue(dingBody.contains("CommentId=c1"));
        assertTrue(dingBody.contains("NewsId=n1"));
        assertEquals("Liked", ShadowToast.getTextOfLatestToast());
        list = list(screen);
        assertEquals("4", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.my_comment_ding)).getText().toString());
    }

    @Test
    public void pullingUpAppendsTheNextPageAndPullingDownReloadsTheFirst() {
        MyCommentActivity screen = open();
        screen.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        runner.follow();
        String body = runner.server.last("/old/comment").body;
        assertTrue(body.contains("Page=2"));
        assertTrue(body.contains("lastId=c2"));
        assertEquals(4, list(screen).getAdapter().getItemCount());

        screen.onRefresh(SwipyRefreshLayoutDirection.TOP);
        runner.follow();
        body = runner.server.last("/old/comment").body;
        assertTrue(body.contains("Page=1"));
        assertTrue(body.contains("lastId=0"));
        assertEquals(2, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyOrFailedLoadKeepsTheListAndSaysSo() throws Exception {
        MyCommentActivity screen = open();
        runner.stop();
        File data = Files.createTempDirectory("empty").toFile();
        new File(data, "old").mkdirs();
        Files.write(new File(data, "old/comment.json").toPath(), "{\"Status\":\"success\",\"Data\":[]}".getBytes());
        runner = new AppRunner(data);
        screen.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        runner.follow();
        assertTrue(AppRunner.text(screen).contains(screen.getString(R.string.toast_no_more_data)));
        assertEquals(2, list(screen).getAdapter().getItemCount());

        runner.stop();
        screen.onRefresh(SwipyRefreshLayoutDirection.TOP);
        runner.follow();
        assertTrue(AppRunner.text(screen).contains(screen.getString(R.string.network_can_not_be_used)));
        assertEquals(2, list(screen).getAdapter().getItemCount());
        list(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.my_comment_ding).performClick();
        runner.follow();
        assertEquals(screen.getString(R.string.text_comment_ding_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestGetsNoList() {
        AppController.getApp().getTempData().logout();
        open();
        assertNull(runner.server.last("/old/comment"));
    }
}
