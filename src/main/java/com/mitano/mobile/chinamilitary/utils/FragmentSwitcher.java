/*
 * Shows one fragment at a time in a single container by hiding the previous one instead of
 * replacing it, so each fragment keeps its view and state across switches. fragments and tags are
 * parallel lists read by the same position. The switcher remembers only the last fragment it
 * showed.
 */
package com.mitano.mobile.chinamilitary.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentSwitcher {

    /**
     * The caller's list is kept by reference, so later changes to it affect which position shows
     * what.
     */
    private List<Fragment> fragments; // 所有fragment
    private List<String> tags;

    private Fragment currentFragment; // 当前fragment
    private int containerId;
    private FragmentManager fragmentManager;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId, List<Fragment> fragments, List<String> tags) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
        this.tags = tags;
    }

    /**
     * 根据位置(position)显示fragment
     */
    public void showFragment(int position) {

        // A null list, a position past the end or a null entry returns without a transaction and
        // leaves currentFragment unchanged.
        if (fragments == null) {
            return;
        }

        if (position >= fragments.size()) {
            return;
        }

        Fragment showFragment = fragments.get(position);
        String tag = tags.get(position);

        if (showFragment == null) {
            return;
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A fragment is added, under the tag at the same index, only on its first show. Later
        // shows only unhide it.
        if (!showFragment.isAdded()) {
            fragmentTransaction.add(containerId, showFragment, tag);
        }
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        fragmentTransaction.show(showFragment);

        currentFragment = showFragment;

        // commit schedules the transaction rather than running it at once, but currentFragment is
        // already updated above.
        fragmentTransaction.commit();

    }

    /**
     * 获取fragment数量
     */
    public int getFragmentCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
