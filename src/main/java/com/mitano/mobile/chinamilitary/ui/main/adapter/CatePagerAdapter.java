/*
 * Supplies one NewsFragment page per category for a ViewPager. The constructor builds every
 * fragment up front, giving each one the same channel id and its list index as the from-type.
 * getCount and getPageTitle read the category list while getItem reads the fragment list, and the
 * two line up because both use the same indexes.
 */
package com.mitano.mobile.chinamilitary.ui.main.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.ui.main.bean.CateEntity;
import com.mitano.mobile.chinamilitary.ui.news.fragment.NewsFragment;
import com.mitano.mobile.chinamilitary.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class CatePagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments;
    private Context context;
    private List<CateEntity.DataBean.CateListBean> cateList;


    @Override
    public int getCount() {
        // With cates [A, B, C] this returns 3, and positions 0 to 2 map to fragments whose
        // from-type is 0, 1 and 2.
        if (cateList == null) {
            return 0;
        }
        return cateList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return cateList.get(position).getName();
    }


    public CatePagerAdapter(Context context, FragmentManager fm, List<CateEntity.DataBean.CateListBean> cates, String channelId) {
        super(fm);
        this.context = context;
        this.cateList = cates;
        this.fragments = new ArrayList<>();
        for (int i = 0; i < cates.size(); i++) {
            Logger.d("war== for (int i = 0; i < cates.size();=" + i);
            NewsFragment newsFragment = new NewsFragment();
            newsFragment.setChannelId(channelId);
            // The loop index is the from-type, so fragment i always corresponds to category i.
            newsFragment.setFromType(i);
            fragments.add(newsFragment);

        }
    }

    @Override
    public Fragment getItem(int position) {
        // This returns the instance built in the constructor rather than creating a new one.
        // FragmentStatePagerAdapter may save and restore its state as pages leave and return.
        return fragments.get(position);
    }

    public List<CateEntity.DataBean.CateListBean> getCateList() {
        return cateList;
    }

}
