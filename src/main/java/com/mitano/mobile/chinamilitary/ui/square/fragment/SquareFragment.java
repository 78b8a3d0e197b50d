/*
 * Hosts two tabbed child lists inside R.id.fl_content. Tab 0 is a SquareNewFragment and tab 1 is a
 * SquareHotFragment, matching the order of their tags in fragmentTags. A tap on tv_new or tv_hot
 * restyles the labels and indicator views, then calls switchTab, which shows one child and hides
 * the other in a single transaction. Whenever the visibility hint changes, every Jzvd video player
 * is released.
 */
package com.mitano.mobile.chinamilitary.ui.square.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.view_new)
    View viewNew;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.view_hot)
    View viewHot;
    /**
     * Child tags in tab order. switchTab treats a position as an index into this list, so index 0
     * must stay the new fragment and index 1 the hot one.
     */
    private List<String> fragmentTags;

    @Override
    protected int getLayoutId() {
        // Besides naming the layout, this applies StatusBarHelper's guide builder in mode 3 to the
        // activity's top_warpper view, so getActivity() must already be non-null here.
        View top_warpper = getActivity().findViewById(R.id.top_warpper);
        StatusBarHelper.GuideBuilder builder = new StatusBarHelper.GuideBuilder(getActivity());
        builder.setMode(3).setTargetView(top_warpper).build().apply();
        return R.layout.fragment_square;
    }


    @Override
    public void initView() {
        ScreenAdapterTools.getInstance().loadView(rootView);
        // Starts empty on every initView so that tags are never listed twice.
        fragmentTags = new ArrayList<String>();
        rootView.findViewById(R.id.iv_back).setVisibility(View.GONE);
        // These are the same views bound to tvNew and tvHot, and their clicks go to onClick below.
        rootView.findViewById(R.id.tv_new).setOnClickListener(this);
        rootView.findViewById(R.id.tv_hot).setOnClickListener(this);

        initChildFragments();
    }

    @Override
    public void initPresenter() {

    }

    private void initChildFragments() {
        FragmentManager fm = getChildFragmentManager();
        // If the child manager already holds the new fragment, both children are reused. Only the
        // new fragment's tag is checked and the hot one is taken to be present too; the tags are
        // recorded before switchTab(0) runs.
        if (fm.findFragmentByTag("squareNewFragment") != null) {
            fragmentTags.add("squareNewFragment");
            fragmentTags.add("squareHotFragment");
            switchTab(0);
            return;
        }
        // On first creation both children are added in one transaction, with new shown and hot
        // hidden, so only the first tab is visible after commit.
        FragmentTransaction trans = fm.beginTransaction();
        SquareNewFragment squareNewFragment = new SquareNewFragment();
        fragmentTags.add("squareNewFragment");
        trans.add(R.id.fl_content, squareNewFragment, "squareNewFragment").show(squareNewFragment);


        SquareHotFragment squareHotFragment = new SquareHotFragment();
        fragmentTags.add("squareHotFragment");
        trans.add(R.id.fl_content, squareHotFragment, "squareHotFragment").hide(squareHotFragment);


        trans.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_new:
                tvNew.setTextColor(ContextCompat.getColor(getContext(), R.color.a1));
                tvHot.setTextColor(ContextCompat.getColor(getContext(), R.color.x15));
                viewNew.setVisibility(View.VISIBLE);
                viewHot.setVisibility(View.GONE);
                switchTab(0);
                break;
            case R.id.tv_hot:
                tvNew.setTextColor(ContextCompat.getColor(getContext(), R.color.x15));
                tvHot.setTextColor(ContextCompat.getColor(getContext(), R.color.a1));
                viewNew.setVisibility(View.GONE);
                viewHot.setVisibility(View.VISIBLE);
                switchTab(1);
                break;
        }
    }


    private void switchTab(int position) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        // Hides every tagged child except the one at position. For example, position 1 with tags
        // [squareNewFragment, squareHotFragment] hides the new fragment and shows the hot one in
        // one commit.
        for (int i = 0; i < this.fragmentTags.size(); i++) {
            if (i != position) {
                trans.hide(fm.findFragmentByTag(this.fragmentTags.get(i)));
            } else if (i == position) {
                trans.show(fm.findFragmentByTag(this.fragmentTags.get(position)));
            }
        }
        trans.commit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any Jzvd video is stopped whenever this fragment is marked shown or hidden.
        cn.jzvd.Jzvd.releaseAllVideos();
    }


}
