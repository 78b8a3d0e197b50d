/*
 * Builds one bottom-tab item with a wave view, an icon, a label and a message badge, inflated from
 * a layout and passed through the screen adaptation library. setIconUrls loads the unselected and
 * selected icons from two URLs with Glide. Each finished load stores its drawable and calls
 * applyDrawables, which hands the pair to the SelectorImageView only once both are present. The
 * setters return this so calls can be chained, and setText must run before setIconUrls because the
 * label picks the placeholders.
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
import com.mitano.mobile.chinamilitary.ui.main.view.WaveView;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

public class RefreshTabView extends LinearLayout {
    private View root;
    private com.mitano.mobile.chinamilitary.ui.main.view.WaveView waveView;
    private SelectorImageView ivIcon;
    private TextView tvText;
    private TextView tvMessageNum;

    private Drawable selectedDrawable, unselectedDrawable;

    public RefreshTabView(Context context) {
        super(context);
        initView(context, null);
    }

    public RefreshTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RefreshTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        root = View.inflate(getContext(), R.layout.layout_customize_tab_refresh_icon, this);
        com.yatoooon.screenadaptation.ScreenAdapterTools.getInstance().loadView(root);
        waveView=(com.mitano.mobile.chinamilitary.ui.main.view.WaveView)root.findViewById(R.id.wave) ;
        ivIcon = (SelectorImageView) root.findViewById(R.id.iv_icon);
        tvText = (TextView) root.findViewById(R.id.tv_text);
        tvMessageNum = (TextView) root.findViewById(R.id.tv_message_num);
    }

    public RefreshTabView setIconUrl(String url) {
        // Loads straight into the icon through the application context, so the request is not tied
        // to the lifecycle of this view's activity, and the stored two-state pair stays unchanged.
        com.bumptech.glide.Glide.with(App.getAppContext()).load(url).into(ivIcon);
        return this;
    }

    public RefreshTabView setText(String text) {
        // Null and empty text both become an empty label.
        tvText.setText(TextUtils.isEmpty(text) ? "" : text);
        return this;
    }

    public RefreshTabView setMessageNumVisible(boolean visible) {
        if (visible) {
            tvMessageNum.setVisibility(VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the badge's space in the layout.
            tvMessageNum.setVisibility(INVISIBLE);
        }
        return this;
    }


    public RefreshTabView setIconUrls(String unselectedUrl, String selectedUrl) {
        int placeHolder=0;
        int selectPlaceHolder=0;
        // The label is read here, so it must already be set. Only one fixed label gets local
        // placeholders; every other tab keeps 0 for both.
        if ("首页".equals(tvText.getText().toString())){
            placeHolder=R.drawable.btn_main_unclick;
            selectPlaceHolder=R.drawable.btn_main_clicked;
        }
        // The signature mixes the stored holiday_special_effects value into Glide's cache key, so
        // changing that value makes both icons load anew instead of coming from the cache. A
        // CustomTarget is used instead of the view so each drawable lands in a field and waits for
        // its partner.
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
                        // If Glide passes no error drawable, the field becomes null and
                        // applyDrawables keeps returning early, leaving the icon as it was.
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

    public WaveView getWave() {
        return waveView;
    }

    public SelectorImageView getIvIcon() {
        return ivIcon;
    }

    public TextView getTvText() {
        return tvText;
    }

    /**
     * 应用选中 未选中状态的Drawable
     */
    public void applyDrawables() {
        // The two loads can finish in either order, and only the second one to finish gets past
        // this check. With true, setDrawablesWithChecked displays the selected drawable, so this
        // tab shows its selected icon once both loads have landed.
        if (unselectedDrawable == null || selectedDrawable == null) return;
        ivIcon.setDrawablesWithChecked(unselectedDrawable, selectedDrawable, true);
    }
}
