/*
 * Shows a paged list of comments from getMyComments. loadComments requests page `page`, appends
 * the results to the adapter, and updates page and nextStatus from the reply. The swipe view's
 * load-more callback calls it again while nextStatus is nonzero. The menu item opens a confirm
 * dialog whose positive button asks the server to clear the comments and then reloads. Once a
 * first reply has been handled, each onResume empties the adapter and reloads from page 1, so the
 * list is rebuilt whenever the screen comes back to the front.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.adapter.MyCommentAdapter;
import com.mitano.mobile.chinamilitary.ui.main.bean.MyCommentEntity;
import com.mitano.mobile.chinamilitary.utils.DialogUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;

public class MyCommentActivity extends BaseActivity{



    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;
    @BindView(R.id.swipeRefreshView)
    SwipeRefreshView swipeRefreshView;


    @BindView(R.id.tv_menu)
    TextView tv_menu;
    @BindView(R.id.ll_my_no)
    LinearLayout ll_my_no;
    /**
     * Created by initRecycler; the reply handler in loadComments appends into it, so it must exist
     * before a reply is handled.
     */
    MyCommentAdapter adapter;


    private String pageName = "我的评论";
    StringBuffer buffer = new StringBuffer();

    private long lastClickTime=0;


    /**
     * Page number sent with the next request. It starts at 1, is replaced by the page value in
     * each non-empty reply, and is set back to 1 by onResume.
     */
    public int page=1;
    /**
     * Copied from the reply's next_status. A value of 0 makes loadMore return without a request;
     * any other value lets it fetch again.
     */
    private int nextStatus = 1;
    /**
     * Becomes true once any reply body is handled, and only then does onResume reload. The first
     * onResume after creation runs before that, so it does not repeat the request started in
     * initView.
     */
    private Boolean loaded=false;



    private static final int REQUEST_CODE = 1000;
    private String pendingTitle;
    private String pendingText;
    private String pendingHint;
    @Override
    public void initView() {
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        initTitle();
        loadComments();

        initRecycler();
    }


    @Override
    public void initData() {

    }

    private void initRecycler() {
        adapter = new MyCommentAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is switched off; the view is used only for its load-more callback.
        swipeRefreshView.setRefreshing(false);
        swipeRefreshView.setEnabled(false);
        swipeRefreshView.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshView.setOnLoadListener(() -> loadMore());
    }
    private void loadMore() {
        if (nextStatus == 0) {
            return;
        }
        // Shows the loading footer; both onSuccess and showError in loadComments hide it again.
        swipeRefreshView.setLoading(true);
        loadComments();
    }

    @OnClick({ R.id.iv_back,R.id.tv_menu})
    public void onClick(View providerView) {
        switch (providerView.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_menu:
                //清空历史记录
                DialogInterface.OnClickListener onClickListener = (dialog, which) -> onDeleteConfirm(dialog, which);
                // onDeleteConfirm acts only when which is BUTTON_POSITIVE, so the cancel button
                // leaves the comments in place.
                Dialog dialog = DialogUtils.createCleanDialog(context, "", "确定清除记录吗？", "确定", "取消", onClickListener);
                dialog.show();
                break;
        }
    }


    private void onDeleteConfirm(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE){
            clearComments();
        }
    }



    private void clearComments() {
        rxManager.addDisposable(ApiClient.getApi()
                .clearMyComments()
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver(context,false) {
                    @Override
                    protected void onSuccess(Object baseResponse) {
                        handleResponse((BaseResponse) baseResponse);
                    }

                    protected void handleResponse(BaseResponse response) {
                        if (response == null) {
                            return;
                        }
                        // Only code 100 counts as success here. Then the server message is shown
                        // and loadComments runs again with the current page; other codes do
                        // nothing.
                        if (response.code == 100){
                            ToastUtils.showShortToast(response.message);
                            loadComments();
                        }
                    }

                    @Override
                    protected void showError(String message) {

                    }
                }));
    }


    public void loadComments() {
        rxManager.addDisposable(ApiClient.getApi()
                .getMyComments(page+"")
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver(context,false) {
                    @Override
                    protected void onSuccess(Object response) {
                        swipeRefreshView.setLoading(false);
                        handleEntity((MyCommentEntity) response);
                    }

                    protected void handleEntity(MyCommentEntity entity) {
                        if (entity == null) {
                            return;
                        }
                        loaded = true;
                        // Replies with any other code leave the list and views unchanged but still
                        // set loaded.
                        if (entity.code == 100){
                            // Example: a reply with two items appends them, takes page and
                            // next_status from the reply, and shows the list and menu. A reply
                            // with an empty list hides the list and menu and shows ll_my_no
                            // instead, and leaves page and nextStatus as they were.
                            if (entity.getData().getList().size()>0){
                                adapter.addComments(entity.getData().getList());
                                page = entity.getData().getPage();
                                nextStatus = entity.getData().getNext_status();
                                ll_show.setVisibility(View.VISIBLE);
                                rl_show.setVisibility(View.GONE);
                                tv_menu.setVisibility(View.VISIBLE);
                            }else{
                                tv_menu.setVisibility(View.GONE);
                                ll_my_no.setVisibility(View.VISIBLE);
                                rl_show.setVisibility(View.GONE);
                                ll_show.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    protected void showError(String message) {
                        swipeRefreshView.setLoading(false);
                    }
                }));
    }



    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();


        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);

        // Example: after returning from another screen with loaded true, the adapter is emptied
        // and page 1 is fetched again.
        if (loaded){
            adapter.clearComments();
            page=1;
            loadComments();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comment;
    }

    /**
     * Light status bar for this white screen: white background with dark icons.
     */
    private void initTitle() {
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
