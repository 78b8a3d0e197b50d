package com.mitano.mobile.chinamilitary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.entity.FavoriteEntity;
import com.mitano.mobile.chinamilitary.entity.NewsEntity;
import com.mitano.mobile.chinamilitary.util.DatabaseUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsContentActivityTest {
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

    private Activity openArticle() {
        NewsEntity news = new NewsEntity();
        news.setNewsId("n1");
        news.setCategoryId("3");
        news.setTitle("Carrier group leaves port");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsContentActivity.class)
                .putExtra("news", news).putExtra("type", 1);
        return runner.start(intent);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheArticle() {
        Activity screen = openArticle();

        assertEquals("Carrier group & escorts leave port", text(screen, R.id.title_text));
        assertEquals("Navy News", text(screen, R.id.source_text));
        assertEquals("2 comments", text(screen, R.id.view_comments));
        WebView page = ((NewsContentActivity) screen).contentWebView;
        Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, "");
        runner.follow();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.comment_section).getVisibility());
        String body = runner.server.last("/old/api").body;
        assertTrue(body.contains("processID=getNewInfo3"));
        assertTrue(body.contains("newsId=n1"));
    }

    @Test
    public void postsACommentThenListsAndLikesTheComments() {
        Activity screen = openArticle();
        screen.findViewById(R.id.view_comment).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(dialog);
        input.setText("Good luck");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runner.follow();

        assertTrue(runner.server.last("/old/api").body.contains("content=Good+luck"));
        assertEquals("3 comments", text(screen, R.id.view_comments));
        RecyclerView list = screen.findViewById(R.id.comment_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_ding).performClick();
        runner.follow();
        assertTrue(runner.server.last("/old/commentDing").body.contains("CommentId=c1"));
        assertEquals("4", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_ding)).getText().toString());
        assertEquals("3 comments", text(screen, R.id.view_comments));
    }

    @Test
    public void aFavouriteIsKeptOnTheDeviceAndListed() {
        Activity screen = openArticle();
        screen.findViewById(R.id.image_favorite).performClick();

        Activity favorites = runner.start(new Intent(RuntimeEnvironment.getApplication(), FavoriteActivity.class));
        RecyclerView list = favorites.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Carrier group leaves port",
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favorite_title)).getText().toString());

        // opened again, the article knows the favourite, and a second tap removes it
        Activity again = openArticle();
        again.findViewById(R.id.image_favorite).performClick();
        assertTrue(DatabaseUtil.getInstance().query(FavoriteEntity.class).isEmpty());
    }

    @Test
    public void aFavouriteDeleteTappedTwiceRemovesItOnce() {
        Activity screen = openArticle();
        screen.findViewById(R.id.image_favorite).performClick();

        Activity favorites = runner.start(new Intent(RuntimeEnvironment.getApplication(), FavoriteActivity.class));
        RecyclerView list = favorites.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View delete = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favorite_delete);
        delete.performClick();
        delete.performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(DatabaseUtil.getInstance().query(FavoriteEntity.class).isEmpty());
    }

    @Test
    public void aTappedPictureOpensInThePictureScreen() {
        Activity screen = openArticle();
        // the page's script calls the ImageClick bridge with the tapped picture's address
        ImageClickInterface bridge = (ImageClickInterface) Shadows.shadowOf(((NewsContentActivity) screen).contentWebView)
                .getJavascriptInterface("ImageClick");
        bridge.openImage("http://127.0.0.1:18080/static/p1.jpg");
        runner.follow();

        assertTrue(runner.top() instanceof NewsPicActivity);
        assertEquals("http://127.0.0.1:18080/static/p1.jpg", runner.top().getIntent().getStringExtra("image"));
    }

    private static EditText findEditText(AlertDialog dialog) {
        android.view.View v = dialog.getWindow().getDecorView();
        return find(v);
    }

    private static EditText find(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = find(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
