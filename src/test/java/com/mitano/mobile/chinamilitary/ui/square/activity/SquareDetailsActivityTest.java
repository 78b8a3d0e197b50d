package com.mitano.mobile.chinamilitary.ui.square.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.ui.login.activity.WxLoginActivity;
import com.mitano.mobile.chinamilitary.ui.square.fragment.SquareFragmentTest;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SquareDetailsActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(SquareDetailsActivity details, String tag) {
        return details.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void aPostShowsItsRepliesAndLikesAndTakesAReplyAndLikes() throws Exception {
        AppRunner runner = new AppRunner();
        try {
            Fragment square = SquareFragmentTest.openSquare(runner);
            RecyclerView posts = square.getChildFragmentManager().findFragmentByTag("squareNewFragment").getView().findViewById(R.id.recyclerView);
            posts.getChildAt(0).performClick();
            SquareDetailsActivity details = (SquareDetailsActivity) runner.follow();
            String shown = AppRunner.text(details);
            assertTrue(shown, shown.contains("Harbour Watcher\n10 minutes ago\nshared an article\nA fine ship for the fleet."));
            assertTrue(shown, shown.contains("回复 2\n点赞 4\nOld Sailor\n3\nI served on her sister ship."));
            assertTrue(runner.server.last("/news/square_detail").query.startsWith("comment_id=c1&"));

            // a signed-in reader replies; the reply list is asked for again and the count goes up
            SpUtils.putString("token", "t1");
            details.findViewById(R.id.ll_search_text).performClick();
            ((EditText) details.findViewById(R.id.et_comment)).setText(" Well said ");
            details.findViewById(R.id.tv_submit).performClick();
            int before = runner.server.requests().size();
            runner.follow();
            assertTrue(runner.server.last("/news/saveCommentReply").query.startsWith("commentId=c1&replyId=&content=Well%20said&"));
            assertTrue(runner.server.requests().indexOf(runner.server.last("/news/commentReplies")) >= before);
            assertEquals("回复 3", text(details, R.id.tv_reply));

            // a reply is liked: its count goes up by one
            list(details, "replyFragment").getChildAt(0).findViewById(R.id.ll_praise).performClick();
            runner.follow();
            assertTrue(runner.server.last("/news/commentReplyGreat").query.startsWith("replyId=r1&"));
            assertEquals("4", ((TextView) list(details, "replyFragment").getChildAt(0).findViewById(R.id.tv_comment_num)).getText().toString());
            // and keeps it when the list is drawn again
            list(details, "replyFragment").getAdapter().notifyDataSetChanged();
            AppRunner.text(details);
            assertEquals("4", ((TextView) list(details, "replyFragment").getChildAt(0).findViewById(R.id.tv_comment_num)).getText().toString());

            // the like tab lists who liked the post; liking it adds one and asks for the list again
            details.findViewById(R.id.ll_like).performClick();
            runner.follow();
            shown = AppRunner.text(details);
            assertTrue(shown, shown.contains("Old Sailor\nParade Fan\n3位游客也赞过"));
            details.findViewById(R.id.ll_like_gold).performClick();
            runner.follow();
            assertTrue(runner.server.last("/news/commentGreat").query.startsWith("commentId=c1&"));
            assertEquals("点赞 5", text(details, R.id.tv_like));

            // leaving hands the new totals back to the post's row in the list
            details.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            runner.follow();
            assertTrue(details.isFinishing());
            AppRunner.text(square.getActivity());
            View row = posts.getChildAt(0);
            assertEquals("3", ((TextView) row.findViewById(R.id.tv_square_comment)).getText().toString());
            assertEquals("5", ((TextView) row.findViewById(R.id.tv_square_like)).getText().toString());
        } finally {
            runner.stop();
        }
    }

    @Test
    public void aVideoPostShowsThePlayerInsteadOfTheArticleCard() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data"));
        data.write("news/square_detail", "{\"code\":100,\"message\":\"ok\",\"data\":{\"nickname\":\"Range Officer\","
                + "\"title\":\"Artillery test firing on the range\",\"url\":\"http://127.0.0.1:18080/static/video/6.mp4\","
                + "\"share_type\":3,\"like_count_str\":\"0\",\"reply_count_str\":\"1\",\"self_like\":1,\"video_time_str\":\"02:30\"}}");
        AppRunner runner = new AppRunner(data.dir);
        try {
            Fragment square = SquareFragmentTest.openSquare(runner);
            ((RecyclerView) square.getChildFragmentManager().findFragmentByTag("squareNewFragment").getView()
                    .findViewById(R.id.recyclerView)).getChildAt(2).performClick();
            Activity details = runner.follow();
            assertTrue(runner.server.last("/news/square_detail").query.startsWith("comment_id=c4&"));
            assertEquals(View.GONE, details.findViewById(R.id.rl_news).getVisibility());
            assertEquals(View.VISIBLE, details.findViewById(R.id.rl_video).getVisibility());
            assertEquals("02:30", text(details, R.id.tv_video_time));
            // no likes yet shows the word, and a post liked already is not liked again
            assertEquals("赞", text(details, R.id.tv_like_gold));
            details.findViewById(R.id.ll_like_gold).performClick();
            runner.follow();
            assertNull(runner.server.last("/news/commentGreat"));
        } finally {
            runner.stop();
        }
    }

    @Test
    public void aPostWithAnEmptyLikeCountStillShowsItsCounts() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data"));
        data.write("news/square_detail", "{\"code\":100,\"message\":\"ok\",\"data\":{\"nickname\":\"Harbour Watcher\","
                + "\"share_type\":1,\"like_count_str\":\"\",\"reply_count_str\":\"2\",\"self_like\":0}}");
        AppRunner runner = new AppRunner(data.dir);
        try {
            Fragment square = SquareFragmentTest.openSquare(runner);
            ((RecyclerView) square.getChildFragmentManager().findFragmentByTag("squareNewFragment").getView()
                    .findViewById(R.id.recyclerView)).getChildAt(0).performClick();
            Activity details = runner.follow();
            assertEquals("赞", text(details, R.id.tv_like_gold));
            assertEquals("点赞 0", text(details, R.id.tv_like));
            assertEquals("回复 2", text(details, R.id.tv_reply));
        } finally {
            runner.stop();
        }
    }

    @Test
    public void aReplyWithoutSigningInOpensTheLoginAndSendsNothing() throws Exception {
        AppRunner runner = new AppRunner();
        try {
            Fragment square = SquareFragmentTest.openSquare(runner);
            ((RecyclerView) square.getChildFragmentManager().findFragmentByTag("squareNewFragment").getView()
                    .findViewById(R.id.recyclerView)).getChildAt(0).performClick();
            Activity details = runner.follow();
            details.findViewById(R.id.ll_search_text).performClick();
            assertTrue(runner.follow() instanceof WxLoginActivity);
            assertEquals(View.GONE, details.findViewById(R.id.et_comment).getVisibility());
            details.findViewById(R.id.tv_submit).performClick();
            runner.follow();
            assertNull(runner.server.last("/news/saveCommentReply"));
        } finally {
            runner.stop();
        }
    }
}
