/*
 * Binds one search-feed entry to a list row that shows a cover image sized from the screen width,
 * a title with the search keyword highlighted, a type label, the source and a picture count. The
 * constructor looks up the child views once; `bind` then refills them for each item, calls
 * `applyTheme` for day or night colours and sets a click handler that calls `openDetail`.
 * `openDetail` picks the next screen from the entry type and the `app_code` string resource. Rows
 * whose entry id has a stored "NEWS-" key in `SpUtils` get the same title colour that `openDetail`
 * sets on click.
 */
package com.mitano.mobile.chinamilitary.ui.news.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.Constants;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.image.activity.ImageListActivity;
import com.mitano.mobile.chinamilitary.ui.main.bean.BaiduWordEntity;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.activity.NewDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class NewsImageViewHolder extends RecyclerView.ViewHolder implements ItemBinder<BaiduWordEntity.FeedBean.EntryBean>{
    private View rootView;
    private final TextView sourceText, dateText, typeText, titleText, authorText, totalText;
    private final LinearLayout closeLayout, showViewLayout, textBackgroundLayout, showPicLayout;
    private final RelativeLayout showBackgroundLayout;
    private final ImageView pictureView, playIcon, closeIcon, showDeleteIcon;
    private View lineView;

    public NewsImageViewHolder(View itemView) {
        super(itemView);
        // Runs the screen-adaptation pass over the whole row once, when the holder is created, not
        // on each bind.
        ScreenAdapterTools.getInstance().loadView(itemView);
        rootView = itemView;

        typeText = itemView.findViewById(R.id.tv_type_text);
        titleText = itemView.findViewById(R.id.tv_title);
        authorText = itemView.findViewById(R.id.tv_author);
        sourceText = itemView.findViewById(R.id.tv_source);
        totalText = itemView.findViewById(R.id.tv_total);
        dateText = itemView.findViewById(R.id.tv_date);

        closeLayout = itemView.findViewById(R.id.ll_close);
        showViewLayout = itemView.findViewById(R.id.ll_show_view);
        showBackgroundLayout = itemView.findViewById(R.id.rl_show_bcg);
        textBackgroundLayout = itemView.findViewById(R.id.ll_text_bcg);

        pictureView = itemView.findViewById(R.id.iv_pic);
        playIcon = itemView.findViewById(R.id.iv_play);
        closeIcon = itemView.findViewById(R.id.iv_close);
        lineView = itemView.findViewById(R.id.vv_line);
        showPicLayout = itemView.findViewById(R.id.ll_show_pic);
        showDeleteIcon = itemView.findViewById(R.id.iv_show_delete);

        // 图片按屏幕宽度铺满，宽高比 357:210
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The cover is always as wide as the screen, and its height follows from the ratio; for
        // example, a width of 1080 px gives 1080 / 357 * 210 = 635.29, which is truncated to 635
        // px.
        int mScreenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
        int mScreenHeight = itemView.getResources().getDisplayMetrics().heightPixels;
        layoutParams.width = mScreenWidth;
        layoutParams.height = (int) (mScreenWidth * 1.0f/357*210);
        pictureView.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(BaiduWordEntity.FeedBean.EntryBean item) {
        final String type_txt_color = item.getType_txt_color();
        // An empty search term keeps the plain title; any other term is coloured wherever it
        // occurs in the title.
        if (TextUtils.isEmpty(item.getSearch_content())) {
            titleText.setText(item.getTitle());
        } else {
            titleText.setText(highlightKeyword(item.getTitle(), item.getSearch_content()));
        }

        if(TextUtils.isEmpty(item.getType_txt())){
            typeText.setText("");
        }else{
            typeText.setText(item.getType_txt());
        }
        if(!TextUtils.isEmpty(item.getType_txt())){
            typeText.setVisibility(View.VISIBLE);
        }else{
            typeText.setVisibility(View.GONE);
        }
        // A stored size of 0 keeps the layout's own title size; any other value is applied as raw
        // pixels, and then the adaptation pass runs on the title again.
        if(SpUtils.getInt("text_size") != 0){
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(titleText);
        }
        if(TextUtils.isEmpty(item.getSource())){
            sourceText.setText("");
        }else {
            sourceText.setText(item.getSource());
        }

        //图集
        if ("news2".equals(item.getType())) {
            totalText.setVisibility(View.GONE);
        }else {
            totalText.setVisibility(View.VISIBLE);
            totalText.setText(item.getPic_total() + "图");
        }
        closeLayout.setVisibility(View.GONE);
        // Runs before any early return, so every bind repaints the row for the current day or
        // night mode.
        applyTheme(item);
        // `getPic()` must not be null here. An empty list shows the play icon and starts no image
        // load.
        if (item.getPic().size() != 0){
            playIcon.setVisibility(View.GONE);
        }else{
            playIcon.setVisibility(View.VISIBLE);
        }
        if (item.getPic().size() != 0){
            Glide.with(pictureView.getContext())
                    .load(item.getPic().get(0))
                    .placeholder(R.color.z1)
                    .error(R.drawable.ic_big_image_shuiyin)
                    .into(pictureView);

        }
        final String url = item.getUrl();
        // An entry without a url clears the click handler and returns here, before the type-label
        // colouring. A recycled view then keeps the label colours from its earlier item.
        if (TextUtils.isEmpty(url)) {
            rootView.setOnClickListener(null);
            return;
        }
        // The lambda captures this item and url, so each rebind replaces the handler with one for
        // the new entry.
        rootView.setOnClickListener(v -> openDetail(item, url, v));

        closeLayout.setVisibility(View.GONE);

        if (!ThemeManager.getInstance().isNightMode()) {
            if (!TextUtils.isEmpty(type_txt_color)) {
                // The colour string is read as bare hex digits, so a leading "#" or other non-hex
                // text throws NumberFormatException. OR-ing with 0xff000000 forces full opacity:
                // "FF0000" becomes 0xFFFF0000.
                int number = Integer.parseInt(type_txt_color, 16);// (带颜色的代码)int
                Logger.d("color:" + number);
                typeText.setTextColor(number | 0xff000000);
                if (!TextUtils.isEmpty(item.getType_txt())) {
                    typeText.setBackgroundResource(R.drawable.tv_white_bg_red_corner);
                    // The cast depends on `tv_white_bg_red_corner` being a shape drawable. The 1
                    // px stroke takes the same opaque colour as the text.
                    GradientDrawable background = (GradientDrawable) typeText.getBackground();//获得shape对应的background
                    background.setStroke(1, number | 0xff000000);
                }
            }
        }else{
            if (!TextUtils.isEmpty(type_txt_color)) {
                // In night mode the item's own colour is ignored; any non-empty colour string is
                // replaced by this fixed constant.
                int number = Integer.parseInt("904C4D", 16);// (带颜色的代码)int
                Logger.d("color:" + number);
                typeText.setTextColor(number | 0xff000000);
                if (!TextUtils.isEmpty(item.getType_txt())) {
                    typeText.setBackgroundResource(R.drawable.tv_white_bg_red_corner);
                    GradientDrawable background = (GradientDrawable) typeText.getBackground();//获得shape对应的background
                    background.setStroke(1, number | 0xff000000);
                }
            }
        }

    }

    /**
     * Sets the title to the same colour that `applyTheme` gives rows with a stored "NEWS-" key, so
     * the row changes at once, before the next screen opens.
     */
    private void openDetail(BaiduWordEntity.FeedBean.EntryBean data, String url, View view) {
        if (!ThemeManager.getInstance().isNightMode()) {
            titleText.setTextColor(titleText.getResources().getColor(R.color.a3));
        } else {
            titleText.setTextColor(titleText.getResources().getColor(R.color.a3_night));
        }
        if ("news2".equals(data.getType())) {
            // Reads the context before `ActivityNavigator.finishAllActivities` runs, then starts
            // the next screen from that context.
            Context context = rootView.getContext();
            ActivityNavigator.finishAllActivities();
            if("zhjs".equals(context.getResources().getString(R.string.app_code))){
                // The entry's `china_id` goes under "newId" and its `id` under "chinaId". The web
                // branch below uses the same mapping and adds the url as "weburl".
                context.startActivity(new Intent(context, NewDetailsActivity.class)
                        .putExtra("newId",data.getChina_id())
                        .putExtra("chinaId",data.getId())
                        .putExtra("title",data.getTitle())
                        .putExtra("source",data.getSource())
                        .putExtra("news_push_search_type", "search_news"));
            }else{
                context.startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("type","news_type")
                        .putExtra("weburl", url)
                        .putExtra("newId",data.getChina_id())
                        .putExtra("chinaId",data.getId()));
            }
        } else {
            // Every type other than "news2" opens the image list, keyed by `china_id` under
            // `Constants.chinaIdKey`.
            rootView.getContext().startActivity(new Intent(rootView.getContext(), ImageListActivity.class).putExtra(Constants.chinaIdKey, data.getChina_id()));

        }
    }

    /**
     * Day mode replaces the night branch's GRAY/MULTIPLY filters on the picture and the close icon
     * with a LIGHTEN filter of colour 0. Because recycled rows may have been bound in the other
     * mode, both branches set the same set of views.
     */
    public void applyTheme(BaiduWordEntity.FeedBean.EntryBean item) {
        if (!ThemeManager.getInstance().isNightMode()) {
            showViewLayout.setBackgroundResource(R.color.toast_white);
            textBackgroundLayout.setBackgroundResource(R.color.toast_white);
            showBackgroundLayout.setBackgroundResource(R.color.x22);
            authorText.setTextColor(authorText.getResources().getColor(R.color.a3));
            lineView.setBackgroundResource(R.color.divider);
            pictureView.setColorFilter(0, PorterDuff.Mode.LIGHTEN);
            closeIcon.setColorFilter(0, PorterDuff.Mode.LIGHTEN);
            sourceText.setTextColor(authorText.getResources().getColor(R.color.a3));
            if(SpUtils.contains("NEWS-" + item.getId())){
                titleText.setTextColor(titleText.getResources().getColor(R.color.a3));
            }else {
                titleText.setTextColor(titleText.getResources().getColor(R.color.x1));
            }
        } else {
            showViewLayout.setBackgroundResource(R.color.toast_white_night);
            textBackgroundLayout.setBackgroundResource(R.color.toast_white_night);
            showBackgroundLayout.setBackgroundResource(R.color.image_night);
            authorText.setTextColor(authorText.getResources().getColor(R.color.x1_night));
            lineView.setBackgroundResource(R.color.divider_night);
            pictureView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            closeIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            sourceText.setTextColor(authorText.getResources().getColor(R.color.a3_night));
            if(SpUtils.contains("NEWS-" + item.getId())){
                titleText.setTextColor(titleText.getResources().getColor(R.color.a3_night));
            }else {
                titleText.setTextColor(titleText.getResources().getColor(R.color.x1_night));
            }
        }
    }

    /**
     * Every match is found by searching again from `start + 1`, so overlapping matches are all
     * coloured: the keyword "aa" in "aaa" matches at 0 and at 1. An empty keyword never reaches
     * here, because `bind` checks it first.
     */
    private SpannableStringBuilder highlightKeyword(String content,String keyword) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        int start = content.indexOf(keyword);
        while (start != -1) {
            // 高亮标题
            if (ThemeManager.getInstance().isNightMode()) {
                // EXCLUSIVE_EXCLUSIVE spans do not grow over text inserted at their edges. Night
                // mode uses `x5_night` and day mode uses Color.RED.
                style.setSpan(new ForegroundColorSpan(rootView.getResources().getColor(R.color.x5_night)),
                        start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                style.setSpan(new ForegroundColorSpan(Color.RED),
                        start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = content.indexOf(keyword, start + 1);
        }
        return style;
    }
}
