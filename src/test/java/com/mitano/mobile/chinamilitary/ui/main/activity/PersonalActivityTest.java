package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.ui.main.fragment.MyTab;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    /** Opens the hobby popup and taps the hobbies at the given positions. */
    private View chooseHobbies(Activity personal, int... positions) {
        MyTab.tap(personal.findViewById(R.id.ll_like));
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        RecyclerView list = content.findViewById(R.id.recyclerView);
        for (int p : positions) list.getChildAt(p).performClick();
        MyTab.tap(content.findViewById(R.id.bt_save));
        runner.follow();
        return content;
    }

    @Test
    public void showsTheBaseInfoAndSavesSexAndHobbies() throws Exception {
        runner = new AppRunner();
        Activity personal = MyTab.click(runner, MyTab.open(runner).findViewById(R.id.iv_mine_details));

        assertTrue(personal instanceof PersonalActivity);
        assertEquals("Li Wei", ((TextView) personal.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("Bachelor", ((TextView) personal.findViewById(R.id.tv_edu)).getText().toString());
        assertEquals("Navy", ((TextView) personal.findViewById(R.id.tv_like)).getText().toString());
        assertNull(runner.server.last("/member/save_baseinfo"));

        MyTab.tap(personal.findViewById(R.id.rb_female));
        runner.follow();
        assertEquals("sex=2", runner.server.last("/member/save_baseinfo").body);

        chooseHobbies(personal, 1, 2);
        assertEquals("hobbys=1%2C2%2C3", runner.server.last("/member/save_baseinfo").body);
        assertEquals("Navy,Aircraft,Tanks", ((TextView) personal.findViewById(R.id.tv_like)).getText().toString());
    }

    @Test
    public void aSaveThatTheServerRefusesShowsItsMessageAndTheSavedInfoAgain() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data"));
        runner = new AppRunner(data.write("member/save_baseinfo", "{\"code\":101,\"message\":\"not saved\",\"data\":null}").dir);
        Activity personal = MyTab.click(runner, MyTab.open(runner).findViewById(R.id.iv_mine_details));

        chooseHobbies(personal, 1, 2);
        assertEquals("not saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Navy", ((TextView) personal.findViewById(R.id.tv_like)).getText().toString());
    }

    @Test
    public void fewerThanThreeHobbiesAreNotSaved() throws Exception {
        runner = new AppRunner();
        Activity personal = MyTab.click(runner, MyTab.open(runner).findViewById(R.id.iv_mine_details));

        chooseHobbies(personal, 1);
        assertTrue(runner.server.requests().stream().noneMatch(r -> r.body.startsWith("hobbys")));
        assertEquals("Navy", ((TextView) personal.findViewById(R.id.tv_like)).getText().toString());
    }
}
