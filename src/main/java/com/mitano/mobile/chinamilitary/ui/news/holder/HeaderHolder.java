/*
 * Binds a list header row. The constructor runs screen adaptation on the inflated view, gives it
 * full-width, wrap-content layout params and caches its single TextView. bind then copies an
 * HFEntity's message and its optional background and text colors onto that TextView.
 */
package com.mitano.mobile.chinamilitary.ui.news.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.bean.HFEntity;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class HeaderHolder extends RecyclerView.ViewHolder implements ItemBinder<Object> {

    LinearLayout rootLayout;

    private final TextView headerText;

    public HeaderHolder(View view) {
        super(view);
        ScreenAdapterTools.getInstance().loadView(view);
        // The cast and the LinearLayout.LayoutParams below assume the item layout's root is a
        // LinearLayout.
        rootLayout = (LinearLayout) view;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        headerText = view.findViewById(R.id.tv_header);
    }

    @Override
    public void bind(final Object data) {
        // The Object argument must hold an HFEntity, or this cast throws ClassCastException. Each
        // property is applied only when present, so an empty message or a zero color leaves what
        // the view already showed, which on a recycled row is the previous header's value.
        HFEntity hfEntity = (HFEntity) data;
        Logger.info("HFEntity========" + hfEntity.getMsg());
        if (!TextUtils.isEmpty(hfEntity.getMsg())) {
            headerText.setText(hfEntity.getMsg());
        }

        int bgcolor = hfEntity.getBgColor();

        if (bgcolor != 0) {//如果bgcolor不等于0 ，则证明有颜色值
            headerText.setBackgroundColor(bgcolor);
        }
        int textcolor = hfEntity.getTextColor();
        if (textcolor != 0) { //如果textcolor不等于0 ，则证明有颜色值
            headerText.setTextColor(textcolor);
        }

    }

    private void applyTheme() {
        if (ThemeManager.getInstance().isNightMode()) {
            headerText.setBackgroundColor(Color.parseColor("#78818a"));
            headerText.setTextColor(Color.parseColor("#1f608c"));
        } else {
            headerText.setBackgroundColor(Color.parseColor("#c3e5ff"));
            headerText.setTextColor(Color.parseColor("#1c81e0"));
        }
    }
}
