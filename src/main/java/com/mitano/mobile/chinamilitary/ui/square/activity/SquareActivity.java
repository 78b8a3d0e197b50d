/*
 * Shows the square screen: it binds six text views, adapts the layout to the screen size and wires
 * the back button to close the activity. While the screen is visible, it records Umeng page and
 * duration statistics.
 */
package com.mitano.mobile.chinamilitary.ui.square.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;

public class SquareActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_content)
    TextView etContent;

    @BindView(R.id.iv_image)
    TextView ivImage;

    @BindView(R.id.tv_con_title)
    TextView tvConTitle;

    @BindView(R.id.iv_play)
    TextView ivPlay;

    @BindView(R.id.tv_total)
    TextView tvTotal;

    @Override
    public int getLayoutId() {
        return R.layout.activity_square;
    }

    @Override
    public void initView() {
        ScreenAdapterTools.getInstance()
                .loadView(getWindow().getDecorView());

        /*返回*/
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

        /*菜单*/
        findViewById(R.id.tv_menu).setOnClickListener(SquareActivity::onMenuClick);
    }

    private void onBackClick(View view) {
        // Closes only this activity, returning to whatever is beneath it in the back stack.
        finish();
    }

    private static void onMenuClick(View view) {

    }

    @Override
    public void initData() {

    }

    /**
     * Starts Umeng page tracking under "广场页面"; onPause ends it with the same name, so each visit
     * is counted as one start/end pair.
     */
    @Override
    protected void onResume() {
        super.onResume();

        /*友盟统计*/
        MobclickAgent.onPageStart("广场页面");//手动统计页面
        MobclickAgent.onResume(this);//页面时长统计
    }

    @Override
    protected void onPause() {
        super.onPause();

        /*友盟统计*/
        MobclickAgent.onPageEnd("广场页面");
        // Pairs with the onResume call in onResume, so Umeng measures the time the page spends in
        // the foreground.
        MobclickAgent.onPause(this);//页面时长统计
    }

}
