/*
 * Binds a footer row: it shows the entity's message, and a footer of item type "lastfooter"
 * becomes clickable to post an image refresh event.
 */
package com.mitano.mobile.chinamilitary.ui.image.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.bean.HFEntity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class FooterViewHolder extends RecyclerView.ViewHolder implements ItemBinder<HFEntity> {

    private final TextView footerText;
    private LinearLayout rootLayout;

    public FooterViewHolder(View itemView) {
        super(itemView);
        ScreenAdapterTools.getInstance().loadView(itemView);
        rootLayout = (LinearLayout) itemView;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the footer spans the width and wraps its
        // height.
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        footerText = itemView.findViewById(R.id.tv_footer);
    }

    @Override
    public void bind(HFEntity data) {
        // An empty message leaves the text view's previous text in place.
        if (!TextUtils.isEmpty(data.getMsg())) {
            footerText.setText(data.getMsg());
        }
        if ("lastfooter".equals(data.getItem_type())) {
            rootLayout.setOnClickListener(FooterViewHolder::onRefreshClick);
        }
    }

    /**
     * Posts "image_refresh_cate" as both tag and payload through a new RequestManager instance.
     */
    private static void onRefreshClick(View view) {
        new RequestManager().post("image_refresh_cate", "image_refresh_cate");
    }
}
