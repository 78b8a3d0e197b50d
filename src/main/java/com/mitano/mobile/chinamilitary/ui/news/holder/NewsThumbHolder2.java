/*
 * Binds one news item into a reused row, showing its title, source, optional type and gold labels
 * and up to three thumbnails, and handles taps on the row. bind first applies the day or night
 * look. It then sets the title size, the label texts and visibility, and label colors that replace
 * the theme's label colors, and finally calls bindImages and bindClickListeners. A row tap does
 * one of two things. In selection mode it flips the item's choose flag and reports to the
 * adapter's ShowCountListener. Otherwise it opens a detail screen and stores a "NEWS-<id>" read
 * marker in SpUtils, which both theme methods test to pick a dimmer title color on later binds.
 */
package com.mitano.mobile.chinamilitary.ui.news.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.activity.NewDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.news.adapter.NewsAdapter;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsEntity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.NewsDislikePopup;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

/**
 * View references are looked up once in the constructor, while bind runs again for each item the
 * row is reused for, so bind sets or resets every view state it touches.
 */
public class NewsThumbHolder2 extends RecyclerView.ViewHolder implements ItemBinder<NewsEntity.DataBean.ListBean> {

    private final TextView titleView;
    private final ImageView imageOne;
    private final ImageView imageTwo;
    private final ImageView imageThree;
    private final TextView sourceView, goldView;
    private final LinearLayout picLayout;
    private final ImageView deleteIcon;
    private final LinearLayout showLayout;
    private final TextView typeView;
    private final ImageView closeIcon;
    private final LinearLayout closeLayout;
    private final LinearLayout contentLayout;
    private final View dividerView;
    /**
     * Notified through showCount after every selection flip in onItemClick.
     */
    private NewsAdapter.ShowCountListener listener;

    public NewsThumbHolder2(View view, NewsAdapter.ShowCountListener listener) {
        super(view);
        // Runs on the whole row before the findViewById lookups, so each field holds a view that
        // ScreenAdapterTools has already processed.
        ScreenAdapterTools.getInstance().loadView(view);
        this.listener = listener;
        typeView = view.findViewById(R.id.tv_type_text);
        goldView = view.findViewById(R.id.tv_show_gold);
        titleView = view.findViewById(R.id.tv_title);
        sourceView = view.findViewById(R.id.tv_source);
        imageOne = view.findViewById(R.id.iv_one);
        imageTwo = view.findViewById(R.id.iv_two);
        imageThree = view.findViewById(R.id.iv_three);
        picLayout = view.findViewById(R.id.ll_show_pic);
        deleteIcon = view.findViewById(R.id.iv_show_delete);
        closeIcon = view.findViewById(R.id.iv_close);
        closeLayout = view.findViewById(R.id.ll_close);
        contentLayout = view.findViewById(R.id.ll_show_view);
        showLayout = view.findViewById(R.id.ll_show);
        dividerView = view.findViewById(R.id.vv_line);
    }

    @Override
    public void bind(NewsEntity.DataBean.ListBean bean) {

        if (!ThemeManager.getInstance().isNightMode()) {
            contentLayout.setBackgroundColor(itemView.getResources().getColor(R.color.toast_white));

        } else {

            contentLayout.setBackgroundColor(itemView.getResources().getColor(R.color.black1));

        }

        // The night look needs both this item flag and ThemeManager night mode; applyNightTheme
        // falls back to applyDayTheme when ThemeManager is in day mode.
        if (bean.isNightTheme()) {
            applyNightTheme(bean);
        } else {
            applyDayTheme(bean);
        }

        titleView.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        //设置字体大小
        if (SpUtils.getInt("text_size") != 0) {
            //设置字体大小
            Logger.d("text_size===" + SpUtils.getInt("text_size") + "=ScreenAdapterTools=" + ScreenAdapterTools.getInstance().loadCustomAttrValue(SpUtils.getInt("text_size")));
            // A stored size of 0 keeps the layout's size; otherwise the value is applied in raw
            // pixels, and ScreenAdapterTools then runs on the title alone with that size in place.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(titleView);
            Logger.d("text_size===0==" + titleView.getTextSize());
        }


        sourceView.setText(TextUtils.isEmpty(bean.getSource()) ? "" : bean.getSource());
        typeView.setText(TextUtils.isEmpty(bean.getType_txt()) ? "" : bean.getType_txt());
        goldView.setText(TextUtils.isEmpty(bean.getIsShowGoldTxt()) ? "" : bean.getIsShowGoldTxt());
        // The color steps below run after the theme methods, so for the gold and type labels they
        // replace the a3 or a3_night text colors set there.
        String typeTxtColor = bean.getType_txt_color();
        String goldColor = "E94D4E";
        Logger.d("text_size===" + titleView.getTextSize());
        if (!TextUtils.isEmpty(bean.getType_txt())) {
            typeView.setVisibility(View.VISIBLE);
        } else {
            typeView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getIsShowGoldTxt())) {
            goldView.setVisibility(View.VISIBLE);
        } else {
            goldView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(goldColor)) {

            // The value is fixed, so parsing cannot fail: 0xE94D4E is 15289678, and OR-ing with
            // 0xFF000000 sets full alpha, giving the opaque ARGB int 0xFFE94D4E. The label is
            // recolored only when it has text.
            int parsed = Integer.parseInt(goldColor, 16);
            Logger.i("color:" + parsed);
            if (!TextUtils.isEmpty(bean.getIsShowGoldTxt())) {
                int color = parsed | 0xFF000000;
                goldView.setTextColor(color);
                // The cast on the next line requires this resource to inflate to a
                // GradientDrawable; the 1 px stroke takes the same opaque color as the text.
                goldView.setBackgroundResource(R.drawable.tv_white_bg_red_corner);
                ((GradientDrawable) goldView.getBackground()).setStroke(1, color);
            }
        }


        if (!ThemeManager.getInstance().isNightMode()) {
            // In day mode the value "customize" means white text on a background picked by the
            // app_code string; any other non-empty value is read as a hex RGB color.
            if (!TextUtils.isEmpty(typeTxtColor) && "customize".equals(typeTxtColor)) {
                typeView.setTextColor(ContextCompat.getColor(typeView.getContext(), R.color.toast_white));
                if ("zhjs".equals(typeView.getContext().getResources().getString(R.string.app_code))) {
                    typeView.setBackgroundResource(R.drawable.bg_text_type);
                } else {
                    typeView.setBackgroundResource(R.drawable.bg_top);
                }
            } else if (!TextUtils.isEmpty(typeTxtColor)) {

                // A value with a non-hex character, or one above 7FFFFFFF, makes parseInt throw
                // NumberFormatException. For "1A2B3C" the text color becomes 0xFF1A2B3C.
                int parsed = Integer.parseInt(typeTxtColor, 16);
                Logger.i("color:" + parsed);
                if (!TextUtils.isEmpty(bean.getType_txt())) {
                    typeView.setTextColor(parsed | 0xFF000000);
                }
            }

        } else {
            if (!TextUtils.isEmpty(typeTxtColor)) {

                // In night mode only the presence of type_txt_color matters: the fixed 904C4D,
                // made opaque as 0xFF904C4D, colors the text, and also the stroke when there is
                // type text.
                int parsed = Integer.parseInt("904C4D", 16);
                Logger.i("color:" + parsed);
                int color = parsed | 0xFF000000;
                typeView.setTextColor(color);
                if (!TextUtils.isEmpty(bean.getType_txt())) {
                    typeView.setBackgroundResource(R.drawable.tv_white_bg_red_corner);
                    ((GradientDrawable) typeView.getBackground()).setStroke(1, color);
                }

            }
        }

        // isFlase marks selection mode: the check area is shown and its icon mirrors the bean's
        // choose flag, which onItemClick flips.
        if (bean.isFlase()) {
            picLayout.setVisibility(View.VISIBLE);
            deleteIcon.setImageResource(bean.getChoose() ? R.drawable.ic_true : R.drawable.ic_flase);
        } else {
            picLayout.setVisibility(View.GONE);
        }

        // Only the icon is hidden; bindClickListeners still attaches the filter listener to
        // closeLayout.
        if (bean.isCloseNo()) {
            closeIcon.setVisibility(View.GONE);
        } else {
            closeIcon.setVisibility(View.VISIBLE);
        }

        // Images load after the theme step, so the color filters that step set already apply to
        // the views Glide fills.
        bindImages(bean);
        bindClickListeners(bean);

    }

    /**
     * Loads up to three thumbnails in list order and stops at the first missing index. All three
     * images are cleared first, so a recycled row shows no pictures from an earlier item.
     */
    private void bindImages(NewsEntity.DataBean.ListBean bean) {
        List<String> pics = bean.getThumb_pic();
        Glide.with(imageOne.getContext()).clear(imageOne);
        Glide.with(imageTwo.getContext()).clear(imageTwo);
        Glide.with(imageThree.getContext()).clear(imageThree);
        // A null or empty list returns here, leaving all three views cleared.
        if (pics == null) {
            return;
        }
        if (pics.size() == 0) {
            return;
        }
        String urlOne = "";
        // Every single quote is removed, so 'a.jpg' becomes a.jpg; a URL without quotes is used
        // unchanged.
        if (pics.get(0).contains("\'")) {
            urlOne = pics.get(0).replaceAll("'", "");
        } else {
            urlOne = pics.get(0);
        }
        // Day mode uses the ic_new_shuiyin drawable as both placeholder and error image, and night
        // mode uses the TaskBackground_night color for both.
        if (!ThemeManager.getInstance().isNightMode()) {
            Glide.with(imageOne.getContext()).load(urlOne).placeholder(R.drawable.ic_new_shuiyin).error(R.drawable.ic_new_shuiyin).into(imageOne);
        } else {
            Glide.with(imageOne.getContext()).load(urlOne).placeholder(R.color.TaskBackground_night).error(R.color.TaskBackground_night).into(imageOne);
        }
        Logger.i("first:" + pics.get(0));
        if (pics.size() > 1) {
            Logger.i("first:" + pics.get(1));
        }
        if (pics.size() > 2) {
            Logger.i("first:" + pics.get(2));
        }
        // A one-item list stops after the first image; any entries past index 2 are never loaded.
        if (pics.size() == 1) {
            return;
        }
        String urlTwo = "";
        if (pics.get(1).contains("\'")) {
            urlTwo = pics.get(1).replaceAll("'", "");
        } else {
            urlTwo = pics.get(1);
        }
        if (!ThemeManager.getInstance().isNightMode()) {
            Glide.with(imageTwo.getContext()).load(urlTwo).placeholder(R.drawable.ic_new_shuiyin).error(R.drawable.ic_new_shuiyin).into(imageTwo);
        } else {
            Glide.with(imageTwo.getContext()).load(urlTwo).placeholder(R.color.TaskBackground_night).error(R.color.TaskBackground_night).into(imageTwo);
        }

        if (pics.size() == 2) {
            return;
        }
        String urlThree = "";
        if (pics.get(2).contains("\'")) {
            urlThree = pics.get(2).replaceAll("'", "");
        } else {
            urlThree = pics.get(2);
        }
        if (!ThemeManager.getInstance().isNightMode()) {
            Glide.with(imageThree.getContext()).load(urlThree).placeholder(R.drawable.ic_new_shuiyin).error(R.drawable.ic_new_shuiyin).into(imageThree);
        } else {
            Glide.with(imageThree.getContext()).load(urlThree).placeholder(R.color.TaskBackground_night).error(R.color.TaskBackground_night).into(imageThree);
        }

    }

    /**
     * The lambdas capture the bean, so they are replaced on each bind; otherwise a reused row
     * would act on the item it showed before.
     */
    private void bindClickListeners(NewsEntity.DataBean.ListBean bean) {
        itemView.setOnClickListener(v -> onItemClick(bean, v));
        closeLayout.setOnClickListener(v -> onFilterClick(bean, v));
    }

    private void onItemClick(NewsEntity.DataBean.ListBean news, View view) {
        // In selection mode a tap flips choose on the bean itself and swaps the icon to match, so
        // a later bind shows the same state; showCount follows every flip.
        if (news.isFlase()) {
            if (news.getChoose()) {
                deleteIcon.setImageResource(R.drawable.ic_flase);
                news.setChoose(false);
            } else {
                deleteIcon.setImageResource(R.drawable.ic_true);
                news.setChoose(true);
            }
            listener.showCount();
        } else {
            //跳转
            Context context = itemView.getContext();
            // This is called before the target is checked, so it also runs when the web branch
            // returns early on an empty URL.
            ActivityNavigator.finishAllActivities();
            Intent intent = null;
            // In both branches the extras cross over: "newId" carries getChina_id and "chinaId"
            // carries getId.
            if ("zhjs".equals(context.getResources().getString(R.string.app_code))) {
                //跳转本地原生页面
                intent = new Intent(context, NewDetailsActivity.class).putExtra("newId", news.getChina_id())
                        .putExtra("chinaId", news.getId()).putExtra("title", news.getTitle()).putExtra("source", news.getSource())
                        .putExtra("share_square", news.getShare_square());
            } else {
                // Only the web branch needs a URL; a null or empty one ends the tap without
                // starting a screen.
                String url = news.getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                intent = new Intent(context, WebViewActivity.class)
                        .putExtra("type", "news_type").putExtra("weburl", url)
                        .putExtra("newId", news.getChina_id()).putExtra("chinaId", news.getId())
                        .putExtra("title", news.getTitle()).putExtra("source", news.getSource())
                        .putExtra("share_square", news.getShare_square());
            }
            context.startActivity(intent);
            // Stores the marker that applyDayTheme and applyNightTheme test with hasValue; the
            // next line dims the title at once instead of waiting for a rebind.
            SpUtils.putString("NEWS-" + news.getId(), "read");
            titleView.setTextColor(!ThemeManager.getInstance().isNightMode() ? titleView.getResources().getColor(R.color.a3) : titleView.getResources().getColor(R.color.a3_night));
        }
    }

    //过滤词操作
    private void onFilterClick(NewsEntity.DataBean.ListBean news, View view) {
        // No popup opens when the item has no filter word list.
        if (news.getFilter_words() == null) {
            return;
        }
        // The cast requires the row's context to be an Activity; closeIcon is the anchor passed to
        // show, with an empty string as the fourth argument.
        NewsDislikePopup popup = new NewsDislikePopup((Activity) itemView.getContext());
        popup.show(closeIcon, news.getId(), news.getChina_id(), "", news.getFilter_words());
    }

    /**
     * It repeats the night-mode check, so a call while ThemeManager is in day mode gives the day
     * look.
     */
    public void applyNightTheme(NewsEntity.DataBean.ListBean news) {
        if (!ThemeManager.getInstance().isNightMode()) {
            applyDayTheme(news);
        } else {
            contentLayout.setBackgroundResource(R.drawable.linearlayout_bg_selector_night);
            titleView.setTextColor(titleView.getResources().getColor(R.color.x1_night));
            sourceView.setTextColor(sourceView.getResources().getColor(R.color.x1_night));
            typeView.setTextColor(typeView.getResources().getColor(R.color.a3_night));
            goldView.setTextColor(goldView.getResources().getColor(R.color.a3_night));
            dividerView.setBackgroundResource(R.color.divider_night);
            // Gray MULTIPLY filters tint the three thumbnails and, further down, the close icon.
            imageOne.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            imageTwo.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            imageThree.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            // The title color was set just above; this later call decides it, with a3_night for
            // items holding a NEWS-<id> marker and x1_night otherwise.
            titleView.setTextColor(SpUtils.hasValue("NEWS-" + news.getId()) ? titleView.getResources().getColor(R.color.a3_night) : titleView.getResources().getColor(R.color.x1_night));
            closeIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

        }
    }

    /**
     * It sets the same views as applyNightTheme, so a row reused after a night bind loses every
     * night color and filter.
     */
    public void applyDayTheme(NewsEntity.DataBean.ListBean news) {
        contentLayout.setBackgroundResource(R.drawable.linearlayout_bg_selector);
        titleView.setTextColor(itemView.getResources().getColor(R.color.x1));
        sourceView.setTextColor(sourceView.getResources().getColor(R.color.a3));
        typeView.setTextColor(typeView.getResources().getColor(R.color.a3));
        goldView.setTextColor(goldView.getResources().getColor(R.color.a3));
        dividerView.setBackgroundResource(R.color.divider);
        // setColorFilter replaces any gray filter a night bind left on the image.
        imageOne.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN);
        imageTwo.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN);
        imageThree.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN);
        // Read items get a3 and unread items a1, replacing the x1 set above.
        titleView.setTextColor(SpUtils.hasValue("NEWS-" + news.getId()) ? titleView.getResources().getColor(R.color.a3) : titleView.getResources().getColor(R.color.a1));

        closeIcon.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN);
    }


}
