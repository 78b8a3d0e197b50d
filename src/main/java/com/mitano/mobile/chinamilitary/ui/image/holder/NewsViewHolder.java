/*
 * Binds one image-gallery news row: title, source, picture count, type tag and the first picture,
 * with the picture sized to screen width at a 357:210 ratio. Tag colours depend on night mode and
 * on the entity's colour string. applyTheme then sets backgrounds, image filters and a title
 * colour that marks rows already read. A tap records the id as read in SpUtils and opens
 * ImageListActivity when the network is up; the close button opens a dislike popup.
 */
package com.mitano.mobile.chinamilitary.ui.image.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.Constants;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.utils.NetworkUtils;
import com.mitano.mobile.chinamilitary.ui.image.activity.ImageListActivity;
import com.mitano.mobile.chinamilitary.ui.news.ItemBinder;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsEntity;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.NewsDislikePopup;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class NewsViewHolder extends RecyclerView.ViewHolder implements ItemBinder<NewsEntity.DataBean.ListBean> {

    private final TextView titleText;
    private final TextView authorText;
    private final TextView sourceText;
    private final TextView totalText;
    private final TextView dateText;
    private final TextView typeText;
    private final LinearLayout closeLayout;
    private final LinearLayout showLayout;
    private final RelativeLayout showBackground;
    private final LinearLayout textBackground;
    private final ImageView pictureView;
    private final ImageView playView;
    private final ImageView closeView;
    private View itemView;
    private View divider;


    /**
     * Picture sizing is done once per holder here, not on each bind.
     */
    public NewsViewHolder(View itemView) {
        super(itemView);
        ScreenAdapterTools.getInstance().loadView(itemView);
        this.itemView = itemView;
        titleText = itemView.findViewById(R.id.tv_title);
        authorText = itemView.findViewById(R.id.tv_author);
        sourceText = itemView.findViewById(R.id.tv_source);
        totalText = itemView.findViewById(R.id.tv_total);
        dateText = itemView.findViewById(R.id.tv_date);
        typeText = itemView.findViewById(R.id.tv_type_text);
        closeLayout = itemView.findViewById(R.id.ll_close);
        showLayout = itemView.findViewById(R.id.ll_show_view);
        showBackground = itemView.findViewById(R.id.rl_show_bcg);
        textBackground = itemView.findViewById(R.id.ll_text_bcg);
        pictureView = itemView.findViewById(R.id.iv_pic);
        playView = itemView.findViewById(R.id.iv_play);
        closeView = itemView.findViewById(R.id.iv_close);
        divider = itemView.findViewById(R.id.vv_line);
        RelativeLayout.LayoutParams pictureLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = itemView.getResources().getDisplayMetrics().heightPixels;

        pictureLayoutParams.width = screenWidth;
        // Height is width scaled by 210/357; a 1080-pixel screen gives 1080 / 357 * 210 = 635.29,
        // cut to 635.
        pictureLayoutParams.height = (int) (screenWidth * 1.0f / 357 * 210);
        //宽是高的1.7倍
        pictureView.setLayoutParams(pictureLayoutParams);

    }

    @Override
    public void bind(NewsEntity.DataBean.ListBean data) {
        String type_txt_color = data.getType_txt_color();
        titleText.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        // The count gets a Chinese suffix meaning pictures, so 12 becomes "12图".
        totalText.setText(data.getPic_total() + "图");
        sourceText.setText(TextUtils.isEmpty(data.getSource()) ? "" : data.getSource());
        typeText.setText(TextUtils.isEmpty(data.getType_txt()) ? "" : data.getType_txt());

        // The tag is hidden when its text is empty.
        if (!TextUtils.isEmpty(data.getType_txt())) {
            typeText.setVisibility(View.VISIBLE);
        } else {
            typeText.setVisibility(View.GONE);
        }
        if (SpUtils.getInt("text_size") != 0) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SpUtils.getInt("text_size"));

            ScreenAdapterTools.getInstance().loadView(titleText);
        }

        // Day mode: "customize" selects white text on a background drawable chosen by the app_code
        // string; any other non-empty value is parsed as a hex RGB colour.
        if (!ThemeManager.getInstance().isNightMode()) {
            //正常模式
            if (!TextUtils.isEmpty(type_txt_color) && "customize".equals(type_txt_color)) {

                typeText.setTextColor(ContextCompat.getColor(typeText.getContext(), R.color.toast_white));
                if ("zhjs".equals(typeText.getContext().getResources().getString(R.string.app_code))) {
                    typeText.setBackgroundResource(R.drawable.bg_text_type);
                } else {
                    typeText.setBackgroundResource(R.drawable.bg_top);
                }
            } else {
                if (!TextUtils.isEmpty(type_txt_color)) {
                    // The string must be hex digits without a leading #, and must fit an int, or
                    // parseInt throws NumberFormatException; OR-ing in 0xff000000 makes the colour
                    // opaque, so "1c81e0" becomes 0xff1c81e0.
                    int color = Integer.parseInt(type_txt_color, 16);
                    Logger.log("color:" + color);
                    typeText.setTextColor(0xff000000 | color);
                }
            }
        } else {
            // Night mode ignores the stored value and uses a fixed colour whenever any colour
            // string is present, and draws a 1-pixel border of that colour when the tag has text.
            if (!TextUtils.isEmpty(type_txt_color)) {
                //夜间模式
                String colorName = "904C4D";//#904C4D
                int color = Integer.parseInt(colorName, 16);
                Logger.log("color:" + color);
                typeText.setTextColor(0xff000000 | color);
                //文字是否为空
                if (!TextUtils.isEmpty(data.getType_txt())) {

                    typeText.setBackgroundResource(R.drawable.tv_white_bg_red_corner);
                    // The cast requires the tv_white_bg_red_corner resource to load as a
                    // GradientDrawable.
                    GradientDrawable bk = (GradientDrawable) typeText.getBackground();
                    bk.setStroke(1, 0xff000000 | color);
                }

            }

        }
        // The picture list must be non-null; an empty list leaves the picture and play views
        // untouched.
        if (data.getPic().size() != 0) {
            playView.setVisibility(View.GONE);
            Glide.with(pictureView.getContext()).
                    load(data.getPic().get(0))
                    .placeholder(R.drawable.ic_big_image_shuiyin)
                    .error(R.drawable.ic_big_image_shuiyin)
                    .into(pictureView);

        }

        // Listeners are set again on every bind so that they capture this row's data.
        itemView.setOnClickListener(v -> {
            onItemClick(data, v);
        });
        closeLayout.setOnClickListener(v -> {
            onCloseClick(data, v);
        });
        // applyTheme runs last and sets the title colour from read state and theme, replacing any
        // title colour left from an earlier bind.
        applyTheme(data);
    }

    /**
     * Offline, only a toast is shown and the row is not marked read; online, the title takes the
     * read colour at once, the same one applyTheme picks for stored ids, before the gallery opens
     * with the china id and id.
     */
    private void onItemClick(NewsEntity.DataBean.ListBean data, View v) {
        if (NetworkUtils.isNetworkConnected()) {
            // Any stored value counts as read, because applyTheme only checks that the key exists.
            SpUtils.putString("NEWS-" + data.getId(), "read");
            titleText.setTextColor((!ThemeManager.getInstance().isNightMode()) ? titleText.getResources().getColor(R.color.a3) : titleText.getResources().getColor(R.color.a3_night));

            itemView.getContext().startActivity(new Intent(itemView.getContext(), ImageListActivity.class)
                    .putExtra(Constants.chinaIdKey, data.getChina_id())
                    .putExtra(Constants.idKey, data.getId())
            );
        } else {
            ToastUtils.showShortToast("网络不可用");
        }
    }

    private void onCloseClick(NewsEntity.DataBean.ListBean data, View v) {

        // The item view's context must be an Activity for this cast.
        NewsDislikePopup newsDislikePopup = new NewsDislikePopup((Activity) itemView.getContext());
        Logger.d("DeletePopupWindow====data.getId()===" + data.getId() +
                "=data.getChina_id()=" + data.getChina_id() +
                "= data.getFilter_words()=" + (data.getFilter_words()));

        newsDislikePopup.show(closeView, data.getId(), data.getChina_id(),
                "",
                data.getFilter_words());
    }

    /**
     * Day mode clears the filters with colour 0 under LIGHTEN, which leaves pixels unchanged;
     * night mode multiplies by Color.GRAY (0x888888), scaling each channel by 136/255, about 53%.
     */
    public void applyTheme(NewsEntity.DataBean.ListBean data) {

        if (!ThemeManager.getInstance().isNightMode()) {
            showLayout.setBackgroundResource(R.color.toast_white);
            textBackground.setBackgroundResource(R.color.toast_white);
            showBackground.setBackgroundResource(R.color.toast_white);
            authorText.setTextColor(authorText.getResources().getColor(R.color.a3));

            divider.setBackgroundResource(R.color.divider);
            //图片去除蒙版
            pictureView.setColorFilter(0, PorterDuff.Mode.LIGHTEN);
            closeView.setColorFilter(0, PorterDuff.Mode.LIGHTEN);
            sourceText.setTextColor(authorText.getResources().getColor(R.color.a3));
            // A title whose "NEWS-<id>" key exists uses the dimmer read colour; for example,
            // "NEWS-42" is stored once row 42 has been opened.
            titleText.setTextColor(SpUtils.contains("NEWS-" + data.getId()) ? titleText.getResources().getColor(R.color.a3) : titleText.getResources().getColor(R.color.x1));

        } else {
            //已读是什么颜色
            titleText.setTextColor(SpUtils.contains("NEWS-" + data.getId()) ? titleText.getResources().getColor(R.color.a3_night) : titleText.getResources().getColor(R.color.x1_night));

            showLayout.setBackgroundResource(R.color.toast_white_night);
            textBackground.setBackgroundResource(R.color.toast_white_night);
            showBackground.setBackgroundResource(R.color.image_night);
            authorText.setTextColor(authorText.getResources().getColor(R.color.x1_night));
            divider.setBackgroundResource(R.color.divider_night);
            //夜间模式图片处理
            pictureView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            closeView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            sourceText.setTextColor(authorText.getResources().getColor(R.color.a3_night));

        }


    }


}
