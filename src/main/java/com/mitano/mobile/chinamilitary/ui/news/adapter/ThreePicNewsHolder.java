package com.mitano.mobile.chinamilitary.ui.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.main.bean.BaiduWordEntity;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.activity.NewDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

/**
 * Search result row with a title, its source and up to three thumbnails
 * (item_news_utd_three_pic_layout). A tap opens the native detail page in the "zhjs" app and the
 * web page otherwise, as the other search rows do.
 */
public class ThreePicNewsHolder extends RecyclerView.ViewHolder implements ItemBinder<BaiduWordEntity.FeedBean.EntryBean> {

    private final TextView titleView;
    private final TextView sourceView;
    private final TextView typeView;
    private final ImageView[] images;

    public ThreePicNewsHolder(View itemView) {
        super(itemView);
        ScreenAdapterTools.getInstance().loadView(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        sourceView = itemView.findViewById(R.id.tv_source);
        typeView = itemView.findViewById(R.id.tv_type_text);
        images = new ImageView[]{itemView.findViewById(R.id.iv_one), itemView.findViewById(R.id.iv_two),
                itemView.findViewById(R.id.iv_three)};
        // The row has no delete or dislike controls in the search list.
        itemView.findViewById(R.id.ll_show_pic).setVisibility(View.GONE);
        itemView.findViewById(R.id.iv_close).setVisibility(View.GONE);
    }

    @Override
    public void bind(BaiduWordEntity.FeedBean.EntryBean item) {
        titleView.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        if (SpUtils.getInt("text_size") != 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(titleView);
        }
        sourceView.setText(TextUtils.isEmpty(item.getSource()) ? "" : item.getSource());
        typeView.setText(TextUtils.isEmpty(item.getType_txt()) ? "" : item.getType_txt());
        typeView.setVisibility(TextUtils.isEmpty(item.getType_txt()) ? View.GONE : View.VISIBLE);

        List<String> pics = item.getThumb_pic();
        for (int i = 0; i < images.length; i++) {
            if (pics != null && i < pics.size()) {
                images[i].setVisibility(View.VISIBLE);
                Glide.with(images[i].getContext()).load(pics.get(i).replaceAll("'", ""))
                        .placeholder(R.drawable.ic_new_shuiyin).error(R.drawable.ic_new_shuiyin).into(images[i]);
            } else {
                images[i].setVisibility(View.INVISIBLE);
            }
        }

        boolean night = ThemeManager.getInstance().isNightMode();
        titleView.setTextColor(itemView.getResources().getColor(night ? R.color.x1_night : R.color.x1));
        sourceView.setTextColor(itemView.getResources().getColor(night ? R.color.x1_night : R.color.a3));
        itemView.setOnClickListener(v -> onItemClick(item));
    }

    private void onItemClick(BaiduWordEntity.FeedBean.EntryBean item) {
        titleView.setTextColor(itemView.getResources().getColor(
                ThemeManager.getInstance().isNightMode() ? R.color.a3_night : R.color.a3));
        Context context = itemView.getContext();
        if ("zhjs".equals(context.getResources().getString(R.string.app_code))) {
            context.startActivity(new Intent(context, NewDetailsActivity.class).putExtra("newId", item.getChina_id())
                    .putExtra("chinaId", item.getId()).putExtra("title", item.getTitle())
                    .putExtra("source", item.getSource()).putExtra("news_push_search_type", "search_news"));
        } else {
            context.startActivity(new Intent(context, WebViewActivity.class).putExtra("weburl", item.getUrl())
                    .putExtra("type", "news_type").putExtra("newId", item.getChina_id()).putExtra("chinaId", item.getId()));
        }
    }
}
