/*
 * Builds the news channel pager: one NewsFragment per category, created up front in category order
 * and served by position. The page count and tab titles come from the same cateList, so page i
 * always shows category i under that category's name.
 */
package com.mitano.mobile.chinamilitary.ui.main.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.ui.main.bean.CateEntity;
import com.mitano.mobile.chinamilitary.ui.news.fragment.NewsFragment;
import com.mitano.mobile.chinamilitary.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/*
 * 新闻频道分页 Adapter
 */
public class NewsPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private Context context;
    private List<CateEntity.DataBean.CateListBean> cateList;
    private List<BaseFragment> fragments;

    /**
     * cateList must be non-null here because its size is read in the loop. Each fragment gets its
     * category id and its index. For example, the third category gets setFromType(2).
     */
    public NewsPagerAdapter(Context context, FragmentManager fm, List<CateEntity.DataBean.CateListBean> cateList) {
        super(fm);
        this.context = context;
        this.cateList = cateList;
        fragments = new ArrayList<>();
        for (int i = 0; i < cateList.size(); i++) {
            NewsFragment newsFragment = new NewsFragment();
            newsFragment.setChannelId(cateList.get(i).getId());
            newsFragment.setFromType(i);
            Logger.log("aa====news==cid===" + cateList.get(i).getId() + "=index=" + i);
            fragments.add(newsFragment);
        }
    }

    /**
     * Returns the list given to the constructor, not a copy.
     */
    public List<CateEntity.DataBean.CateListBean> getCateList() {
        return cateList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Guards against a null list, although the constructor has already read cateList.size().
        return cateList == null ? 0 : cateList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return cateList.get(position).getName();
    }
}
