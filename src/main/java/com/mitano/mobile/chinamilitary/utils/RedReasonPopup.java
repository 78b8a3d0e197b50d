package com.mitano.mobile.chinamilitary.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The small bubble shown when the red dot of a channel tab is tapped: tells why the dot is there
 * (new content in the channel).
 */
public class RedReasonPopup {

    private static final String DEFAULT_REASON = "该频道有新内容更新";

    private final Activity activity;

    public RedReasonPopup(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the bubble under {@code anchor} with {@code reason}, or the default reason when it is
     * empty; {@code title} and {@code url} are not shown.
     */
    public void show(View anchor, String title, String reason, String url) {
        TextView text = new TextView(activity);
        text.setText(TextUtils.isEmpty(reason) ? DEFAULT_REASON : reason);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = dp(8);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(4));
        text.setBackground(background);

        PopupWindow popupWindow = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }
}
