/*
 * Wraps a footer row: it scales the inflated view with the screen adaptation tool, keeps its
 * footer text view, and stretches the row to full width with wrapped height.
 */
package com.mitano.mobile.chinamilitary.ui.video.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.video.bean.VideoEntity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class FooterHolder extends RecyclerView.ViewHolder implements ItemBinder<VideoEntity.DataBean.ListBean> {
    private final TextView footerText;
    private LinearLayout layout;

    public FooterHolder(View itemView) {
        super(itemView);
        ScreenAdapterTools.getInstance().loadView(itemView);
        // The root view must be a LinearLayout, or this cast throws.
        layout = (LinearLayout) itemView;
        footerText = (TextView) itemView.findViewById(R.id.tv_footer);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    @Override
    public void bind(VideoEntity.DataBean.ListBean item) {

    }

}
