package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/** Reaches the my tab as a logged-in user does: a token saved as the login code saves it, the main screen, the Me tab. */
public class MyTab {
    public static final String TOKEN = "tok123";

    /** Launches the app with a token and clicks the Me tab (the last tab); returns the tab's view. */
    public static View open(AppRunner runner) {
        SpUtils.putBoolean("first_launch", true);
        SpUtils.putString("token", TOKEN);
        clicksOn();
        Activity main = runner.launch();
        ViewGroup line = main.findViewById(R.id.ll_line);
        line.getChildAt(line.getChildCount() - 1).performClick();
        runner.follow();
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return f.getView();
        }
        throw new AssertionError("no MyFragment");
    }

    /** Starts a screen with a token saved, as its caller in the app does. */
    public static Activity start(AppRunner runner, Intent intent) {
        SpUtils.putString("token", TOKEN);
        clicksOn();
        return runner.start(intent);
    }

    /** Clicks a view and follows what the app starts; returns the screen on top. */
    public static Activity click(AppRunner runner, View view) {
        view.performClick();
        return runner.follow();
    }

    /** Clicks a view and runs the main looper, which lets the next bound click through. */
    public static void tap(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife ignores a bound click until a task it posts to the main looper has run; the
     * sandbox keeps that flag between tests and drops the task, so a test starts with it set.
     */
    private static void clicksOn() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the confirm button of the dialog shown last. */
    public static void confirm(AppRunner runner) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_confirm).performClick();
        runner.follow();
    }
}
