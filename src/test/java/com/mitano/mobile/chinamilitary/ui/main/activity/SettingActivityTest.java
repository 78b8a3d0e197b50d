package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.ui.main.fragment.MyTab;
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

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    private Activity setting() {
        return MyTab.start(runner, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void logOutSendsTheTokenClearsItAndReturnsToTheMainScreen() throws Exception {
        runner = new AppRunner();
        Activity setting = MyTab.click(runner, MyTab.open(runner).findViewById(R.id.iv_mine_set));
        assertTrue(setting instanceof SettingActivity);

        MyTab.tap(setting.findViewById(R.id.tv_mine_exit));
        MyTab.confirm(runner);

        assertTrue(runner.server.last("/member/logout").query.startsWith("token=tok123&"));
        assertEquals("", SpUtils.getString("token"));
        assertEquals(MainActivity.class.getName(), runner.screens.get(runner.screens.size() - 1).getClass().getName());
    }

    @Test
    public void clearCacheEmptiesItOnceAndTextSizeIsStored() throws Exception {
        runner = new AppRunner();
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        Files.write(cached.toPath(), new byte[4096]);
        Activity setting = setting();

        MyTab.tap(setting.findViewById(R.id.ll_mine_clean));
        MyTab.confirm(runner);
        assertTrue(!cached.exists());
        Dialog cleared = ShadowDialog.getLatestDialog();
        MyTab.tap(setting.findViewById(R.id.ll_mine_clean));
        // once cleared, a second tap asks nothing
        assertEquals(cleared, ShadowDialog.getLatestDialog());

        MyTab.tap(setting.findViewById(R.id.ll_text_size));
        MyTab.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_big));
        assertEquals(58, SpUtils.getInt("text_size"));
        assertEquals("大号字", text(setting, R.id.tv_text_size));
    }

    @Test
    public void aNewVersionShowsTheUpdateDialogAndTheLatestOnlyStoresIt() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data")).write("public/checkVersion",
                "{\"code\":100,\"message\":\"ok\",\"data\":{\"is_new\":1,\"force_update\":\"0\",\"update_from_store\":\"0\","
                        + "\"version\":\"280\",\"version_name\":\"2.8.0\",\"intro\":\"Faster pages\",\"preview\":\"\",\"url\":\"\"}}");
        runner = new AppRunner(data.dir);
        Activity setting = setting();
        MyTab.tap(setting.findViewById(R.id.ll_mine_upload));
        runner.follow();
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 (2.8.0)", ((TextView) update.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("Faster pages", ((TextView) update.findViewById(R.id.tv_dialog_details)).getText().toString());
        runner.stop();

        runner = new AppRunner();
        setting = setting();
        MyTab.tap(setting.findViewById(R.id.ll_mine_upload));
        runner.follow();
        assertEquals("274", SpUtils.getString("Version"));
        assertEquals("v2.7.4", text(setting, R.id.tv_set_version));
    }

    @Test
    public void aboutScreensLoadTheirPages() throws Exception {
        runner = new AppRunner();
        Activity setting = setting();
        Activity about = MyTab.click(runner, setting.findViewById(R.id.ll_mine_about));
        assertTrue(about instanceof AboutUsActivity);
        WebView web = about.findViewById(R.id.webView);
        assertEquals(App.host + "public/about?os=android&version=274", Shadows.shadowOf(web).getLastLoadedUrl());
        about.finish();

        Activity terms = MyTab.click(runner, setting.findViewById(R.id.ll_mine_encourage));
        assertTrue(terms instanceof AboutToutiaoActivity);
        MyTab.tap(terms.findViewById(R.id.ll_privacy));
        Intent page = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(App.host + "public/privacy_agreement", page.getStringExtra("weburl"));
    }
}
