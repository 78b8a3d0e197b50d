package com.mitano.mobile.chinamilitary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.constant.AppConstants;
import com.mitano.mobile.chinamilitary.entity.CachedEntity;
import com.mitano.mobile.chinamilitary.entity.NewsEntity;
import com.mitano.mobile.chinamilitary.ui.main.activity.CommentActivity;
import com.mitano.mobile.chinamilitary.util.DatabaseUtil;
import com.mitano.mobile.chinamilitary.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {
    private AppRunner runner;

    @Before
    public void start() throws Exception {
        runner = new AppRunner();
    }

    @After
    public void stop() {
        if (runner != null) runner.stop();
    }

    private Activity startMain(Intent intent) {
        return runner.start(intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The view showing the text, or the list row holding it when inList. */
    static View find(View view, String text, boolean inList) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (inList && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, inList);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void welcomeKeepsServerTimeAndOpensTheDrawerHomeWithItsFeed() {
        Activity screen = runner.start(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        assertTrue(runner.server.last("/old/serviceTime").query.contains("format=yyyyMMdd"));
        assertEquals("20261213", PreferenceUtil.getString(screen, "serviceTime"));
        assertTrue(screen instanceof MainActivity);
        String text = AppRunner.text(screen);
        assertTrue(text, text.contains("Headlines") && text.contains("Carrier group leaves port"));
    }

    @Test
    public void welcomeLeftByBackOpensNothingWhenTheAdFeedAnswersLater() {
        // the ad feed answers only after the screen is left
        RequestQueue queue = AppController.getApp().getQueueManager().getRequestQueue();
        queue.stop();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        welcome.get().onBackPressed();
        welcome.pause().stop().destroy();
        queue.start();
        runner.follow();
        assertTrue(runner.screens.toString(), runner.screens.isEmpty());
    }

    @Test
    public void channelsThatFailToLoadCanBeLoadedAgain() throws Exception {
        runner.stop();
        Activity main = startMain(new Intent());
        runner = new AppRunner();
        find(main.getWindow().getDecorView(), "Retry", false).performClick();
        runner.follow();
        String text = AppRunner.text(main);
        assertTrue(text, text.contains("Headlines"));
    }

    @Test
    public void anArticleOpensAndIsMarkedReadAndAVideosCountOpensItsComments() {
        Activity main = startMain(new Intent());
        find(main.getWindow().getDecorView(), "Carrier group leaves port", true).performClick();
        Activity article = runner.follow();
        assertTrue(article instanceof NewsContentActivity);
        assertEquals("n1", DatabaseUtil.getDb().findAll(CachedEntity.class).get(0).getId());
        assertTrue(((MainActivity) main).isRead("n1"));

        find(main.getWindow().getDecorView(), "3", false).performClick();
        Activity comments = runner.follow();
        assertTrue(comments instanceof CommentActivity);
        assertEquals("v1", comments.getIntent().getStringExtra("newsId"));
    }

    @Test
    public void drawerItemsNeedALoginAndNightModeIsKept() {
        MainActivity main = (MainActivity) startMain(new Intent());
        main.findViewById(R.id.nav_record).performClick();
        assertTrue(runner.follow() == main);

        AppController.getApp().getTempData().login("s1", "Nick", "", "user1");
        main.findViewById(R.id.nav_record).performClick();
        assertTrue(runner.follow() instanceof FavoriteActivity);

        main.findViewById(R.id.nav_download).performClick();
        assertEquals(2, PreferenceUtil.getInt(main, AppConstants.KEY_NIGHT_MODE, 1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void aPushedArticleOpensOnStart() {
        NewsEntity news = new NewsEntity();
        news.setNewsId("n2");
        news.setTitle("Air show opens");
        Activity top = startMain(new Intent().putExtra("news", news));
        assertTrue(top instanceof NewsContentActivity);
        assertEquals("n2", ((NewsEntity) top.getIntent().getSerializableExtra("news")).getNewsId());
    }

    @Test
    public void aValidSessionRefreshesTheUser() {
        AppController.getApp().getTempData().login("s1", "Nick", "", "user1");
        startMain(new Intent());
        assertTrue(runner.server.last("/userplatform/validateSession").body.contains("session=s1"));
        assertNotNull(runner.server.last("/userplatform/getUserInfo"));
        assertEquals("Old Soldier", AppController.getApp().getTempData().getNickname());
    }

    @Test
    public void aRejectedSessionLogsOutWithADialog() throws Exception {
        runner.stop();
        File data = Files.createTempDirectory("oldhome").toFile();
        new File(data, "userplatform").mkdirs();
        Files.write(new File(data, "userplatform/validateSession.json").toPath(),
                "{\"state\":\"1\",\"message\":\"Signed in elsewhere\"}".getBytes("UTF-8"));
        runner = new AppRunner(data);
        AppController.getApp().getTempData().login("s1", "Nick", "", "user1");
        startMain(new Intent());
        assertFalse(AppController.getApp().getTempData().isLogin());
        String dialog = AppRunner.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog, dialog.contains("Signed in elsewhere"));
    }

    @Test
    public void readMarksAreLoadedAndPurgedPastFiveHundred() {
        for (int i = 0; i <= 500; i++) {
            CachedEntity read = new CachedEntity();
            read.setId("r" + i);
            DatabaseUtil.getDb().save(read);
        }
        MainActivity main = (MainActivity) startMain(new Intent());
        assertTrue(main.isRead("r500"));
        List<CachedEntity> left = DatabaseUtil.getDb().findAll(CachedEntity.class);
        assertTrue(left == null || left.isEmpty());
    }
}
