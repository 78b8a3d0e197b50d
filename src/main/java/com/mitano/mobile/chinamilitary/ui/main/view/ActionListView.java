package com.mitano.mobile.chinamilitary.ui.main.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.login.activity.WxLoginActivity;
import com.mitano.mobile.chinamilitary.ui.main.bean.MyEntity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import java.util.List;

/**
 * The menu rows of the "my" page (member/index action_list): one block per group, one row per
 * entry with its icon, title and description. A row with a url opens it in WebViewActivity, after
 * login when no token is stored. Colours follow the day/night theme at the time setData runs.
 */
public class ActionListView extends LinearLayout {
    private static final int GROUP_GAP_DP = 10;
    private static final int ROW_HEIGHT_DP = 50;
    private static final int ICON_SIZE_DP = 22;
    private static final int PADDING_DP = 15;

    public ActionListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ActionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the rows with the given groups; null or empty groups add nothing.
     */
    public void setData(List<List<MyEntity.DataBean.ActionListBean>> groups) {
        removeAllViews();
        if (groups == null) {
            return;
        }
        boolean night = ThemeManager.getInstance().isNightMode();
        for (List<MyEntity.DataBean.ActionListBean> group : groups) {
            if (group == null || group.isEmpty()) {
                continue;
            }
            LinearLayout block = new LinearLayout(getContext());
            block.setOrientation(VERTICAL);
            block.setBackgroundResource(night ? R.color.toast_white_night : R.color.toast_white);
            LayoutParams blockParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            blockParams.topMargin = dp(GROUP_GAP_DP);
            for (int i = 0; i < group.size(); i++) {
                if (i > 0) {
                    View divider = new View(getContext());
                    divider.setBackgroundResource(night ? R.color.divider_night : R.color.divider);
                    block.addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
                }
                block.addView(createRow(group.get(i), night),
                        new LayoutParams(LayoutParams.MATCH_PARENT, dp(ROW_HEIGHT_DP)));
            }
            addView(block, blockParams);
        }
    }

    private View createRow(MyEntity.DataBean.ActionListBean item, boolean night) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(PADDING_DP), 0, dp(PADDING_DP), 0);

        if (item == null) {
            return row;
        }
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageView icon = new ImageView(getContext());
            LayoutParams iconParams = new LayoutParams(dp(ICON_SIZE_DP), dp(ICON_SIZE_DP));
            iconParams.rightMargin = dp(PADDING_DP) / 2;
            row.addView(icon, iconParams);
            Glide.with(getContext()).load(item.getIcon()).into(icon);
        }

        TextView title = new TextView(getContext());
        title.setText(item.getTitle() == null ? "" : item.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTextColor(getResources().getColor(night ? R.color.x1_night : R.color.x1));
        row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        TextView desc = new TextView(getContext());
        desc.setText(item.getDesc() == null ? "" : item.getDesc());
        desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        desc.setTextColor(getResources().getColor(night ? R.color.x1_night : R.color.a3));
        desc.setGravity(Gravity.END);
        row.addView(desc, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        row.setOnClickListener(v -> open(item));
        return row;
    }

    private void open(MyEntity.DataBean.ActionListBean item) {
        if (TextUtils.isEmpty(item.getUrl())) {
            return;
        }
        if (TextUtils.isEmpty(SpUtils.getString("token"))) {
            ActivityNavigator.launchActivityWithIndex(getContext(), WxLoginActivity.class, 4);
            return;
        }
        getContext().startActivity(new Intent(getContext(), WebViewActivity.class)
                .putExtra("weburl", item.getUrl()));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
