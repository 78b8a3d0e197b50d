package com.mitano.mobile.chinamilitary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.mitano.mobile.chinamilitary.ui.image.activity.ImageListActivity;
import com.mitano.mobile.chinamilitary.ui.login.activity.LoginPhoneActivity;
import com.mitano.mobile.chinamilitary.ui.login.activity.WxLoginActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.AboutUsActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.CategoriesActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.CommentActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.ComplaintActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.GuideActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.MessageActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.ReadHistoryActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.SearchActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.SettingActivity;
import com.mitano.mobile.chinamilitary.ui.news.activity.NewDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.square.activity.SquareDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.webview.NewWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Walks from the launcher by touch on a 360 by 740 dp phone, through the screens and dialogs within
 * three touches of the start, and fails on a control that is 0 px, off the screen or out of a
 * touch's reach. Pictures and places of each screen are left in target/walk/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class WalkFromStartTest {
    private AppRunner runner;
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyControlOnTheWayInIsShownAndTouchable() throws Exception {
        // native graphics look up their classes on first use: do it on the main thread
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.IntBuffer.allocate(1));
        runner = new AppRunner();
        try {
            Activity top = runner.launch();
            if (top instanceof GuideActivity) {
                check(top, "guide");
                Screens.tap(top.findViewById(R.id.btn_start));
                top = runner.follow();
            }
            assertTrue(top instanceof MainActivity);
            // a first start asks to accept the agreement
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.tv_agreement) != null) {
                    check(dialog.getWindow().getDecorView(), "agreement");
                    Screens.tap(dialog.findViewById(R.id.bt_ok));
                    idle();
                }
            }
            Activity main = top;
            check(main, "home");

            // the Home tab: search, channels, an article with its share sheet
            Activity search = open(main.findViewById(R.id.ll_search_zhjs), SearchActivity.class, "search");
            ((EditText) search.findViewById(R.id.editText)).setText("navy");
            Screens.tap(search.findViewById(R.id.tv_search));
            runner.follow();
            check(search, "search_results");
            back(search);
            back(open(main.findViewById(R.id.iv_drag_activity), CategoriesActivity.class, "channels"));
            Activity article = open(shown(main, "Navy commissions a new frigate"), NewDetailsActivity.class, "article_loading");
            // the page's WebView reports the article loaded
            WebView page = (WebView) ((ViewGroup) article.findViewById(R.id.ll_content)).getChildAt(0);
            Shadows.shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
            idle();
            check(article, "article");
            Screens.tap(article.findViewById(R.id.iv_share));
            runner.follow();
            Dialog share = ShadowDialog.getLatestDialog();
            assertTrue("share sheet", share.isShowing());
            check(share.getWindow().getDecorView(), "article_share");
            back(open(share.findViewById(R.id.ll_complaint), ComplaintActivity.class, "report"));
            share.dismiss();
            back(article);

            // the bottom tabs, each with a way in
            ViewGroup tabs = main.findViewById(R.id.ll_line);
            String[] names = {"home_tab", "video_tab", "square_tab", "pictures_tab", "tasks", "me_tab"};
            for (int i = 0; i < tabs.getChildCount(); i++) {
                Screens.tap(tabs.getChildAt(i));
                Activity now = runner.follow();
                check(now, names[i]);
                if (now != main) {
                    assertTrue(now instanceof NewWebActivity);
                    back(now);
                }
                if (i == 2) {
                    Activity post = open(shown(main, "A fine ship for the fleet."), SquareDetailsActivity.class, "post");
                    Screens.tap(post.findViewById(R.id.ll_like));
                    runner.follow();
                    check(post, "post_likes");
                    back(post);
                }
                if (i == 3) {
                    Activity gallery = open(shown(main, "Navy commissions a new frigate"), ImageListActivity.class, "gallery");
                    back(open(gallery.findViewById(R.id.ll_comment), CommentActivity.class, "comments"));
                    back(gallery);
                }
            }
            // the Me tab: its entries ask a new user to sign in first
            Activity login = open(main.findViewById(R.id.iv_mine_set), WxLoginActivity.class, "login");
            back(open(login.findViewById(R.id.bt_phone), LoginPhoneActivity.class, "phone_login"));
            Screens.tap(login.findViewById(R.id.bt_wx));
            // signed in, the app opens the main screen again
            main = runner.follow();
            assertTrue(main instanceof MainActivity);
            tabs = main.findViewById(R.id.ll_line);
            Screens.tap(tabs.getChildAt(tabs.getChildCount() - 1));
            runner.follow();
            check(main, "me_signed_in");
            Activity settings = open(main.findViewById(R.id.iv_mine_set), SettingActivity.class, "settings");
            Screens.tap(settings.findViewById(R.id.ll_text_size));
            runner.follow();
            Dialog textSize = ShadowDialog.getLatestDialog();
            assertTrue("text size", textSize.isShowing());
            check(textSize.getWindow().getDecorView(), "text_size");
            textSize.dismiss();
            back(settings);
            back(open(main.findViewById(R.id.ll_mine_student), MessageActivity.class, "messages"));
            back(open(main.findViewById(R.id.ll_mine_collect), ReadHistoryActivity.class, "history"));
            back(open(main.findViewById(R.id.ll_mine_about), AboutUsActivity.class, "about"));
        } finally {
            runner.stop();
        }
        // the player's surface lies under its poster until playback starts
        faults.removeIf(fault -> fault.contains(" surface_container "));
        assertEquals("", String.join("\n", faults));
    }

    private void check(Activity screen, String name) {
        faults.addAll(Screens.check(screen, name));
    }

    private void check(View root, String name) {
        faults.addAll(Screens.check(root, name));
    }

    /** Touches a control, expects the screen it opens, and looks at that screen. */
    private Activity open(View control, Class<? extends Activity> expected, String name) {
        Screens.tap(control);
        Activity screen = runner.follow();
        assertEquals(name, expected, screen.getClass());
        check(screen, name);
        return screen;
    }

    private void back(Activity screen) {
        screen.finish();
        runner.follow();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view that holds the text, on the screen as it is now. */
    private static View shown(Activity screen, String text) {
        View found = find(screen.getWindow().getDecorView(), text);
        assertTrue(text, found != null);
        return found;
    }

    private static View find(View v, String text) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
