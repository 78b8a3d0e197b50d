package com.mitano.mobile.chinamilitary.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mitano.mobile.chinamilitary.Constants;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;

import java.util.List;

/**
 * The "不感兴趣" pop-up of a news row: the row's filter words as reasons the user may tick, and a
 * button that tells the server the user dislikes the news and removes the row from the list
 * (the "remove_news" event with the news' china id).
 */
public class NewsDislikePopup {

    private final Activity activity;

    public NewsDislikePopup(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the pop-up under {@code anchor} for the news {@code newsId} / {@code chinaId};
     * {@code type} is sent with the report.
     */
    public void show(View anchor, String newsId, final String chinaId, final String type, List<String> filterWords) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(12);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(6));
        content.setBackground(background);

        TextView title = new TextView(activity);
        title.setText("可选理由，精准屏蔽");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTextColor(0xFF333333);
        content.addView(title);

        LinearLayout row = null;
        if (filterWords != null) {
            for (int i = 0; i < filterWords.size(); i++) {
                if (i % 2 == 0) {
                    row = new LinearLayout(activity);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rowParams.topMargin = dp(8);
                    content.addView(row, rowParams);
                }
                row.addView(reasonView(filterWords.get(i)), reasonParams(i % 2 == 1));
            }
        }

        final PopupWindow popupWindow = new PopupWindow(content, dp(280), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        TextView confirm = new TextView(activity);
        confirm.setText("不感兴趣");
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        confirm.setTextColor(Color.WHITE);
        GradientDrawable confirmBackground = new GradientDrawable();
        confirmBackground.setColor(0xFFE64340);
        confirmBackground.setCornerRadius(dp(4));
        confirm.setBackground(confirmBackground);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(36));
        confirmParams.topMargin = dp(12);
        content.addView(confirm, confirmParams);
        confirm.setOnClickListener(v -> {
            popupWindow.dismiss();
            // The report's answer is not used; the row goes either way.
            ApiClient.getApi().dislikeNews(type, newsId, chinaId)
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribe(response -> {
                    }, error -> {
                    });
            new RequestManager().post(Constants.removeNews, chinaId);
        });

        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    private TextView reasonView(String word) {
        final TextView view = new TextView(activity);
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setPadding(dp(6), dp(6), dp(6), dp(6));
        applyReasonState(view, false);
        view.setOnClickListener(v -> applyReasonState(view, !view.isSelected()));
        return view;
    }

    private void applyReasonState(TextView view, boolean selected) {
        view.setSelected(selected);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(4));
        background.setStroke(dp(1), selected ? 0xFFE64340 : 0xFFDDDDDD);
        background.setColor(Color.WHITE);
        view.setBackground(background);
        view.setTextColor(selected ? 0xFFE64340 : 0xFF333333);
    }

    private LinearLayout.LayoutParams reasonParams(boolean second) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        if (second) {
            params.leftMargin = dp(8);
        }
        return params;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }
}
