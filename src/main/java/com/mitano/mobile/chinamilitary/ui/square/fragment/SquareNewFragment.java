/*
 * Shows a paged list of square entries, fetched by FollowPresenter.loadVideos(page, direction), in
 * a RecyclerView backed by SquareAdapter. Loads in "prev" mode restart at page 1 and replace the
 * rows; "next" loads send the page last reported by the server and append. Responses reach
 * showVideos, which stops the spinners, clears tips and passes the data to handleData. page,
 * nextStatus and loadDirection are shared between request and response, so loadDirection must be
 * set before each presenter call. rxManager events refresh comment counts and reload from the top.
 */
package com.mitano.mobile.chinamilitary.ui.square.fragment;

import io.reactivex.Observable;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.utils.NetworkUtils;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.news.bean.HFEntity;
import com.mitano.mobile.chinamilitary.ui.news.fragment.NewsItemAnimator;
import com.mitano.mobile.chinamilitary.ui.square.adapter.SquareAdapter;
import com.mitano.mobile.chinamilitary.ui.square.contract.SquareVideoContract;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareEntity;
import com.mitano.mobile.chinamilitary.ui.square.presenter.FollowPresenter;
import com.mitano.mobile.chinamilitary.ui.square.repository.FollowRepository;
import com.mitano.mobile.chinamilitary.utils.GenericUtils;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SquareNewFragment extends BaseFragment<FollowPresenter, FollowRepository> implements SquareVideoContract.SquareVideoView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshView)
    SwipeRefreshView swipeRefreshView;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_retry)
    TextView tvRetry;

    @BindView(R.id.tv_err_title)
    TextView tv_err_title;

    private SquareAdapter adapter;
    // 1: more pages can be loaded, 0: last page reached
    private int nextStatus = 1;
    /**
     * Page number last reported by the server; load-more sends it back as is. For example, after a
     * response with page 2 the next load-more requests "2".
     */
    private int page = 1;
    /**
     * "prev" means replace from page 1 and "next" means append; handleData reads this after the
     * response arrives.
     */
    private String loadDirection = "prev";


    @Override
    protected int getLayoutId() {

        return R.layout.fragment_square_new;
    }

    @Override
    public void initPresenter() {
        presenter.attach(this, model);
        rxManager.observeEvent("square_details_number", o -> onDetailsNumberChanged(o));

    }

    private void onDetailsNumberChanged(Object o) throws Exception {
        // Casts the event payload to String, so a payload of any other type throws
        // ClassCastException.
        adapter.updateCommentCounts((String) o);
    }

    @Override
    public void initView() {

        ScreenAdapterTools.getInstance().loadView(llError);
        requestFirstPage();//此页面的request只调用一次
        swipeRefreshView.setOnRefreshListener(() -> onRefresh());
        swipeRefreshView.setOnLoadListener(() -> onLoadMore());
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Ten null rows act as placeholders until the first non-empty response, when
        // removeNullItems drops them.
        List<Object> objs = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            objs.add(null);
        }
        adapter = new SquareAdapter(getContext(), objs);
        NewsItemAnimator newsItemAnimator = new NewsItemAnimator();
        newsItemAnimator.setAnimationDuration(5000);
        recyclerView.setItemAnimator(newsItemAnimator);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Pull-to-refresh asks for page 1 in "prev" mode, which makes handleData rebuild the list.
     */
    private void onRefresh() {
        page = 1;
        loadDirection = "prev";
        presenter.loadVideos(page + "", loadDirection);
    }

    private void onLoadMore() {
        // Nothing happens offline or once nextStatus is 0. Otherwise an empty footer entry is
        // added, the list scrolls to its end, and the stored page is requested with "next".
        if (NetworkUtils.isNetworkConnected()) {
            if (1 == nextStatus) {
                loadDirection = "next";
                adapter.addFooter(new HFEntity());//add footer
                recyclerView.scrollToPosition(adapter.getItemCount());
                presenter.loadVideos(page + "", loadDirection);
            }
        }
    }

    @Override
    public void showVideos(SquareEntity videoEntity) {
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshView.setRefreshing(false);
        swipeRefreshView.setLoading(false);
        // Drops any tip header or footer, including the one onLoadMore added, before the new data
        // is merged.
        adapter.removeHeaderFooter();
        applyThemeColors();

        if (videoEntity == null) {
            return;
        }
        handleData(videoEntity.getData());
    }

    private void handleData(SquareEntity.DataBean data) {
        if (data == null) return;
        List<SquareEntity.DataBean.ListBean> list = data.getList();
        // Both values come from every response, empty or not, so the next load-more uses whatever
        // the server last sent.
        page = data.getPage();
        nextStatus = data.getNext_status();
        // Empty page: a foot tip is added only on a "next" load at the last page, and only if it
        // is non-empty and isLastMessageDifferent accepts it. The tips header is always added
        // here, and removeHeaderFooter clears the tips after three seconds.
        if (null == list || list.size() == 0) {
            if ((nextStatus == 0) && ("next".equals(loadDirection))) {

                if (!TextUtils.isEmpty(data.getFoot_tips()) && adapter.isLastMessageDifferent(data.getFoot_tips())) {

                    adapter.addLastFooter(new HFEntity("" + data.getFoot_tips(), getResources().getColor(R.color.a12), getResources().getColor(R.color.a11),
                            true));
                }
            }
            adapter.addHeader(new HFEntity(data.getTips(), getResources().getColor(R.color.a12), getResources().getColor(R.color.a11),
                    true));
            Observable.timer(3L, TimeUnit.SECONDS)
                    .compose(SchedulerUtils.schedulersTransformer()).subscribe(l -> clearFootAfterDelay(l));
            return;
        } else {
            // Rows are copied into a List<Object> for the adapter. The null placeholders are
            // removed first so they never mix with real items.
            List<Object> newsListBeans = new ArrayList<>();
            newsListBeans.addAll(list);
            adapter.removeNullItems();
            // Example: a "next" response with 15 items and next_status 0 appends the 15 rows, plus
            // a closing footer if foot_tips is non-empty.
            if ("next".equals(loadDirection)) {
                adapter.appendItems(newsListBeans);
                if (nextStatus == 0 && !TextUtils.isEmpty(data.getFoot_tips())) {
                    adapter.addLastFooter(new HFEntity("" + data.getFoot_tips(), getResources().getColor(R.color.a12), getResources().getColor(R.color.a11),
                            true));
                }
            } else {
                // "prev" replaces all rows. When tips is empty the method returns here, so no foot
                // tip or header is shown.
                adapter.clear();
                adapter.prependItems(newsListBeans);
                String reflesh_news = data.getTips();
                if (TextUtils.isEmpty(reflesh_news)) {
                    return;
                }//显示下拉刷新数量
                if (nextStatus == 0 && !TextUtils.isEmpty(data.getFoot_tips())) {
                    adapter.addLastFooter(new HFEntity("" + data.getFoot_tips(), getResources().getColor(R.color.a12), getResources().getColor(R.color.a11),
                            true));
                }
                adapter.addHeader(new HFEntity(reflesh_news, getResources().getColor(R.color.a12), getResources().getColor(R.color.a11), true));
                // The refresh tip header is shown for three seconds, then clearTipsAfterDelay
                // calls removeHeaderFooter; the Long emitted by the timer is ignored.
                Observable.timer(3L, TimeUnit.SECONDS)
                        .compose(SchedulerUtils.schedulersTransformer()).subscribe(l -> clearTipsAfterDelay(l));
            }
        }
    }

    private void clearFootAfterDelay(Long l) throws Exception {
        adapter.removeHeaderFooter();
    }

    private void clearTipsAfterDelay(Long l) throws Exception {
        adapter.removeHeaderFooter();

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showErrorTip(String message) {
        // Only stops both spinners; the rows and the error layout are left unchanged.
        if (null != swipeRefreshView) {
            swipeRefreshView.setLoading(false);
            swipeRefreshView.setRefreshing(false);//关闭下拉刷新的进度条
        }
    }

    @Override
    public void stopLoading() {

    }

    private void applyThemeColors() {
        // Called on every response, so the error view and the refresh spinner follow the current
        // night or day setting.
        boolean isNight = ThemeManager.getInstance().isNightMode();
        if (isNight) {  // 夜间模式使用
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

    /**
     * Makes requestFirstPage run its request at most once per fragment instance.
     */
    private boolean isRequested;

    public void requestFirstPage() {
        if (isRequested) return;
        isRequested = true;
        page = 1;
        loadDirection = "prev";
        // When presenter is still null, GenericUtils.getInstance(this, 0) supplies one before the
        // first load.
        if (null != presenter) {
            presenter.loadVideos(page + "", loadDirection);
        } else {
            presenter = GenericUtils.getInstance(SquareNewFragment.this, 0);
            presenter.loadVideos(page + "", loadDirection);
        }
        if (swipeRefreshView != null) {
            swipeRefreshView.setRefreshing(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed on each onStart. The event reloads page 1 in "prev" mode, shows the spinner
        // and scrolls to the first row.
        rxManager.observeEvent("refresh_cate_square", o -> onRefreshEvent(o));
    }

    private void onRefreshEvent(Object o) throws Exception {
        page = 1;
        loadDirection = "prev";
        swipeRefreshView.setRefreshing(true);
        presenter.loadVideos(page + "", loadDirection);
        recyclerView.scrollToPosition(0);
    }
}
