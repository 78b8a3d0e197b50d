/*
 * Builds one bottom-tab item with an icon, a label and a message badge, inflated from a layout and
 * passed through the screen adaptation library. setIconUrls starts two Glide loads, one for each
 * icon state. Each completion stores its drawable and calls applyDrawables, which hands the pair
 * to the SelectorImageView only after both exist and then shows the unselected icon. The setters
 * return this for chaining, and the label should be set before setIconUrls because it picks the
 * placeholders.
 */
package com.mitano.mobile.chinamilitary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

public class TabIconView extends LinearLayout {
    private View root;
    private SelectorImageView ivIcon;
    private TextView tvText;
    private TextView tvMessageNum;

    private Drawable selectedDrawable, unselectedDrawable;

    public TabIconView(Context context) {
        super(context);
        initView(context, null);
    }

    public TabIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TabIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        root = View.inflate(getContext(), R.layout.layout_customize_tab_icon, this);
        com.yatoooon.screenadaptation.ScreenAdapterTools.getInstance().loadView(root);
        ivIcon = (SelectorImageView) root.findViewById(R.id.iv_icon);
        tvText = (TextView) root.findViewById(R.id.tv_text);
        tvMessageNum = (TextView) root.findViewById(R.id.tv_message_num);
    }

    public TabIconView setIconUrl(String url) {
        // Loads directly into the icon through the application context, so the request is not
        // bound to the activity's lifecycle, and the stored two-state pair stays unchanged.
        com.bumptech.glide.Glide.with(App.getAppContext()).load(url).into(ivIcon);
        return this;
    }

    public TabIconView setIconUrls(String unselectedUrl, String selectedUrl) {
        int placeHolder=0;
        int selectPlaceHolder=0;
        // The current label selects local placeholder drawables for three fixed labels; any other
        // label leaves both placeholders at 0.
        if ("原创".equals(tvText.getText().toString())){
            placeHolder=R.drawable.btn_war_unclick;
            selectPlaceHolder=R.drawable.btn_war_clicked;
        }else if ("图集".equals(tvText.getText().toString())){
            placeHolder=R.drawable.btn_friend_unclick;
            selectPlaceHolder=R.drawable.btn_friend_clicked;
        }else if ("我的".equals(tvText.getText().toString())){
            placeHolder=R.drawable.btn_my_unclick;
            selectPlaceHolder=R.drawable.btn_my_clicked;
        }

        // Mixing the stored holiday_special_effects value into the cache key makes Glide treat
        // both icons as new whenever that value changes, instead of serving cached copies. Loading
        // into a CustomTarget keeps each drawable off screen so that the pair is applied together.
        com.bumptech.glide.Glide.with(App.getAppContext()).load(unselectedUrl)
                .placeholder(placeHolder)
                .signature(new com.bumptech.glide.signature.ObjectKey(SpUtils.get("holiday_special_effects")))
                .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        unselectedDrawable = resource;
                        applyDrawables();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // When Glide supplies no error drawable this stores null, and
                        // applyDrawables then leaves the icon unchanged.
                        unselectedDrawable = errorDrawable;
                        applyDrawables();
                    }
                });
        com.bumptech.glide.Glide.with(App.getAppContext()).load(selectedUrl)
                .placeholder(selectPlaceHolder)
                .signature(new com.bumptech.glide.signature.ObjectKey(SpUtils.get("holiday_special_effects")))
                .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        selectedDrawable = resource;
                        applyDrawables();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        selectedDrawable = errorDrawable;
                        applyDrawables();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        return this;
    }

    public TabIconView setText(String text) {
        // Null or empty text becomes an empty label.
        tvText.setText(TextUtils.isEmpty(text) ? "" : text);
        return this;
    }

    public TabIconView setMessageNumVisible(boolean visible) {
        if (visible) {
            tvMessageNum.setVisibility(VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the badge's space in the layout.
            tvMessageNum.setVisibility(INVISIBLE);
        }
        return this;
    }

    public SelectorImageView getIvIcon() {
        return ivIcon;
    }

    public TextView getTvText() {
        return tvText;
    }

    public TextView getTvMessageNum() {
        return tvMessageNum;
    }

    /**
     * 应用选中 未选中状态的Drawable
     */
    public void applyDrawables() {
        // The loads may finish in either order, and only the second completion gets past this
        // check. setDrawables shows the unselected drawable, so the tab starts with its unselected
        // look whatever its checked flag is.
        if (unselectedDrawable == null || selectedDrawable == null) return;
        ivIcon.setDrawables(unselectedDrawable, selectedDrawable);
    }
}
