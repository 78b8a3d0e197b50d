/*
 * Runs a timed quiz. It fetches questions, shows the host's avatar and nickname, fills a
 * ViewPager, then shows a rules dialog. Confirming that dialog posts "answer_fragment_time" and
 * starts a 10-second timer for each page. When the timer fires or an "answer_question" event
 * arrives, the screen posts "go_answer" and moves to the next page one second later. Moving past
 * the last page opens a result web page and finishes. The back button and the back key both go
 * through an exit-confirmation dialog.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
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
import com.yatoooon.screenadaptation.ScreenAdapterTools;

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
    /**
     * Rebuilt for every page, since each page gets its own 10-second timer.
     */
    private Observable<Long> countdownTimer;
    /**
     * Holds the current page timer. Disposing it cancels the pending automatic advance for that
     * page.
     */
    private Disposable disposable;
    AnswerPagerAdapter adapter;
    /**
     * Taken from the response, and used again in the result-page URL after the last page.
     */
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
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
    }

    @Override
    public void initData() {
        handler = new Handler();
        // Every answer submitted from a page arrives here as an "answer_question" event.
        rxManager.observeEvent("answer_question", this::onAnswerEvent);


        loadAnswerInfo();

    }

    private void onAnswerEvent(Object o) throws Exception {
        /**
         * 一旦作答后，取消之前的定时器，然后1s切下一页
         */
        if(disposable!=null){
            disposable.dispose();
        }
        startAutoAdvance();
    }


    private void loadAnswerInfo() {
        rxManager.addDisposable(ApiClient.getApi().getAnswerQuestions()
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver(context, false) {
                    @Override
                    protected void onSuccess(Object data) {
                        onAnswerLoaded((AnswerEntity) data);
                    }

                    protected void onAnswerLoaded(AnswerEntity data) {
                        if (data==null)return;
                            // Only response code 100 fills the screen. Any other code leaves it
                            // empty and never shows the rules dialog.
                            if(data.code==100){
                                // The avatar is decoded at 132x132 and center-cropped. setResource
                                // then wraps the bitmap in a circular drawable, and the same
                                // drawable is used as both placeholder and error image.
                                Glide.with(context)
                                        .asBitmap()
                                        .load(data.getData().getAvatar())
                                        .override(132,132)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .error(R.drawable.ic_icon_test)
                                        .placeholder(R.drawable.ic_icon_test)
                                        .centerCrop()
                                        .into(new BitmapImageViewTarget(im_icon) {
                                            @Override
                                            protected void setResource(Bitmap param) {
                                                RoundedBitmapDrawable circularBitmapDrawable =
                                                        RoundedBitmapDrawableFactory.create(getResources(), param);
                                                circularBitmapDrawable.setCircular(true);
                                                im_icon.setImageDrawable(circularBitmapDrawable);
                                            }
                                        });
                                tv_answer_name.setText(data.getData().getNickName());
                                questionTemplet=data.getData().getQuestionTemplet();
                                adapter = new AnswerPagerAdapter(context,getSupportFragmentManager(),
                                        data.getData().getQuestionList(),questionTemplet);
                                viewPager.setAdapter(adapter);
                                // The rules dialog comes after the adapter is set, so the pager
                                // already has its pages when the timers start.
                                showGameRules(data);
                            }
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                }));
    }

    private void showGameRules(AnswerEntity data) {
        DialogUtils.createAnswerDialog(context, "游戏说明 ", "", "更新", null, "", data,
                this::onRulesConfirm).show();

    }

    private void onRulesConfirm(DialogInterface dialog, int which) {
        // Only the positive button starts the quiz. Any other button value does nothing here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            rxManager.post("answer_fragment_time","answer_fragment_time");
            initPager();
        }
    }


    private void initPager() {
        // Page 0 needs a direct start, because onPageSelected does not fire for the page shown
        // first.
        startPageTimer();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected page starts a fresh 10-second timer and stores it in
                // disposable.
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
        // Observable.timer emits one value after the delay and then completes.
        countdownTimer = Observable.timer(10, TimeUnit.SECONDS)
                .compose(SchedulerUtils.schedulersTransformer());

        disposable=countdownTimer.subscribe(aLong -> onPageTimerTick(aLong));
    }

    /**
     * The emitted value is ignored; only the timing matters.
     */
    private void onPageTimerTick(Long aLong) throws Exception {

        startAutoAdvance();

    }

    private void startAutoAdvance() {
        // "go_answer" is posted first, and the page changes one second later.
        rxManager.post("go_answer", "go_answer");
        Observable.timer(1, TimeUnit.SECONDS)
                .compose(SchedulerUtils.schedulersTransformer())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::advancePage);

    }

    private void advancePage(Long aLong) throws Exception {
        // unbind() in the binding class sets viewPager to null, so a timer that fires after
        // teardown does nothing.
        if(viewPager!=null){
            // With 5 pages, item 4 equals 5-1, so the result page opens. From item 2, the pager
            // moves to 3, which fires onPageSelected and starts that page's timer.
            if(viewPager.getCurrentItem()==adapter.getCount()-1){

                // Builds host + "activity/answerResult?templetId=<templet>&token=<token>".
                String url = App.host + "activity/answerResult?templetId="+questionTemplet+"&token=" + SpUtils.getString("token");
                context.startActivity(new Intent(context, AnsWerWebActivity.class)
                        .putExtra("weburl", url));

                finish();
            }
            // This still runs after the last page; ViewPager clamps the index to its final item.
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
            // Returning true consumes the back key, so the default finish never happens and
            // leaving goes only through the dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        DialogUtils.createBackAnswerDialog(context, "提示", "中途放弃答题，不仅无法获得最终奖励，且本场消耗金币将不予返还哦！", "继续答题", "去意已决", this::onExitDialogClick).show();
    }

    /**
     * The positive button keeps the user in the quiz and clears the cache, printing and swallowing
     * any failure. Any other button posts "answer_web_finish" and finishes.
     */
    private void onExitDialogClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ToastUtils.showShortToast("继续留下来");
            try {
                CacheUtils.clearCache(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            rxManager.post("answer_web_finish","answer_web_finish");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            // Stops the pending page timer. The one-second advance timer is not stored, so it
            // relies on the viewPager null check in advancePage.
            disposable.dispose();
        }
    }
}
