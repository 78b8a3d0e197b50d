/*
 * Binds one news feed entry into a row with title, source, an optional thumbnail and, for
 * galleries, an image count. The entry's type string picks the layout. "news1" hides the picture;
 * any other type loads the first thumbnail; "gallery1" also shows the count and opens
 * ImageListActivity on click. When the entry carries search_content, highlightKeyword colours
 * every occurrence of it in the title. Title size comes from the stored "text_size" value, and
 * colours follow ThemeManager's night mode at bind time.
 */
package com.mitano.mobile.chinamilitary.ui.news.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.Constants;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.image.activity.ImageListActivity;
import com.mitano.mobile.chinamilitary.ui.main.bean.BaiduWordEntity;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.activity.NewDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class NewsItemHolder extends RecyclerView.ViewHolder implements ItemBinder<BaiduWordEntity.FeedBean.EntryBean> {

    private final View rootView;
    private final TextView titleText;
    private final TextView authorText;
    private final TextView typeText;
    private final ImageView picImage;
    private final RelativeLayout picLayout;
    private final TextView totalText;
    private final ImageView deleteButton;
    private final LinearLayout contentContainer;
    private final LinearLayout picContainer;
    private final View divider;

    public NewsItemHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        ScreenAdapterTools.getInstance().loadView(itemView);
        typeText = itemView.findViewById(R.id.tv_type_text);
        titleText = itemView.findViewById(R.id.tv_title);
        totalText = itemView.findViewById(R.id.tv_total);
        picImage = itemView.findViewById(R.id.iv_pic);
        authorText = itemView.findViewById(R.id.tv_author);
        picContainer = itemView.findViewById(R.id.ll_show_pic);
        contentContainer = itemView.findViewById(R.id.ll_container);
        picLayout = itemView.findViewById(R.id.rl_pic);
        deleteButton = itemView.findViewById(R.id.iv_show_delete);
        divider = itemView.findViewById(R.id.view_divider);
    }

    @Override
    public void bind(BaiduWordEntity.FeedBean.EntryBean o) {
        // An entry without a title is skipped; the row is cleared so a recycled holder shows
        // nothing of the previous entry.
        if (StringUtils.isEmpty(o.getTitle())) {
            titleText.setText("");
            authorText.setText("");
            picLayout.setVisibility(View.GONE);
            totalText.setVisibility(View.GONE);
            rootView.setOnClickListener(null);
            return;
        }
        // 文本或者带有一张图片
        if ("news1".equals(o.getType())) {
            picLayout.setVisibility(View.GONE);
        } else {
            picLayout.setVisibility(View.VISIBLE);
            // Every type other than "news1" needs at least one thumbnail URL, since get(0) throws
            // on an empty list. Colour z1 fills the view while loading and if loading fails.
            Glide.with(picImage.getContext())
                    .load(o.getThumb_pic().get(0))
                    .placeholder(R.color.z1)
                    .error(R.color.z1)
                    .into(picImage);
        }
        // 图集展示图片总数
        if ("gallery1".equals(o.getType())) {
            totalText.setVisibility(View.VISIBLE);
            // For example, a pic_total of 12 shows "12图".
            totalText.setText(o.getPic_total() + "图");
        } else {
            totalText.setVisibility(View.GONE);
        }
        // 传过来的是标题,搜索推送结果的标题带上红色标识
        if (TextUtils.isEmpty(o.getSearch_content())) {
            titleText.setText(o.getTitle());
        } else {
            titleText.setText(highlightKeyword(o.getTitle(), o.getSearch_content()));
        }
        // A stored value of 0 keeps the layout's size. Otherwise the value is applied in pixels,
        // and the title is adapted to the screen again, because the constructor's loadView ran
        // before this size was set.
        if (SpUtils.getInt("text_size") != 0) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(titleText);
        }
        authorText.setText(o.getSource());
        // 组件点击事件
        rootView.setOnClickListener(v -> onItemClick(o, v));
        // 更换主题
        if (ThemeManager.getInstance().isNightMode()) {
            // Both branches set the same six views, so a recycled row switches cleanly if the
            // theme changed since its last bind.
            contentContainer.setBackgroundResource(R.color.toast_white_night);
            picContainer.setBackgroundResource(R.color.toast_white_night);
            divider.setBackgroundResource(R.color.divider_night);
            titleText.setTextColor(rootView.getContext().getResources().getColor(R.color.x1_night));
            typeText.setTextColor(rootView.getContext().getResources().getColor(R.color.x1_night));
            authorText.setTextColor(rootView.getContext().getResources().getColor(R.color.x1_night));
        } else {
            contentContainer.setBackgroundResource(R.color.toast_white);
            picContainer.setBackgroundResource(R.color.toast_white);
            divider.setBackgroundResource(R.color.divider);
            titleText.setTextColor(rootView.getContext().getResources().getColor(R.color.x1));
            typeText.setTextColor(rootView.getContext().getResources().getColor(R.color.a3));
            authorText.setTextColor(rootView.getContext().getResources().getColor(R.color.a3));
        }
    }

    private void onItemClick(BaiduWordEntity.FeedBean.EntryBean o, View v) {
        // Dims the title to a3, or a3_night in night mode, to show it was opened. The next bind
        // resets it to x1 or x1_night.
        titleText.setTextColor(!ThemeManager.getInstance().isNightMode() ? titleText.getResources().getColor(R.color.a3) : titleText.getResources().getColor(R.color.a3_night));
        if ("gallery1".equals(o.getType())) {
            rootView.getContext().startActivity(new Intent(rootView.getContext(), ImageListActivity.class).putExtra(Constants.chinaIdKey, o.getChina_id()));
        } else {
            Context context = rootView.getContext();
            // The app_code string resource chooses the detail screen. "zhjs" opens
            // NewDetailsActivity with ids, title, source and a search type. Any other code opens
            // the entry's url in WebViewActivity.
            if ("zhjs".equals(context.getResources().getString(R.string.app_code))) {
                context.startActivity(new Intent(context, NewDetailsActivity.class).putExtra("newId", o.getChina_id()).putExtra("chinaId", o.getId()).putExtra("title", o.getTitle()).putExtra("source", o.getSource()).putExtra("news_push_search_type", "search_news"));
            } else {
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("weburl", o.getUrl()).putExtra("type", "news_type").putExtra("newId", o.getChina_id()).putExtra("chinaId", o.getId()));
            }
        }
    }

    /**
     * 标红搜索推送的关键字。
     */
    private SpannableStringBuilder highlightKeyword(String title, String search_content) {
        // bind calls this only when search_content is non-empty. The builder starts as the plain
        // title, and spans are added on top of it.
        SpannableStringBuilder spanColor = new SpannableStringBuilder(title);
        // 首次匹配到的位置
        int index = title.indexOf(search_content);
        // Each search restarts one character after the previous match's start, so overlapping
        // matches are all coloured. For example, title "aaa" with keyword "aa" colours 0–2, then
        // 1–3; the search from index 2 returns -1 and the loop ends.
        while (index != -1) {
            // Night mode colours matches with x5_night; day mode uses plain red.
            if (ThemeManager.getInstance().isNightMode()) {
                spanColor.setSpan(new ForegroundColorSpan(rootView.getResources().getColor(R.color.x5_night)), index, index + search_content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spanColor.setSpan(new ForegroundColorSpan(Color.RED), index, index + search_content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // 更新索引
            index++;
            index = title.indexOf(search_content, index);
        }
        return spanColor;
    }


}
