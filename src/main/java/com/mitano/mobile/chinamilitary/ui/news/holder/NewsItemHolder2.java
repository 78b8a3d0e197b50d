/*
 * Binds one large-picture news item in a RecyclerView and handles its clicks. The constructor
 * caches the child views and sizes the picture to the screen width. bind fills text, badges and
 * visibility from a NewsEntity.DataBean.ListBean, calls applyTheme, colors the type label, loads
 * the first picture with Glide and installs click listeners that capture the item. A tap either
 * toggles selection and notifies the adapter's ShowCountListener, or stores a read mark in SpUtils
 * and opens a screen chosen by item type and app_code.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.Constants;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.image.activity.ImageListActivity;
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

public class NewsItemHolder2 extends RecyclerView.ViewHolder implements ItemBinder<NewsEntity.DataBean.ListBean> {

    private final TextView titleText;
    private final TextView authorText;
    private final TextView sourceText;
    private final TextView totalText;
    private final TextView dateText;
    private final TextView typeText;
    private final LinearLayout closeLayout;
    private final LinearLayout showViewLayout;
    private final RelativeLayout bcgLayout;
    private final LinearLayout textBcgLayout;
    private final ImageView picImage;
    private final ImageView playImage;
    private final ImageView closeImage;
    private View line;
    private View itemView;
    private final LinearLayout showPicLayout;
    private final ImageView showDeleteImage;
    /**
     * onItemClick calls this after every selection toggle, so it must be non-null whenever items
     * can be in selection mode.
     */
    private NewsAdapter.ShowCountListener listener;

    public NewsItemHolder2(View view, NewsAdapter.ShowCountListener listener) {
        super(view);

        this.listener = listener;
        ScreenAdapterTools.getInstance().loadView(view);
        this.itemView = view;
        titleText = view.findViewById(R.id.tv_title);
        authorText = view.findViewById(R.id.tv_author);
        sourceText = view.findViewById(R.id.tv_source);
        totalText = view.findViewById(R.id.tv_total);
        dateText = view.findViewById(R.id.tv_date);
        typeText = view.findViewById(R.id.tv_type_text);

        closeLayout = view.findViewById(R.id.ll_close);
        showViewLayout = view.findViewById(R.id.ll_show_view);
        bcgLayout = view.findViewById(R.id.rl_show_bcg);
        textBcgLayout = view.findViewById(R.id.ll_text_bcg);
        picImage = view.findViewById(R.id.iv_pic);
        playImage = view.findViewById(R.id.iv_play);
        closeImage = view.findViewById(R.id.iv_close);
        line = view.findViewById(R.id.vv_line);
        showPicLayout = view.findViewById(R.id.ll_show_pic);
        showDeleteImage = view.findViewById(R.id.iv_show_delete);
        // 按屏幕宽度设置新闻图片尺寸
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
        layoutParams.width = screenWidth;
        // Height keeps the 357:210 ratio against the full screen width. For example, a
        // 1080-pixel-wide screen gives 1080 / 357 * 210 = 635.29, which is truncated to 635
        // pixels.
        layoutParams.height = (int) (screenWidth * 1f / 357 * 210);  /*新闻列表是357*210的比例*/
        picImage.setLayoutParams(layoutParams);

    }

    /**
     * Visibility flags are set in both branches because the holder is recycled and would otherwise
     * keep the previous item's state. getPic() must not be null, since its size is read directly.
     */
    @Override
    public void bind(final NewsEntity.DataBean.ListBean data) {
        String type_txt_color = data.getType_txt_color();
        titleText.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        sourceText.setText(TextUtils.isEmpty(data.getSource()) ? "" : data.getSource());
        typeText.setText(TextUtils.isEmpty(data.getType_txt()) ? "" : data.getType_txt());
        if (!TextUtils.isEmpty(data.getType_txt())){
            typeText.setVisibility(View.VISIBLE);
        }else {
            typeText.setVisibility(View.GONE);
        }

        // A stored text_size of 0 means none was chosen, so the layout's size stays. Otherwise the
        // value is applied in raw pixels, and the title is passed through
        // ScreenAdapterTools.loadView again, as the constructor does for the whole item.
        if (SpUtils.getInt("text_size") != 0) { // 应用字号
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(titleText);
        }
        // Type "news2" hides the picture count. Every other type shows pic_total followed by 图;
        // for example, 8 becomes "8图".
        if ("news2".equals(data.getType())) {
            totalText.setVisibility(View.GONE);
        } else {
            totalText.setVisibility(View.VISIBLE);
            totalText.setText(data.getPic_total() + "图");
        }
        if (data.isCloseNo()) {
            closeLayout.setVisibility(View.GONE);
        } else {
            closeLayout.setVisibility(View.VISIBLE);
        }
        // applyTheme runs before the type-label block below, so a custom type color there
        // overrides the default typeText color applyTheme sets.
        applyTheme(data);
        // The play icon shows only when the picture list is empty, and the image load below is
        // skipped then, so picImage is cleared instead.
        if (data.getPic().size() != 0) {
            playImage.setVisibility(View.GONE);
        } else {
            playImage.setVisibility(View.VISIBLE);
        }


        // In day mode the value "customize" gives white text on a drawable chosen by app_code. Any
        // other non-empty value is parsed as a hex RGB color. An empty value keeps the color
        // applyTheme set.
        if (!ThemeManager.getInstance().isNightMode()) {

            if(!TextUtils.isEmpty(type_txt_color) && "customize".equals(type_txt_color)) {
                typeText.setTextColor(ContextCompat.getColor(typeText.getContext(), R.color.toast_white));
                if ("zhjs".equals(typeText.getContext().getResources().getString(R.string.app_code))) {
                    typeText.setBackgroundResource(R.drawable.bg_text_type);
                } else {
                    typeText.setBackgroundResource(R.drawable.bg_top);
                }
            }else if(!TextUtils.isEmpty(type_txt_color)){
                // type_txt_color must be hex digits here; otherwise parseInt throws
                // NumberFormatException out of bind.
                int color = Integer.parseInt(type_txt_color, 16);

                Logger.info("color:" + color);
                // A six-digit hex string parses to at most 0xFFFFFF, which has zero alpha. ORing
                // with 0xff000000 makes the color opaque.
                typeText.setTextColor(color | 0xff000000);
            }

        } else {

            // Night mode checks only that type_txt_color is non-empty and uses the fixed hex color
            // below in its place. The bordered background is added only when there is label text.
            if(!TextUtils.isEmpty(type_txt_color)){
                int color = Integer.parseInt( "904C4D", 16);
                Logger.info("color:" + color);
                typeText.setTextColor(color | 0xff000000);
                if (!TextUtils.isEmpty(data.getType_txt())){
                    typeText.setBackgroundResource(R.drawable.tv_white_bg_red_corner);
                    // The resource must be a shape drawable for this cast. setStroke draws a
                    // 1-pixel border in the same opaque color as the text.
                    GradientDrawable bg = (GradientDrawable) typeText.getBackground();
                    bg.setStroke(1,color | 0xff000000);
                }
            }

        }
        // 判断是否需要选择
        if (data.isFlase()) {
            // In selection mode the checkbox icon mirrors the item's choose flag; outside
            // selection mode the checkbox area is hidden.
            showPicLayout.setVisibility(View.VISIBLE);
            showDeleteImage.setImageResource(data.getChoose() ? R.drawable.ic_true : R.drawable.ic_flase);

        } else {
            showPicLayout.setVisibility(View.GONE);
        }


        // Only the first picture is loaded, center-cropped into the screen-wide frame sized in the
        // constructor.
        if (data.getPic().size() != 0) {
            Glide.with(App.getAppContext())
                    .load(data.getPic().get(0))
                    .centerCrop()
                    .placeholder(R.drawable.ic_big_image_shuiyin)
                    .error(R.drawable.ic_big_image_shuiyin)
                    .into(picImage);
        } else {
            Glide.with(App.getAppContext()).clear(picImage);
            picImage.setImageDrawable(null);
        }

        // Listeners are replaced on each bind so the lambdas capture the item now shown, not one
        // bound earlier to this recycled holder.
        itemView.setOnClickListener(view -> onItemClick(data, view));
        closeLayout.setOnClickListener(view -> onCloseClick(data, view));
    }

    /**
     * In selection mode a tap flips choose, swaps the icon and asks the listener to refresh its
     * count, with no navigation. Otherwise the item is marked read and a screen is opened.
     */
    private void onItemClick(final NewsEntity.DataBean.ListBean data, View view) {

        if (data.isFlase()) {
            if (data.getChoose()) {
                showDeleteImage.setImageResource(R.drawable.ic_flase);
                data.setChoose(false);
            } else {
                showDeleteImage.setImageResource(R.drawable.ic_true);
                data.setChoose(true);
            }
            listener.showCount();
        } else {
            // applyTheme checks this same "NEWS-" + id key for "read", so the read title color
            // survives rebinding.
            SpUtils.putString("NEWS-" + data.getId(), "read");
            titleText.setTextColor(!ThemeManager.getInstance().isNightMode() ? titleText.getResources().getColor(R.color.a3) :
                    titleText.getResources().getColor(R.color.a3_night));
            // Types "news2" and "galleryHtml2" open an article screen; any other type opens
            // ImageListActivity keyed by china_id and id.
            if ("news2".equals(data.getType()) || "galleryHtml2".equals(data.getType())) {

                final Context context = itemView.getContext();
                ActivityNavigator.finishAllActivities();
                // With app_code "zhjs", NewDetailsActivity opens without needing a URL. The extras
                // put china_id under "newId" and id under "chinaId".
                if ("zhjs".equals(context.getResources().getString(R.string.app_code))) {
                    context.startActivity(new Intent(context, NewDetailsActivity.class)
                            .putExtra("newId", data.getChina_id())
                            .putExtra("chinaId", data.getId())
                            .putExtra("title", data.getTitle())
                            .putExtra("source", data.getSource())
                            .putExtra("share_square", data.getShare_square()));
                } else {
                    String weburl = data.getUrl();
                    // An empty URL opens nothing, but by then the read mark, the title recolor and
                    // finishAllActivities have already run.
                    if (TextUtils.isEmpty(weburl)) {
                        return;
                    }
                    context.startActivity(new Intent(context, WebViewActivity.class)
                            .putExtra("type","news_type")
                            .putExtra("weburl", weburl)
                            .putExtra("newId", data.getChina_id())
                            .putExtra("chinaId", data.getId())
                            .putExtra("title", data.getTitle())
                            .putExtra("source", data.getSource())
                            .putExtra("share_square", data.getShare_square()));
                }
            } else {
                itemView.getContext().startActivity(new Intent(itemView.getContext(),
                        ImageListActivity.class)
                        .putExtra(Constants.chinaIdKey, data.getChina_id())
                        .putExtra(Constants.idKey, data.getId()));
            }
        }
    }

    private void onCloseClick(final NewsEntity.DataBean.ListBean data, View view) {

        // The cast requires the item view to have been inflated with an Activity context.
        NewsDislikePopup deletePopupWindow = new NewsDislikePopup((Activity) itemView.getContext());
        Logger.debug("DeletePopupWindow" + "====data.getId()===" + data.getId()
                + "=data.getChina_id()=" + data.getChina_id() + "= data.getFilter_words()="
                + data.getFilter_words());
        deletePopupWindow.show(closeImage, data.getId(), data.getChina_id(), "", data.getFilter_words());
    }

    /**
     * Sets the row's backgrounds, text colors and image filters for the current ThemeManager mode,
     * so a recycled row does not keep the other mode's look. The title color follows the item's
     * read mark.
     */
    public void applyTheme(final NewsEntity.DataBean.ListBean data) {
        if (!ThemeManager.getInstance().isNightMode()) {
            showViewLayout.setBackgroundResource(R.color.toast_white);
            textBcgLayout.setBackgroundResource(R.color.toast_white);
            bcgLayout.setBackgroundResource(R.color.x22);
            authorText.setTextColor(authorText.getResources().getColor(R.color.a3));
            line.setBackgroundResource(R.color.divider);
            // Color 0 with LIGHTEN replaces the grey MULTIPLY filter the night branch installs,
            // since a view holds one color filter at a time.
            picImage.setColorFilter(0, PorterDuff.Mode.LIGHTEN);
            closeImage.setColorFilter(0, PorterDuff.Mode.LIGHTEN);
            typeText.setTextColor(authorText.getResources().getColor(R.color.a3));
            sourceText.setTextColor(authorText.getResources().getColor(R.color.a3));

            // Items stored as "read" under "NEWS-" + id get a3; others get x1.
            titleText.setTextColor("read".equals(SpUtils.getString("NEWS-" + data.getId())) ? titleText.getResources().getColor(R.color.a3) :
                    titleText.getResources().getColor(R.color.x1));

        } else {

            showViewLayout.setBackgroundResource(R.color.toast_white_night);
            textBcgLayout.setBackgroundResource(R.color.toast_white_night);
            bcgLayout.setBackgroundResource(R.color.image_night);

            typeText.setTextColor(authorText.getResources().getColor(R.color.a3_night));
            authorText.setTextColor(authorText.getResources().getColor(R.color.x1_night));
            line.setBackgroundResource(R.color.divider_night);
            picImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            closeImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            sourceText.setTextColor(authorText.getResources().getColor(R.color.a3_night));

            titleText.setTextColor("read".equals(SpUtils.getString("NEWS-" + data.getId())) ? titleText.getResources().getColor(R.color.a3_night) :
                    titleText.getResources().getColor(R.color.x1_night));

        }
    }
}
