/*
 * Shows one image full screen in a zoomable photo view; the image url comes from the "image"
 * intent extra and is loaded with Glide, and a tap anywhere on the image closes the screen.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.databinding.NewsPicBinding;
import com.mitano.mobile.chinamilitary.ui.BaseSwipeBackActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

public class NewsPicActivity extends BaseSwipeBackActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewsPicBinding binding = DataBindingUtil.setContentView(this, R.layout.news_pic);
        setupToolbar(binding.toolbar);
        setSwipeBackEnabled(false);
        // A missing extra gives null, which is passed to Glide unchanged.
        String url = getIntent().getStringExtra("image");
        binding.photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });
        // Glide is started from the application context, so the load is not bound to this
        // activity's lifecycle.
        Glide.with(AppController.getApp()).load(url).into(binding.photoView);
    }
}
