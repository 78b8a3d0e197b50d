package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.graphics.Color;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitano.mobile.chinamilitary.R;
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
        // The skin is applied to every view under the decor view once the status bar is set up.
        setupStatusBar();
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
    }






    /**
     * Both cards open ShowImageActivity; only the bank card adds type "bank", so the info card
     * arrives with no type extra.
     */
    @OnClick({R.id.ll_info_card, R.id.ll_bank_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_info_card:
                ActivityNavigator.launchActivity(context, ShowImageActivity.class);
                break;
            case R.id.ll_bank_card:
                startActivity(new Intent(context, ShowImageActivity.class).putExtra("type", "bank"));
                break;
        }
    }

    /**
     * Light status bar for this white screen: white background with dark icons.
     */
    private void setupStatusBar() {
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
