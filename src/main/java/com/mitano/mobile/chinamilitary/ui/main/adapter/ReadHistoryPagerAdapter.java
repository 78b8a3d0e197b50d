/*
 * Builds the reading-history pager: one ReadHistoryFragment per title, created in the order given.
 * Each title is passed to setType and also shown as the tab label, so page i and its title always
 * match.
 */
package com.mitano.mobile.chinamilitary.ui.main.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.ui.main.fragment.ReadHistoryFragment;

import java.util.ArrayList;
import java.util.List;

/*
 * 阅读历史 Adapter
 */
public class ReadHistoryPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private Context context;
    private List<String> titles;
    private List<BaseFragment> fragments;


    /**
     * titles must be non-null because its size is read in the loop. Fragment i is given
     * titles.get(i) as its type.
     */
    public ReadHistoryPagerAdapter(Context context, FragmentManager fm, List<String> titles) {
        super(fm);
        this.context = context;
        fragments = new ArrayList<>();
        this.titles = titles;
        for (int i = 0; i < titles.size(); i++) {
            ReadHistoryFragment readHistoryFragment = new ReadHistoryFragment();
            readHistoryFragment.setType(titles.get(i));
            fragments.add(readHistoryFragment);
        }
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Guards against a null list, although the constructor has already read its size.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
