package com.mitano.mobile.chinamilitary.ui.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.ui.main.activity.ComplaintActivity;
import com.mitano.mobile.chinamilitary.ui.main.bean.ReadNewsEntity;
import com.mitano.mobile.chinamilitary.ui.square.activity.SquareShareActivity;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NewDetailsActivityTest {
    private static final String ONE_ROW = "{\"code\":100,\"message\":\"ok\",\"data\":{\"list\":[{\"id\":\"101\",\"china_id\":\"5001\","
            + "\"title\":\"Navy commissions a new frigate\",\"source\":\"Defence Daily\",\"type\":\"news1\",\"share_square\":\"1\","
            + "\"pic\":[],\"thumb_pic\":[],\"filter_words\":[]}]}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    /** Starts the article as a feed row of the home tab does (NewsThumbHolder2), with a signed-in user. */
    private NewDetailsActivity open() throws Exception {
        SpUtils.putString("token", "t-1");
        runner = new AppRunner();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDetailsActivity.class)
                .putExtra("newId", "5001").putExtra("chinaId", "101").putExtra("title", "Navy commissions a new frigate")
                .putExtra("source", "Defence Daily").putExtra("share_square", "1");
        NewDetailsActivity page = (NewDetailsActivity) runner.start(intent);
        // the page shows its body and list once the WebView reports the article loaded
        Shadows.shadowOf(page.webView).getWebChromeClient().onProgressChanged(page.webView, 100);
        AppRunner.text(page);
        return page;
    }

    /** The query the app sent to a path, without the parameters ApiClient adds to every call. */
    private String query(String path) {
        return runner.server.last(path).query.replaceFirst("&?(token|device_id)=.*", "");
    }

    private static String html(NewDetailsActivity page) {
        ShadowWebView.LoadDataWithBaseURL load = Shadows.shadowOf(page.webView).getLastLoadDataWithBaseURL();
        return load == null ? null : load.data;
    }

    private static Dialog board(NewDetailsActivity page) {
        page.findViewById(R.id.iv_share).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aFeedRowOpensTheArticleRenderedWithTheDownloadedTemplateAndCountsTheRead() throws Exception {
        SpUtils.putBoolean("first_launch", true);
        runner = new AppRunner(new StandInData(folder.newFolder("data")).write("mil/news/list", ONE_ROW).dir);
        Activity main = runner.launch();
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        feed.getChildAt(0).performClick();
        Activity page = runner.follow();

        assertTrue(page instanceof NewDetailsActivity);
        assertEquals("5001", page.getIntent().getStringExtra("newId"));
        assertEquals("chinaId=5001", query("/news/read/count"));
        assertEquals("china_id=5001", query("/share/share_info"));
        // the static article host cannot be reached, so the dynamic JSON is read
        assertEquals("GET", runner.server.last("/mil/news/5001").method);
        ShadowWebView.LoadDataWithBaseURL load = Shadows.shadowOf(((NewDetailsActivity) page).webView).getLastLoadDataWithBaseURL();
        assertTrue(load.baseUrl.startsWith("file:" + page.getExternalFilesDir(null) + "/news/"));
        assertTrue(load.data.contains("<h1>Navy commissions a new frigate</h1>"));
        assertTrue(load.data.contains("<p>The frigate joined the fleet this morning.</p>"));
        assertTrue(load.data.contains("var share_url ='http://127.0.0.1:18080/share/101';"));
    }

    @Test
    public void anArticleReadBeforeIsRenderedFromTheDatabaseWithoutFetchingItAgain() throws Exception {
        NewDetailsActivity first = open();
        String rendered = html(first);
        first.finish();
        runner.stop();

        NewDetailsActivity again = open();

        assertNull(runner.server.last("/share/share_info"));
        assertNull(runner.server.last("/mil/news/5001"));
        assertEquals(rendered, html(again));
        assertTrue(rendered.contains("Defence Daily 2026-12-12 08:01"));
    }

    @Test
    public void withoutAnyArticleSourceTheErrorPanelShows() throws Exception {
        runner = new AppRunner(new StandInData(folder.newFolder("data")).write("mil/news/_", "{\"code\":100,\"data\":\"gone\"}").dir);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDetailsActivity.class)
                .putExtra("newId", "5009").putExtra("chinaId", "109");
        NewDetailsActivity page = (NewDetailsActivity) runner.start(intent);

        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_error).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void aRefusedShareInfoShowsTheErrorPanel() throws Exception {
        runner = new AppRunner(new StandInData(folder.newFolder("data")).write("share/share_info", "{\"code\":101,\"message\":\"no\"}").dir);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDetailsActivity.class)
                .putExtra("newId", "5009").putExtra("chinaId", "109");
        NewDetailsActivity page = (NewDetailsActivity) runner.start(intent);

        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_error).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_snap).getVisibility());
    }

    @Test
    public void aRetryAfterALoadErrorShowsTheArticleAgain() throws Exception {
        NewDetailsActivity page = open();
        Shadows.shadowOf(page.webView).getWebViewClient().onReceivedError(page.webView, -2, "offline", "http://127.0.0.1:18080/");
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_error).getVisibility());

        page.findViewById(R.id.tv_retry).performClick();
        runner.follow();
        Shadows.shadowOf(page.webView).getWebChromeClient().onProgressChanged(page.webView, 10);
        Shadows.shadowOf(page.webView).getWebChromeClient().onProgressChanged(page.webView, 100);

        assertEquals(View.GONE, page.findViewById(R.id.ll_snap).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void theCommentsAreListedAndACommentIsPostedButAnEmptyOneIsNot() throws Exception {
        NewDetailsActivity page = open();
        String text = AppRunner.text(page);
        assertTrue(text.contains("评论区") && text.contains("最新评论") && text.contains("A fine ship."));
        assertTrue(text.contains("Coast guard rescue at sea"));

        page.findViewById(R.id.tvText).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_comment).getVisibility());
        page.findViewById(R.id.tv_comment).performClick();
        assertNull(runner.server.last("/news/saveComment"));

        page.findViewById(R.id.tvText).performClick();
        ((EditText) page.findViewById(R.id.editText)).setText("  Well built. ");
        page.findViewById(R.id.tv_comment).performClick();
        runner.follow();

        assertEquals("newsId=5001&content=Well%20built.&is_synchronous=0", query("/news/saveComment"));
        assertEquals("Comment posted", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.ll_comment).getVisibility());
    }

    @Test
    public void aCommentIsLikedOnce() throws Exception {
        NewDetailsActivity page = open();
        RecyclerView list = page.findViewById(R.id.rv_list);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.ll_praise) != null) row = list.getChildAt(i);
        }
        row.findViewById(R.id.ll_praise).performClick();
        runner.follow();

        assertEquals("commentId=c1", query("/news/commentGreat"));
        assertEquals("5", ((TextView) row.findViewById(R.id.tv_comment_num)).getText().toString());
        assertTrue(SpUtils.getString("commentId").contains("c1"));
        assertFalse(row.findViewById(R.id.ll_praise).isClickable());
    }

    @Test
    public void theArticleIsPraisedOnlyOnce() throws Exception {
        NewDetailsActivity page = open();
        TextView count = page.findViewById(R.id.tv_praise_count);
        assertEquals("13", count.getText().toString());

        page.iv_praise.performClick();
        page.iv_praise.performClick();
        runner.follow();

        assertEquals("14", count.getText().toString());
        assertEquals("newsId=101&action=great", query("/news/news_action"));
        assertEquals(1, runner.server.requests().stream().filter(r -> r.path.endsWith("/news/news_action")).count());
    }

    @Test
    public void theArticleIsFavouritedAndUnfavourited() throws Exception {
        NewDetailsActivity page = open();

        page.findViewById(R.id.iv_collection).performClick();
        runner.follow();
        assertEquals("newsId=5001&action=collect", query("/news/itemAction"));

        page.findViewById(R.id.iv_collection).performClick();
        runner.follow();
        assertEquals("newsId=5001&action=uncollect", query("/news/itemAction"));
    }

    @Test
    public void aSignedOutReaderIsAskedToSignInBeforeFavouritingOrCommenting() throws Exception {
        NewDetailsActivity page = open();
        SpUtils.putString("token", "");

        page.findViewById(R.id.iv_collection).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_wechat) != null);
        page.findViewById(R.id.tvText).performClick();
        runner.follow();

        assertNull(runner.server.last("/news/itemAction"));
        assertEquals(View.GONE, page.findViewById(R.id.ll_comment).getVisibility());
    }

    @Test
    public void theMenuReportsTheShareBoardAndASharedArticleTellsThePage() throws Exception {
        NewDetailsActivity page = open();
        ViewGroup right = (ViewGroup) page.toolbar.getChildAt(1);
        right.getChildAt(1).performClick();
        runner.follow();
        assertEquals("newsId=5001&position=1&type=&time=0", query("/news/shareStatistics"));

        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat).performClick();
        runner.follow();

        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:share_success('t-1','newid')", Shadows.shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void theArticleIsSharedToTheSquareWithAComment() throws Exception {
        NewDetailsActivity page = open();
        board(page).findViewById(R.id.ll_square).performClick();
        SquareShareActivity share = (SquareShareActivity) runner.follow();
        assertEquals("5001", share.getIntent().getStringExtra("newsId"));
        assertEquals("china_id=5001", query("/share/share_info"));
        assertTrue(AppRunner.text(share).contains("Navy commissions a new frigate"));

        ((EditText) share.findViewById(R.id.et_content)).setText("Worth a read");
        share.findViewById(R.id.tv_menu).performClick();
        runner.follow();

        assertEquals("news_id=5001&content=Worth%20a%20read", query("/news/share_to_square"));
        assertTrue(share.isFinishing());
    }

    @Test
    public void theArticleIsReportedWithAReason() throws Exception {
        NewDetailsActivity page = open();
        board(page).findViewById(R.id.ll_complaint).performClick();
        ComplaintActivity complaint = (ComplaintActivity) runner.follow();
        assertNotNullRequest("/news/complain_list");
        RecyclerView reasons = complaint.findViewById(R.id.recyclerView);
        AppRunner.text(complaint);
        assertEquals("False information", ((TextView) reasons.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());

        reasons.getChildAt(0).performClick();
        // coming back to the screen with a reason ticked sends nothing; only the Ok tap does
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(complaint);
        runner.follow();
        assertNull(runner.server.last("/news/complain"));
        complaint.findViewById(R.id.bt_ok).performClick();
        runner.follow();

        assertEquals("type=1&content_id=5001&news_id=101&extra=", query("/news/complain"));
        assertEquals("我们已收到您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(complaint.isFinishing());
    }

    @Test
    public void aSpreadSharedToMomentsFromTheReadRewardBoardIsReportedAsASpread() throws Exception {
        NewDetailsActivity page = open();
        final Object[] shared = new Object[1];
        new RequestManager().observeEvent("share_succ", s -> shared[0] = s);
        page.showNewsShareDialog(new Gson().fromJson("{\"code\":100,\"data\":{\"spread_alert\":1,\"title\":\"Invite a friend\","
                + "\"share_url\":\"http://127.0.0.1:18080/share/spread\"}}", ReadNewsEntity.class));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_circle).performClick();
        runner.follow();

        assertEquals("spread", shared[0]);
    }

    private void assertNotNullRequest(String path) {
        assertTrue(path + " was not requested", runner.server.last(path) != null);
    }

    @Test
    public void theTextSizeDialogAndTheBoardStepsChangeTheArticleTextSize() throws Exception {
        NewDetailsActivity page = open();
        board(page).findViewById(R.id.ic_collect).performClick();
        runner.follow();
        Dialog sizes = ShadowDialog.getLatestDialog();
        View bar = sizes.findViewById(R.id.ts_bar);
        assertEquals(View.VISIBLE, sizes.findViewById(R.id.ll_show).getVisibility());
        long now = android.os.SystemClock.uptimeMillis();
        float right = bar.getWidth() - 1;
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, right, 1, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, right, 1, 0));
        runner.follow();
        assertEquals(70, SpUtils.getInt("text_size"));
        assertEquals("javascript:fontSize('3')", Shadows.shadowOf(page.webView).getLastLoadedUrl());

        sizes.dismiss();
        board(page).findViewById(R.id.ic_font_min).performClick();
        runner.follow();
        assertEquals(58, SpUtils.getInt("text_size"));
        assertEquals("javascript:fontSize('2')", Shadows.shadowOf(page.webView).getLastLoadedUrl());
    }
}
