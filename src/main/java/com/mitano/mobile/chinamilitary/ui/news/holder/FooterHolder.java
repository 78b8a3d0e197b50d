/*
 * Binds header and footer rows from an HFEntity. The row shows the entity's message when it is
 * non-empty. Only for the item type "lastfooter" does the whole row become clickable, posting a
 * refresh request. The constructor treats the holder's view as a LinearLayout and forces it to
 * full width with wrap-content height.
 */
package com.mitano.mobile.chinamilitary.ui.news.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.bean.HFEntity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class FooterHolder extends RecyclerView.ViewHolder implements ItemBinder<Object> {

    private final TextView footerText;
    private final LinearLayout rootLayout;

    public FooterHolder(View view) {
        super(view);
        rootLayout = (LinearLayout) view;
        ScreenAdapterTools.getInstance().loadView(view);
        // Replaces the params from inflation, so the row always fills the list's width whatever
        // the parent passed.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        footerText = view.findViewById(R.id.tv_footer);
    }

    @Override
    public void bind(Object o) {
        HFEntity hfEntity = (HFEntity) o;
        // 更新文本信息
        if (!TextUtils.isEmpty(hfEntity.getMsg())) {
            footerText.setText(hfEntity.getMsg());
        }
        // 最后一个底部项点击刷新
        if ("lastfooter".equals(hfEntity.getItem_type())) {
            rootLayout.setOnClickListener(v -> onRefreshClick(v));
        }
    }

    private static void onRefreshClick(View v) {
        // Posts "footer_refresh_cate" as both arguments; no data from the row travels with the
        // request.
        new RequestManager().post("footer_refresh_cate", "footer_refresh_cate");
    }

    private void applyTheme() {
        if (ThemeManager.getInstance().isNightMode()) {
            footerText.setTextColor(Color.parseColor("#1f608c"));
            footerText.setBackgroundColor(Color.parseColor("#78818a"));
        } else {
            footerText.setBackgroundColor(Color.parseColor("#c3e5ff"));
            footerText.setTextColor(Color.parseColor("#1c81e0"));
        }
    }

}
