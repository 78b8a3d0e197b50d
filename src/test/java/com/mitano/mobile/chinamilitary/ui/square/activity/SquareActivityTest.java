package com.mitano.mobile.chinamilitary.ui.square.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The square's old shell screen (declared, no route to it): it starts, and its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class SquareActivityTest {
    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void startsAndItsBackButtonClosesIt() throws Exception {
        runner = new AppRunner();
        Activity square = runner.start(new Intent(RuntimeEnvironment.getApplication(), SquareActivity.class));
        square.findViewById(R.id.iv_back).performClick();
        assertTrue(square.isFinishing());
    }
}
