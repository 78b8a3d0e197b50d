package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.Constants;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.ui.image.activity.ImageListActivity;
import com.mitano.mobile.chinamilitary.ui.main.view.MyTextView;
import com.mitano.mobile.chinamilitary.ui.news.activity.NewDetailsActivity;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.view.CustomJzvdStd;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import cn.jzvd.Jzvd;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void theHomeBarOpensSearchWhichListsPagesAndOpensResults() throws Exception {
        runner = new AppRunner();
        SpUtils.putBoolean("first_launch", true);
        Activity main = runner.launch();
        // the bar rolls through the hot words the splash saved, from the saved index
        MyTextView hint = main.findViewById(R.id.textview);
        assertEquals("fighter jet", ((TextView) hint.getCurrentView()).getText().toString());

        main.findViewById(R.id.ll_search_zhjs).performClick();
        Activity search = runner.follow();
        assertTrue(search instanceof SearchActivity);
        String tab = AppRunner.text(search);
        assertTrue(tab, tab.contains("Carrier sea trials") && tab.contains("搜索记录\nnavy\ntank\n清除历史记录"));

        ((EditText) search.findViewById(R.id.editText)).setText("navy");
        search.findViewById(R.id.tv_search).performClick();
        runner.follow();
        assertTrue(runner.server.last("/news/search").query.startsWith("content=navy&page=1&"));
        assertTrue(AppRunner.text(search).contains("The navy launches a frigate\nNavy News\nNavy ships in port\n6图"));

        // next_status 1: a swipe up at the end of the list asks for page 2 and appends it
        swipeUp(search.findViewById(R.id.swipeRefreshView));
        runner.follow();
        assertTrue(runner.server.last("/news/search").query.startsWith("content=navy&page=2&"));
        RecyclerView list = search.findViewById(R.id.recyclerView);
        assertEquals(8, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        runner.follow();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageListActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("302", gallery.getStringExtra(Constants.chinaIdKey));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("303", article.getStringExtra("newId"));
        assertEquals("13", article.getStringExtra("chinaId"));
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent pictures = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageListActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals("305", pictures.getStringExtra(Constants.chinaIdKey));
    }

    @Test
    public void anEmptyQuerySendsNothingAndKeepsTheHotWords() throws Exception {
        runner = new AppRunner();
        Activity search = runner.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        ((EditText) search.findViewById(R.id.editText)).setText("   ");
        search.findViewById(R.id.tv_search).performClick();
        runner.follow();

        assertNull(runner.server.last("/news/search"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.re_tab).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.recyclerView).getVisibility());
        assertFalse(search.isFinishing());
    }

    @Test
    public void historyRowsSearchAgainAndAreDeletedOneOrAll() throws Exception {
        runner = new AppRunner();
        Activity search = runner.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        RecyclerView tab = search.findViewById(R.id.re_tab);
        // rows: title, 2 hot words, title, navy, tank, clear
        tab.findViewHolderForAdapterPosition(4).itemView.performClick();
        runner.follow();
        assertEquals("navy", ((EditText) search.findViewById(R.id.editText)).getText().toString());
        assertTrue(runner.server.last("/news/search").query.startsWith("content=navy&page=1&"));

        // clearing the box brings the hot words and history back from the server
        int loads = count("/news/top_search");
        search.findViewById(R.id.iv_login_del).performClick();
        runner.follow();
        assertEquals(loads + 1, count("/news/top_search"));
        assertEquals(View.VISIBLE, tab.getVisibility());

        tab.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.iv_delete).performClick();
        runner.follow();
        assertTrue(runner.server.last("/search_history/delete").query.startsWith("action=&id=32&"));
        assertFalse(AppRunner.text(search).contains("tank"));

        tab.findViewHolderForAdapterPosition(5).itemView.performClick();
        runner.follow();
        assertTrue(runner.server.last("/search_history/delete").query.startsWith("action=delete_all&id=&"));
        String left = AppRunner.text(search);
        assertTrue(left, left.contains("New fighter jet") && !left.contains("navy") && !left.contains("清除历史记录"));
    }

    @Test
    public void noResultsShowTheTipAndSuggestionsAndStopPaging() throws Exception {
        File data = folder.newFolder("data");
        new File(data, "news").mkdirs();
        Files.write(new File(data, "news/search.json").toPath(), ("{\"code\":100,\"message\":\"ok\",\"data\":{"
                + "\"next_status\":0,\"empty_tips\":\"Nothing found for zzz\",\"list\":[],\"search_hot_list\":["
                + "{\"id\":\"14\",\"china_id\":\"304\",\"title\":\"Read instead\",\"source\":\"Navy News\","
                + "\"type\":\"news1\",\"pic\":[],\"thumb_pic\":[]}]}}").getBytes("UTF-8"));
        runner = new AppRunner(data);
        Activity search = runner.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        ((EditText) search.findViewById(R.id.editText)).setText("zzz");
        search.findViewById(R.id.tv_search).performClick();
        runner.follow();
        assertTrue(AppRunner.text(search).contains("Nothing found for zzz\nNavy News\nRead instead"));

        int searches = count("/news/search");
        swipeUp(search.findViewById(R.id.swipeRefreshView));
        runner.follow();
        assertEquals(searches, count("/news/search"));
    }

    @Test
    public void aVideoResultIsDrawnAsAVideoRowThatPlaysAndReportsThePlay() throws Exception {
        runner = new AppRunner(new StandInData(folder.newFolder("data")).write("news/search", "{\"code\":100,\"message\":\"ok\",\"data\":{"
                + "\"next_status\":0,\"search_content\":\"jets\",\"list\":[{\"id\":\"21\",\"china_id\":\"6101\",\"title\":\"Jets at dawn\","
                + "\"source\":\"Daily\",\"type\":\"\",\"pic\":[\"http://127.0.0.1:18080/static/pic/v1.jpg\"],\"thumb_pic\":[],"
                + "\"videoUrl\":\"http://127.0.0.1:18080/static/video/1.mp4\",\"videoTime\":\"125\",\"videoSize\":\"5242880\",\"playCount\":\"30\"}]}}").dir);
        Jzvd.WIFI_TIP_DIALOG_SHOWED = false;
        Activity search = runner.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        ((EditText) search.findViewById(R.id.editText)).setText("jets");
        search.findViewById(R.id.tv_search).performClick();
        runner.follow();
        String text = AppRunner.text(search);
        assertTrue(text, text.contains("Jets at dawn") && text.contains("02:05") && text.contains("5.0M"));

        RecyclerView list = search.findViewById(R.id.recyclerView);
        CustomJzvdStd player = list.getChildAt(0).findViewById(R.id.jzvd);
        player.startButton.performClick();
        // off wifi the player asks first, as JiaoZi does
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runner.follow();
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        assertTrue(runner.server.last("/news/videoRead").query.startsWith("china_id=6101&"));
    }

    @Test
    public void aFailedSearchFallsBackToBaiduWhoseFailureIsHandled() throws Exception {
        runner = new AppRunner(new StandInData(folder.newFolder("data"))
                .write("news/search", "{\"code\":0,\"message\":\"busy\",\"data\":null}").dir);
        Logger.enabled = true;
        Activity search = runner.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        ((EditText) search.findViewById(R.id.editText)).setText("navy");
        long start = System.currentTimeMillis();
        search.findViewById(R.id.tv_search).performClick();
        runner.follow();

        // the fallback's request to its fixed host fails (the host does not resolve here), and its observer reports it
        boolean baidu = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            baidu |= item.msg.contains("news.baidu.com") && item.msg.contains("SearchActivity");
        }
        assertTrue(baidu);
        assertTrue(System.currentTimeMillis() - start < 15000);
        assertEquals(View.GONE, search.findViewById(R.id.recyclerView).getVisibility());
        assertFalse(search.isFinishing());
    }

    private int count(String path) {
        int n = 0;
        for (Object r : runner.server.requests()) {
            if (r.toString().contains(path + "?")) n++;
        }
        return n;
    }

    private static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
