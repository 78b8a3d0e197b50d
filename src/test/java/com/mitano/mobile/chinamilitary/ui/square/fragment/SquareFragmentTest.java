package com.mitano.mobile.chinamilitary.ui.square.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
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

@RunWith(RobolectricTestRunner.class)
public class SquareFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Starts the app on its main screen and opens the Square tab (the third in the tab bar). */
    public static Fragment openSquare(AppRunner runner) {
        SpUtils.putBoolean("first_launch", true);
        AppCompatActivity main = (AppCompatActivity) runner.launch();
        ((ViewGroup) main.findViewById(R.id.ll_line)).getChildAt(2).performClick();
        runner.follow();
        AppRunner.text(main);
        return main.getSupportFragmentManager().findFragmentByTag("squareFragment2");
    }

    @Test
    public void theLatestPostsPageAPostIsLikedAndTheHotTabShowsItsOwn() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data"));
        AppRunner runner = new AppRunner(data.dir);
        try {
            Fragment square = openSquare(runner);
            AppCompatActivity main = (AppCompatActivity) square.getActivity();
            View latest = square.getChildFragmentManager().findFragmentByTag("squareNewFragment").getView();
            RecyclerView list = latest.findViewById(R.id.recyclerView);
            String text = AppRunner.text(main);
            assertTrue(text, text.contains("Harbour Watcher\n10 minutes ago\nshared an article\nA fine ship for the fleet."));
            assertTrue(text, text.contains("Range Officer\n3 hours ago\nshared a video\nWatch the test firing.") && text.contains("02:30"));
            assertEquals("page=1&type=prev", runner.server.last("/news/square").query.substring(0, 16));

            // a post liked already sends nothing; another is liked once, and its count goes up
            list.getChildAt(1).findViewById(R.id.ll_square_like).performClick();
            runner.follow();
            assertNull(runner.server.last("/news/commentGreat"));
            list.getChildAt(0).findViewById(R.id.ll_square_like).performClick();
            runner.follow();
            assertTrue(runner.server.last("/news/commentGreat").query.startsWith("commentId=c1&"));
            assertEquals("5", ((TextView) list.getChildAt(0).findViewById(R.id.tv_square_like)).getText().toString());

            // swiping up at the end of the list asks for the page the server named, and the last page says so
            data.write("news/square", "{\"code\":100,\"message\":\"ok\",\"data\":{\"page\":3,\"next_status\":0,\"tips\":\"\","
                    + "\"foot_tips\":\"No more posts\",\"list\":[{\"comment_id\":\"c3\",\"nickname\":\"Radar Girl\","
                    + "\"content\":\"Page two.\",\"share_type\":1}]}}");
            swipeUp(latest.findViewById(R.id.swipeRefreshView));
            runner.follow();
            assertEquals("page=2&type=next", runner.server.last("/news/square").query.substring(0, 16));
            text = AppRunner.text(main);
            assertTrue(text, text.contains("Radar Girl") && text.endsWith("No more posts\nHome\nVideo\nSquare\nPictures\nTasks\nMe\n"));
            assertEquals(5, list.getAdapter().getItemCount()); // three posts, the next page's one and the end line
            // past the last page a swipe asks for nothing more
            Object lastAsked = runner.server.last("/news/square");
            swipeUp(latest.findViewById(R.id.swipeRefreshView));
            runner.follow();
            assertEquals(lastAsked, runner.server.last("/news/square"));

            square.getView().findViewById(R.id.tv_hot).performClick();
            runner.follow();
            text = AppRunner.text(main);
            assertTrue(text, text.contains("Night Pilot") && text.contains("120"));
            assertFalse(text.contains("Harbour Watcher"));
        } finally {
            runner.stop();
        }
    }

    @Test
    public void likedArticleGalleryAndVideoPostsKeepTheirNewCountsWhenDrawnAgain() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data")).write("news/square", "{\"code\":100,\"message\":\"ok\",\"data\":{\"page\":2,"
                + "\"next_status\":1,\"tips\":\"\",\"list\":[{\"comment_id\":\"c1\",\"share_type\":1,\"like_count\":4},"
                + "{\"comment_id\":\"c2\",\"share_type\":2,\"like_count\":0},{\"comment_id\":\"c4\",\"share_type\":3,\"like_count\":7}]}}");
        AppRunner runner = new AppRunner(data.dir);
        try {
            Fragment square = openSquare(runner);
            RecyclerView list = square.getChildFragmentManager().findFragmentByTag("squareNewFragment").getView().findViewById(R.id.recyclerView);
            for (int i = 0; i < 3; i++) {
                list.getChildAt(i).findViewById(R.id.ll_square_like).performClick();
                runner.follow();
            }
            list.getAdapter().notifyDataSetChanged();
            AppRunner.text(square.getActivity());
            String counts = "";
            for (int i = 0; i < 3; i++) counts += ((TextView) list.getChildAt(i).findViewById(R.id.tv_square_like)).getText() + " ";
            assertEquals("5 1 8 ", counts);
        } finally {
            runner.stop();
        }
    }

    private static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 700, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 300, 0));
    }
}
