/*
 * Shows a full-screen, swipeable run of three drawable images as an intro. A page indicator
 * follows the selected page, and a start button appears only on the last page. Tapping the button
 * opens MainActivity with no transition and finishes this screen. The inner adapter builds one
 * stretched ImageView per page and removes it when the pager drops that page, and initView stores
 * "first_launch" as true as soon as the guide is built.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.view.PagerIndicator;

public class GuideActivity extends BaseActivity {
    private ViewPager viewPager;
    private TextView btnStart;
    private PagerIndicator indicator;
    /**
     * The order sets the pages: position i shows imageIds[i], and the last index (2 here) is the
     * page that reveals the start button.
     */
    int[] imageIds = {R.drawable.ic_01, R.drawable.ic_02, R.drawable.ic_03};

    @Override
    public int getLayoutId() {
        // Hides the status bar for the whole guide.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp);
        btnStart = findViewById(R.id.btn_start);
        indicator = findViewById(R.id.indicator);
        // All three findViewById calls must come first, since each of the setup methods below
        // dereferences one of these fields.
        initPager();
        updateIndicator();
        setupStartButton();
        // Stored when the guide is shown, not when start is tapped, so leaving with back still
        // records it.
        SpUtils.putBoolean("first_launch", true);
    }

    private void initPager() {
        GuideActivity.ImagePagerAdapter myAdapter = new GuideActivity.ImagePagerAdapter(this, this.imageIds);
        this.viewPager.setAdapter(myAdapter);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                // With three images, only position 2 shows the button; swiping back to 0 or 1
                // hides it again.
                GuideActivity.this.btnStart.setVisibility(position == GuideActivity.this.imageIds.length - 1 ? View.VISIBLE : View.GONE);
                GuideActivity.this.indicator.setCurrentIndex(position);
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void updateIndicator() {
        // A null or empty array gives count 0 and a hidden indicator; index 0 is selected only
        // when at least one image exists.
        int count = this.imageIds == null ? 0 : this.imageIds.length;
        this.indicator.setCount(count);
        this.indicator.setVisibility(this.imageIds == null ? View.GONE : (this.imageIds.length == 0 ? View.GONE : View.VISIBLE));
        if (this.imageIds != null && this.imageIds.length > 0) {
            this.indicator.setCurrentIndex(0);
        }

    }

    private void setupStartButton() {
        this.btnStart.setOnClickListener(this::onStartClicked);
    }

    private void onStartClicked(View v) {
        this.gotoMain();
    }

    private void gotoMain() {
        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        // Passing 0 for both animations suppresses the transition; finish then drops the guide, so
        // back from MainActivity does not return here.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void initData() {

    }

    private class ImagePagerAdapter extends PagerAdapter {
        Context context;
        int[] imageIds;

        public ImagePagerAdapter(Context context, int[] imageIds) {
            this.context = context;
            this.imageIds = imageIds;
        }

        public int getCount() {
            return this.imageIds == null ? 0 : this.imageIds.length;
        }

        public Object instantiateItem(ViewGroup container, final int position) {
            // Each call makes a new view; FIT_XY stretches the image to the page bounds without
            // keeping its aspect ratio.
            ImageView image = new ImageView(this.context);
            image.setImageResource(this.imageIds[position]);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(image);
            return image;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the exact view returned by instantiateItem, which isViewFromObject
            // recognises by reference identity.
            container.removeView((View) object);
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
