/*
 * Fetches a list of instructions from the server and shows them in a vertical list, with a button
 * that opens AnswerActivity. The recyclerView and button fields are filled by the ButterKnife
 * binding class, which also routes button clicks to onClick. The list's layout manager and adapter
 * are attached only when a response with code 100 arrives, so until then the list shows nothing.
 * Back key presses are consumed, so back does not close this screen.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.adapter.InstructionAdapter;
import com.mitano.mobile.chinamilitary.ui.main.bean.AnswerEntity;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;

public class ComeAnswerActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_updata)
    Button tv_updata;

    /**
     * Stays null until a successful response; each successful response creates a new adapter.
     */
    InstructionAdapter adapter;

    @Override
    public int getLayoutId() {
        // The window calls in this block exist only from API 21; earlier versions keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//内容延伸到状态栏下方
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//绘制系统栏背景,setStatusBarColor 才能生效
            window.setStatusBarColor(Color.TRANSPARENT);//设置状态栏色值
        }
        return R.layout.activity_come_answer;
    }

    @Override
    public void initPresenter() {
        // Passes the whole window's view tree to the screen-adaptation library.
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
    }

    @Override
    public void initView() {
        loadInstructions();
    }

    private void loadInstructions(){
        rxManager.addDisposable(ApiClient.getApi()
                .getAnswerQuestions()
                .compose(SchedulerUtils.<AnswerEntity>schedulersTransformer())
                .subscribeWith(new BaseObserver<AnswerEntity>(context, false) {
                    @Override
                    protected void onSuccess(AnswerEntity bean) {
                        handleAnswer(bean);
                    }

                    @Override
                    protected void showError(String msg) {

                    }

                    protected void handleAnswer(AnswerEntity entity) {
                        // A null body, a code other than 100, or an error (showError is empty)
                        // leaves the list without an adapter.
                        if (entity==null){
                            return;
                        }
                        if (entity.code == 100){
                            adapter = new InstructionAdapter(ComeAnswerActivity.this.context);
                            recyclerView.setLayoutManager(new LinearLayoutManager(ComeAnswerActivity.this.context));
                            recyclerView.setAdapter(adapter);
                            // Items are set after the adapter is attached, so the list shows them
                            // as soon as they arrive.
                            adapter.setItems(entity.getData().getInstructions());
                        }
                    }
                })
        );
    }

    /**
     * Wired by the binding class through a debouncing listener; tv_updata is the only bound id, so
     * the default branch does nothing.
     */
    @OnClick({R.id.tv_updata})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_updata:
                ActivityNavigator.launchActivity(context,AnswerActivity.class);
                break;
            default:
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key so the activity stays open; other keys go to
            // the base class.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ComeAnswerActivity");
        MobclickAgent.onPause(ComeAnswerActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ComeAnswerActivity");
        MobclickAgent.onResume(ComeAnswerActivity.this);
    }
}
