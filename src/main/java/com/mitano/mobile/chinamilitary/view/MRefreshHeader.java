/*
 * Supplies a pull-to-refresh header for the SmartRefreshLayout library. It inflates a layout
 * holding one image and scales that image as the user pulls. While refreshing it swaps the image
 * to a frame animation, and it stops that animation when the refresh finishes. The layout drives
 * it through the RefreshHeader callbacks: onStateChanged assigns and starts refreshAnimation, and
 * onFinish stops it, so that field holds a value only after a Refreshing state has been seen.
 */
package com.mitano.mobile.chinamilitary.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitano.mobile.chinamilitary.R;

public class MRefreshHeader extends LinearLayout  implements com.scwang.smart.refresh.layout.api.RefreshHeader {
    private AnimationDrawable refreshAnimation;
    private AnimationDrawable pullAnimation;
    private ImageView headerImage;

    public MRefreshHeader(Context context) {
        this(context, null);
    }

    public MRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated views directly under this LinearLayout,
        // so the returned view is this and the image is found among its children.
        View view = View.inflate(context, R.layout.item_news_layout_head, this);
        headerImage=view.findViewById(R.id.iv_refresh_header);
    }


    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
        if (refreshAnimation != null && refreshAnimation.isRunning()) {
            refreshAnimation.stop();
        }
        if (pullAnimation != null && pullAnimation.isRunning()) {
            pullAnimation.stop();
        }
        // Returning 0 asks the layout for no extra delay before it retracts the header.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState, @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh: {
                headerImage.setImageResource(R.drawable.loading_news1);
                break;
            }
            case Refreshing: {
                headerImage.setImageResource(R.drawable.anim_pull_refreshing);
                // The cast needs anim_pull_refreshing to be an animation-list drawable.
                // setImageResource makes it the current drawable, which is started here and kept
                // so onFinish can stop it.
                refreshAnimation = (AnimationDrawable) headerImage.getDrawable();
                refreshAnimation.start();
                break;
            }
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        // percent rises from 0 to 1 as the header is pulled to its full height, so halfway the
        // image is drawn at scale 0.5. Past the full height the scale is left at the last value
        // set below 1.
        if (percent < 1) {
            headerImage.setScaleX(percent);
            headerImage.setScaleY(percent);
        }
    }

    @Override
    public void onInitialized(@NonNull com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public void onReleased(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    @NonNull
    public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down together with the content while it is pulled.
        return com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }
}
