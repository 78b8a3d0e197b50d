/*
 * Binds one news item with no thumbnails (title, source and optional type and gold labels) into a
 * reused row, and handles taps on it. bind sets the title text and read-state color and applies
 * the day or night look. It then sets the title size, label texts, visibility and label colors,
 * and attaches both click listeners last. A row tap does one of two things. In selection mode it
 * flips the item's choose flag and notifies the adapter's ShowCountListener. Otherwise it opens a
 * detail screen and saves a "NEWS-<id>" read marker in SpUtils, which the theme methods test to
 * dim the title on later binds.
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

/**
 * Views are found once in the constructor, while bind runs for each item the row is reused for, so
 * bind resets each view state it touches.
 */
public class NewsTitleHolder extends RecyclerView.ViewHolder implements ItemBinder<NewsEntity.DataBean.ListBean> {

    private final TextView titleView, goldView;

    private final TextView typeView;
    private final TextView sourceView;
    private final LinearLayout picLayout;
    private final ImageView deleteIcon;
    private final ImageView closeIcon;
    private final LinearLayout closeLayout;
    private final LinearLayout contentLayout;
    private final View dividerView;
    /**
     * Notified through showCount after every selection flip in onItemClick.
     */
    private NewsAdapter.ShowCountListener listener;

    public NewsTitleHolder(View itemView, NewsAdapter.ShowCountListener listener) {
        super(itemView);
        // Runs the ScreenAdapterTools pass over the whole inflated row before any child view is looked up, so
        // every field below refers to the processed views.
        ScreenAdapterTools.getInstance().loadView(itemView);
        this.listener = listener;
        titleView = itemView.findViewById(R.id.tv_title);
        goldView = itemView.findViewById(R.id.tv_show_gold);
        sourceView = itemView.findViewById(R.id.tv_source);
        typeView = itemView.findViewById(R.id.tv_type_text);
        picLayout = itemView.findViewById(R.id.ll_show_pic);
        deleteIcon = itemView.findViewById(R.id.iv_show_delete);
        closeIcon = itemView.findViewById(R.id.iv_close);
        closeLayout = itemView.findViewById(R.id.ll_close);
        contentLayout = itemView.findViewById(R.id.ll_show_view);
        dividerView = itemView.findViewById(R.id.vv_line);

    }

    @Override
    public void bind(NewsEntity.DataBean.ListBean bean) {

        if (!ThemeManager.getInstance().isNightMode()) {
            contentLayout.setBackgroundColor(itemView.getResources().getColor(R.color.toast_white));

        } else {

            contentLayout.setBackgroundColor(itemView.getResources().getColor(R.color.black1));

        }

        // Colors the title by read state before the theme step; both theme methods set this color
        // again from the same marker.
        titleView.setTextColor(SpUtils.hasValue("NEWS-" + bean.getId()) ? titleView.getResources().getColor(R.color.a3) : titleView.getResources().getColor(R.color.a1));
        titleView.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        // The night look needs both this item flag and ThemeManager night mode, because
        // applyNightTheme falls back to applyDayTheme in day mode.
        if (bean.isNightTheme()) {
            applyNightTheme(bean);
        } else {
            applyDayTheme(bean);
        }

        // A text size of 0 means no user size is stored, and the layout's own size is kept.
        // Otherwise the stored value is applied in raw pixels and ScreenAdapterTools runs on the title again.
        if (SpUtils.getInt("text_size") != 0) {
            //设置字体大小
            Logger.d("text_size===" + SpUtils.getInt("text_size") + "=ScreenAdapterTools=" + ScreenAdapterTools.getInstance().loadCustomAttrValue(SpUtils.getInt("text_size")));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(titleView);
            Logger.d("text_size===0==" + titleView.getTextSize());
        }

        sourceView.setText(TextUtils.isEmpty(bean.getSource()) ? "" : bean.getSource());
        typeView.setText(TextUtils.isEmpty(bean.getType_txt()) ? "" : bean.getType_txt());
        goldView.setText(TextUtils.isEmpty(bean.getIsShowGoldTxt()) ? "" : bean.getIsShowGoldTxt());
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
        // isFlase marks selection mode: the check area appears and its icon mirrors choose, which
        // onItemClick flips on the bean.
        if (bean.isFlase()) {
            picLayout.setVisibility(View.VISIBLE);
            if (bean.getChoose()) {
                deleteIcon.setImageResource(R.drawable.ic_true);
            } else {
                deleteIcon.setImageResource(R.drawable.ic_flase);
            }

        } else {
            picLayout.setVisibility(View.GONE);
        }

        // Only the icon is hidden; closeLayout still gets the filter listener near the end of
        // bind.
        if (bean.isCloseNo()) {
            closeIcon.setVisibility(View.GONE);
        } else {
            closeIcon.setVisibility(View.VISIBLE);
        }

        // The color steps that follow run after the theme methods, so for the gold and type labels
        // they replace the theme's text colors.
        String typeTxtColor = bean.getType_txt_color();
        String goldColor = "E94D4E";
        if (!TextUtils.isEmpty(goldColor)) {
            // The constant parses to 0xE94D4E (15289678), and OR-ing with 0xFF000000 gives the
            // opaque 0xFFE94D4E, used only when there is gold text.
            int parsed = Integer.parseInt(goldColor, 16);
            Logger.i("color:" + parsed);
            if (!TextUtils.isEmpty(bean.getIsShowGoldTxt())) {
                int color = parsed | 0xFF000000;
                goldView.setTextColor(color);
                // The cast on the next line requires this resource to inflate to a
                // GradientDrawable; the 1 px stroke uses the text color.
                goldView.setBackgroundResource(R.drawable.tv_white_bg_red_corner);
                ((GradientDrawable) goldView.getBackground()).setStroke(1, color);
            }
        }


        if (!ThemeManager.getInstance().isNightMode()) {
            // In day mode the value "customize" gives white text on a background picked by
            // app_code; other non-empty values are read as hex RGB.
            if (!TextUtils.isEmpty(typeTxtColor) && "customize".equals(typeTxtColor)) {
                typeView.setTextColor(ContextCompat.getColor(typeView.getContext(), R.color.toast_white));
                if ("zhjs".equals(typeView.getContext().getResources().getString(R.string.app_code))) {
                    typeView.setBackgroundResource(R.drawable.bg_text_type);
                } else {
                    typeView.setBackgroundResource(R.drawable.bg_top);
                }
            } else if (!TextUtils.isEmpty(typeTxtColor)) {
                // A non-hex value, or one above 7FFFFFFF, makes parseInt throw
                // NumberFormatException. For "1A2B3C" the text becomes 0xFF1A2B3C, set even when
                // there is no type text.
                int parsed = Integer.parseInt(typeTxtColor, 16);
                Logger.i("color:" + parsed);
                typeView.setTextColor(parsed | 0xFF000000);
                if (!TextUtils.isEmpty(bean.getType_txt())) {
                    typeView.setVisibility(View.VISIBLE);
                } else {
                    typeView.setVisibility(View.GONE);
                }
            }

        } else {
            if (!TextUtils.isEmpty(typeTxtColor)) {
                // In night mode only the presence of type_txt_color matters: the fixed 904C4D,
                // opaque as 0xFF904C4D, colors the text, and also the stroke when there is type
                // text.
                int parsed = Integer.parseInt("904C4D", 16);
                Logger.i("color:" + parsed);
                int color = parsed | 0xFF000000;
                typeView.setTextColor(color);
                if (!TextUtils.isEmpty(bean.getType_txt())) {
                    typeView.setBackgroundResource(R.drawable.tv_white_bg_red_corner);
                    ((GradientDrawable) typeView.getBackground()).setStroke(1, color);
                } else {
                    typeView.setVisibility(View.GONE);
                }

            }
        }


        // Both lambdas capture this bean, so they are set again on every bind to keep taps tied to
        // the item now shown.
        closeLayout.setOnClickListener(v -> onFilterClick(bean, v));

        itemView.setOnClickListener(v -> onItemClick(bean, v));
    }

    //过滤词操作
    private void onFilterClick(NewsEntity.DataBean.ListBean news, View view) {
        // No popup opens when the item has no filter word list.
        if (news.getFilter_words() == null) {
            return;
        }
        // The cast requires an Activity context; closeIcon anchors the popup, and an empty string
        // is passed as the fourth argument.
        NewsDislikePopup popup = new NewsDislikePopup((Activity) itemView.getContext());
        popup.show(closeIcon, news.getId(), news.getChina_id(), "", news.getFilter_words());
    }


    //点击事件
    private void onItemClick(NewsEntity.DataBean.ListBean news, View view) {

        // In selection mode the tap flips choose on the bean and swaps the icon, so a later bind
        // shows the same state; showCount follows each flip.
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
            // This runs before the target is checked, so it also runs when the web branch returns
            // early on an empty URL.
            ActivityNavigator.finishAllActivities();
            Intent intent = null;
            // In both branches "newId" carries getChina_id and "chinaId" carries getId.
            if ("zhjs".equals(context.getResources().getString(R.string.app_code))) {
                //跳转本地原生页面
                intent = new Intent(context, NewDetailsActivity.class).putExtra("newId", news.getChina_id())
                        .putExtra("chinaId", news.getId()).putExtra("title", news.getTitle()).putExtra("source", news.getSource())
                        .putExtra("share_square", news.getShare_square());
            } else {
                // Only the web branch needs a URL; a null or empty one ends the tap with no screen
                // started.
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
            // Saves the marker the theme methods test with hasValue; the next line dims the title
            // at once rather than on the next bind.
            SpUtils.putString("NEWS-" + news.getId(), "read");
            titleView.setTextColor(!ThemeManager.getInstance().isNightMode() ? titleView.getResources().getColor(R.color.a3) : titleView.getResources().getColor(R.color.a3_night));
        }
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
            goldView.setTextColor(goldView.getResources().getColor(R.color.a3_night));
            typeView.setTextColor(typeView.getResources().getColor(R.color.a3_night));
            dividerView.setBackgroundResource(R.color.divider_night);

            // This later call decides the title color: a3_night for items holding a NEWS-<id>
            // marker, x1_night otherwise.
            titleView.setTextColor(SpUtils.hasValue("NEWS-" + news.getId()) ? titleView.getResources().getColor(R.color.a3_night) : titleView.getResources().getColor(R.color.x1_night));
            // The gray MULTIPLY filter on the close icon is the only filter this row sets in night
            // mode.
            closeIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

        }


    }

    /**
     * It sets the same views as applyNightTheme, so a row reused after a night bind loses its
     * night colors.
     */
    public void applyDayTheme(NewsEntity.DataBean.ListBean news) {
        contentLayout.setBackgroundResource(R.drawable.linearlayout_bg_selector);
        titleView.setTextColor(itemView.getResources().getColor(R.color.x1));
        goldView.setTextColor(goldView.getResources().getColor(R.color.a3));
        sourceView.setTextColor(sourceView.getResources().getColor(R.color.a3));
        typeView.setTextColor(typeView.getResources().getColor(R.color.a3));
        dividerView.setBackgroundResource(R.color.divider);

        // Read items get a3 and unread items a1, replacing the x1 set above.
        titleView.setTextColor(SpUtils.hasValue("NEWS-" + news.getId()) ? titleView.getResources().getColor(R.color.a3) : titleView.getResources().getColor(R.color.a1));
        // setColorFilter replaces any gray filter a night bind left on the close icon.
        closeIcon.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN);
    }


}
