/*
 * Serves a list of ready-made page views to a ViewPager. instantiateItem adds the stored view to
 * the container and returns it as the page key, which is why isViewFromObject compares by
 * identity.
 */
package com.mitano.mobile.chinamilitary.ui.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ImageHeaderPagerAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();

    public void setViews(List<View> views) {

        this.views.clear();
        this.views.addAll(views);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page object itself, which may come from a list that setViews has since replaced.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as gone after notifyDataSetChanged, so setViews makes the
        // pager rebuild all pages.
        return POSITION_NONE;
    }
}
