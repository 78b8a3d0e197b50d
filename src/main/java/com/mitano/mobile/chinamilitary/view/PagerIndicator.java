/*
 * Draws a row of small dot images for a pager. setCount rebuilds one unselected dot per page, and
 * setCurrentIndex then paints the dot at the given index as selected and every other dot as
 * unselected. setCount must run first, because setCurrentIndex walks only the count that setCount
 * stored.
 */
package com.mitano.mobile.chinamilitary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.utils.CommonUtils;

/**
 * Custom indicator layout for viewpager with small round circles
 *
 */
public class PagerIndicator extends LinearLayout {

    /**
     * Field initializers run after the LinearLayout constructor, so getContext() already returns
     * the context here, and 5 dp is turned into pixels for the screen density.
     */
    int indicatorMargin = CommonUtils.dpToPx(getContext(), 5);

    int selectedIconRes = R.drawable.red_indicator_circle;
    int unselectedIconRes = R.drawable.gray_indicator_circle;

    private int count;

    public PagerIndicator(Context context) {
        super(context);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCount(int count) {
        this.count = count;
        setHorizontalGravity(Gravity.NO_GRAVITY);
        // Removing the old children first keeps the child count equal to count, which
        // setCurrentIndex relies on when it casts each child to ImageView.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(unselectedIconRes);
            final LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                layoutParams.leftMargin = 0;
            }
            layoutParams.leftMargin = indicatorMargin;
            addView(imageView, layoutParams);
        }
    }

    public void setCurrentIndex(int index) {
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            // An index outside 0..count-1 matches no dot, which leaves every dot unselected.
            if (i == index) {
                imageView.setImageResource(selectedIconRes);
            } else {
                imageView.setImageResource(unselectedIconRes);
            }
        }
    }
}
