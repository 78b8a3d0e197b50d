package com.mitano.mobile.chinamilitary.ui.image.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.Constants;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.ui.image.adapter.ImageAdapter;
import com.mitano.mobile.chinamilitary.ui.main.activity.CommentActivity;
import com.mitano.mobile.chinamilitary.ui.main.fragment.AdWebViewFragment;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;


/** The Pictures tab, a gallery with its share info and comments, and saving a picture. */
@RunWith(RobolectricTestRunner.class)
public class ImageListActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void aGalleryFromThePicturesTabShowsItsPagesShareInfoAndComments() throws Exception {
        runner = new AppRunner();
        SpUtils.putBoolean("first_launch", true);
        Activity main = runner.launch();
        ((LinearLayout) main.findViewById(R.id.ll_line)).getChildAt(3).performClick();
        runner.follow();
        RecyclerView galleries = galleryList(main.getWindow().getDecorView());
        galleries.getChildAt(0).performClick();

        Activity gallery = runner.follow();
        assertTrue(gallery instanceof ImageListActivity);
        assertNotNull(runner.server.last("/news/content/5001"));
        ViewPager pages = gallery.findViewById(R.id.vp_pics);
        assertEquals(3, pages.getAdapter().getCount());
        assertTrue(((ImageListActivity.ImagePagerAdapter) pages.getAdapter()).getItem(2) instanceof AdWebViewFragment);
        assertEquals("1/2 The frigate leaves the dock", text(gallery, R.id.tv_title_news));
        assertEquals("2", text(gallery, R.id.tv_commentCount));
        assertEquals(R.drawable.ic_image_collection_true,
                shadowOf(((ImageView) gallery.findViewById(R.id.tv_collection)).getDrawable()).getCreatedFromResId());

        gallery.findViewById(R.id.ll_comment).performClick();
        Activity comments = runner.follow();
        assertTrue(comments instanceof CommentActivity);
        assertTrue(runner.server.last("/news/comments").query.startsWith("newsId=5001&"));
        String shown = AppRunner.text(comments);
        assertTrue(shown.contains("A fine ship"));

        SpUtils.putString("token", "t1");
        comments.findViewById(R.id.ll_search_text).performClick();
        ((EditText) comments.findViewById(R.id.editText)).setText("Nice pictures");
        comments.findViewById(R.id.tv_comment).performClick();
        runner.follow();
        assertTrue(runner.server.last("/news/saveComment").query.startsWith("newsId=5001&content=Nice%20pictures&is_synchronous=0&"));
        assertTrue(runner.server.last("/news/comments").query.startsWith("newsId=5001&endCommentId=&"));
        SpUtils.putString("token", "");
    }

    @Test
    public void savingAPictureAsksForStoragePermission() throws Exception {
        runner = new AppRunner();
        ImageListActivity gallery = (ImageListActivity) runner.start(new Intent(RuntimeEnvironment.getApplication(), ImageListActivity.class)
                .putExtra(Constants.chinaIdKey, "5001").putExtra(Constants.idKey, "101"));
        ShadowActivity shadow = shadowOf(gallery);
        // denied, with no rationale to show: the app explains where to turn it on
        gallery.findViewById(R.id.tv_save).performClick();
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        gallery.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        runner.follow();
        assertEquals("需要手机存储权限才能使用此功能，请在设置-应用-权限中开启",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void savingOnTheAdPageDoesNotCrash() throws Exception {
        runner = new AppRunner();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageListActivity gallery = (ImageListActivity) runner.start(open("5001"));
        ((ViewPager) gallery.findViewById(R.id.vp_pics)).setCurrentItem(2);
        gallery.findViewById(R.id.tv_save).performClick();
        runner.follow();
        assertFalse(gallery.isFinishing());
    }

    @Test
    public void aGalleryTheServerNoLongerHasLeavesTheListAndCloses() throws Exception {
        runner = new AppRunner(new StandInData(folder.newFolder("data")).write("news/information", "{\"code\":9999,\"message\":\"removed\"}").dir);
        final Object[] removed = new Object[1];
        new com.mitano.mobile.chinamilitary.net.RequestManager().observeEvent("remove_image_news", id -> removed[0] = id);
        Activity gallery = runner.start(new Intent(RuntimeEnvironment.getApplication(), ImageListActivity.class)
                .putExtra(Constants.chinaIdKey, "5001").putExtra(Constants.idKey, "101"));

        assertEquals("5001", removed[0]);
        for (int i = 0; i < 10 && !gallery.isFinishing(); i++) {
            runner.follow();
        }
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void aGalleryTheServerMarksCollectedIsUncollectedOnTheFirstTap() throws Exception {
        runner = new AppRunner();
        SpUtils.putString("token", "t1");
        Activity gallery = runner.start(open("5001"));
        gallery.findViewById(R.id.ll_icon_collection).performClick();
        runner.follow();
        assertTrue(runner.server.last("/news/itemAction").query.startsWith("newsId=5001&action=uncollect&"));
    }

    @Test
    public void aGalleryThatFailsToLoadShowsTheErrorViewUntilItLoads() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data")).write("news/content/5001", "{\"code\":100,\"data\":\"gone\"}");
        runner = new AppRunner(data.dir);
        ImageListActivity gallery = (ImageListActivity) runner.start(open("5001"));
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.ll_error).getVisibility());

        new File(data.dir, "news/content/5001.json").delete();
        gallery.reloadContent();
        runner.follow();
        assertEquals(View.GONE, gallery.findViewById(R.id.ll_error).getVisibility());
    }

    @Test
    public void leavingAGalleryReportsItsReadTimeUnderItsOwnId() throws Exception {
        runner = new AppRunner();
        final Object[] read = new Object[1];
        new com.mitano.mobile.chinamilitary.net.RequestManager().observeEvent("read_time", t -> read[0] = t);
        ActivityController<ImageListActivity> gallery = Robolectric.buildActivity(ImageListActivity.class, open("5001")).setup();
        runner.follow();
        gallery.pause().stop().destroy();
        runner.follow();
        assertTrue((String) read[0], ((String) read[0]).startsWith("5001="));
    }

    /** Starts a gallery as a row of the Pictures tab does (NewsViewHolder). */
    private static Intent open(String chinaId) {
        return new Intent(RuntimeEnvironment.getApplication(), ImageListActivity.class)
                .putExtra(Constants.chinaIdKey, chinaId).putExtra(Constants.idKey, "101");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView galleryList(View v) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() instanceof ImageAdapter) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = galleryList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
