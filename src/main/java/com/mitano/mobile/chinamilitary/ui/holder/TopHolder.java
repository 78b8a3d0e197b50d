package com.mitano.mobile.chinamilitary.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.entity.FocusImageEntity;
import com.mitano.mobile.chinamilitary.listener.OnViewPagerScrollListener;
import com.mitano.mobile.chinamilitary.ui.adapter.ImageHeaderPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The carousel of focus images at the head of a feed, with the current slide's title. */
public class TopHolder extends RecyclerView.ViewHolder {
    final ViewPager pager;
    final TextView title;
    final ImageHeaderPagerAdapter adapter = new ImageHeaderPagerAdapter();
    List<FocusImageEntity> entities = new ArrayList<>();

    TopHolder(View itemView, final OnViewPagerScrollListener scrollListener) {
        super(itemView);
        pager = itemView.findViewById(R.id.home_top_pager);
        title = itemView.findViewById(R.id.home_item_title);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                title.setText(entities.get(position).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (scrollListener != null) {
                    scrollListener.onViewPagerScroll(state == ViewPager.SCROLL_STATE_DRAGGING);
                }
            }
        });
    }

    public static TopHolder create(View itemView, OnViewPagerScrollListener scrollListener) {
        return new TopHolder(itemView, scrollListener);
    }

    public void setData(List<FocusImageEntity> entities, List<View> views) {
        this.entities = entities;
        adapter.setViews(views);
        pager.setCurrentItem(0, false);
        title.setText(entities.isEmpty() ? "" : entities.get(0).getTitle());
    }
}
