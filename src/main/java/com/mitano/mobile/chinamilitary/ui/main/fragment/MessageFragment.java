/*
 * Shows a paged list of comment messages in a pull-to-refresh list, with an error panel and an
 * empty notice as the other two screen states. Refresh, pull-down, load-more and retry each set
 * the page counter and call requestData, whose reply goes to handleEntity or handleError. The
 * pages and nextStatus fields carry paging state between calls: each successful reply overwrites
 * them, and load-more checks nextStatus before asking for another page. refresh skips its request
 * while the loading flag is set, and onRetry clears that flag.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.utils.NetworkUtils;
import com.mitano.mobile.chinamilitary.ui.main.adapter.MessageAdapter;
import com.mitano.mobile.chinamilitary.ui.main.bean.MessageEntity;
import com.mitano.mobile.chinamilitary.ui.news.fragment.NewsItemAnimator;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.swipeRefreshView)
    SwipeRefreshView swipeRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.ll_brg_notice)
    LinearLayout llBrgNotice;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.tv_err_title)
    TextView tv_err_title;

    private MessageAdapter adapter;//适配器
    private boolean loading;//已发起加载标记，重试时复位
    /**
     * 1 means the server has more pages; each successful reply replaces it with that reply's
     * next_status.
     */
    private int nextStatus = 1;//加载更多时的状态
    private int pages = 1;//当前页

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square_new;
    }

    @Override
    public void initView() {
        ScreenAdapterTools.getInstance().loadView(llError);
        // Pull-down resets to page 1 without the loading guard that refresh() uses.
        swipeRefreshView.setOnRefreshListener(this::onRefresh);
        swipeRefreshView.setOnLoadListener(this::onLoadMore);
        // The list starts visible, with the error panel and the empty notice hidden.
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        llBrgNotice.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageAdapter(getContext());
        NewsItemAnimator animator = new NewsItemAnimator();
        animator.setAnimationDuration(5000L);
        recyclerView.setItemAnimator(animator);
        recyclerView.setAdapter(adapter);
        // Starts the first load at page 1 and shows the spinner.
        refresh();
    }

    /**
     * 下拉加载
     */
    private void onRefresh() {
        // Because pages is 1, handleEntity replaces the list instead of appending to it.
        pages = 1;
        requestData();
    }

    /**
     * 上拉加载
     */
    private void onLoadMore() {
        // With no network connection, or once nextStatus is not 1, the pull-up is ignored and the
        // page counter does not change.
        if (NetworkUtils.isNetworkConnected()) {
            if (1 == nextStatus) {
                // Example: after page 1 arrives with nextStatus 1, this asks for page 2, and the
                // reply's page value then overwrites pages.
                pages++;
                recyclerView.scrollToPosition(adapter.getItemCount());
                requestData();
            }
        }
    }

    private void requestData() {
        // The page number is sent as a string, and the subscription is kept by rxManager through
        // addDisposable.
        rxManager.addDisposable(ApiClient.getApi().getCommentMessages(pages + "")
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(this::handleEntity, this::handleError));
    }

    private void handleEntity(MessageEntity entity) throws Exception {
        if (entity == null) return;
        // Code 100 is the success code, and both spinners are stopped before the list is updated.
        if (entity.getCode() == 100) {
            swipeRefreshView.setRefreshing(false);
            swipeRefreshView.setLoading(false);
            if (1 == pages) {//刷新或首次加载数据
                // On page 1, an empty list switches to the empty notice; otherwise the adapter
                // contents are replaced.
                if (entity.getData().getList().size() == 0) {
                    llError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    llBrgNotice.setVisibility(View.VISIBLE);
                } else {
                    llError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    llBrgNotice.setVisibility(View.GONE);
                    adapter.replaceMessages(entity.getData().getList());
                }
            } else {
                // Later pages are appended to what is already shown.
                adapter.addMessages(entity.getData().getList());
            }
            // The server's page and next_status replace the local values, so the next load-more
            // continues from the page the server reports.
            pages = entity.getData().getPage();
            nextStatus = entity.getData().getNext_status();
            // When next_status is 0, a placeholder item holding only content text is appended as
            // an end marker, and onLoadMore stops requesting because nextStatus is no longer 1.
            if (0 == entity.getData().getNext_status()) {
                MessageEntity.DataBean.ListBean emptyBean = new MessageEntity.DataBean.ListBean();
                emptyBean.setContent("没有更多内容了");
                adapter.addMessage(emptyBean);
            }
        } else {
            // A code other than 100 shows the server message and stops the spinners.
            swipeRefreshView.setRefreshing(false);
            swipeRefreshView.setLoading(false);
            ToastUtils.showShortToast(entity.getMessage());
        }
    }

    private void handleError(Throwable throwable) throws Exception {
        // swipeRefreshView is checked because unbind sets it to null.
        if (this.swipeRefreshView != null) {
            this.swipeRefreshView.setLoading(false);
            this.swipeRefreshView.setRefreshing(false);
        }
        // Any failure replaces the list with the error panel and attaches the retry handler to the
        // retry button.
        llError.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        llBrgNotice.setVisibility(View.GONE);
        tvRetry.setOnClickListener(this::onRetry);
    }

    private void onRetry(View v) {
        // Clearing loading first is required, since refresh returns at once while the flag is set.
        this.loading = false;
        refresh();
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        llBrgNotice.setVisibility(View.GONE);
    }

    private void applyTheme() {
        if (ThemeManager.getInstance().isNightMode()) {
            tvRetry.setBackgroundResource(R.drawable.ic_err_night);
            llError.setBackgroundResource(R.color.toast_white_night);
            swipeRefreshView.setColorSchemeResources(R.color.x5_night);
            swipeRefreshView.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.x1_night));
        } else {
            llError.setBackgroundResource(R.color.toast_white);
            tvRetry.setBackgroundResource(R.drawable.ic_err);
            swipeRefreshView.setColorSchemeResources(R.color.colorPrimary);
            swipeRefreshView.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.toast_white));
        }

    }

    @Override
    public void initData() {

    }

    public void refresh() {
        // While loading is set, the call does nothing, so repeated calls send only one request.
        if (loading) return;
        loading = true;
        pages = 1;
        requestData();
        if (this.swipeRefreshView != null) {
            this.swipeRefreshView.setRefreshing(true);
        }
    }

    public boolean hasData() {
        // The end-of-list placeholder counts as an item here.
        return adapter.getItemCount() > 0;
    }

    /**
     * Empties the list and shows the empty notice in its place.
     */
    public void clear() {
        adapter.clear();
        llBrgNotice.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }
}
