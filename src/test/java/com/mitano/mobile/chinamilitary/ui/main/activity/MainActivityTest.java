package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.ui.main.fragment.HomeFragment;
import com.mitano.mobile.chinamilitary.ui.main.fragment.WarFragment;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    private MainActivity start(File data) throws Exception {
        SpUtils.putBoolean("first_launch", true);
        runner = data == null ? new AppRunner() : new AppRunner(data);
        return (MainActivity) runner.launch();
    }

    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_content && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void theAgreementIsAskedUntilAccepted() throws Exception {
        MainActivity main = start(null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.bt_ok).performClick();
        assertFalse(agreement.isShowing());
        assertTrue(SpUtils.getBoolean("agreement_popup_dialog"));

        ShadowDialog.reset();
        runner.start(new Intent(main, MainActivity.class));
        Dialog later = ShadowDialog.getLatestDialog();
        assertTrue(later == null || later.findViewById(R.id.tv_agreement) == null);
    }

    @Test
    public void theTabsComeFromTheServerAndSwitchTheScreens() throws Exception {
        MainActivity main = start(null);
        LinearLayout bar = main.findViewById(R.id.ll_line);
        assertEquals(6, bar.getChildCount());
        assertTrue(AppRunner.text(bar).startsWith("Home\nVideo\nSquare\nPictures\nTasks\nMe"));
        assertTrue(shown(main) instanceof HomeFragment);

        bar.getChildAt(1).performClick();
        runner.follow();
        assertTrue(shown(main) instanceof WarFragment);
    }

    @Test
    public void withoutTheServersListTheBuiltInTabsShow() throws Exception {
        StandInData data = new StandInData(folder.newFolder()).write("public/getTabIconList", "not json");
        MainActivity main = start(data.dir);
        LinearLayout bar = main.findViewById(R.id.ll_line);
        assertEquals(5, bar.getChildCount());
        assertTrue(AppRunner.text(bar).startsWith("首页\n视频\n广场\n图集\n我的"));
    }
}
