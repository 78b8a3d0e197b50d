/*
 * Turns a list of categories into titled pages for a ViewPager. setFragments(List<Category>)
 * builds one title and one fragment per category: a news-list fragment when the category is news,
 * and a category page otherwise. It then swaps both lists in together and tells the pager to
 * refresh. getCount reads titles while getItem reads fragments, so the two lists must stay
 * index-aligned. Because getItemPosition returns POSITION_NONE, every refresh makes the pager drop
 * and recreate all of its pages.
 */
package com.mitano.mobile.chinamilitary.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.mitano.mobile.chinamilitary.entity.Category;
import com.mitano.mobile.chinamilitary.ui.fragment.CategoryFragment;
import com.mitano.mobile.chinamilitary.ui.fragment.NewsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面ViewPager适配器
 */
public class MainViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Entry i of titles, fragments and categoryList all describe the same page.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private List<Category> categoryList = new ArrayList<>();

    public MainViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // No existing page counts as still in place, so notifyDataSetChanged rebuilds every page
        // instead of keeping old fragments.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }

    /**
     * 根据分类为ViewPager创建对应的Fragment
     */
    public void setFragments(List<Category> list) {
        // An empty list is ignored, so the previous pages, titles and categoryList remain as they
        // were.
        if (list.size() > 0) {
            categoryList.clear();
            categoryList.addAll(list);
            // The new lists are filled completely before being swapped in, so notifyDataSetChanged
            // runs only once the adapter is fully replaced.
            List<String> titles = new ArrayList<>();
            List<Fragment> fragmentList = new ArrayList<>();
            for (Category category : list) {
                titles.add(category.getName());
                if (category.isNews()) {
                    // 新闻类别的分类进行新闻列表展示
                    fragmentList.add(NewsFragment.newInstance(category));
                } else {
                    // 其他分类展示分类页面
                    fragmentList.add(CategoryFragment.newInstance(category));
                }
            }
            setFragments(titles, fragmentList);
        }
    }

    /**
     * 根据列表刷新界面
     */
    private void setFragments(List<String> titles, List<Fragment> packagesList) {
        // Clearing before adding replaces the old pages rather than appending to them.
        this.titles.clear();
        this.fragments.clear();
        this.titles.addAll(titles);
        this.fragments.addAll(packagesList);
        notifyDataSetChanged();
    }
}
