package com.mitano.mobile.chinamilitary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mitano.mobile.chinamilitary.R;

/** The views of layout activity_photo_explorer, found by id (the data-binding compiler is not run here). */
public class ActivityPhotoExplorerBinding extends ViewDataBinding {
    public final android.widget.LinearLayout bottomLayout;
    public final android.widget.ImageView ivFavorite;
    public final android.widget.ImageView ivShare;
    public final android.view.View progressBar;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView tvCount;
    public final android.widget.TextView tvPage;
    public final android.widget.TextView tvTitle;
    public final androidx.viewpager.widget.ViewPager viewPager;
    public final android.webkit.WebView wvDescription;

    public ActivityPhotoExplorerBinding(View root) {
        super(root);
        bottomLayout = root.findViewById(R.id.bottom_layout);
        ivFavorite = root.findViewById(R.id.iv_favorite);
        ivShare = root.findViewById(R.id.iv_share);
        progressBar = root.findViewById(R.id.progress_bar);
        toolbar = root.findViewById(R.id.toolbar);
        tvCount = root.findViewById(R.id.tv_count);
        tvPage = root.findViewById(R.id.tv_page);
        tvTitle = root.findViewById(R.id.tv_title);
        viewPager = root.findViewById(R.id.view_pager);
        wvDescription = root.findViewById(R.id.wv_description);
    }

    public static ActivityPhotoExplorerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivityPhotoExplorerBinding(inflater.inflate(R.layout.activity_photo_explorer, parent, attachToParent));
    }

    public static ActivityPhotoExplorerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
