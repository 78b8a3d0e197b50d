/*
 * Shows a paged list of history entries fetched from the server, lets the user choose entries in
 * an edit mode and delete them, and swaps in an empty or error layout when needed. sourceType must
 * be set before initView runs, because initView uses it to pick the delete dialog and start the
 * first load. It also decides which menu page index the host activity enables or disables, and
 * which delete endpoint is called. Each successful response is converted into NewsEntity list
 * beans, which replace the null placeholders and are appended to the adapter. loadNextPage then
 * bumps page and repeats the request until the server reports nextStatus 0.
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
import com.mitano.mobile.chinamilitary.ui.main.activity.PushReadHistoryActivity;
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
 * 阅读历史页面
 */

public class PushReadHistoryFragment extends BaseFragment<NewsPresenter, NewsRemoteDataSource> implements NewsContract.NewsView {

    private static final String SERVICE_ID = "YOUR_SERVICE_ID";

    @BindView(R.id.swipeRefreshView)
    SwipeRefreshView swipeRefreshView;//为recyclerView添加下拉刷新，上拉加载更多功能
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Made visible by showErrorTip and by the load observers' showError; onRetryClick hides it
     * again.
     */
    @BindView(R.id.ll_error)
    LinearLayout llError;//请求数据失败布局
    @BindView(R.id.tv_retry)
    TextView tvRetry;//请求数据失败, 显示重新加载布局

    /**
     * Bar holding the clear and delete buttons; shown by setEditMode(true) and hidden whenever the
     * list ends up empty.
     */
    @BindView(R.id.ll_show_delete)
    LinearLayout ll_show_delete;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_clear)
    TextView tv_clear;

    /**
     * Empty-state layout, shown when the first page returns no rows or when deletion leaves the
     * adapter with no items.
     */
    @BindView(R.id.ll_show)
    LinearLayout ll_show;

    /**
     * Layout resource that the base fragment is given for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.read_history_push_fragment;
    }

    /**
     * Compared with "历史推送" in initView and loadReadHistory, with "阅读历史" in deleteItems, and
     * checked for "收藏" in setEditMode; stays "" until setSourceType is called.
     */
    String sourceType = "";
    int sourceIndex = 0;

    private NewsAdapter adapter;
    /**
     * Refreshed in showNews from the first and last news ids that the adapter holds after an
     * append.
     */
    private String prevIndex = "0";
    private String nextIndex = "0";
    /**
     * Set to "next" by loadNextPage and onRetryClick; showNews appends rows only when it equals
     * "next".
     */
    private String loadDirection = "";                     //加载方向（上拉加载=next）

    private boolean checked = false;

    private Vibrator vibrator = null; // 获取当前Android手机的震动器服务

    /*
     * 数据翻页
     * */
    public int page = 1; // 页数
    /**
     * Starts at 1 so the first pull-up is allowed; each non-empty response replaces it with the
     * server's next_status, and 0 makes loadNextPage and onRetryClick return at once.
     */
    public int nextStatus = 1;// 下一页状态，0:结束，其它值:未结束

    private int selectedCount = 0;
    /**
     * Copied onto every newly loaded row through setFlase, so rows that arrive while editing get
     * the current edit state.
     */
    private Boolean editMode = false;

    /**
     * Used as the analytics page name in onResume and onPause.
     */
    private String pageName = "收藏历史";

    @Override
    public void initData() {
        // Applies ScreenAdapterTools scaling to the inflated root view, then binds the presenter
        // to this view and the model.
        ScreenAdapterTools.getInstance().loadView(rootView);

        presenter.attach(this, model);
    }

    @Override
    protected void initView() {
        // The clear button always opens the clear-all dialog, whatever the source type.
        tv_clear.setOnClickListener(view -> showClearDialog());
        // "历史推送" gets showDeleteDialog, and every other value, including the empty default, gets
        // the collection dialog. The choice is made once here, so calling setSourceType later does
        // not rewire the button.
        if (!StringUtils.isEmpty(sourceType) && sourceType.equals("历史推送")) {
            tv_delete.setOnClickListener(view -> showDeleteDialog());
        } else {
            tv_delete.setOnClickListener(view -> showCollectDeleteDialog());
        }
        swipeRefreshView.setRefreshing(false);
        // Pull-down refresh is switched off; only the pull-up load listener below drives further
        // requests.
        swipeRefreshView.setEnabled(false);
        this.vibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
        swipeRefreshView.setColorSchemeResources(R.color.colorPrimary);
        // 设置上拉加载
        swipeRefreshView.setOnLoadListener(this::loadNextPage);

        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Seeds the adapter with ten null entries; each success handler calls removeNullItems
        // before appending, so these never sit next to loaded rows.
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(null);
        }

        adapter = new NewsAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);

        // Lets the adapter call updateDeleteButton, so the delete label follows the number of
        // chosen ids.
        adapter.setShowCountListener(this::updateDeleteButton);
        // First request, sent with page still at 1.
        loadReadHistory();
    }

    //清空
    private void showClearDialog() {
        // Confirming calls deleteItems with a null id list and type "all".
        DialogUtils.createDeleteDialog(getActivity(), "确定清空全部阅读历史吗?", null, "清空", "取消", this::onClearDialogClick).show();
    }

    private void onClearDialogClick(DialogInterface dialog, int which) {
        // Only the positive button deletes; any other button just closes the dialog.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        } else {
            deleteItems(null, "all");
            dialog.dismiss();
        }
    }

    //删除
    private String deleteSummary;

    /**
     * Shows a counted prompt when entries are chosen and a generic one otherwise. Both callbacks
     * check the selection again, so confirming with nothing chosen shows a toast instead of
     * calling the server.
     */
    private void showDeleteDialog() {
        if ((adapter).getChosenIds().size() > 0) {//删除已选择历史记录
            deleteSummary = "" + adapter;
            DialogUtils.createDeleteDialog(getActivity(), "确定删除" + adapter.getChosenIds().size() + "条阅读历史吗?", null, "删除", "取消", this::onDeleteConfirm).show();
        } else {
            DialogUtils.createDeleteDialog(getActivity(), "确定删除阅读历史吗?", null, "删除", "取消", this::onDeleteSelectedConfirm).show();
        }

    }

    /**
     * The chosen ids are read at confirm time, so the request carries the selection as it is when
     * the button is pressed.
     */
    private void onDeleteConfirm(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        } else {
            if ((adapter.getChosenIds()).size() == 0) {
                ToastUtils.showShortToast("选择需要删除的条目");
            } else {
                deleteItems(adapter.getChosenIds(), "");
            }
            dialog.dismiss();
        }

    }

    private void onDeleteSelectedConfirm(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        } else {
            if ((adapter.getChosenIds()).size() == 0) {
                ToastUtils.showShortToast("选择需要删除的条目");
            } else {
                deleteItems(adapter.getChosenIds(), "");
            }
            dialog.dismiss();
        }

    }

    //我的收藏删除
    private void showCollectDeleteDialog() {
        // Same two-dialog split as showDeleteDialog, with wording for removing collected entries.
        if ((adapter).getChosenIds().size() > 0) {//删除已选择历史记录
            DialogUtils.createDeleteDialog(getActivity(), "确定删除" + adapter.getChosenIds().size() + "条收藏吗?", null, "删除", "取消", this::onCollectDeleteConfirm).show();
        } else {
            DialogUtils.createDeleteDialog(getActivity(), "确定删除我的收藏吗?", null, "删除", "取消", this::onMyCollectDeleteConfirm).show();
        }

    }

    /**
     * Sends the chosen ids with an empty type; for a source type other than "阅读历史", deleteItems
     * turns this into a "multiuncollect" request.
     */
    private void onCollectDeleteConfirm(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        } else {
            if ((adapter.getChosenIds()).size() == 0) {
                ToastUtils.showShortToast("选择需要删除的条目");
            } else {
                deleteItems(adapter.getChosenIds(), "");
            }
            dialog.dismiss();
        }

    }

    /**
     * Reached from the generic collection prompt; it deletes only if something has been chosen
     * since the dialog opened.
     */
    private void onMyCollectDeleteConfirm(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        } else {
            if ((adapter.getChosenIds()).size() == 0) {
                ToastUtils.showShortToast("选择需要删除的条目");
            } else {
                deleteItems(adapter.getChosenIds(), "");
            }
            dialog.dismiss();
        }

    }

    /*
     * 加载下一页
     * */
    private void loadNextPage() {
        // 0 means the last response said there are no further pages.
        if (nextStatus == 0) {
            return;
        }
        loadDirection = "next";
        swipeRefreshView.setLoading(true);
        // Adds a footer entry that the success handler removes once a page after the first
        // arrives.
        adapter.addFooter(new HFEntity());
        // Requests the page after the current one; the response's page field then replaces it.
        page++;
        loadReadHistory();
    }

    /*
     * 更新删除按钮的文本和颜色
     * */
    private void updateDeleteButton() {
        // For example, with 3 chosen ids the label reads "删除(3)" in colour b1; with none it falls
        // back to "删除" in colour a2.
        if (adapter.getChosenIds().size() == 0) {
            tv_delete.setText("删除");
            tv_delete.setTextColor(getResources().getColor(R.color.a2));
        } else {
            tv_delete.setText("删除(" + adapter.getChosenIds().size() + ")");
            tv_delete.setTextColor(getResources().getColor(R.color.b1));
        }
    }

    /**
     * Passes flag to adapter.setAllChosen and records it in editMode for rows loaded later. When
     * entering edit mode the bottom bar is shown, and the clear button is hidden for any source
     * type containing "收藏".
     */
    public void setEditMode(boolean flag) {
        Logger.i("falg===1111111" + flag);
        adapter.setAllChosen(flag);
        editMode = flag;
        if (flag) {
            if (sourceType.contains("收藏")) {
                tv_clear.setVisibility(View.GONE);
            } else {
                tv_clear.setVisibility(View.VISIBLE);
            }

            ll_show_delete.setVisibility(View.VISIBLE);
        } else {
            ll_show_delete.setVisibility(View.GONE);
        }
    }




    /**
     * Presenter callback. It first hides the error layout, stops the loading state and drops the
     * header and footer, then returns early when the entity or its data is null.
     */
    @Override
    public void showNews(NewsEntity newsEntity) {
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshView.setLoading(false);
        adapter.removeHeaderFooter();
        if (newsEntity == null) {
            return;
        }
        NewsEntity.DataBean dataEntity = newsEntity.getData();
        if (dataEntity == null) {
            return;
        }

        List<NewsEntity.DataBean.ListBean> listEntity = dataEntity.getList();

        // An empty list with a non-empty art_nums_status shows that status as a header for three
        // seconds and posts "stop_animation"; an empty list without a status does nothing more.
        if (listEntity == null || listEntity.size() == 0) {
            if (TextUtils.isEmpty(dataEntity.getArt_nums_status())) {
                return;
            }
            adapter.addHeader(new HFEntity("" + dataEntity.getArt_nums_status(), getResources().getColor(R.color.a12), getResources().getColor(R.color.a11), false));

            // After the 3-second timer fires, onDelayFinished removes the header again through the
            // scheduler transformer.
            Observable.timer(3L, TimeUnit.SECONDS)
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribe((Consumer<Long>) this::onDelayFinished);
            rxManager.post("stop_animation", "stop_animation");
            return;
        }
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < listEntity.size(); i++) {
            NewsEntity.DataBean.ListBean entity = listEntity.get(i);
            entity.setCloseNo(true);
            list.add(entity);
        }
        // Drops the null placeholders before any append, so they are gone even when loadDirection
        // is not "next".
        adapter.removeNullItems();

        if (loadDirection.equals("next")) {
            adapter.appendItems(list);
        }

        // 更新翻页指针
        prevIndex = adapter.getFirstNewsId();
        nextIndex = adapter.getLastNewsId();
        Logger.d("url:prevIndex:" + prevIndex);
        Logger.d("url:nextIndex:" + nextIndex);
    }

    /**
     * Timer callback; it clears the status header added in showNews together with any footer.
     */
    private void onDelayFinished(Long aLong) throws Exception {
        adapter.removeHeaderFooter();
    }

    public void onDataEmpty() {
    }

    public void onMessageReceived(String msg) {

    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    /**
     * Must be called before initView, which reads this value to wire the delete button and choose
     * the first request.
     */
    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    /**
     * Stops both loading states and replaces the list with the error layout. The retry listener is
     * set again on each call, replacing the previous one.
     */
    @Override
    public void showErrorTip(String message) {
        swipeRefreshView.setLoading(false);
        swipeRefreshView.setRefreshing(false);
        llError.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tvRetry.setOnClickListener(v -> onRetryClick());

    }

    /**
     * Like loadNextPage but without page++, so the same page is requested again; the error layout
     * is hidden right after the request starts.
     */
    private void onRetryClick() {
        if (nextStatus == 0) {
            return;
        }
        loadDirection = "next";
        swipeRefreshView.setLoading(true);
        adapter.addFooter(new HFEntity());
        loadReadHistory();
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }


    /**
     * Both branches call getPushHistory with the current page. They differ only in the menu page
     * index passed to PushReadHistoryActivity: 1 for "历史推送", 0 for any other source type. Each
     * subscription is handed to rxManager.
     */
    public void loadReadHistory() {
        if (sourceType.equals("历史推送")) {
            // The page is sent as a string, e.g. page 2 becomes "2".
            rxManager.addDisposable(ApiClient.getApi().getPushHistory(page + "")
                    .compose(SchedulerUtils.<ReadHistoryEntity>schedulersTransformer())
                    .subscribeWith(new BaseObserver<ReadHistoryEntity>(getActivity(), false) {
                        @Override
                        protected void onSuccess(ReadHistoryEntity readHistoryEntity) {
                            showHistory(readHistoryEntity);
                        }


                        protected void showHistory(ReadHistoryEntity readHistoryEntity) {
                            // Responses without data, or with a code other than 100, change
                            // nothing.
                            if (readHistoryEntity.getData() == null) {
                                return;
                            }
                            if (readHistoryEntity.getCode() == 100) {
                                List<ReadHistoryEntity.DataBean.ListBean> readHistoryEntities = readHistoryEntity.getData().getList();
                                // An empty list switches to the empty state only for the first
                                // page; on a later page the current rows stay as they are.
                                if (readHistoryEntities == null || readHistoryEntities.size() == 0) {
                                    //列表无数据

                                    if (page == 1) {
                                        //没有了
                                        ((PushReadHistoryActivity) getActivity()).disableMenuForPage(1);
                                        ll_show.setVisibility(View.VISIBLE);
                                        ll_show_delete.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                } else {
                                    ((PushReadHistoryActivity) getActivity()).enableMenuForPage(1);
                                    // The server's values replace the local ones. For example, a
                                    // request for "2" answered with page 2 and next_status 0
                                    // leaves page at 2 and stops further pull-ups.
                                    nextStatus = readHistoryEntity.getData().getNext_status();
                                    page = readHistoryEntity.getData().getPage();
                                    List<NewsEntity.DataBean.ListBean> list = new ArrayList<>();
                                    for (int i = 0; i < readHistoryEntities.size(); i++) {
                                        // Copies each history row field by field into a NewsEntity
                                        // list bean so NewsAdapter can show it; dt is turned into
                                        // a string with "" +.
                                        NewsEntity.DataBean.ListBean entity = new NewsEntity.DataBean.ListBean();
                                        entity.setChina_id(readHistoryEntities.get(i).getChina_id());
                                        entity.setId(readHistoryEntities.get(i).getId());
                                        entity.setTitle(readHistoryEntities.get(i).getTitle());
                                        entity.setDt("" + readHistoryEntities.get(i).getDt());
                                        entity.setSource(readHistoryEntities.get(i).getSource());
                                        entity.setUrl(readHistoryEntities.get(i).getUrl());
                                        entity.setType(readHistoryEntities.get(i).getType());
                                        entity.setPic(readHistoryEntities.get(i).getPic());
                                        entity.setPic_total(readHistoryEntities.get(i).getPic_total());
                                        entity.setPic_num(readHistoryEntities.get(i).getPic_num());
                                        entity.setThumb_pic(readHistoryEntities.get(i).getThumb_pic());
                                        entity.setShare_square(readHistoryEntities.get(i).getShare_square());
                                        entity.setFlase(editMode);
                                        entity.setCloseNo(true);
                                        list.add(entity);
                                    }
                                    // The first page with rows hides the empty layout in case an
                                    // earlier load had shown it.
                                    if (page == 1) {
                                        ll_show.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    }
                                    List<Object> newslists = new ArrayList<>();
                                    newslists.addAll(list);
                                    adapter.removeNullItems();
                                    adapter.appendItems(newslists);
                                    // The footer that loadNextPage added is removed only for pages
                                    // after the first.
                                    if (page > 1) {
                                        adapter.removeHeaderFooter();
                                    }
                                    swipeRefreshView.setLoading(false);
                                }

                            }
                        }

                        @Override
                        protected void showError(String message) {
                            // Only makes the error layout visible; the list and loading state are
                            // left as they are.
                            llError.setVisibility(View.VISIBLE);
                        }
                    }));
        } else {
            // Same flow as the branch above, with menu page index 0 for the host activity.
            rxManager.addDisposable(ApiClient.getApi().getPushHistory(page + "")
                    .compose(SchedulerUtils.<ReadHistoryEntity>schedulersTransformer())
                    .subscribeWith(new BaseObserver<ReadHistoryEntity>(getActivity(), false) {
                        @Override
                        protected void onSuccess(ReadHistoryEntity readHistoryEntity) {
                            showHistory(readHistoryEntity);
                        }


                        protected void showHistory(ReadHistoryEntity readHistoryEntity) {
                            if (readHistoryEntity.getData() == null) {
                                return;
                            }
                            if (readHistoryEntity.getCode() == 100) {
                                List<ReadHistoryEntity.DataBean.ListBean> readHistoryEntities = readHistoryEntity.getData().getList();
                                // As above, only the first page switches to the empty state, here
                                // for menu page 0.
                                if (readHistoryEntities == null || readHistoryEntities.size() == 0) {
                                    //列表无数据

                                    if (page == 1) {
                                        //没有了
                                        ((PushReadHistoryActivity) getActivity()).disableMenuForPage(0);
                                        ll_show.setVisibility(View.VISIBLE);
                                        ll_show_delete.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                } else {
                                    ((PushReadHistoryActivity) getActivity()).enableMenuForPage(0);
                                    // Paging state comes from the server in this branch as well.
                                    nextStatus = readHistoryEntity.getData().getNext_status();
                                    page = readHistoryEntity.getData().getPage();
                                    List<NewsEntity.DataBean.ListBean> list = new ArrayList<>();
                                    for (int i = 0; i < readHistoryEntities.size(); i++) {
                                        NewsEntity.DataBean.ListBean entity = new NewsEntity.DataBean.ListBean();
                                        entity.setChina_id(readHistoryEntities.get(i).getChina_id());
                                        entity.setId(readHistoryEntities.get(i).getId());
                                        entity.setTitle(readHistoryEntities.get(i).getTitle());
                                        entity.setDt("" + readHistoryEntities.get(i).getDt());
                                        entity.setSource(readHistoryEntities.get(i).getSource());
                                        entity.setUrl(readHistoryEntities.get(i).getUrl());
                                        entity.setType(readHistoryEntities.get(i).getType());
                                        entity.setPic(readHistoryEntities.get(i).getPic());
                                        entity.setPic_total(readHistoryEntities.get(i).getPic_total());
                                        entity.setPic_num(readHistoryEntities.get(i).getPic_num());
                                        entity.setThumb_pic(readHistoryEntities.get(i).getThumb_pic());
                                        entity.setShare_square(readHistoryEntities.get(i).getShare_square());
                                        entity.setFlase(editMode);
                                        entity.setCloseNo(true);
                                        list.add(entity);
                                    }
                                    if (page == 1) {
                                        ll_show.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    }
                                    List<Object> newslists = new ArrayList<>();
                                    newslists.addAll(list);
                                    adapter.removeNullItems();
                                    // Appends after removing placeholders, the same as the other
                                    // branch.
                                    adapter.appendItems(newslists);
                                    if (page > 1) {
                                        adapter.removeHeaderFooter();
                                    }
                                    swipeRefreshView.setLoading(false);
                                }

                            }
                        }

                        @Override
                        protected void showError(String message) {
                            llError.setVisibility(View.VISIBLE);
                        }
                    }));
        }
    }


    /**
     * A null list with type "all" means clear everything. "阅读历史" sends the ids and type to
     * deleteReadHistory; any other source type sends the ids to updateFavorites with
     * "multiuncollect" and ignores type. Failures reach an empty showError and change nothing on
     * screen.
     */
    public void deleteItems(List<String> list, String type) {
        if (sourceType.equals("阅读历史")) {
            rxManager.addDisposable(ApiClient.getApi().deleteReadHistory(list, type)
                    .compose(SchedulerUtils.<CateEntity>schedulersTransformer())
                    .subscribeWith(new BaseObserver<CateEntity>(getActivity(), false) {
                        @Override
                        protected void onSuccess(CateEntity cateEntity) {
                            handleResult(cateEntity);
                        }

                        protected void handleResult(CateEntity cateEntity) {
                            // Only code 100 updates the list; the server message, if any, is shown
                            // as a toast first.
                            if (cateEntity.getCode() == 100) {
                                if (!StringUtils.isEmpty(cateEntity.getMessage())) {
                                    ToastUtils.showShortToast(cateEntity.getMessage());
                                }
                                // The constant goes first, so a null type would also compare
                                // safely; the dialogs pass "all" or "".
                                if ("all".equals(type)) {
                                    // Clearing everything switches straight to the empty state
                                    // without checking the item count.
                                    adapter.clearItems();
                                    ((PushReadHistoryActivity) getActivity()).disableMenuForPage(1);
                                    ll_show.setVisibility(View.VISIBLE);
                                    ll_show_delete.setVisibility(View.GONE);
                                } else {
                                    // Partial deletion removes the chosen rows locally and
                                    // switches to the empty state only if nothing is left.
                                    adapter.removeChosenItems();
                                    if (adapter.getItemCount() == 0) {
                                        ((PushReadHistoryActivity) getActivity()).disableMenuForPage(1);
                                        ll_show.setVisibility(View.VISIBLE);
                                        ll_show_delete.setVisibility(View.GONE);
                                    }

                                }

                            }
                        }

                        @Override
                        protected void showError(String message) {
                        }
                    }));
        } else {
            rxManager.addDisposable(ApiClient.getApi().updateFavorites(list, "multiuncollect")
                    .compose(SchedulerUtils.<CateEntity>schedulersTransformer())
                    .subscribeWith(new BaseObserver<CateEntity>(getActivity(), false) {
                        @Override
                        protected void onSuccess(CateEntity cateEntity) {
                            handleResult(cateEntity);
                        }

                        protected void handleResult(CateEntity cateEntity) {
                            // Removes the chosen rows after a code 100 answer; if nothing is left,
                            // menu page 0 is disabled and the empty layout shown.
                            if (cateEntity.getCode() == 100) {
                                if (!StringUtils.isEmpty(cateEntity.getMessage())) {
                                    ToastUtils.showShortToast(cateEntity.getMessage());
                                }
                                adapter.removeChosenItems();
                                if (adapter.getItemCount() == 0) {
                                    ((PushReadHistoryActivity) getActivity()).disableMenuForPage(0);
                                    ll_show.setVisibility(View.VISIBLE);
                                    ll_show_delete.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        protected void showError(String message) {
                        }
                    }));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause, so the analytics visit covers exactly the time this
        // fragment is resumed.
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

}
