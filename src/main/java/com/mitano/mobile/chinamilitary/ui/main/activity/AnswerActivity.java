package com.mitano.mobile.chinamilitary.ui.main.activity;

import a.a.ab;
import a.a.c.c_2;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.b_2;
import androidx.core.graphics.drawable.d_2;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.b.j;
import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.adapter.AnswerPagerAdapter;
import com.mitano.mobile.chinamilitary.ui.main.bean.AnswerEntity;
import com.mitano.mobile.chinamilitary.ui.main.view.CustomViewPager;
import com.mitano.mobile.chinamilitary.ui.webview.AnsWerWebActivity;
import com.mitano.mobile.chinamilitary.utils.CacheUtils;
import com.mitano.mobile.chinamilitary.utils.DialogUtils;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.f.a.f_2;

import java.util.concurrent.TimeUnit;

public class AnswerActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.im_icon)
    ImageView im_icon;
    @BindView(R.id.tv_answer_name)
    TextView tv_answer_name;
    private Handler handler = null;
    private ab<Long> countdownTimer;
    private c_2 disposable;
    AnswerPagerAdapter adapter;
    private String questionTemplet;

    @Override
    public int getLayoutId() {
        View topWarpper = findViewById(R.id.top_warpper);
        new StatusBarHelper.GuideBuilder(this)
                .setMode(3)
                .setView(topWarpper)
                .build()
                .apply();
        return R.layout.activity_answer;
    }

    @Override
    public void initView() {
        f_2.a().f(getWindow().getDecorView());
    }

    @Override
    public void initData() {
        handler = new Handler();
        DisposableManager.on("answer_question", this::onAnswerEvent);


        loadAnswerInfo();

    }

    private void onAnswerEvent(Object o) throws Exception {
        /**
         * 一旦作答后，取消之前的定时器，然后1s切下一页
         */
        if(disposable!=null){
            disposable.m_();
        }
        startAutoAdvance();
    }


    private void loadAnswerInfo() {
        DisposableManager.add(ApiClient.getApi().getAnswerInfo()
                .a(SchedulerUtils.schedulersTransformer())
                .f(new BaseObserver(mContext, false) {
                    @Override
                    protected void onSuccess(Object data) {
                        onAnswerLoaded((AnswerEntity) data);
                    }

                    protected void onAnswerLoaded(AnswerEntity data) {
                        if (data==null)return;
                            if(data.code==100){
                                com.bumptech.glide.d_2.c(mContext)
                                        .j()
                                        .b(data.getData().getAvatar())
                                        .e(132,132)
                                        .a(j.a)
                                        .a(R.drawable.ic_icon_test)
                                        .c(R.drawable.ic_icon_test)
                                        .k()
                                        .a(new com.bumptech.glide.g.a.c_2(im_icon) {
                                            @Override
                                            protected void a(Bitmap param) {
                                                b_2 circularBitmapDrawable =
                                                        d_2.a(getResources(), param);
                                                circularBitmapDrawable.c(true);
                                                im_icon.setImageDrawable(circularBitmapDrawable);
                                            }
                                        });
                                tv_answer_name.setText(data.getData().getNickName());
                                questionTemplet=data.getData().getQuestionTemplet();
                                adapter = new AnswerPagerAdapter(mContext,getSupportFragmentManager(),
                                        data.getData().getQuestionList(),questionTemplet);
                                viewPager.setAdapter(adapter);
                                showGameRules(data);
                            }
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                }));
    }

    private void showGameRules(AnswerEntity data) {
        DialogUtils.createAnswerDialog(mContext, "游戏说明 ", "", "更新", null, "", data,
                this::onRulesConfirm).show();

    }

    private void onRulesConfirm(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            DisposableManager.post("answer_fragment_time","answer_fragment_time");
            initPager();
        }
    }


    private void initPager() {
        startPageTimer();
        viewPager.addOnPageChangeListener(new ViewPager.f_2() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                startPageTimer();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 每页开始计时，10s后自动切下一页
     */
    private void startPageTimer() {
        countdownTimer = ab.b(10, TimeUnit.SECONDS)
                .a(SchedulerUtils.schedulersTransformer());

        disposable=countdownTimer.j(aLong -> onPageTimerTick(aLong));
    }

    private void onPageTimerTick(Long aLong) throws Exception {

        startAutoAdvance();

    }

    private void startAutoAdvance() {
        DisposableManager.post("go_answer", "go_answer");
        ab.b(1, TimeUnit.SECONDS)
                .a(SchedulerUtils.schedulersTransformer())
                .a(a.a.a.b.a_2.a())
                .j(this::advancePage);
    }

    private void advancePage(Long aLong) throws Exception {
        if(viewPager!=null){
            if(viewPager.getCurrentItem()==adapter.getCount()-1){

                String url = App.baseUrl + "activity/answerResult?templetId="+questionTemplet+"&token=" + SpUtils.getString("token");
                mContext.startActivity(new Intent(mContext, AnsWerWebActivity.class)
                        .putExtra("weburl", url));

                finish();
            }
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                showExitDialog();
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听到返回按钮点击事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        DialogUtils.createBackAnswerDialog(mContext, "提示", "中途放弃答题，不仅无法获得最终奖励，且本场消耗金币将不予返还哦！", "继续答题", "去意已决", this::onExitDialogClick).show();
    }

    private void onExitDialogClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ToastUtils.showShortToast("继续留下来");
            try {
                CacheUtils.clearCache(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            DisposableManager.post("answer_web_finish","answer_web_finish");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.m_();
        }
    }
}
