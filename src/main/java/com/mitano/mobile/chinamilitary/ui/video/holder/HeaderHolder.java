/*
 * Shows a header tip row from an HFEntity, with its message in the text view and its text and
 * background colours.
 */
package com.mitano.mobile.chinamilitary.ui.video.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.video.bean.HFEntity;
import com.mitano.mobile.chinamilitary.ui.video.bean.VideoEntity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class HeaderHolder extends RecyclerView.ViewHolder implements ItemBinder<VideoEntity.DataBean.ListBean> {
    private final TextView headerText;
    LinearLayout layout;

    public HeaderHolder(View itemView) {
        super(itemView);
        ScreenAdapterTools.getInstance().loadView(itemView);
        // The root must be a LinearLayout. The row is stretched to full width with wrapped height.
        layout = (LinearLayout) itemView;
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerText = (TextView) itemView.findViewById(R.id.tv_header);

    }

    @Override
    public void bind(VideoEntity.DataBean.ListBean item) {
        // Only HFEntity items may be bound here; any other item makes this cast throw
        // ClassCastException.
        HFEntity hfEntity = (HFEntity) item;
        // An empty message or a colour of 0 is skipped, so the view keeps whatever text or colour
        // it already had, whether from the layout or a previous item.
        if (!TextUtils.isEmpty(hfEntity.getMsg())) {
            headerText.setText(hfEntity.getMsg());
        }
        int bgColor = hfEntity.getBgColor();
        if (bgColor != 0) {
            headerText.setBackgroundColor(bgColor);
        }
        int textColor = hfEntity.getTextColor();
        if (textColor != 0) {
            headerText.setTextColor(textColor);
        }
    }

}
