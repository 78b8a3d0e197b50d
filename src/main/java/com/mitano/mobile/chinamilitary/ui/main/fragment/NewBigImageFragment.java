/*
 * Shows one full-size image, loaded with Glide from the URL under ARG_IMG_URL, in a zoomable
 * PhotoView that the companion binding class fills in. initView starts the load, wires the click
 * listeners, applies the night tint and starts a looping progress animation, which onDestroyView
 * cancels. A long press opens a save dialog; its confirm button requests storage permission and,
 * once granted, hands the download to the host activity. A plain tap asks the host to toggle its
 * bars, so the host must be an ImageListActivity.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.RequestBuilder;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.image.activity.ImageListActivity;
import com.mitano.mobile.chinamilitary.utils.DialogUtils;
import com.mitano.mobile.chinamilitary.utils.PermissionUtils;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.github.chrisbanes.photoview.PhotoView;

public class NewBigImageFragment extends BaseFragment {

    /**
     * Argument key read by loadImage; the fragment's arguments must carry the image URL under it
     * before the view is created.
     */
    public static final String ARG_IMG_URL = "imgUrl";

    @BindView(R.id.pv_pic)
    PhotoView mIvPic;

    @BindView(R.id.progressView)
    CircleProgressBar progressBar;

    @BindView(R.id.ll_shuiyin)
    LinearLayout ll_shuiyin;

    /**
     * Kept so onDestroyView can cancel the endless animator; otherwise it would keep calling
     * onProgressUpdate after the view is gone.
     */
    private ValueAnimator mProgressAnim;

    public void initListeners() {
        mIvPic.setOnLongClickListener(this::onImageLongClick);
        mIvPic.setOnClickListener(this::onPhotoClick);
    }

    /**
     * Returns true so the long press is consumed and the tap listener does not also fire for the
     * same gesture.
     */
    private boolean onImageLongClick(View v) {
        if (v == mIvPic){
            DialogUtils.createImageHoldDialog(getActivity(), "图片保存", "取消", "确定", "取消", (dialog1, which) -> onSaveDialogClick(dialog1, which)).show();
        }

        return true;
    }

    /**
     * Only which == -1, the value of DialogInterface.BUTTON_POSITIVE, starts the permission
     * request; any other button just closes the dialog.
     */
    private void onSaveDialogClick(DialogInterface dialog, int which) {
        switch (which) {
            case -1:
                new RxPermissions(getActivity())
                        .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(permissionResult -> onPermissionResult(permissionResult));
                break;
            default:
                break;
        }
    }

    /**
     * Runs for each result emitted by requestEach. A grant delegates the download to the host
     * activity. A denial shows the rationale dialog only when shouldShowRequestPermissionRationale
     * is false, so a denial the system can still re-prompt for shows nothing.
     */
    private void onPermissionResult(Permission permissionResult) throws Exception {
        if (permissionResult.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (permissionResult.granted) {
                ((ImageListActivity) getActivity()).downloadImage();
            } else if (!permissionResult.shouldShowRequestPermissionRationale) {
                PermissionUtils.showRationaleDialog(getActivity(), 102, "手机存储权限");
            }
        }
    }

    private void onPhotoClick(View v) {
        ((ImageListActivity) getActivity()).toggleBars();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_big_image;
    }

    /**
     * The placeholder shows while Glide fetches, and the target toggles ll_shuiyin: visible once
     * the load starts, gone again on failure or success.
     */
    protected void loadImage() {
        String imgUrl = getArguments().getString(ARG_IMG_URL);
        RequestBuilder drawableRequestBuilder = (RequestBuilder) Glide.with(getContext())
                .load(imgUrl)
                .placeholder(R.drawable.ic_shuiyin_image);
        drawableRequestBuilder.into(new DrawableImageViewTarget(mIvPic){
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                ll_shuiyin.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                ll_shuiyin.setVisibility(View.GONE);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                mIvPic.setImageDrawable(resource);
                ll_shuiyin.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        // Every event posted as theme_night re-runs applyNightMode on the open page.
        rxManager.observeEvent("theme_night", this::onThemeChanged);
    }

    private void onThemeChanged(Object theme) throws Exception {
        applyNightMode();
    }

    @Override
    protected void initView() {
        // loadImage, initListeners and applyNightMode all dereference the bound views, so those
        // must already be set here.
        loadImage();
        initListeners();
        applyNightMode();

        // Loops 0 to 99 every 10000 ms, independent of the Glide load; halfway through a cycle the
        // default interpolator gives fraction 0.5, and the int evaluator turns 49.5 into 49.
        ValueAnimator anim = ValueAnimator.ofInt(0, 99);
        anim.addUpdateListener(valueAnimator -> onProgressUpdate(valueAnimator));
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setDuration(10000);
        anim.start();
        mProgressAnim = anim;
    }

    @Override
    public void onDestroyView() {
        // Cancelled before super.onDestroyView so no further update reaches progressBar; nulling
        // it makes a repeat call a no-op.
        if (mProgressAnim != null) {
            mProgressAnim.cancel();
            mProgressAnim = null;
        }
        super.onDestroyView();
    }

    private void onProgressUpdate(ValueAnimator animation) {
        int currentValue = (Integer) animation.getAnimatedValue();
        // A null progressBar is tolerated here in case the views are already unbound.
        if (progressBar != null) {
            progressBar.setProgress(currentValue);
        }
    }

    /**
     * Night multiplies the image by gray to darken it; day sets a transparent filter, which
     * replaces the gray one because a view holds a single color filter. The progress track color
     * follows the same switch.
     */
    private void applyNightMode() {
        if (ThemeManager.getInstance().isNightMode()) {
            mIvPic.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            progressBar.setProgressBackgroundColor(getResources().getColor(R.color.x1_night));
        } else {
            mIvPic.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN);
            progressBar.setProgressBackgroundColor(getResources().getColor(R.color.x2));
        }
    }
}
