package com.mitano.mobile.chinamilitary.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner in the manner of BGABanner: pages of images that turn by themselves every few
 * seconds, with the tip (title) of the current page along the bottom. The adapter fills each
 * page's ImageView from its model; the delegate hears page clicks. Without an exact height the
 * banner is half as high as it is wide.
 */
public class CustomBGABanner extends FrameLayout {

    /** Fills the page view {@code itemView} from {@code model}. */
    public interface Adapter {
        void fillBannerItem(CustomBGABanner banner, View itemView, Object model, int position);
    }

    /** Told when the page at {@code position} is clicked. */
    public interface Delegate {
        void onBannerItemClick(CustomBGABanner banner, View itemView, Object model, int position);
    }

    private static final long AUTO_PLAY_INTERVAL = 3000L;

    private final ViewPager viewPager;
    private final TextView tipText;
    private final List<Object> models = new ArrayList<>();
    private final List<String> tips = new ArrayList<>();
    private Adapter adapter;
    private Delegate delegate;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % models.size(), true);
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public CustomBGABanner(Context context) {
        this(context, null);
    }

    public CustomBGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tipText = new TextView(context);
        tipText.setTextColor(Color.WHITE);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipText.setSingleLine(true);
        tipText.setEllipsize(TextUtils.TruncateAt.END);
        tipText.setBackgroundColor(0x66000000);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        tipText.setPadding(padding, padding / 2, padding, padding / 2);
        addView(tipText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Shows one page a model (an image url) with its tip; the lists go by the same index. */
    public void setData(List<? extends Object> models, List<String> tips) {
        this.models.clear();
        this.tips.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        if (tips != null) {
            this.tips.addAll(tips);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        showTip(0);
        restartAutoPlay();
    }

    private void showTip(int position) {
        if (position < tips.size() && !TextUtils.isEmpty(tips.get(position))) {
            tipText.setText(tips.get(position));
            tipText.setVisibility(VISIBLE);
        } else {
            tipText.setVisibility(GONE);
        }
    }

    private void restartAutoPlay() {
        removeCallbacks(autoPlayTask);
        if (models.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView itemView = new ImageView(container.getContext());
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final Object model = models.get(position);
            if (adapter != null) {
                adapter.fillBannerItem(CustomBGABanner.this, itemView, model, position);
            }
            itemView.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onBannerItemClick(CustomBGABanner.this, v, model, position);
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
