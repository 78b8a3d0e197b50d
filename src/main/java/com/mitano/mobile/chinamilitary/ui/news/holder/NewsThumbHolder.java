/*
 * Binds one thumbnail news item and handles its clicks. bind stops early when the item has no
 * thumbnail list. Otherwise it sets the selection checkbox, picture count, rounded or plain
 * thumbnail, title, shortened source, type and gold badges and their colors, then installs click
 * listeners that capture the item. A tap either toggles selection and notifies the adapter's
 * ShowCountListener, or marks the item read in SpUtils, opens a screen chosen by type and
 * app_code, and recolors the title. The close area opens a NewsDislikePopup when the item has
 * filter words.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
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

public class NewsThumbHolder extends RecyclerView.ViewHolder implements ItemBinder<NewsEntity.DataBean.ListBean> {

    private final View itemView;
    private final TextView titleText;
    private final TextView authorText;
    private final TextView totalText;
    private final ImageView picImage;
    /**
     * Holds the first thumbnail URL with single quotes removed. It is rewritten on every bind that
     * gets past the early returns.
     */
    private String imageUrl;
    private final LinearLayout closeLayout;
    private final TextView typeText;
    private final TextView goldText;
    private final ImageView closeImage;
    private final View line;
    private final LinearLayout showViewLayout;
    private NewsAdapter.ShowCountListener listener;
    private final LinearLayout showPicLayout;
    private final ImageView deleteImage;


    public NewsThumbHolder(View view, NewsAdapter.ShowCountListener listener) {
        super(view);
        ScreenAdapterTools.getInstance().loadView(view);
        this.itemView = view;
        this.listener = listener;
        this.typeText = view.findViewById(R.id.tv_type_text);
        this.goldText = view.findViewById(R.id.tv_show_gold);
        this.totalText = view.findViewById(R.id.tv_total);
        titleText = view.findViewById(R.id.tv_title);
        picImage = view.findViewById(R.id.iv_pic);
        authorText = view.findViewById(R.id.tv_author);

        showPicLayout = view.findViewById(R.id.ll_show_pic);
        deleteImage = view.findViewById(R.id.iv_show_delete);
        closeImage = view.findViewById(R.id.iv_close);
        closeLayout = view.findViewById(R.id.ll_close);
        showViewLayout = view.findViewById(R.id.ll_show_view);
        line = view.findViewById(R.id.vv_line);
    }

    @Override
    public void bind(final NewsEntity.DataBean.ListBean data) {
        // A null or empty thumbnail list returns before any view or listener is touched, so the
        // row keeps whatever it last displayed.
        if (data.getThumb_pic() == null) {
            return;
        }
        if (data.getThumb_pic().size() == 0) {
            return;
        }
        // applyTheme runs only when the item carries the night-theme flag. The method itself picks
        // colors from ThemeManager, not from that flag, and it is the only place bind sets the
        // title color.
        if (data.isNightTheme()) {
            applyTheme(data);
        }
        // 判断是否需要选择
        if (data.isFlase()) {
            // The checkbox icon reflects choose; onItemClick flips it later.
            showPicLayout.setVisibility(View.VISIBLE);
            if (data.getChoose()) {
                deleteImage.setImageResource(R.drawable.ic_true);
            } else {
                deleteImage.setImageResource(R.drawable.ic_flase);
            }
        } else {
            showPicLayout.setVisibility(View.GONE);
        }


        // Type "news3" hides the picture count. Other types show pic_total followed by 图; for
        // example, 12 gives "12图".
        if ("news3".equals(data.getType())) {
            totalText.setVisibility(View.GONE);
        } else {
            totalText.setVisibility(View.VISIBLE);
            totalText.setText(data.getPic_total() + "图");
        }

        // Every single quote is stripped from the first URL, so 'pic.jpg' becomes pic.jpg; URLs
        // without quotes are used unchanged.
        if (data.getThumb_pic().get(0).contains("'")) {
            imageUrl = data.getThumb_pic().get(0).replaceAll("'", "");
        } else {
            imageUrl = data.getThumb_pic().get(0);
        }

        // Only the icon is hidden here. closeLayout keeps its visibility and the click listener
        // set at the end of bind.
        if (data.isCloseNo()) {
            closeImage.setVisibility(View.GONE);
        } else {
            closeImage.setVisibility(View.VISIBLE);
        }
        // Day mode rounds the thumbnail corners with a 15-pixel radius and uses a drawable
        // placeholder. Night mode skips the rounding and uses a night color as placeholder and
        // error image.
        if (!ThemeManager.getInstance().isNightMode()) {

            Glide.with(picImage.getContext())
                    .load(imageUrl)
                    .transform(new RoundedCorners(15))
                    .placeholder(R.drawable.ic_new_shuiyin)
                    .error(R.drawable.ic_new_shuiyin)
                    .into(picImage);

        } else {

            Glide.with(picImage.getContext())
                    .load(imageUrl)
                    .placeholder(R.color.TaskBackground_night)
                    .error(R.color.TaskBackground_night)
                    .into(picImage);

        }

        titleText.setText(data.getTitle());
        // Zero means no stored size, so the layout's size stays. A stored value is applied in raw
        // pixels, and the title is passed through ScreenAdapterTools.loadView again.
        if (SpUtils.getInt("text_size") != 0) {
            Logger.debug("text_size===" + SpUtils.getInt("text_size") + "=ScreenAdapterTools=" + ScreenAdapterTools.getInstance().loadCustomAttrValue(SpUtils.getInt("text_size")));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));
            ScreenAdapterTools.getInstance().loadView(titleText);
            Logger.debug("text_size===0==" + titleText.getTextSize());
        }

        String source = data.getSource();

        // getSource() must be non-null because contains is called on it directly. When the text
        // before the first "/" is longer than 5 characters, it is cut to its first 3 plus "..".
        // For example, "ABCDEFG/xyz" becomes "ABC../xyz". Shorter prefixes, and sources without
        // "/", are shown whole.
        if (source.contains("/")) {
            String sourcePrefix = source.substring(0, source.indexOf("/")); // /之前所有字段
            if (sourcePrefix.length() > 5) {
                authorText.setText(sourcePrefix.substring(0, 3) + ".." + source.substring(source.indexOf("/"))); // 来源文字大于n时
            } else {
                authorText.setText(data.getSource());
            }
        } else {
            authorText.setText(data.getSource());
        }


        // Badge text and visibility come from the same fields, so an empty type_txt or gold text
        // both clears the text and hides the badge.
        typeText.setText(TextUtils.isEmpty(data.getType_txt()) ? "" : data.getType_txt());
        goldText.setText(TextUtils.isEmpty(data.getIsShowGoldTxt()) ? "" : data.getIsShowGoldTxt());

        String type_txt_color = data.getType_txt_color();
        if (!TextUtils.isEmpty(data.getType_txt())) {
            typeText.setVisibility(View.VISIBLE);
        } else {
            typeText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getIsShowGoldTxt())) {
            goldText.setVisibility(View.VISIBLE);
        } else {
            goldText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty("E94D4E")) {
            int color = Integer.parseInt("E94D4E", 16);
            Logger.info("color:" + color);
            // When gold text exists, the badge gets the fixed hex color as text color and as a
            // 1-pixel border. OR with 0xff000000 makes that color opaque. The background must be a
            // GradientDrawable for the cast below.
            if (!TextUtils.isEmpty(data.getIsShowGoldTxt())) {
                goldText.setTextColor(color | 0xff000000);
                goldText.setBackgroundResource(R.drawable.tv_white_bg_red_corner);
                GradientDrawable bg = (GradientDrawable) goldText.getBackground();
                bg.setStroke(1,color | 0xff000000);
            }
        }

        // In day mode, "customize" gives white text on a drawable chosen by app_code. A hex value
        // gives that opaque color with no background. An empty value only clears the background.
        if (!ThemeManager.getInstance().isNightMode()) {
            if (!TextUtils.isEmpty(type_txt_color) && "customize".equals(type_txt_color)){
                typeText.setTextColor(ContextCompat.getColor(typeText.getContext(), R.color.toast_white));
                if ("zhjs".equals(typeText.getContext().getResources().getString(R.string.app_code))){//如果是 zhjs 版本 给定特殊的背景
                    typeText.setBackgroundResource(R.drawable.bg_text_type);
                }else{
                    typeText.setBackgroundResource(R.drawable.bg_top);
                }
            }else if(!TextUtils.isEmpty(type_txt_color)){
                // Non-hex input makes parseInt throw NumberFormatException out of bind.
                int color = Integer.parseInt(type_txt_color, 16);
                Logger.info("color:" + color);
                typeText.setTextColor(color | 0xff000000);
                // The background is cleared so a recycled row does not keep a "customize" or
                // night-mode drawable from an earlier item.
                typeText.setBackground(null);
            }else {
                typeText.setBackground(null);
            }

        } else {
            // At night the label takes the fixed constant color whenever type_txt_color is
            // non-empty. The bordered background is added only when label text exists.
            if(!TextUtils.isEmpty(type_txt_color)){
                int color = Integer.parseInt( "904C4D", 16);
                Logger.info("color:" + color);
                typeText.setTextColor(color | 0xff000000);
                if (!TextUtils.isEmpty(data.getType_txt())){
                    typeText.setBackgroundResource(R.drawable.tv_white_bg_red_corner);
                    GradientDrawable bg = (GradientDrawable) typeText.getBackground();
                    bg.setStroke(1,color | 0xff000000);
                }
            }
        }

        // Listeners are reassigned on each bind so they capture the current item rather than one
        // bound earlier to this holder.
        itemView.setOnClickListener(view -> onItemClick(data, view));

        closeLayout.setOnClickListener(view -> onCloseClick(data, view));
    }


    /**
     * In selection mode a tap flips choose, updates the checkbox icon and calls
     * listener.showCount() without navigating. Otherwise the read mark is stored first, then a
     * screen is opened, then the title is recolored.
     */
    private void onItemClick(final NewsEntity.DataBean.ListBean data, View view) {
        if (data.isFlase()) {
            if (data.getChoose()) {
                deleteImage.setImageResource(R.drawable.ic_flase);
                data.setChoose(false);
            } else {
                deleteImage.setImageResource(R.drawable.ic_true);
                data.setChoose(true);
            }
            listener.showCount();
        } else {
            SpUtils.putString("NEWS-" + data.getId(), "read");
            // "news3" and "galleryHtml1" open an article screen: NewDetailsActivity when app_code
            // is "zhjs", otherwise WebViewActivity, which needs the item URL. Any other type opens
            // ImageListActivity keyed by china_id and id.
            if ("news3".equals(data.getType()) || "galleryHtml1".equals(data.getType())) {
                final Context context = itemView.getContext();
                ActivityNavigator.finishAllActivities();
                if ("zhjs".equals(context.getResources().getString(R.string.app_code))) {
                    context.startActivity(new Intent(context, NewDetailsActivity.class)
                            .putExtra("newId", data.getChina_id())
                            .putExtra("chinaId", data.getId())
                            .putExtra("title", data.getTitle())
                            .putExtra("source", data.getSource())
                            .putExtra("share_square", data.getShare_square()));
                } else {
                    String weburl = data.getUrl();
                    if (TextUtils.isEmpty(weburl)) {
                        // Returning here skips the title recolor at the end of this method, even
                        // though the read mark is already stored and finishAllActivities has
                        // already run.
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
            // Uses the same day or night color that applyTheme picks for a read item.
            titleText.setTextColor(!ThemeManager.getInstance().isNightMode() ? titleText.getResources().getColor(R.color.a3) :
                    titleText.getResources().getColor(R.color.a3_night));
        }
    }

    private void onCloseClick(final NewsEntity.DataBean.ListBean data, View view) {
        // Items without filter words get no popup. The cast below requires the item view's context
        // to be an Activity.
        if (data.getFilter_words() == null) {
            return;
        }
        NewsDislikePopup deletePopupWindow = new NewsDislikePopup((Activity) itemView.getContext());
        deletePopupWindow.show(closeImage, data.getId(), data.getChina_id(), "", data.getFilter_words());
    }

    /**
     * Colors the row's background selector, title, author, divider and image filters for the
     * current ThemeManager mode. The title color is set twice in each branch, and the second call,
     * which checks the read mark, is the one that stays: a3 or a3_night when read, a1 or x1_night
     * otherwise.
     */
    public void applyTheme(final NewsEntity.DataBean.ListBean data) {
        if (!ThemeManager.getInstance().isNightMode()) {
            showViewLayout.setBackgroundResource(R.drawable.linearlayout_bg_selector);
            titleText.setTextColor(itemView.getResources().getColor(R.color.x1));
            authorText.setTextColor(authorText.getResources().getColor(R.color.a3));
            line.setBackgroundResource(R.color.divider);
            // Color 0 with LIGHTEN replaces a grey MULTIPLY filter left by the night branch, since
            // a view holds one color filter at a time.
            picImage.setColorFilter(0, PorterDuff.Mode.LIGHTEN);
            titleText.setTextColor("read".equals(SpUtils.getString("NEWS-" + data.getId())) ? titleText.getResources().getColor(R.color.a3) :
                    titleText.getResources().getColor(R.color.a1));
            closeImage.setColorFilter(0, PorterDuff.Mode.LIGHTEN);

        } else {
            showViewLayout.setBackgroundResource(R.drawable.linearlayout_bg_selector_night);
            titleText.setTextColor(titleText.getResources().getColor(R.color.x1_night));
            authorText.setTextColor(authorText.getResources().getColor(R.color.x1_night));
            line.setBackgroundResource(R.color.divider_night);
            picImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            titleText.setTextColor("read".equals(SpUtils.getString("NEWS-" + data.getId())) ? titleText.getResources().getColor(R.color.a3_night) :
                    titleText.getResources().getColor(R.color.x1_night));
            closeImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

        }
    }
}
