package com.mitano.mobile.chinamilitary.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.view.TabIconView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    private View badge() {
        ViewGroup line = runner.screens.get(runner.screens.size() - 1).findViewById(R.id.ll_line);
        return ((TabIconView) line.getChildAt(line.getChildCount() - 1)).getTvMessageNum();
    }

    @Test
    public void theMeTabShowsTheAccountFromMemberIndexAndKeepsTheUnreadBadge() throws Exception {
        runner = new AppRunner();
        View my = MyTab.open(runner);

        assertTrue(runner.server.last("/member/index").query.contains("token=tok123"));
        assertEquals("Li Wei", ((TextView) my.findViewById(R.id.mine_name)).getText().toString());
        assertEquals("我的邀请码：A1B2C3", ((TextView) my.findViewById(R.id.tv_invite_code)).getText().toString());
        assertEquals("History", ((TextView) my.findViewById(R.id.tv_gold_info_title)).getText().toString());
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_login).getVisibility());
        assertNotNull(runner.server.last("/notice/getNotReadNoticeCount"));
        assertEquals(View.VISIBLE, badge().getVisibility());
        assertEquals("2\n5\n", AppRunner.text(my.findViewById(R.id.ll_show_login_time)));
    }

    @Test
    public void openingTheTabAsksMemberIndexOnce() throws Exception {
        runner = new AppRunner();
        MyTab.open(runner);

        assertEquals(1, runner.server.requests().stream().filter(r -> r.path.endsWith("/member/index")).count());
    }

    @Test
    public void noUnreadHidesTheBadgeAndTheLoggedOutNameShowsTheLoginPrompt() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data"))
                .write("notice/getNotReadNoticeCount", "{\"code\":100,\"message\":\"ok\",\"data\":{\"count\":0}}");
        String index = new String(java.nio.file.Files.readAllBytes(new java.io.File("stubs/server/data/member/index.json").toPath()), "UTF-8");
        data.write("member/index", index.replace("\"Li Wei\"", "\"登录领红包\""));
        runner = new AppRunner(data.dir);
        View my = MyTab.open(runner);

        assertEquals(View.INVISIBLE, badge().getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_no_login).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.ll_login).getVisibility());
        assertEquals("今日阅读25分钟", ((TextView) my.findViewById(R.id.tv_time_num_nologin)).getText().toString());
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        runner = new AppRunner();
        View my = MyTab.open(runner);

        MyTab.tap(my.findViewById(R.id.ll_mine_encourage));
        // no store app is installed here, so the store page opens in a browser
        Intent store = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.mitano.mobile.chinamilitary", store.getDataString());
    }
}
