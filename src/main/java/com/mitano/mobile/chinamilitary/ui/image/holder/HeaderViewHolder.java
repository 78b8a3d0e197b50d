/*
 * Binds a header row from an HFEntity, setting its message and, when the entity supplies them, its
 * background and text colours.
 */
package com.mitano.mobile.chinamilitary.ui.image.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.bean.HFEntity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class HeaderViewHolder extends RecyclerView.ViewHolder implements ItemBinder<HFEntity> {

    LinearLayout rootLayout;
    private final TextView headerText;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        ScreenAdapterTools.getInstance().loadView(itemView);
        rootLayout = (LinearLayout) itemView;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the width and wraps its
        // height.
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        headerText = itemView.findViewById(R.id.tv_header);
    }

    @Override
    public void bind(HFEntity data) {
        // An empty message keeps the text already shown.
        if (!TextUtils.isEmpty(data.getMsg())) {
            headerText.setText(data.getMsg());
        }
        // A colour of 0 means unset and keeps the current background, so fully transparent black
        // cannot be applied through the entity.
        int bgColor = data.getBgColor();
        if (bgColor != 0) {
            headerText.setBackgroundColor(bgColor);
        }
        // The same zero rule applies to the text colour.
        int xtColor = data.getTextColor();
        if (xtColor != 0) {
            headerText.setTextColor(xtColor);
        }
    }

    /**
     * Picks one fixed background and text colour pair for night mode and another for day mode.
     */
    private void applyTheme() {
        if (ThemeManager.getInstance().isNightMode()) {
            //backgroundColor: #78818a , describtionColor : #1f608c
            headerText.setBackgroundColor(Color.parseColor("#78818a"));
            headerText.setTextColor(Color.parseColor("#1f608c"));
        } else {
            //backgroundColor: "#c3e5ff"  describtionColor: "#1c81e0"
            headerText.setBackgroundColor(Color.parseColor("#c3e5ff"));
            headerText.setTextColor(Color.parseColor("#1c81e0"));
        }

    }
}
