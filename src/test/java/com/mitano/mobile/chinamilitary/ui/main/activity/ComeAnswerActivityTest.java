package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.webview.ChromiumWebViewShadow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The quiz's instruction page (declared, no route to it): lists the rules, then opens the quiz. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChromiumWebViewShadow.class)
public class ComeAnswerActivityTest {
    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void showsTheInstructionsAndItsButtonOpensTheQuiz() throws Exception {
        runner = new AppRunner();
        Activity screen = runner.start(new Intent(RuntimeEnvironment.getApplication(), ComeAnswerActivity.class));
        assertTrue(runner.server.last("/activity/questions") != null);
        String shown = AppRunner.text(screen);
        assertTrue(shown, shown.contains("Two questions, 10 seconds each") && shown.contains("A right answer earns gold"));

        screen.findViewById(R.id.tv_updata).performClick();
        assertTrue(runner.follow() instanceof AnswerActivity);
    }
}
