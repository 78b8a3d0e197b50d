/*
 * Builds the push-history pager: one PushReadHistoryFragment per title, in the order given. Each
 * title serves both as that fragment's source type and as its tab label, so page i shows
 * titles.get(i).
 */
package com.mitano.mobile.chinamilitary.ui.main.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.ui.main.fragment.PushReadHistoryFragment;

import java.util.ArrayList;
import java.util.List;

/*
 * 推送阅读历史 Adapter
 */
public class PushReadHistoryPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private Context context;
    private List<String> titles;
    private List<BaseFragment> fragments;


    /**
     * titles must be non-null because its size is read in the loop. The fragment list is built in
     * the same order, which keeps getItem and getPageTitle aligned.
     */
    public PushReadHistoryPagerAdapter(Context context, FragmentManager fm, List<String> titles) {
        super(fm);
        this.context = context;
        fragments = new ArrayList<>();
        this.titles = titles;
        for (int i = 0; i < titles.size(); i++) {
            PushReadHistoryFragment pushReadHistoryFragment = new PushReadHistoryFragment();
            pushReadHistoryFragment.setSourceType(titles.get(i));
            fragments.add(pushReadHistoryFragment);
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
