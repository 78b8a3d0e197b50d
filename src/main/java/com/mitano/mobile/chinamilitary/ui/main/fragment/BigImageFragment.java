/*
 * Shows one full-size image whose URL comes from the fragment arguments, with a circular progress
 * bar visible while Glide loads it. initView starts the load, wires the tap and long-press
 * listeners, applies a night or day tint and starts an endless animator that drives the bar;
 * onDestroyView cancels that animator. A long press opens a save dialog, and confirming it
 * requests the storage permission; once granted, the hosting ImageViewPagerActivity is asked to
 * save the image, so the fragment must live in that activity. A single tap finishes the host
 * activity.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.main.activity.ImageViewPagerActivity;
import com.mitano.mobile.chinamilitary.utils.DialogUtils;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.PermissionUtils;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.github.chrisbanes.photoview.PhotoView;

public class BigImageFragment extends BaseFragment {

    /**
     * Argument key for the image URL; loadImage reads it from getArguments(), so whoever creates
     * the fragment must put the URL in its arguments under this key.
     */
    public static final String IMG_URL = "imgUrl";

    @BindView(R.id.pv_pic)
    PhotoView mIvPic;

    @BindView(R.id.progressView)
    CircleProgressBar progressBar;

    /**
     * Created in initView and cancelled and cleared in onDestroyView; it is kept in a field so
     * that cancel can reach it.
     */
    private ValueAnimator mAnimator;

    public void initListener() {
        mIvPic.setOnLongClickListener(v -> onImageLongClick(v));
        mIvPic.setOnPhotoTapListener((view, x, y) -> onPhotoTap(view, x, y));
    }

    /**
     * Only a long press on the photo opens the dialog, but true is returned either way, so every
     * long press is reported as consumed.
     */
    private boolean onImageLongClick(View v) {
        if (v == mIvPic)
            DialogUtils.createImageHoldDialog(getActivity(), "图片保存", "取消", "确定", "取消", (dialog, which) -> onSaveDialogClick(dialog, which)).show();
        return true;
    }

    private void onSaveDialogClick(DialogInterface dialog, int which) {
        // Only the positive button starts the permission request; any other button does nothing
        // here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            new RxPermissions(getActivity()).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permissionResult -> handlePermissionResult(permissionResult));
        }
    }

    private void handlePermissionResult(Permission permissionResult) throws Exception {
        // requestEach emits one Permission per requested name, so with a single name this check
        // only filters out anything unexpected.
        if (permissionResult.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Logger.d("图片保存====" + permissionResult.granted);
            Logger.d("图片保存1111====" + permissionResult.shouldShowRequestPermissionRationale);
            // When granted is false and shouldShowRequestPermissionRationale is also false, a dialog
            // is shown for request code 102; when the latter is true nothing happens, so the user can
            // simply ask again.
            if (permissionResult.granted) {
                ((ImageViewPagerActivity) getActivity()).saveImage();
            } else if (!permissionResult.shouldShowRequestPermissionRationale) {
                PermissionUtils.showPermissionDialog(getActivity(), 102, "手机存储权限");
            }
        }
    }

    private void onPhotoTap(ImageView view, float x, float y) {
        // Any tap, wherever it lands, finishes the whole host activity rather than just this page.
        getActivity().finish();
    }

    /**
     * The target subclass makes the bar follow the request: onLoadStarted shows it, and both
     * onLoadFailed and onResourceReady hide it. Each callback calls super first, so Glide still
     * puts the placeholder, error or result drawable on the view.
     */
    protected void loadImage() {
        String url = getArguments().getString(IMG_URL);
        Glide.with(getContext())
                .load(url)
                .placeholder(R.drawable.ic_shuiyin)
                .into(new DrawableImageViewTarget(mIvPic) {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        mIvPic.setImageDrawable(resource);
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_big_image;
    }

    @Override
    protected void initView() {
        // applyThemeFilter is called only here, so a later theme switch reaches this image only
        // when the view is built again.
        loadImage();
        initListener();
        applyThemeFilter();

        // The animator just cycles the bar from 0 to 99 every 8 seconds as an endless
        // indeterminate spinner. It is cancelled when the view is destroyed, and the null check
        // below guards any late update.
        mAnimator = ValueAnimator.ofInt(0,99);
        mAnimator.addUpdateListener(this::onAnimationUpdate);
        // With infinite repeats the animator never ends by itself; only the cancel in
        // onDestroyView stops it.
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Worked example: 4000 ms into a cycle, the default accelerate-decelerate interpolator
        // gives a fraction of 0.5, so the bar shows (int)(0 + 0.5 × 99) = 49.
        mAnimator.setDuration(8000L);
        mAnimator.start();
    }

    @Override
    public void onDestroyView() {
        if (mAnimator != null) {
            // Clearing the field after the cancel means a repeated call skips this block.
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDestroyView();
    }


    private void onAnimationUpdate(ValueAnimator animation) {
        // The animator was built with ofInt, so the animated value is an Integer from 0 to 99 and
        // unboxes directly.
        int progress = (int) animation.getAnimatedValue();
        // The bound view may already be cleared on unbind when a last tick arrives.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    private void applyThemeFilter() {
        boolean isNightTheme = ThemeManager.getInstance().isNightMode();
        if (isNightTheme) {
            // Multiplying by gray darkens every pixel of the image in night mode; the bar's track
            // color also switches to the night resource.
            mIvPic.setColorFilter(Color.GRAY,PorterDuff.Mode.MULTIPLY);
            progressBar.setProgressBackgroundColor(getResources().getColor(R.color.x1_night));
        } else {
            mIvPic.setColorFilter(Color.TRANSPARENT,PorterDuff.Mode.LIGHTEN);
            progressBar.setProgressBackgroundColor(getResources().getColor(R.color.x2));
        }
    }

    @Override
    public void initData() {

    }
}
