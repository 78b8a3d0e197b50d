/*
 * Builds the video channel pager: one VideoItemFragment per category in data's category list,
 * created up front and served by position. The page count and tab titles are read again from that
 * same list on each call, so page i always matches category i.
 */
package com.mitano.mobile.chinamilitary.ui.main.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mitano.mobile.chinamilitary.ui.main.bean.CateEntity;
import com.mitano.mobile.chinamilitary.ui.video.fragment.VideoItemFragment;

import java.util.ArrayList;
import java.util.List;

/*
 * 视频频道分页 Adapter
 */
public class VideoPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private Context context;
    private CateEntity.DataBean data;
    private List<VideoItemFragment> fragments;

    /**
     * data and its category list must be non-null because the loop reads them. Fragment i gets
     * category i's id and i as its load mode. For example, the first category gets setLoadMode(0).
     */
    public VideoPagerAdapter(Context context, FragmentManager fm, CateEntity.DataBean data) {
        super(fm);
        this.context = context;
        this.data = data;
        fragments = new ArrayList<>();
        for (int i = 0; i < data.getCateList().size(); i++) {
            VideoItemFragment videoItemFragment = new VideoItemFragment();
            videoItemFragment.setVideoId(data.getCateList().get(i).getId());
            videoItemFragment.setLoadMode(i);
            fragments.add(videoItemFragment);
        }
    }



    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count is read from data's list on every call rather than from the fragments built
        // earlier.
        return data == null ? 0 : data.getCateList().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.getCateList().get(position).getName();
    }
}
