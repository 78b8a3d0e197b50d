/*
 * Shows one paged list, either the reading history (when type is exactly "阅读历史") or the favourites
 * (any other type, including the default empty string), inside a ReadHistoryActivity, with an edit
 * mode for deleting chosen entries. loadHistory requests the current page through ApiClient,
 * copies each returned history bean into a NewsEntity list bean, and appends the copies to a
 * NewsAdapter. loadMore advances page, and each response then sets page and nextStatus, which the
 * next loadMore reads. In edit mode the adapter reports selection changes back to update the
 * delete button, and deleteItems sends the chosen ids and then updates the adapter. setType has to
 * be called before initView runs, because the click listeners and every request branch on type.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import android.app.Service;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.activity.ReadHistoryActivity;
import com.mitano.mobile.chinamilitary.ui.main.bean.CateEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.ReadHistoryEntity;
import com.mitano.mobile.chinamilitary.ui.news.adapter.NewsAdapter;
import com.mitano.mobile.chinamilitary.ui.news.bean.HFEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsEntity;
import com.mitano.mobile.chinamilitary.ui.news.contract.NewsContract;
import com.mitano.mobile.chinamilitary.ui.news.model.NewsRemoteDataSource;
import com.mitano.mobile.chinamilitary.ui.news.presenter.NewsPresenter;
import com.mitano.mobile.chinamilitary.utils.DialogUtils;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The presenter and model fields used in initPresenter are inherited from BaseFragment, typed by
 * these generic arguments, and this class also receives the presenter's NewsView callbacks.
 */
public class ReadHistoryFragment extends BaseFragment<NewsPresenter, NewsRemoteDataSource> implements NewsContract.NewsView {

    private static final String DEFAULT_ID = "275043890";

    /**
     * Compared with equals("阅读历史") to pick the history branch; setEditMode instead checks whether
     * it contains "收藏".
     */
    String type = "";//区分阅读历史和收藏
    int tabIndex = 0;

    private int selectCount = 0;
    /**
     * Kept so items from pages loaded later, while edit mode is on, get the same flag as rows
     * already shown.
     */
    private Boolean editMode = false; //是否是编辑模式
    /**
     * Set only by the favourites request, once a response with data arrives; onResume reloads
     * favourites only after this is true.
     */
    private Boolean hasLoaded = false;//判断是否请求过历史

    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    /**
     * 下拉刷新
     */
    @BindView(R.id.swipeRefreshView)
    SwipeRefreshView swipeRefreshView;

    /**
     * 新闻列表
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * 错误提示view
     */
    @BindView(R.id.ll_error)
    LinearLayout llError;

    /**
     * 重试按钮
     */
    @BindView(R.id.tv_retry)
    TextView tvRetry;

    @BindView(R.id.ll_show_delete)
    LinearLayout ll_show_delete;

    @BindView(R.id.tv_clear)
    TextView tv_clear;

    @BindView(R.id.tv_delete)
    TextView tv_delete;
    private NewsAdapter historyAdapter;

    private String selectedText;

    /**
     * The same page name is reported to MobclickAgent in onResume and onPause, whichever list is
     * shown.
     */
    private String pageName = "收藏历史";
    /**
     * Both ids are updated only in showNews, from the adapter's first and last news rows.
     */
    private String prevIndex = "0";
    private String nextIndex = "0";
    /**
     * loadMore sets this to "next", and showNews appends its items only in that mode.
     */
    private String loadMode = "";
    private boolean hasPendingLoad = false;

    private Vibrator vibrator = null;

    // 页码
    public int page = 1;

    // 是否有下一页,1是有,0是没有
    public int nextStatus = 1;

    public void setType(String type) {
        this.type = type;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * Attaching this fragment as the view lets the presenter's callbacks (showNews, showErrorTip
     * and the rest) reach it; rootView is also passed to ScreenAdapterTools.
     */
    @Override
    public void initPresenter() {
        presenter.attach(this, model);
        ScreenAdapterTools.getInstance().loadView(rootView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.read_history_fragment;
    }

    @Override
    protected void initView() {

        tv_clear.setOnClickListener(v -> {
            DialogUtils.createDeleteDialog(getActivity(), "确定清空全部阅读历史吗?", null,
                    "清空", "取消", (dialog, which) -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // A null list with time "all" makes the history branch of deleteItems
                            // clear the whole adapter once the server answers with code 100.
                            deleteItems(null, "all");
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }).show();
        });
        // History mode names "阅读历史" in its messages and favourites mode names "收藏"; the two
        // branches otherwise behave the same.
        if (!StringUtils.isEmpty(type) && type.equals("阅读历史")) {
            tv_delete.setOnClickListener(v -> {
                // With entries chosen, the prompt shows their count, for example "确定删除3条阅读历史吗?"
                // when three are chosen; with none chosen it shows a generic prompt.
                if (historyAdapter.getChosenIds().size() > 0) {
                    selectedText = "" + historyAdapter;

                    DialogUtils.createDeleteDialog(getActivity(), "确定删除" + historyAdapter.getChosenIds().size() + "条阅读历史吗?", null,
                            "删除", "取消", (dialog, which) -> {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // The selection is read again when the button is pressed, so
                                    // confirming with nothing chosen only shows a toast and sends
                                    // no request.
                                    if (historyAdapter.getChosenIds().size() == 0) {
                                        ToastUtils.showShortToast("选择需要删除的条目");
                                    } else {
                                        deleteItems(historyAdapter.getChosenIds(), "");
                                    }
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    DialogUtils.createDeleteDialog(getActivity(), "确定删除阅读历史吗?", null,
                            "删除", "取消", (dialog, which) -> {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    if (historyAdapter.getChosenIds().size() == 0) {
                                        ToastUtils.showShortToast("选择需要删除的条目");
                                    } else {
                                        deleteItems(historyAdapter.getChosenIds(), "");
                                    }
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            });
        } else {
            tv_delete.setOnClickListener(v -> {
                if (historyAdapter.getChosenIds().size() > 0) {

                    DialogUtils.createDeleteDialog(getActivity(), "确定删除" + historyAdapter.getChosenIds().size() + "条收藏吗?", null,
                            "删除", "取消", (dialog, which) -> {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    if (historyAdapter.getChosenIds().size() == 0) {
                                        ToastUtils.showShortToast("选择需要删除的条目");
                                    } else {
                                        deleteItems(historyAdapter.getChosenIds(), "");
                                    }
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    DialogUtils.createDeleteDialog(getActivity(), "确定删除我的收藏吗?", null,
                            "删除", "取消", (dialog, which) -> {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    if (historyAdapter.getChosenIds().size() == 0) {
                                        ToastUtils.showShortToast("选择需要删除的条目");
                                    } else {
                                        deleteItems(historyAdapter.getChosenIds(), "");
                                    }
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            });
        }

        // Pull-to-refresh is turned off; the only paging gesture left is load-more, wired to
        // loadMore below.
        swipeRefreshView.setRefreshing(false);
        swipeRefreshView.setEnabled(false);
        vibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
        swipeRefreshView.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshView.setOnLoadListener(this::loadMore);
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Ten null entries fill the adapter until the first successful load, which calls
        // removeNullItems before it appends real rows.
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(null);
        }
        historyAdapter = new NewsAdapter(getContext(), list);
        recyclerView.setAdapter(historyAdapter);
        // The adapter calls back whenever the selection changes, which keeps the delete label's
        // count current.
        historyAdapter.setShowCountListener(() -> updateDeleteButton());
        // Requests page 1 for whichever list type selects.
        loadHistory();
    }

    /**
     * 加载更多新闻
     */
    private void loadMore() {
        // nextStatus 0 comes from the last response and means there is no further page, so no
        // footer is added and no request is made.
        if (nextStatus == 0) {
            return;
        }
        loadMode = "next";
        swipeRefreshView.setLoading(true);
        // This footer stays until onHistoryLoaded removes it, which it does only for a non-empty
        // page greater than 1.
        historyAdapter.addFooter(new HFEntity());
        // Requests the page after the current one; the loaded response's page field then
        // confirms it.
        page++;
        loadHistory();

    }

    /**
     * For example, two chosen entries give "删除(2)" in colour b1; no chosen entries give "删除" in
     * colour a2.
     */
    private void updateDeleteButton() {
        if (historyAdapter.getChosenIds().size() == 0) {
            tv_delete.setText("删除");
            tv_delete.setTextColor(getResources().getColor(R.color.a2));
        } else {
            tv_delete.setText("删除(" + historyAdapter.getChosenIds().size() + ")");
            tv_delete.setTextColor(getResources().getColor(R.color.b1));
        }
    }

    /**
     * The flag is also passed to the adapter's setAllChosen and stored in editMode for rows loaded
     * later.
     */
    public void setEditMode(boolean falg) {
        Logger.log("falg===1111111" + falg);
        historyAdapter.setAllChosen(falg);
        editMode = falg;
        if (falg == true) {
            // The clear-all button is hidden for types containing "收藏" and shown otherwise; the
            // delete bar is shown in both cases with its label reset.
            if (type.contains("收藏")) {
                tv_clear.setVisibility(View.GONE);
            } else {
                tv_clear.setVisibility(View.VISIBLE);
            }
            ll_show_delete.setVisibility(View.VISIBLE);
            tv_delete.setText("删除");
            tv_delete.setTextColor(getResources().getColor(R.color.a2));
        } else {
            ll_show_delete.setVisibility(View.GONE);
            // Leaving edit mode drops the selection, so the next time edit mode is entered the
            // count starts again from zero.
            historyAdapter.clearChosen();
        }
    }

    /**
     * 新闻加载完成
     *
     * @param newsEntity 新闻实体
     */
    @Override
    public void showNews(NewsEntity newsEntity) {
        // The error view, loading state and any header or footer are reset first, so they are
        // cleared even when the method returns early on missing data.
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshView.setLoading(false);
        historyAdapter.removeHeaderFooter();
        if (newsEntity == null) {
            return;
        }
        NewsEntity.DataBean data = newsEntity.getData();
        if (data == null) {
            return;
        }
        List<NewsEntity.DataBean.ListBean> newsList = data.getList();

        if (newsList == null || newsList.size() == 0) {
            // An empty list with no status text changes nothing else; if there is status text, it
            // is shown as a header instead.
            if (TextUtils.isEmpty(data.getArt_nums_status())) {
                // 无新数据
                return;
            }
            historyAdapter.addHeader(new HFEntity(data.getArt_nums_status() + "", getResources().getColor(R.color.a12), getResources().getColor(R.color.a11), false));
            // After 3 seconds onDelayFinished removes the status header, so the message shows only
            // briefly.
            Observable.timer(3L, TimeUnit.SECONDS)
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribe((Consumer<Long>) aLong -> onDelayFinished(aLong));
            // Tells subscribers of the "stop_animation" event through rxManager that this load has
            // ended.
            rxManager.post("stop_animation", "stop_animation");
            return;
        }
        List<Object> temp = new ArrayList<>();


        for (int i = 0; i < newsList.size(); i++) {
            NewsEntity.DataBean.ListBean item = newsList.get(i);
            item.setCloseNo(true);
            temp.add(item);
        }

        // Placeholder rows go before anything is appended; items are appended only when loadMode
        // is "next", otherwise the list keeps its current rows.
        historyAdapter.removeNullItems();

        if (loadMode.equals("next")) {
            historyAdapter.appendItems(temp);
        }

        // Both ids are read from the adapter after any append, so they cover every row shown, not
        // only this response.
        prevIndex = historyAdapter.getFirstNewsId();
        nextIndex = historyAdapter.getLastNewsId();
        Logger.print("url:prevIndex:" + prevIndex);
        Logger.print("url:nextIndex:" + nextIndex);

    }

    private void onDelayFinished(Long aLong) throws Exception {
        historyAdapter.removeHeaderFooter();
    }

    @Override
    public void showErrorTip(String errorMsg) {
        // Retrying requests the same page value again, because page is not changed here.
        llError.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tvRetry.setOnClickListener(v -> {
            loadHistory();
            llError.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void stopLoading() {

    }

    public void showEmpty(String emptyMsg) {
    }

    @Override
    public void showLoading(String title) {
    }


    /**
     * 刷新历史
     */
    public void loadHistory() {
        if (type.equals("阅读历史")) {
            // The page number is sent as a string, for example "2" for the second page.
            rxManager.addDisposable(ApiClient.getApi().getReadHistoryList(page + "")
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribeWith(new BaseObserver<ReadHistoryEntity>(getActivity(), false) {

                        @Override
                        protected void onSuccess(ReadHistoryEntity entity) {
                            onHistoryLoaded(entity);
                        }

                        protected void onHistoryLoaded(ReadHistoryEntity exitEntity) {
                            // A response without data is ignored, leaving placeholders, footer and
                            // loading state as they were.
                            if (exitEntity.getData() == null) {
                                return;
                            }
                            // Only code 100 is handled; any other code changes nothing.
                            if (exitEntity.getCode() == 100) {
                                List<ReadHistoryEntity.DataBean.ListBean> info = exitEntity.getData().getList();
                                if (info == null || info.size() == 0) {
                                    // An empty first page shows the empty view and disables the
                                    // host menu entry for index 1 (history); an empty later page
                                    // just returns.
                                    if (page == 1) {
                                        ((ReadHistoryActivity) getActivity()).disableMenuForPage(1);
                                        ll_show.setVisibility(View.VISIBLE);
                                        ll_show_delete.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                    return;
                                } else {
                                    ((ReadHistoryActivity) getActivity()).enableMenuForPage(1);
                                }

                                // nextStatus is what loadMore checks before asking for another
                                // page.
                                nextStatus = exitEntity.getData().getNext_status();
                                // The server's page echo replaces the local counter; loadMore then
                                // requests the page after it.
                                page = exitEntity.getData().getPage();

                                List<NewsEntity.DataBean.ListBean> list = new ArrayList<NewsEntity.DataBean.ListBean>();
                                for (int i = 0; i < info.size(); i++) {
                                    NewsEntity.DataBean.ListBean item = new NewsEntity.DataBean.ListBean();
                                    item.setChina_id(info.get(i).getChina_id());
                                    item.setId(info.get(i).getId());
                                    item.setTitle(info.get(i).getTitle());
                                    // Concatenating with "" turns the date into a string, whatever
                                    // type getDt returns.
                                    item.setDt(info.get(i).getDt() + "");
                                    item.setSource(info.get(i).getSource());
                                    item.setUrl(info.get(i).getUrl());
                                    item.setType(info.get(i).getType());
                                    item.setPic(info.get(i).getPic());
                                    item.setPic_num(info.get(i).getPic_num());
                                    item.setThumb_pic(info.get(i).getThumb_pic());
                                    item.setPic_total(info.get(i).getPic_total());
                                    item.setShare_square(info.get(i).getShare_square());
                                    // Each copy takes the current editMode through setFlase and
                                    // has closeNo set to true, as showNews also does for its
                                    // items.
                                    item.setFlase(editMode);
                                    item.setCloseNo(true);
                                    list.add(item);
                                }

                                // A non-empty first page replaces the empty view, which an earlier
                                // empty response may have shown.
                                if (page == 1) {
                                    ll_show.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }

                                List<Object> temp = new ArrayList<>();

                                for (int i = 0; i < list.size(); i++) {
                                    NewsEntity.DataBean.ListBean item = list.get(i);
                                    temp.add(item);
                                }

                                // Placeholders are dropped before real rows are appended, so the
                                // rows do not sit below the ten null entries from initView.
                                historyAdapter.removeNullItems();

                                historyAdapter.appendItems(temp);

                                // Pages above 1 are reached only through loadMore, which added the
                                // loading footer that is removed here.
                                if (page > 1) {
                                    historyAdapter.removeHeaderFooter();
                                }
                                swipeRefreshView.setLoading(false);
                                // 停止刷新
                            }
                        }

                        @Override
                        protected void showError(String errorMsg) {
                            // Unlike showErrorTip, this leaves the list visible under the error
                            // view; retry requests the same page again.
                            llError.setVisibility(View.VISIBLE);
                            tvRetry.setOnClickListener(v -> {
                                loadHistory();
                                llError.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            });
                        }
                    }));
        } else {
            rxManager.addDisposable(ApiClient.getApi().getFavoriteNews(page + "")
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribeWith(new BaseObserver<ReadHistoryEntity>(getActivity(), false) {

                        @Override
                        protected void onSuccess(ReadHistoryEntity entity) {
                            onHistoryLoaded(entity);
                        }

                        protected void onHistoryLoaded(ReadHistoryEntity exitEntity) {
                            if (exitEntity.getData() == null) {
                                return;
                            }
                            // This is set before the code check, so any favourites response that
                            // has data lets onResume reload later.
                            hasLoaded = true;
                            if (exitEntity.getCode() == 100) {
                                List<ReadHistoryEntity.DataBean.ListBean> info = exitEntity.getData().getList();
                                if (info == null || info.size() == 0) {
                                    if (page == 1) {
                                        ((ReadHistoryActivity) getActivity()).disableMenuForPage(0);
                                        ll_show.setVisibility(View.VISIBLE);
                                        ll_show_delete.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                    return;
                                } else {
                                    ((ReadHistoryActivity) getActivity()).enableMenuForPage(0);
                                }

                                nextStatus = exitEntity.getData().getNext_status();
                                page = exitEntity.getData().getPage();

                                List<NewsEntity.DataBean.ListBean> list = new ArrayList<NewsEntity.DataBean.ListBean>();
                                for (int i = 0; i < info.size(); i++) {
                                    NewsEntity.DataBean.ListBean item = new NewsEntity.DataBean.ListBean();
                                    item.setChina_id(info.get(i).getChina_id());
                                    item.setId(info.get(i).getId());
                                    item.setTitle(info.get(i).getTitle());
                                    item.setDt(info.get(i).getDt() + "");
                                    item.setSource(info.get(i).getSource());
                                    item.setUrl(info.get(i).getUrl());
                                    item.setType(info.get(i).getType());
                                    item.setPic(info.get(i).getPic());
                                    item.setPic_num(info.get(i).getPic_num());
                                    item.setThumb_pic(info.get(i).getThumb_pic());
                                    item.setPic_total(info.get(i).getPic_total());
                                    item.setShare_square(info.get(i).getShare_square());
                                    item.setFlase(editMode);
                                    item.setCloseNo(true);
                                    list.add(item);
                                }
                                if (page == 1) {
                                    ll_show.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }

                                List<Object> temp = new ArrayList<>();

                                for (int i = 0; i < list.size(); i++) {
                                    NewsEntity.DataBean.ListBean item = list.get(i);
                                    temp.add(item);
                                }

                                historyAdapter.removeNullItems();

                                historyAdapter.appendItems(temp);

                                if (page > 1) {
                                    historyAdapter.removeHeaderFooter();
                                }
                                swipeRefreshView.setLoading(false);
                                // 停止刷新
                            }
                        }

                        @Override
                        protected void showError(String errorMsg) {
                            llError.setVisibility(View.VISIBLE);
                            tvRetry.setOnClickListener(v -> {
                                loadHistory();
                                llError.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            });
                        }
                    }));
        }
    }

    /**
     * 删除操作
     */
    public void deleteItems(List<String> list, String time) {

        if (type.equals("阅读历史")) {
            // list holds the chosen ids, or null when time is "all" from the clear-all button.
            rxManager.addDisposable(ApiClient.getApi().deleteReadHistory(list, time)
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribeWith(new BaseObserver<CateEntity>(getActivity(), false) {

                        @Override
                        protected void onSuccess(CateEntity entity) {
                            onDeleteResult(entity);
                        }

                        protected void onDeleteResult(CateEntity exitEntity) {
                            // Only code 100 changes anything; the overridden showError does
                            // nothing, so a failed request leaves the rows and the selection as
                            // they were.
                            if (exitEntity.getCode() == 100) {
                                if (!StringUtils.isEmpty(exitEntity.getMessage())) {
                                    ToastUtils.showShortToast(exitEntity.getMessage());
                                }
                                tv_delete.setText("删除");
                                tv_delete.setTextColor(getResources().getColor(R.color.a2));
                                // "all" clears every row at once; otherwise only the chosen rows
                                // are removed, and the empty view appears once the adapter holds
                                // no items.
                                if ("all".equals(time)) {
                                    historyAdapter.clearItems();
                                    ((ReadHistoryActivity) getActivity()).disableMenuForPage(1);
                                    ll_show.setVisibility(View.VISIBLE);
                                    ll_show_delete.setVisibility(View.GONE);
                                } else {
                                    historyAdapter.removeChosenItems();
                                    if (historyAdapter.getItemCount() == 0) {
                                        ((ReadHistoryActivity) getActivity()).disableMenuForPage(1);
                                        // 显示无历史新闻
                                        ll_show.setVisibility(View.VISIBLE);
                                        ll_show_delete.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }

                        @Override
                        protected void showError(String errorMsg) {

                        }
                    }));
        } else {
            // The favourites request always sends the fixed action "multiuncollect" with the
            // chosen ids, and time is not used here.
            rxManager.addDisposable(ApiClient.getApi().updateFavorites(list, "multiuncollect")
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribeWith(new BaseObserver<CateEntity>(getActivity(), false) {

                        @Override
                        protected void onSuccess(CateEntity entity) {
                            onDeleteResult(entity);
                        }

                        protected void onDeleteResult(CateEntity exitEntity) {
                            if (exitEntity.getCode() == 100) {
                                if (!StringUtils.isEmpty(exitEntity.getMessage())) {
                                    ToastUtils.showShortToast(exitEntity.getMessage());
                                }
                                tv_delete.setText("删除");
                                tv_delete.setTextColor(getResources().getColor(R.color.a2));

                                // Favourites have no clear-all case, so only chosen rows are
                                // removed; when none remain, menu index 0 is disabled and the
                                // empty view shown.
                                historyAdapter.removeChosenItems();
                                if (historyAdapter.getItemCount() == 0) {
                                    ((ReadHistoryActivity) getActivity()).disableMenuForPage(0);
                                    // 显示无历史新闻
                                    ll_show.setVisibility(View.VISIBLE);
                                    ll_show_delete.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        protected void showError(String errorMsg) {

                        }
                    }));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        // Favourites are reloaded on every resume after the first load, starting from page 1, so
        // changes made elsewhere show up. History is not reloaded here.
        if (!type.equals("阅读历史")) {
            // The first resume comes before any response, so it does not duplicate the load
            // started in initView.
            if (hasLoaded) {
                historyAdapter.clearItems();
                page = 1;
                loadHistory();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing started in onResume under the same pageName.
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
