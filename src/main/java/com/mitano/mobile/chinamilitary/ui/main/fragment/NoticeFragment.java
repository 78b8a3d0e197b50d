/*
 * Lists notices from the API one page at a time, in a RecyclerView inside a pull-to-refresh view
 * that can also load more at its end. Both refresh and the pull gesture reset to page 1, load-more
 * increments page, and loadNotices fetches that page. onNoticeLoaded then replaces or appends
 * adapter items and takes the next page number and the has-more flag from the reply. Each handler
 * shows exactly one of the error panel, the list and the empty-notice background, and the retry
 * button set after a failure starts over from page 1.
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
import com.mitano.mobile.chinamilitary.ui.main.adapter.NoticeAdapter;
import com.mitano.mobile.chinamilitary.ui.main.bean.NoticeEntity;
import com.mitano.mobile.chinamilitary.ui.news.fragment.NewsItemAnimator;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class NoticeFragment extends BaseFragment {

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

    private NoticeAdapter adapter;

    /**
     * Copied from the reply's next_status after each successful page; onLoadMore only advances
     * while it is 1.
     */
    private int nextStatus = 1;  // 0:没下一页,1:有下一页
    private int page = 1;
    /**
     * Guards refresh against starting a second request; onRetryClick clears it before calling
     * refresh.
     */
    private boolean isRequesting;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square_new;
    }

    /**
     * 初始化视图
     */
    public void initView() {
        ScreenAdapterTools.getInstance().loadView(llError);
        swipeRefreshView.setOnRefreshListener(() -> onRefresh());
        swipeRefreshView.setOnLoadListener(() -> onLoadMore());
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        llBrgNotice.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NoticeAdapter(getContext());
        NewsItemAnimator defaultItemAnimator = new NewsItemAnimator();
        defaultItemAnimator.setAnimationDuration(5000);
        recyclerView.setItemAnimator(defaultItemAnimator);
        recyclerView.setAdapter(adapter);
        refresh();
    }


    /**
     * Pull-to-refresh path: unlike refresh, it skips the isRequesting guard and does not set the
     * spinner itself.
     */
    private void onRefresh() {
        page = 1;
        loadNotices();
    }

    /**
     * Does nothing offline or once nextStatus is 0, so the end-of-list row stays the last item.
     */
    private void onLoadMore() {
        if (NetworkUtils.isNetworkConnected() && 1 == nextStatus) {
            // 有下一页
            page++;
            int scrolledItemCount = adapter.getItemCount();
            recyclerView.scrollToPosition(scrolledItemCount);
            loadNotices();
        }
    }

    private void loadNotices() {
        // page is sent as a string, so page 2 becomes "2"; the subscription is handed to rxManager
        // with the success and error handlers.
        rxManager.addDisposable(ApiClient.getApi().getNoticeList(page + "")
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(entity -> onNoticeLoaded(entity),
                        e -> onLoadError(e)));
    }

    /**
     * Spinners are cleared on any code. On a code other than 100, only a toast is shown.
     */
    private void onNoticeLoaded(NoticeEntity notice) throws Exception {
        if (notice == null) {
            return;
        }
        if (notice.getCode() == 100) {

            swipeRefreshView.setRefreshing(false);
            swipeRefreshView.setLoading(false);

            // Page 1 replaces the list, or shows the empty-notice background when the reply has no
            // items; later pages append.
            if (1 == page) {
                if (notice.getData().getList().size() == 0) {
                    // 没有公告
                    llError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    llBrgNotice.setVisibility(View.VISIBLE);
                } else {
                    llError.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    llBrgNotice.setVisibility(View.GONE);
                    adapter.setNotices(notice.getData().getList());
                }
            } else {
                adapter.addNotices(notice.getData().getList());
            }
            // The server's page value overwrites the local one, so it decides what the next
            // load-more asks for: a reply with page 3 and next_status 1 makes the next request
            // page 4.
            page = notice.getData().getPage();
            nextStatus = notice.getData().getNext_status();
            // At the last page, a ListBean with only its content set is appended as an end-of-list
            // row; this happens even when page 1 came back empty.
            if (notice.getData().getNext_status() == 0) {
                NoticeEntity.DataBean.ListBean listBean = new NoticeEntity.DataBean.ListBean();
                listBean.setContent("没有更多内容了");
                adapter.addNotice(listBean);
            }

        } else {
            swipeRefreshView.setRefreshing(false);
            swipeRefreshView.setLoading(false);
            ToastUtils.showShortToast(notice.getMessage());
        }
    }

    /**
     * Any failure, on any page, hides the list and shows the error panel; the retry listener is
     * set again on each failure.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        if (swipeRefreshView != null) {
            swipeRefreshView.setLoading(false);
            swipeRefreshView.setRefreshing(false);
        }
        llError.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        llBrgNotice.setVisibility(View.GONE);

        tvRetry.setOnClickListener(view -> onRetryClick(view));
    }


    /**
     * The list is shown again at once, before the new request answers.
     */
    private void onRetryClick(View v) {
        isRequesting = false;
        refresh();
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        llBrgNotice.setVisibility(View.GONE);
    }

    private void applyNightMode() {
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
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        page = 1;
        loadNotices();
        if (swipeRefreshView != null) {
            swipeRefreshView.setRefreshing(true);
        }
    }


    /**
     * Counts the end-of-list row too, so a list holding only that row still reports items.
     */
    public boolean hasItems() {
        return adapter.getItemCount() > 0;
    }

    /**
     * Empties the adapter and shows the empty-notice background instead of the list or the error
     * panel.
     */
    public void clear() {
        adapter.clear();
        llBrgNotice.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }
}
