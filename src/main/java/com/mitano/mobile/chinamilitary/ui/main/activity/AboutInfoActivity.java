/*
 * Shows an about screen with two tappable rows that both open ShowImageActivity. The only
 * difference between them is that the bank row adds a "type" extra of "bank" and the info row
 * passes no extra. The two row fields are filled by AboutInfoActivity_ViewBinding. initData
 * applies a light status bar and screen adaptation to the whole window.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper2;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class AboutInfoActivity extends BaseActivity {
    @BindView(R.id.ll_info_card)
    LinearLayout ll_info_card;
    @BindView(R.id.ll_bank_card)
    LinearLayout ll_bank_card;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_info;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        StatusBarHelper2.setLightStatusBar(this);
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
    }






    /**
     * Both rows share this one handler and the view id picks the branch. An id outside the two
     * cases does nothing.
     */
    @OnClick({R.id.ll_info_card, R.id.ll_bank_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_info_card:
                ActivityNavigator.launchActivity(context, ShowImageActivity.class);
                break;
            case R.id.ll_bank_card:
                // A plain Intent is built here so the extra can be attached before launching.
                startActivity(new Intent(context, ShowImageActivity.class).putExtra("type", "bank"));
                break;
        }
    }
}
