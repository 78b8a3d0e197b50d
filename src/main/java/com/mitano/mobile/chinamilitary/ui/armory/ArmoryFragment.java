/*
 * Supplies the armory layout resource to the base fragment and leaves view setup and data loading
 * empty.
 */
package com.mitano.mobile.chinamilitary.ui.armory;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseFragment;

public class ArmoryFragment extends BaseFragment{
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_armory;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {

    }
}
