package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.ui.main.fragment.BigImageFragment;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the images of a web article (WebJsBridge.openImg): extras "mImageUrls"
 * (the URLs) and "position" (the page to open). Each page is a BigImageFragment; tv_save and a
 * long press on a page save the current image to the gallery.
 */
public class ImageViewPagerActivity extends BaseActivity {

    ViewPager mVpPics;
    TextView mTvIndicator;
    TextView mTvSave;

    private List<String> imageUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_view_pager;
    }

    @Override
    protected void initView() {
        List<String> urls = getIntent().getStringArrayListExtra("mImageUrls");
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        mVpPics.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BigImageFragment fragment = new BigImageFragment();
                Bundle args = new Bundle();
                args.putString(BigImageFragment.IMG_URL, imageUrls.get(position));
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return imageUrls.size();
            }
        });
        mVpPics.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // indexOf gives -1 for a URL that is not in the list; the first page is shown then.
        int position = Math.max(getIntent().getIntExtra("position", 0), 0);
        if (position < imageUrls.size()) {
            mVpPics.setCurrentItem(position);
        }
        showIndicator(mVpPics.getCurrentItem());
    }

    private void showIndicator(int position) {
        mTvIndicator.setText(imageUrls.isEmpty() ? "" : (position + 1) + "/" + imageUrls.size());
    }

    /**
     * tv_save: asks for storage permission, then saves the image shown.
     */
    public void onViewClicked() {
        new RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        saveImage();
                    } else {
                        ToastUtils.showShortToast("请先授权读写手机存储权限");
                    }
                });
    }

    /**
     * Loads the current page's image and inserts it into the system gallery.
     */
    public void saveImage() {
        if (imageUrls.isEmpty()) {
            return;
        }
        String url = imageUrls.get(mVpPics.getCurrentItem());
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                String saved = MediaStore.Images.Media.insertImage(getContentResolver(), resource,
                        "img_" + System.currentTimeMillis(), url);
                ToastUtils.showShortToast(saved != null ? "图片已保存到相册" : "图片保存失败");
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastUtils.showShortToast("图片保存失败");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
