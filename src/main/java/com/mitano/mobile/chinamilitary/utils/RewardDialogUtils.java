package com.mitano.mobile.chinamilitary.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The short "coins received" notice shown after a rewarded action: the coins ("+N金币"), the
 * reward title and an extra line, in a dark rounded box in the middle of the screen that closes
 * by itself after two seconds. May be called from any thread (the JS bridge calls it).
 */
public final class RewardDialogUtils {

    private static final long SHOW_TIME = 2000L;

    private RewardDialogUtils() {
    }

    public static void showCoinWithTitle(final Context context, final String coin, final String title, final String message) {
        new Handler(Looper.getMainLooper()).post(() -> showOnMainThread(context, coin, title, message));
    }

    public static void showRewardDialog(Context context, String gold, String goldTitle, String supplement) {
        showCoinWithTitle(context, gold, goldTitle, supplement);
    }

    public static void show(Context context, String gold, String goldTitle, String supplement) {
        showCoinWithTitle(context, gold, goldTitle, supplement);
    }

    /** Shows the notice with a title only. */
    public static void showCoin(Context context, String title) {
        showCoinWithTitle(context, null, title, null);
    }

    private static void showOnMainThread(Context context, String coin, String title, String message) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = dp(context, 20);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 10));
        box.setBackground(background);
        if (!TextUtils.isEmpty(coin)) {
            box.addView(line(context, "+" + coin + "金币", 22, 0xFFFFD33D));
        }
        if (!TextUtils.isEmpty(title)) {
            box.addView(line(context, title, 16, Color.WHITE));
        }
        if (!TextUtils.isEmpty(message)) {
            box.addView(line(context, message, 13, 0xFFDDDDDD));
        }

        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        box.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }, SHOW_TIME);
    }

    private static TextView line(Context context, String text, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
