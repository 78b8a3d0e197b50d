/*
 * Shows one channel's news feed in a pull-to-refresh RecyclerView. Pulls and back-to-top taps ask
 * the presenter for the "prev" page from prevIndex, and load-more asks for the "next" page from
 * nextIndex. The presenter answers through showNews or showErrorTip. loadDirection is set before
 * each request and read when the answer arrives, which decides caching, prepending or appending.
 * renderData merges each page into NewsAdapter: it pins top and hot items at the head, splices in
 * native ads polled from AdStreamManager at computed positions, and shows a status banner that a
 * 3-second timer removes. A "prev" page is cached per channel, and an error re-renders that cache.
 * setChannelId must come before any loading, because every request is skipped while channelId is
 * empty.
 */
package com.mitano.mobile.chinamilitary.ui.news.fragment;

import io.reactivex.Observable;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.AdStreamManager;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.utils.NetworkUtils;
import com.mitano.mobile.chinamilitary.ui.main.bean.NativeResponseAdEntity;
import com.mitano.mobile.chinamilitary.ui.news.adapter.NewsAdapter;
import com.mitano.mobile.chinamilitary.ui.news.bean.FinancialEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.HFEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewDynamicEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewStaticEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsHtmlEntity;
import com.mitano.mobile.chinamilitary.ui.news.contract.NewsContract;
import com.mitano.mobile.chinamilitary.ui.news.model.NewsRemoteDataSource;
import com.mitano.mobile.chinamilitary.ui.news.presenter.NewsPresenter;
import com.mitano.mobile.chinamilitary.utils.GenericUtils;
import com.mitano.mobile.chinamilitary.utils.DateUtils;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.NewsHtmlUtils;
import com.mitano.mobile.chinamilitary.utils.CacheManager;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public  class NewsFragment extends BaseFragment<NewsPresenter, NewsRemoteDataSource> implements NewsContract.NewsView {
    /**
     * Minimum gap in milliseconds between two accepted onBackToTop reloads.
     */
    private static final int REFRESH_INTERVAL = 1000;

    LinearLayoutManager layoutManager;
    @BindView(R.id.swipeRefreshView)
    SmartRefreshLayout swipeRefreshView;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.tv_err_title)
    TextView tv_err_title;

    /**
     * Empty until setChannelId runs, and every load path does nothing while it is empty. It also
     * forms the cache key "news_data" + channelId.
     */
    String channelId = "";
    /**
     * Only 0 makes initView start the first load itself. Any other value leaves loading to an
     * outside call to loadData.
     */
    int fromType = 0;
    /**
     * Both are set once in initView: seconds since the epoch, and the first six hex characters of
     * a random UUID with its dashes removed.
     */
    String timeStamp;
    String requestId;
    private NewsAdapter adapter;
    /**
     * Id of the first news item after each render, sent with every load request but load-more,
     * which sends nextIndex.
     */
    private String prevIndex = "0";
    /**
     * Id of the last news item after each render, sent only with load-more requests.
     */
    private String nextIndex = "0";
    /**
     * Holds "prev" or "next". It is set just before a request and read when that request's answer
     * or error arrives, so an answer is handled with whatever direction was set last.
     */
    private String loadDirection = "prev";
    /**
     * Set only once channelId is known to be non-empty, so loadData sends at most one request per
     * instance.
     */
    private boolean hasLoaded = false;
    private Vibrator vibrator = null;
    private PopupWindow popupWindow;
    /**
     * Size of the last prepended top-plus-hot block minus one, for example 4 after 3 top and 2 hot
     * items. The next "prev" render passes it to removeItemsUpTo before prepending a new block.
     */
    private int topCount = 0;
    /**
     * Rotates ad types when ad_show_type is not 0, 1 or 3: 0 gives type 9, 1 gives type 7, and the
     * next call gives a list ad of type 11 and resets it to 0.
     */
    private int adCounter = 0;
    private int lastScrollPosition = 0;
    /**
     * Time of the last onBackToTop call that passed the interval check; 0 lets the first call
     * through.
     */
    private long lastRefreshTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.news_fragment;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the data source. A "theme_night" event then redraws
        // the list and recolours the error panel.
        presenter.attach(this, model);
        rxManager.observeEvent("theme_night", this::onThemeChanged);
    }

    private void onThemeChanged(Object o) throws Exception {
        adapter.notifyDataSetChanged();
        updateErrorTheme();
    }

    @Override
    public void initView() {
        ScreenAdapterTools.getInstance().loadView(llError);
        timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        requestId = UUID.randomUUID().toString().replaceAll("-", "").substring(0, 6);
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Only fromType 0 starts the first load here. loadData itself still does nothing without a
        // channelId or after a first request.
        if (fromType == 0) {
            loadData();
        }
        initPopup();
        swipeRefreshView.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            onRefresh(refreshLayout);
        });
        swipeRefreshView.setOnLoadMoreListener((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) refreshLayout -> {
            onLoadMore(refreshLayout);
        });
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Ten null entries fill the list until the first page arrives. renderData calls
        // removeNullItems before adding real items.
        List<Object> initItems = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            initItems.add(null);
        }
        adapter = new NewsAdapter(getContext(), initItems);
        NewsItemAnimator defaultItemAnimator = new NewsItemAnimator();
        defaultItemAnimator.setAnimationDuration(5000);
        recyclerView.setItemAnimator(defaultItemAnimator);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row holding a video player is detached, playback stops only if that row's
                // data source holds the URL now playing and the current player's screen is not 1.
                // Any other row is ignored.
                Jzvd jzvdStd = view.findViewById(R.id.jzvd);
                if (jzvdStd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }

            @Override
            public void onChildViewAttachedToWindow(View view) {

            }
        });
    }

    /**
     * Posts "stop_wave" and asks for the "prev" page from prevIndex. The spinner is finished later
     * in showNews or showErrorTip.
     */
    private void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        rxManager.post("stop_wave", "stop_wave");
        loadDirection = "prev";
        if (!TextUtils.isEmpty(channelId)) {
            presenter.loadNews(channelId, loadDirection, prevIndex);
        }
    }

    /**
     * Does nothing without a network. Otherwise it adds a footer item, scrolls to it and asks for
     * the "next" page from nextIndex. showNews removes that footer again with removeHeaderFooter.
     */
    private void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        if (NetworkUtils.isNetworkAvailable()) {
            loadDirection = "next";
            adapter.addFooter(new HFEntity());
            recyclerView.scrollToPosition(adapter.getItemCount());
            if (!TextUtils.isEmpty(channelId)) {
                presenter.loadNews(channelId, loadDirection, nextIndex);
            }

        }

    }

    @Override
    public void showErrorTip(String error) {
        if (swipeRefreshView != null) {
            swipeRefreshView.finishRefresh();
            swipeRefreshView.finishLoadMore();
        }
        if ("prev".equals(loadDirection)) {
            NewsEntity newsEntity = (NewsEntity) CacheManager.getInstance().getAsObject("news_data" + channelId);
            if (newsEntity != null) {
                newsEntity.getData().setArt_nums_status("网络不可用");
                newsEntity.getData().setAd_position(0);
                newsEntity.getData().setAd_first_position(0);
                renderData(newsEntity.getData());
            }
        }
    }

    private void updateErrorTheme() {
        if (ThemeManager.getInstance().isNightMode()) {
            tvRetry.setBackgroundResource(R.drawable.ic_err_night);
            llError.setBackgroundResource(R.color.toast_white_night);
        } else {
            llError.setBackgroundResource(R.color.toast_white);
            tvRetry.setBackgroundResource(R.drawable.ic_err);
        }

    }

    /**
     * Throttled by REFRESH_INTERVAL: calls at 0 ms and 600 ms run once, and a third call at 1200
     * ms runs again. It calls finishRefresh(false) if a refresh is running and finishRefresh(true)
     * otherwise, then reloads the "prev" page and scrolls to position 0.
     */
    public void onBackToTop() {
        if ((System.currentTimeMillis() - lastRefreshTime) < REFRESH_INTERVAL) {
            return;
        } else {
            lastRefreshTime = System.currentTimeMillis();
        }
        if (swipeRefreshView.isRefreshing()) {
            swipeRefreshView.finishRefresh(false);
        } else {
            swipeRefreshView.finishRefresh(true);
        }
        loadDirection = "prev";
        if (!TextUtils.isEmpty(channelId)) {
            presenter.loadNews(channelId, loadDirection, prevIndex);
        }
        recyclerView.scrollToPosition(0);

    }

    public void onEmptyHint(String channelId) {

    }

    public void onDataLoaded() {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    /**
     * Returns without setting hasLoaded while channelId is empty, so a call after setChannelId
     * still loads. If presenter is still null, it is obtained from GenericUtils.getInstance(this,
     * 0) before the request is sent.
     */
    public void loadData() {
        if (!hasLoaded) {
            if (TextUtils.isEmpty(channelId)) {
                return;
            }
            hasLoaded = true;
            if (presenter != null) {
                if (!TextUtils.isEmpty(channelId)) {
                    presenter.loadNews(channelId, loadDirection, prevIndex);
                }
            } else {
                presenter = GenericUtils.getInstance(this, 0);
                if (!TextUtils.isEmpty(channelId)) {
                    presenter.loadNews(channelId, loadDirection, prevIndex);
                }
            }
            // The field is null until the binding sets it, and this public method may run earlier,
            // hence the check.
            if (swipeRefreshView != null) {
                if (swipeRefreshView.isRefreshing()) {
                    swipeRefreshView.finishRefresh(false);
                } else {
                    swipeRefreshView.finishRefresh(true);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any visibility change, shown or hidden, stops all video playback.
        Jzvd.releaseAllVideos();
    }

    /**
     * Error consumer for the dynamic-news fallback: a failure there is dropped.
     */
    private static void ignoreError(Throwable e) throws Exception {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both removal events take a String id and remove the same way through
        // removeNewsByChinaId.
        rxManager.observeEvent("remove_image_news", this::onRemoveImageNews);
        rxManager.observeEvent("remove_news", this::onRemoveNews);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取第一个可见view的位置
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                //获取最后一个可见view的位置
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                Logger.info("dy===" + dy);
                Logger.info("recyclerview====" + lastItemPosition);
                Logger.info("recyclerview====firstVisibleItemPosition==" + firstItemPosition);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                        Logger.info("recyclerview==停止==" + lastItemPosition);
                        Logger.info("recyclerview已经停止滚动");
                        // When scrolling stops with the last visible position past the middle of a
                        // block of 10 (for example 17), the furthest position is tracked.
                        int value = lastItemPosition % 10;
                        if (value >= 5) {
                            if (lastScrollPosition < lastItemPosition) {
                                lastScrollPosition = lastItemPosition;
                                if (!TextUtils.isEmpty(channelId)) {
                                }
                            }
                        }
                        // When scrolling stops past position 8 after a load-more, "start_wave" is
                        // posted. onRefresh posts "stop_wave".
                        if (8 < lastItemPosition) {
                            if (loadDirection.equals("next")) {
                                rxManager.post("start_wave", "start_wave");
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        rxManager.observeEvent("send_text_size", this::onSendTextSize);
    }

    private void onRemoveImageNews(Object o) throws Exception {
        adapter.removeNewsByChinaId((String) o);
    }

    private void onRemoveNews(Object o) throws Exception {
        adapter.removeNewsByChinaId((String) o);
    }

    /**
     * The presenter's success callback. It hides the error panel, ends both spinners and removes
     * any header or footer, including the load-more footer, before rendering. A null entity stops
     * after that cleanup. Only "prev" pages are cached, and showErrorTip reads the cache back.
     */
    @Override
    public void showNews(NewsEntity entity) {
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshView.finishRefresh();
        swipeRefreshView.finishLoadMore();
        adapter.removeHeaderFooter();
        updateErrorTheme();
        if (entity == null) {
            return;
        }
        AdStreamManager.refreshIfLow();
        NewsEntity.DataBean data = entity.getData();
        if ("prev".equals(loadDirection)) {
            CacheManager.getInstance().put("news_data" + channelId, entity);
        }
        renderData(data);
    }

    /**
     * Has two paths. An empty list only refreshes the top and hot items and shows a status banner.
     * A non-empty list gets ads spliced in, then is appended for "next" or replaces the items for
     * "prev". prevIndex and nextIndex change only on the non-empty path, because the empty path
     * returns early.
     */
    private void renderData(NewsEntity.DataBean data) {
        if (data == null) {
            return;
        }
        List<NewsEntity.DataBean.ListBean> list = data.getList();
        if (list == null || list.size() == 0) {
            // An empty page with no status text leaves the list untouched.
            if (TextUtils.isEmpty(data.getArt_nums_status())) {
                return;
            }
            List<NewsEntity.DataBean.ListBean> listBeans = data.getTopList();
            List<NewsEntity.DataBean.ListBean> hotListBeans = data.getHotList();
            markNightTheme(listBeans);
            markNightTheme(hotListBeans);
            // For "prev", the old top/hot block is removed and the new one prepended. topCount
            // becomes -1 when both lists are null or empty.
            if ("prev".equals(loadDirection)) {
                adapter.removeItemsUpTo(topCount);
                List<Object> topAndHotList = new ArrayList<>();
                if (listBeans != null)
                    topAndHotList.addAll(listBeans);
                if (hotListBeans != null)
                    topAndHotList.addAll(hotListBeans);
                adapter.prependItems(topAndHotList);
                topCount = topAndHotList.size() - 1;
            }
            if ("next".equals(loadDirection) && !TextUtils.isEmpty(data.getBottom_read_text())) {
                // The bottom-text footer is added only when it differs from the last message the
                // adapter holds, so a repeated text does not stack.
                if (adapter.isLastMsgDifferent(data.getBottom_read_text())) {
                    if (isAdded())
                        adapter.addLastFooter(new HFEntity("" + data.getBottom_read_text(), getResources().getColor(R.color.toast_white), getResources().getColor(R.color.new_a8), true));
                }
            }


            if (isAdded()) {
                adapter.addHeader(new HFEntity("" + data.getArt_nums_status(), getResources().getColor(R.color.toast_white), getResources().getColor(R.color.new_a8), true));
            }
            // Clears the banner 3 seconds later through removeHeaderFooter, on the schedulers from
            // SchedulerUtils.
            Observable.timer(3L, TimeUnit.SECONDS)
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribe(this::hideHeaderLoading);
            rxManager.post("stop_animation", "stop_animation");
            return;
        }
        if ("prev".equals(loadDirection)) {
            // Existing ads are dropped on "prev", because all ad positions are computed afresh for
            // the rebuilt list.
            adapter.removeAds();
        }

        List<Object> newsList = new ArrayList<>();
        markNightTheme(list);
        newsList.addAll(list);
        int currentPosition;
        int firstAdPosition = -1;
        // ad_first_position counts top and hot items, so they are subtracted to get an index into
        // this page's list. For example, 5 with 2 top and 1 hot item inserts the ad at index 2. An
        // out-of-range index skips the insert but still sets firstAdPosition.
        if ("prev".equals(loadDirection) && (data.getAd_first_position() > 0)) {
            NativeResponseAdEntity dataBean = createAdEntity(data.getAd_show_type());
            if (dataBean != null) {
                int topSize = data.getTopList() == null ? 0 : data.getTopList().size();
                int hotSize = data.getHotList() == null ? 0 : data.getHotList().size();
                currentPosition = data.getAd_first_position() - topSize - hotSize;
                firstAdPosition = currentPosition;
                if (currentPosition >= 0 && currentPosition <= newsList.size()) {
                    newsList.add(currentPosition, dataBean);
                }
            }
        }
        currentPosition = 0;
        //如果原列表有广告，则需修改广告位置add用于计算
        int add = 0;
        if (adapter.getAdCount() > 0 && ("next".equals(loadDirection))) {
            // When appending to a list that already has ads, add is the number of items after the
            // last ad, so the spacing carries on. For example, 30 items with the last ad at index
            // 25 give add 4.
            add = adapter.getItemCount() - adapter.findLastAdIndex() - 1;
        }

        //如果当前页有广告配置
        if (list.size() >= data.getAd_position() && data.getAd_position() != 0) {
            NativeResponseAdEntity nativeResponseAd = createAdEntity(data.getAd_show_type());
            int countAd;
            // With 20 items, ad_position 5 and no first ad, countAd is 4. The last branch then
            // gives positions 5, 11, 17 and 23, so an ad follows every 5 news items as the list
            // grows.
            if (firstAdPosition >= 0)
                countAd = (data.getList().size() - firstAdPosition + add) / data.getAd_position();
            else
                countAd = (data.getList().size() + add) / data.getAd_position();
            for (int i = 1; i <= countAd; i++) {
                if (adapter.getAdCount() > 0 && loadDirection.equals("next")) {
                    // Continues the old spacing: with add 4 and ad_position 5, the first ad goes
                    // at index 1, after 4 old items plus 1 new one.
                    currentPosition = data.getAd_position() * i + i - add - 1;
                } else if (firstAdPosition >= 0) {
                    // Counts from the first ad: with firstAdPosition 2 and ad_position 5, the next
                    // ad lands at 8, after five news items.
                    currentPosition = data.getAd_position() * i + firstAdPosition + i;
                } else {
                    currentPosition = data.getAd_position() * i + i - 1;
                }

                // A missing ad skips the slot and polls again for the next one. A placed ad is
                // replaced by a fresh one, because each entity is inserted once. A non-null ad
                // whose position is 0 or past the end is kept for the next slot.
                if (nativeResponseAd != null) {
                    if (currentPosition > 0 && currentPosition <= newsList.size()) {
                        newsList.add(currentPosition, nativeResponseAd);
                        nativeResponseAd = createAdEntity(data.getAd_show_type());
                    }
                } else {
                    nativeResponseAd = createAdEntity(data.getAd_show_type());
                }
            }
        }

        // Clears the ten null entries seeded in initView.
        adapter.removeNullItems();
        if ("next".equals(loadDirection)) {
            if (!TextUtils.isEmpty(data.getLast_read_text())) {
                if (isAdded())
                    adapter.addLastFooter(new HFEntity("" + data.getLast_read_text(), getResources().getColor(R.color.new_a8), getResources().getColor(R.color.toast_white), true));
            }
            adapter.appendItems(newsList);
        } else {
            adapter.clearItems();
            // The financial block goes first in the page only when the app_code resource is
            // "zhxw", the channel is "406" and at least one financial field is present.
            if (isAdded() && "zhxw".equals(getResources().getString(R.string.app_code)) && "406".equals(channelId) && (data.getFinancialIndex() != null || data.getFinancial_banner_news() != null || data.getFinancial_flash_news() != null)) {
                FinancialEntity financialEntity = new FinancialEntity();
                financialEntity.setFinancialIndex(data.getFinancialIndex());
                financialEntity.setFinancial_banner_news(data.getFinancial_banner_news());
                financialEntity.setFinancial_flash_news(data.getFinancial_flash_news());
                newsList.add(0, financialEntity);
            }
            List<NewsEntity.DataBean.ListBean> listBeans = data.getTopList();
            markNightTheme(listBeans);
            List<Object> topAndHotList = new ArrayList<>();
            // News is prepended first and the top/hot block after it, so top and hot items end up
            // at the head. Hot items are added only inside this branch, so a "prev" page without a
            // top list shows none.
            if (listBeans != null) {
                adapter.removeItemsUpTo(topCount);
                adapter.prependItems(newsList);
                if (listBeans != null)
                    topAndHotList.addAll(listBeans);
                if (data.getHotList() != null) {
                    markNightTheme(data.getHotList());
                    topAndHotList.addAll(data.getHotList());
                }
                adapter.prependItems(topAndHotList);
                topCount = topAndHotList.size() - 1;
            } else {
                adapter.prependItems(newsList);
            }


            String oldDataTip = data.getArt_nums_status();
            // With no status text no banner is shown for this "prev" page.
            if (!TextUtils.isEmpty(oldDataTip)) {
                if (isAdded()) {
                    adapter.addHeader(new HFEntity("" + data.getArt_nums_status(), getResources().getColor(R.color.toast_white), getResources().getColor(R.color.new_a8), true));
                }
                // hideFooterLoading also calls removeHeaderFooter, so this clears the banner after
                // 3 seconds.
                Observable.timer(3L, TimeUnit.SECONDS)
                        .compose(SchedulerUtils.schedulersTransformer())
                        .subscribe(this::hideFooterLoading);
            }
        }
        // Read after the adapter is updated, so the next requests continue from the ends of what
        // is now shown.
        prevIndex = adapter.getFirstNewsId();
        nextIndex = adapter.getLastNewsId();

        // News details are prefetched only when the app_code resource is "zhjs".
        if (isAdded() && "zhjs".equals(getResources().getString(R.string.app_code))) {
            fetchNewsDetails(data);
        }
        Logger.debug("url:prevIndex:" + prevIndex);
        Logger.debug("url:nextIndex:" + nextIndex);
    }


    private void hideHeaderLoading(Long aLong) throws Exception {
        adapter.removeHeaderFooter();
    }

    private void hideFooterLoading(Long aLong) throws Exception {
        adapter.removeHeaderFooter();
    }

    /**
     * 拉取新闻
     */
    private void fetchNewsDetails(NewsEntity.DataBean data) {
        List<NewsEntity.DataBean.ListBean> listBeans = new ArrayList<>();
        if (data.getHotList() != null)
            listBeans.addAll(data.getHotList());
        if (data.getTopList() != null)
            listBeans.addAll(data.getTopList());
        listBeans.addAll(data.getList());
        for (int i = 0; i < listBeans.size(); i++) {
            String newsId = listBeans.get(i).getChina_id();
            rxManager.addDisposable(NewsHtmlUtils.createNewsService().getNewsStatic(newsId)
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribe(newStaticEntity -> saveStaticNews(newsId, newStaticEntity), (e) ->
                            fetchDynamicNews(newsId, e)));
        }
    }

    /**
     * 静态解析新闻数据并保存
     */
    private static void saveStaticNews(String newsId, NewStaticEntity mNewStaticEntity) throws Exception {
        NewsHtmlEntity newsHtmlEntity = new NewsHtmlEntity();
        newsHtmlEntity.setNewsId(newsId);
        newsHtmlEntity.setTitle(mNewStaticEntity.getTitle());
        newsHtmlEntity.setSource(mNewStaticEntity.getSource());
        newsHtmlEntity.setNewsContent(NewsHtmlUtils.buildNewsContentHtml(mNewStaticEntity.getNewsContent()));
        newsHtmlEntity.setTime(DateUtils.formatTime(DateUtils.parseTime(mNewStaticEntity.getDt())));
        App.getDaoSession().insertOrReplace(newsHtmlEntity);
    }

    /**
     * 尝试再获取动态新闻
     */
    private void fetchDynamicNews(String newsId, Throwable e) throws Exception {
        rxManager.addDisposable(ApiClient.getApi().getNewsDynamic(newsId)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(dynamicEntity -> saveDynamicNews(newsId, dynamicEntity), (er) -> ignoreError(er)));
    }

    /**
     * 动态解析新闻数据并保存
     */
    private static void saveDynamicNews(String newsId, NewDynamicEntity dynamicEntity) throws Exception {
        NewsHtmlEntity newsHtmlEntity = new NewsHtmlEntity();
        newsHtmlEntity.setNewsId(newsId);
        newsHtmlEntity.setTitle(dynamicEntity.getData().getNews().getTitle());
        newsHtmlEntity.setSource(dynamicEntity.getData().getNews().getSource());
        newsHtmlEntity.setNewsContent(NewsHtmlUtils.buildNewsContentHtml(dynamicEntity.getData().getNews().getNewsContent()));
        newsHtmlEntity.setTime(DateUtils.formatTime(DateUtils.parseTime(dynamicEntity.getData().getNews().getDt())));
        App.getDaoSession().insertOrReplace(newsHtmlEntity);
    }

    /**
     * Sets the night flag to true on every item, whatever the current mode. A null list is
     * skipped.
     */
    private void markNightTheme(List<NewsEntity.DataBean.ListBean> result) {
        if (result == null) {
            return;
        }
        for (int i = 0; i < result.size(); i++) {
            NewsEntity.DataBean.ListBean newsEntity = result.get(i);
            newsEntity.setNightTheme(true);
        }
    }

    /**
     * Channels 317 and 314 always get a single ad of type 10, whatever ad_show_type says.
     * Elsewhere, ad_show_type 1 gives 9, 0 gives 7, 3 gives a list ad of type 11, and other values
     * rotate through adCounter. The result is null when the pool has no ad. Switching on a null
     * ad_show_type throws NullPointerException.
     */
    private NativeResponseAdEntity createAdEntity(String ad_show_type) {
        String type;
        if ("317".equals(channelId) || "314".equals(channelId)) {
            type = "10";
            Object nativeADDataRef = AdStreamManager.pollAd();
            if (null == nativeADDataRef)
                return null;
            NativeResponseAdEntity nativeResponseAd = new NativeResponseAdEntity();
            nativeResponseAd.setAd(nativeADDataRef);
            nativeResponseAd.setNightTheme(true);
            nativeResponseAd.setType(type);
            return nativeResponseAd;
        } else {
            switch (ad_show_type) {
                case "1":
                    type = "9";
                    break;
                case "3":
                    return createAdListEntity("11");
                case "0":
                    type = "7";
                    break;
                default:
                    // Three calls in a row give type 9, type 7, and then a type-11 list ad that
                    // resets the counter.
                    switch (adCounter) {
                        case 0:
                            type = "9";
                            adCounter++;
                            break;
                        case 1:
                            type = "7";
                            adCounter++;
                            break;
                        default:
                            adCounter = 0;
                            return createAdListEntity("11");
                    }

            }
        }

        Object nativeADDataRef = AdStreamManager.pollAd();
        if (null == nativeADDataRef)
            return null;
        NativeResponseAdEntity nativeResponseAd = new NativeResponseAdEntity();
        nativeResponseAd.setAd(nativeADDataRef);
        nativeResponseAd.setNightTheme(true);
        nativeResponseAd.setType(type);
        return nativeResponseAd;
    }

    /**
     * Returns null when pollAds gives null or an empty list. Otherwise the whole batch becomes one
     * list entry.
     */
    private NativeResponseAdEntity createAdListEntity(String type) {
        List<Object> nativeADDataRefLists = AdStreamManager.pollAds();
        if (null == nativeADDataRefLists || nativeADDataRefLists.size() == 0)
            return null;
        NativeResponseAdEntity nativeResponseAd = new NativeResponseAdEntity();
        nativeResponseAd.setAdList(nativeADDataRefLists);
        nativeResponseAd.setNightTheme(true);
        nativeResponseAd.setType(type);
        return nativeResponseAd;
    }

    /**
     * Must run before loadData or any refresh, since all of them skip requests while channelId is
     * empty.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Read only in initView, so it has effect only when set before the view is created.
     */
    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    private void onSendTextSize(Object o) throws Exception {
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the popup below the bound view and dismisses it after 3 seconds. initPopup must have
     * run first, or popupWindow is null.
     */
    private void showPopupTip() {
        popupWindow.showAsDropDown(view);
        Observable.timer(3L, TimeUnit.SECONDS)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(this::dismissPopupTip);
    }

    private void dismissPopupTip(Long aLong) throws Exception {
        popupWindow.dismiss();
    }

    private void dismissPopup() {
        popupWindow.dismiss();
    }

    /**
     * 初始化气泡
     * 包含文本及气泡的样式
     */
    private void initPopup() {
        final View view = getActivity().getLayoutInflater().inflate(R.layout.item_header_layout, null);
        ScreenAdapterTools.getInstance().loadView(view);
        TextView tv = view.findViewById(R.id.tv_header);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.toast_white));
        tv.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.x10));
        tv.setText("将为您减少类似内容");
        // The PopupWindow is created only on the first call, at full width and wrapping height.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        }
    }


}
