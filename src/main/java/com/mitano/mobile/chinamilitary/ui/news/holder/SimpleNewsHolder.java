/*
 * Binds a feed entry as a title-only row. It sets the title, applies the stored text size, and
 * colours the background and title for day or night mode. Entries with an empty title return at
 * once. This holder sets no click listener and loads no image.
 */
package com.mitano.mobile.chinamilitary.ui.news.holder;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.main.bean.BaiduWordEntity;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class SimpleNewsHolder extends RecyclerView.ViewHolder implements ItemBinder<BaiduWordEntity.FeedBean.EntryBean> {

    private final View rootView;
    private final LinearLayout rootLayout;
    private final ImageView picImage;
    private final TextView titleText;

    public SimpleNewsHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        ScreenAdapterTools.getInstance().loadView(itemView);
        rootLayout = itemView.findViewById(R.id.ll_root);
        picImage = itemView.findViewById(R.id.iv_pic);
        titleText = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bind(BaiduWordEntity.FeedBean.EntryBean o) {
        // Returns before touching any view, so the row keeps whatever an earlier bind showed.
        if (StringUtils.isEmpty(o.getTitle())) {
            return;
        }
        titleText.setText(o.getTitle());
        // 加载布局文件注入主题，修改字体大小后需要手动刷新一下txt
        if (SpUtils.getInt("text_size") != 0) {
            // The stored value is applied in pixels; loadView then adapts the title to the screen
            // again, as the existing comment requires.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(titleText);
        }
        // Both branches set the background and title colour, so a row bound before a theme change
        // picks up the current mode.
        if (ThemeManager.getInstance().isNightMode()) {
            rootLayout.setBackgroundResource(R.color.new_a3_night);
            titleText.setTextColor(rootView.getContext().getResources().getColor(R.color.x1_night));
        } else {
            rootLayout.setBackgroundResource(R.color.x33);
            titleText.setTextColor(rootView.getContext().getResources().getColor(R.color.x1));
        }
    }

}
