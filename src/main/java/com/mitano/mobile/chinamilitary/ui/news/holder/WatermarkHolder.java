/*
 * Draws a watermark-style row whose look depends only on the theme. bind reads ThemeManager's
 * night flag and switches five views between day and night resources: the content background, the
 * two title backgrounds, the watermark image and the divider. Every one of these views is restyled
 * on each bind, so a holder recycled across a theme change shows the current mode. The constructor
 * adapts the view tree to the screen once and caches the views that bind styles.
 */
package com.mitano.mobile.chinamilitary.ui.news.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsEntity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class WatermarkHolder extends RecyclerView.ViewHolder implements ItemBinder<NewsEntity.DataBean.ListBean> {


    private final View rootView;
    private final LinearLayout contentLayout;
    private final ImageView watermarkImage;
    private final TextView title1Text;
    private final TextView title2Text;
    private final View dividerView;

    public WatermarkHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        ScreenAdapterTools.getInstance().loadView(itemView);
        contentLayout = itemView.findViewById(R.id.ll_show_view);
        watermarkImage = itemView.findViewById(R.id.iv_shuiyin);
        title1Text = itemView.findViewById(R.id.tv_tilte_01);
        title2Text = itemView.findViewById(R.id.tv_tilte_02);
        dividerView = itemView.findViewById(R.id.vv_line);
    }

    @Override
    public void bind(NewsEntity.DataBean.ListBean o) {
        // 切换主题刷新水印以及分割线
        if (!ThemeManager.getInstance().isNightMode()) {
            contentLayout.setBackgroundColor(rootView.getResources().getColor(R.color.toast_white));
            title1Text.setBackgroundResource(R.drawable.new_shape_gray);
            title2Text.setBackgroundResource(R.drawable.new_shape_gray);
            // The watermark image itself, not just its background, is swapped for a night variant
            // in the other branch.
            watermarkImage.setImageDrawable(rootView.getResources().getDrawable(R.drawable.ic_new_shuiyin));
            // The divider's colour resource changes with the theme, together with the other four
            // views.
            dividerView.setBackgroundResource(R.color.divider);
        } else {
            contentLayout.setBackgroundColor(rootView.getResources().getColor(R.color.toast_white_night));
            title1Text.setBackgroundResource(R.drawable.new_shape_gray_night);
            title2Text.setBackgroundResource(R.drawable.new_shape_gray_night);
            watermarkImage.setImageDrawable(rootView.getResources().getDrawable(R.drawable.ic_new_shuiyin_night));
            dividerView.setBackgroundResource(R.color.divider_night);
        }
    }

}
