/*
 * Shows a paged, pull-to-refresh news list in a RecyclerView, with ads from AdStreamManager
 * spliced in between items and short-lived status banners at the top or bottom. Every request goes
 * through the presenter with the category id, a direction ("prev", "next", or empty for the first
 * load) and a cursor item id, and the presenter answers through showNews or showErrorTip. The
 * fields prevIndex and nextIndex hold the adapter's first and last item ids after each merged page
 * and act as cursors for later requests. pageDirection records which kind of request the next
 * response belongs to, so it must be set before each request. Theme, text-size, removal, refresh
 * and login events arrive by name through rxManager and update the views or adapter in place.
 */
package com.mitano.mobile.chinamilitary.ui.main.fragment;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitano.mobile.chinamilitary.AdStreamManager;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseFragment;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.utils.NetworkUtils;
import com.mitano.mobile.chinamilitary.ui.image.adapter.ImageAdapter;
import com.mitano.mobile.chinamilitary.ui.image.presenter.ImageNewsPresenter;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.SearchActivity;
import com.mitano.mobile.chinamilitary.ui.main.bean.NativeResponseAdEntity;
import com.mitano.mobile.chinamilitary.ui.main.view.MyTextView;
import com.mitano.mobile.chinamilitary.ui.news.bean.HFEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsEntity;
import com.mitano.mobile.chinamilitary.ui.news.contract.NewsContract;
import com.mitano.mobile.chinamilitary.ui.news.model.NewsRemoteDataSource;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.CacheManager;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ImageFragment extends BaseFragment<ImageNewsPresenter, NewsRemoteDataSource> implements NewsContract.NewsView {

    @BindView(R.id.swipeRefreshView)
    SwipeRefreshView swipeRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;

    @BindView(R.id.tv_err_title)
    TextView tv_err_title;
    @BindView(R.id.ll_background)
    LinearLayout ll_background;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.textview)
    MyTextView textview;
    @BindView(R.id.iv_shuiyin)
    ImageView iv_shuiyin;
    @BindView(R.id.ic_main_icon)
    ImageView ic_main_icon;
    @BindView(R.id.top_warpper)
    View top_warpper;
    @BindView(R.id.ll_zhxw)
    LinearLayout ll_zhxw;
    @BindView(R.id.ll_zhjs)
    LinearLayout ll_zhjs;
    private ImageAdapter adapter;
    /**
     * Category id sent with every load request and part of the cache key "news_data"+cateId; the
     * first load in initView sends whatever it holds at that moment.
     */
    String cateId;

    /**
     * Both cursors start at "0" and, after each non-empty page, become the adapter's first and
     * last item ids; prev requests send prevIndex, while next requests and the first load send
     * nextIndex.
     */
    private String prevIndex = "0";
    private String nextIndex = "0";
    /**
     * Empty until the first refresh or load-more, then "prev" or "next"; showList and showErrorTip
     * branch on it to decide how a response is merged.
     */
    private String pageDirection = "";
    /**
     * Keeps startLoading from sending twice; only onRetryClick clears it again.
     */
    private boolean loading = false;
    /**
     * Size of the last pinned top-and-hot block minus one, e.g. 2 top plus 3 hot entries give 4;
     * it is passed to removeItemsUpTo before a new block is prepended.
     */
    private int topCount = 0;
    private PopupWindow popupWindow;

    @Override
    public void initPresenter() {
        // These handlers use adapter and the bound views, which initView creates.
        rxManager.observeEvent("theme_night",(event -> onThemeNightChanged(event)));
        rxManager.observeEvent("send_text_size",(event -> onTextSizeChanged(event)));
        rxManager.observeEvent("remove_image_news",(event -> onRemoveImageNews(event)));
        rxManager.observeEvent("image_refresh_cate",(event -> onRefreshCate(event)));
        rxManager.observeEvent("login",(event -> onLogin(event)));
        rxManager.observeEvent("logout",(event -> onLogout(event)));
        // Gives the presenter this view and the model, so loadNews results come back through
        // showNews or showErrorTip.
        presenter.attach(this,model);
    }

    /**
     * Rebinding every row lets the adapter redraw in the new theme, then the fragment's own views
     * are recolored.
     */
    private void onThemeNightChanged(Object event) throws Exception {
            adapter.notifyDataSetChanged();
        applyTheme();
    }
    private void onTextSizeChanged(Object event) throws Exception {
            adapter.notifyDataSetChanged();
    }
    /**
     * The event payload is cast to String as an item id; a payload of any other type throws
     * ClassCastException.
     */
    private void onRemoveImageNews(Object event) throws Exception {
        adapter.removeItemById((String)event);
    }
    private void onRefreshCate(Object event) throws Exception {
        refreshTop();
    }
    /**
     * Reloads the avatar URL stored under "avatar" as a 132x132 center-cropped bitmap, showing the
     * default icon while loading and on error, and clips the result to a circle.
     */
    private void onLogin(Object event) throws Exception {
        com.bumptech.glide.Glide.with(getContext()).asBitmap()
                .load(SpUtils.getString("avatar"))
                .override(132, 132)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(com.mitano.mobile.chinamilitary.R.drawable.ic_main_icon)
                .placeholder(com.mitano.mobile.chinamilitary.R.drawable.ic_main_icon)
                .centerCrop()
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(ic_main_icon) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        // Glide may deliver after the fragment has been detached, and getResources
                        // would then throw, so the bitmap is dropped instead.
                        if(isAdded()) {
                            androidx.core.graphics.drawable.RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                            circularBitmapDrawable.setCircular(true);
                            ic_main_icon.setImageDrawable(circularBitmapDrawable);
                        }

                    }
                });
    }

    /**
     * Restores the default icon; any circular avatar set by onLogin is replaced.
     */
    private void onLogout(Object event) throws Exception {
        ic_main_icon.setImageResource(com.mitano.mobile.chinamilitary.R.drawable.ic_main_icon);
    }
    /**
     * Leaves pageDirection unchanged, so the response is merged under whichever direction was set
     * last.
     */
    private void requestPrevious() {
        Logger.d("data==cate_id="+cateId+"---data==" +prevIndex);
        presenter.loadNews(cateId, "prev", prevIndex);
    }

    public void onMessage(String message) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    protected void initView() {
        // The first request goes out here with pageDirection empty and cursor "0".
        startLoading();
        // Hot headlines are stored as one comma-separated string, e.g. "a,b,c" becomes three
        // messages, and hot_index picks which one shows first.
        String hot_news=SpUtils.getString("hot_news");
        String [] hot_news_s;
        hot_news_s=hot_news.split(",");
        textview.setMessagesAt(hot_news_s, SpUtils.getInt("hot_index"));
        // The stored value is multiplied by 60000 before use, e.g. 2 gives 120000; a stored 0
        // leaves the text view's own interval in place.
        if(SpUtils.getInt("hot_number")!=0) {
            textview.setTime(SpUtils.getInt("hot_number")*60000);
        }
        textview.startAutoPlay();
        // Pull-down asks for the page before the first shown item, and reaching the bottom asks
        // for the page after the last one.
        swipeRefreshView.setOnRefreshListener(() -> loadPreviousPage());
        swipeRefreshView.setOnLoadListener(() -> loadNextPage());
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Ten null rows fill the list until data arrives; showList calls removeNullItems before
        // adding the first real page.
        List<Object> items = new ArrayList<>();
        for (int idx = 0; idx < 10; idx++) {
            items.add(null);
        }
        adapter = new ImageAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
        applyTheme();
        com.bumptech.glide.Glide.with(getContext()).asBitmap()
                .load(SpUtils.getString("avatar"))
                .override(132, 132)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(com.mitano.mobile.chinamilitary.R.drawable.ic_main_icon)
                .placeholder(com.mitano.mobile.chinamilitary.R.drawable.ic_main_icon)
                .centerCrop()
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(ic_main_icon) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        if(isAdded()){
                            androidx.core.graphics.drawable.RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), bitmap);

                            circularBitmapDrawable.setCircular(true);

                            ic_main_icon.setImageDrawable(circularBitmapDrawable);
                        }

                    }
                });
        // Both branches hide the avatar icon; app_code only decides which of the two header
        // layouts is visible.
        if(isAdded()) {
            if ("zhjs".equals(getResources().getString(R.string.app_code))) {
                ic_main_icon.setVisibility(View.GONE);
                ll_zhjs.setVisibility(View.VISIBLE);
                ll_zhxw.setVisibility(View.GONE);
            } else {
                ic_main_icon.setVisibility(View.GONE);
                ll_zhjs.setVisibility(View.GONE);
                ll_zhxw.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Uses prevIndex, the id of the first item currently in the adapter.
     */
    private void loadPreviousPage() {
        pageDirection = "prev";
        String lastId = cateId;
        presenter.loadNews(lastId, pageDirection, prevIndex);
    }

    private void loadNextPage() {
        // Offline, nothing is requested, no footer is added and pageDirection keeps its earlier
        // value.
        if (!NetworkUtils.isNetworkConnected()){
            return;
        }
        pageDirection = "next";
        String lastId = cateId;
        HFEntity hfEntity = new HFEntity();
        // The footer entity sits at the end while the request runs; showNews clears it through
        // removeHFEntities.
        adapter.addFooter(hfEntity);
        recyclerView.scrollToPosition(adapter.getItemCount());
        // The request sends nextIndex as its cursor.
        presenter.loadNews(lastId, pageDirection, nextIndex);
    }

    @Override
    public void showNews(NewsEntity newsEntity) {
        // Every response first stops both indicators and clears header and footer entities, even
        // when it carries no data.
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshView.setRefreshing(false);
        swipeRefreshView.setLoading(false);
        adapter.removeHFEntities();
        applyTheme();
        if (newsEntity == null) {
            return;
        }

        // 更新广告
        AdStreamManager.refreshIfLow();
        if (newsEntity.getData() == null) {
            return;
        }
        // Only prev and first-load pages are cached per category; showErrorTip replays that cache
        // when a first load fails.
        if("prev".equals(pageDirection)||"".equals(pageDirection)) {
            CacheManager.getInstance().put("news_data"+cateId, newsEntity);
        }
        showList(newsEntity.getData());

    }

    /**
     * Merges one page into the adapter: list items, with ads interleaved, are appended for "next"
     * and otherwise prepended under a rebuilt top-and-hot block. A page with an empty list only
     * refreshes that block and shows banners, and does nothing unless art_nums_status is set.
     */
    private void showList(NewsEntity.DataBean dataBean) {
        List<NewsEntity.DataBean.ListBean> beanList = dataBean.getList();
        if (beanList != null&&beanList.size() != 0) {
            rl_show.setVisibility(View.GONE);
            List<Object> beanList4View = new ArrayList<>();
            markNightTheme(beanList);
            beanList4View.addAll(beanList);
            // Stays -1 unless an ad was available for the first slot; once set, it shifts the
            // periodic ad positions computed below.
            int ad_position = -1;
            // ad_first_position counts rows across the whole feed, including top and hot entries,
            // so those are subtracted to get an index into this page. E.g. 5 with 2 top and 1 hot
            // gives index 2; a negative or too-large result places no ad.
            if ("prev".equals(pageDirection) && dataBean.getAd_first_position() > 0) {
                NativeResponseAdEntity nativeResponseAd = createAdEntity();
                if (nativeResponseAd != null) {
                    int topSize = dataBean.getTopList() == null ? 0 : dataBean.getTopList().size();
                    int hotSize = dataBean.getHotList() == null ? 0 : dataBean.getHotList().size();
                    ad_position = dataBean.getAd_first_position() - topSize - hotSize;
                    if (ad_position >= 0 && ad_position <= beanList4View.size()) {
                        beanList4View.add(ad_position, nativeResponseAd);
                    }
                }
            }
            // On a next page with ads already shown, this is the number of rows after the last ad,
            // so spacing continues across pages; e.g. 30 rows with the last ad at index 25 gives
            // 4.
            int last_ad_position = 0;
            if (adapter.countAdItems() > 0 && "next".equals(pageDirection)) {
                last_ad_position = adapter.getItemCount() - adapter.findLastAdIndex() - 1;
            }
            // Periodic ads need at least ad_position items in the page; an ad_position of 0 turns
            // them off and also keeps the division below from dividing by zero.
            if (beanList.size() >= dataBean.getAd_position()&&dataBean.getAd_position()!=0){
                NativeResponseAdEntity nativeResponseAd = createAdEntity();
                // Items placed before the first ad do not count toward spacing; the carried-over
                // rows are added to the rest.
                int size = ad_position >= 0 ? dataBean.getList().size() - ad_position : dataBean.getList().size();
                // Number of ads to try, e.g. ad_position 5 with 12 items and 3 carried rows gives
                // (12+3)/5 = 3.
                int addSize = (size + last_ad_position) / dataBean.getAd_position();
                for (int i = 1; i <= addSize; i++) {
                    int position;
                    // Each later ad adds ad_position+1 so the ad inserted before it is skipped.
                    // With ad_position 5: continuing after 3 carried rows, the first ad lands at
                    // index 2; after a first ad at index 2 it lands at 8; otherwise at 5, then 11.
                    if (adapter.countAdItems() > 0 && pageDirection.equals("next")) {
                        position = dataBean.getAd_position()
                                * i + i - last_ad_position - 1;
                    } else if (ad_position >= 0) {
                        position = dataBean.getAd_position()
                                * i + ad_position + i;
                    } else {
                        position = dataBean.getAd_position()
                                * i + i - 1;
                    }
                    // An entity is only used up when inserted, and a fresh one is polled after
                    // each insertion; an out-of-range position keeps it for the next slot, and a
                    // missing ad triggers another poll.
                    if (nativeResponseAd != null) {
                        if (position > 0 && position <= beanList4View.size()) {
                            beanList4View.add(position, nativeResponseAd);
                            nativeResponseAd = createAdEntity();
                        }
                    } else {
                        nativeResponseAd = createAdEntity();
                    }

                }
            }
            // The null rows from initView must be gone before real items and ads go in.
            adapter.removeNullItems();
            if (pageDirection.equals("next")) {
                if (isAdded() && !TextUtils.isEmpty(dataBean.getLast_read_text())) {
                    adapter.addLastFooter(new HFEntity("" + dataBean.getLast_read_text(), getResources().getColor(com.mitano.mobile.chinamilitary.R.color.toast_white), getResources().getColor(com.mitano.mobile.chinamilitary.R.color.new_a8)));
                }
                adapter.addItems(beanList4View);
            } else {
                // Old top and hot rows are dropped, the page is prepended, then the new top and
                // hot entries are prepended above it, giving top, hot, page, older rows.
                List<NewsEntity.DataBean.ListBean> topList = dataBean.getTopList();
                markNightTheme(topList);
                List<NewsEntity.DataBean.ListBean> hotList = new ArrayList<>();
                if (topList != null) {
                    adapter.removeItemsUpTo(topCount);
                    adapter.prependItems(beanList4View);
                    List<Object> topAndHots = new ArrayList<>();
                    if (topList != null) {
                        topAndHots.addAll(topList);
                    }
                    if (dataBean.getHotList() != null) {
                        markNightTheme(dataBean.getHotList());
                        topAndHots.addAll(dataBean.getHotList());
                    }
                    adapter.prependItems(topAndHots);
                    topCount = topAndHots.size() - 1;
                } else {
                    adapter.prependItems(beanList4View);
                }
                // A non-empty status text is shown as a header banner that a timer clears three
                // seconds later.
                String art_nums_status = dataBean.getArt_nums_status();
                if (!TextUtils.isEmpty(art_nums_status)) {
                    if (isAdded()) {
                        adapter.addHeader(new HFEntity(
                                art_nums_status,
                                getResources().getColor(R.color.toast_white),
                                getResources().getColor(R.color.new_a8)));
                    }
                    // After three seconds every header and footer entity is removed, including any
                    // added in the meantime.
                    Observable.timer(3L, TimeUnit.SECONDS).compose(SchedulerUtils.schedulersTransformer()).subscribe((Consumer<Long>) aLong -> {
                        clearAdapterTop(aLong);
                    });
                }
            }
            // After any merge the cursors follow the adapter's first and last item ids, whichever
            // direction loaded.
            prevIndex = adapter.getFirstItemId();
            nextIndex = adapter.getLastItemId();
            Logger.d("url:"+"prevIndex:"+prevIndex);
            Logger.d("url:"+"nextIndex:"+nextIndex);
        } else {
            // An empty page without status text changes nothing, cursors included.
            if(TextUtils.isEmpty(dataBean.getArt_nums_status())){
                return;
            }
            List<NewsEntity.DataBean.ListBean> topList = dataBean.getTopList();
            List<NewsEntity.DataBean.ListBean> hotList = dataBean.getHotList();
            markNightTheme(topList);
            markNightTheme(hotList);
            // On pull-down the pinned block is replaced even though no list items came back.
            if(pageDirection.equals("prev")){
                adapter.removeItemsUpTo(topCount);
                List<Object> topAndHots = new ArrayList<>();
                if (topList != null) {
                    topAndHots.addAll(topList);
                }
                if (hotList != null) {
                    topAndHots.addAll(hotList);
                }
                adapter.prependItems(topAndHots);
                topCount = topAndHots.size() - 1;
            }
            if (pageDirection.equals("next")) {
                if (isAdded() && !TextUtils.isEmpty(dataBean.getBottom_read_text()) && adapter.isLastMsgChanged(dataBean.getBottom_read_text())) {
                    adapter.addLastFooter(new HFEntity(dataBean.getBottom_read_text() + "", getResources().getColor(R.color.toast_white),
                            getResources().getColor(R.color.new_a8)));
                }
            }
            if (isAdded()) {
                adapter.addHeader(new HFEntity(
                        dataBean.getArt_nums_status() + "",
                        getResources().getColor(R.color.toast_white),
                        getResources().getColor(R.color.new_a8)));
            }
            Observable.timer(3L, TimeUnit.SECONDS).compose(SchedulerUtils.schedulersTransformer()).subscribe((Consumer<Long>) aLong -> {
                clearAdapterBottom(aLong);
            });
            // Only the empty-page path posts this event for other subscribers.
            rxManager.post("stop_animation","stop_animation");
        }
    }

    private void clearAdapterBottom(Long aLong) throws Exception {
        adapter.removeHFEntities();
    }

    private void clearAdapterTop(Long aLong) throws Exception {
        adapter.removeHFEntities();
    }
    /**
     * The avatar opens MainActivity with index 100, and either search text view opens
     * SearchActivity.
     */
    @OnClick({com.mitano.mobile.chinamilitary.R.id.ic_main_icon, com.mitano.mobile.chinamilitary.R.id.textview, com.mitano.mobile.chinamilitary.R.id.textview_zhjs})
    public void onClick(View v) {
        switch (v.getId()){
            case com.mitano.mobile.chinamilitary.R.id.ic_main_icon:
                ActivityNavigator.launchActivityWithIndex(getActivity(), MainActivity.class, 100);
                break;
            case com.mitano.mobile.chinamilitary.R.id.textview:
            case com.mitano.mobile.chinamilitary.R.id.textview_zhjs:
                ActivityNavigator.launchActivity(getActivity(), SearchActivity.class);
                break;
            default:break;
        }
    }
    /**
     * Returns null when AdStreamManager has no ad left, which callers treat as leaving that slot
     * empty; the night flag is set to true whatever the current mode.
     */
    private NativeResponseAdEntity createAdEntity() {
        Object tempInfoObj = AdStreamManager.pollAd();
        if (tempInfoObj == null) {
            return null;
        }
        NativeResponseAdEntity adEntity = new NativeResponseAdEntity();
        adEntity.setAd(tempInfoObj);
        adEntity.setNightTheme(true);
        return adEntity;
    }

    /**
     * Beyond stopping both indicators, only a failed first load is handled: the cached page is
     * shown with a fixed status text and both ad positions set to 0, so no ads are inserted, or
     * the error layout appears if nothing is cached.
     */
    @Override
    public void showErrorTip(String str) {
        swipeRefreshView.setLoading(false);
        swipeRefreshView.setRefreshing(false);
        if ("".equals(pageDirection)) {
            NewsEntity newsEntity= (NewsEntity) CacheManager.getInstance().get("news_data"+cateId);
            if(newsEntity!=null){
                newsEntity.getData().setArt_nums_status("网络不可用");
                newsEntity.getData().setAd_position(0);
                newsEntity.getData().setAd_first_position(0);
                showList(newsEntity.getData());
            }else{
                llError.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                tvRetry.setOnClickListener(this::onRetryClick);
            }
        }
    }

    /**
     * Clearing loading lets startLoading send again; pageDirection is still empty, so another
     * failure returns to the first-load branch of showErrorTip.
     */
    private void onRetryClick(View v) {
        loading = false;
        startLoading();
        llError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the direction before the request so the response is merged as a pull-down and cached.
     */
    public void refreshTop() {
        swipeRefreshView.setRefreshing(true);
        pageDirection = "prev";
        presenter.loadNews(cateId, pageDirection, prevIndex);
        recyclerView.scrollToPosition(0);
    }

    public void onNoData() {

    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    /**
     * Sends nextIndex with the current direction, which on the first load means cursor "0" and an
     * empty direction.
     */
    public void startLoading() {
        if (!loading) {
            loading = true;
            presenter.loadNews(cateId, pageDirection, nextIndex);
            swipeRefreshView.setRefreshing(true);
        }
    }
    /**
     * Picks day or night backgrounds, indicator colors and icon tints; ll_background is
     * overwritten at the end by the holiday setting in either mode.
     */
    public void applyTheme() {

        if (!ThemeManager.getInstance().isNightMode()) {
            ll_background.setBackgroundResource(com.mitano.mobile.chinamilitary.R.color.colorPrimary);
            ll_search.setBackgroundResource(com.mitano.mobile.chinamilitary.R.drawable.top_search_bg);
            rl_show.setBackgroundResource(R.color.mainBackground);
            llError.setBackgroundResource(com.mitano.mobile.chinamilitary.R.color.toast_white);
            tvRetry.setBackgroundResource(com.mitano.mobile.chinamilitary.R.drawable.ic_err);
            swipeRefreshView.setColorSchemeResources(com.mitano.mobile.chinamilitary.R.color.colorPrimary);
            if(isAdded()) {
                swipeRefreshView.setProgressBackgroundColorSchemeColor(getResources().getColor(com.mitano.mobile.chinamilitary.R.color.toast_white));
                tv_err_title.setTextColor(getResources().getColor(R.color.a3));
            }
            // A zero color with LIGHTEN leaves the image as it is, which undoes the gray MULTIPLY
            // tint from night mode.
            ic_main_icon.setColorFilter(0, PorterDuff.Mode.LIGHTEN);
            iv_shuiyin.setColorFilter(0, PorterDuff.Mode.LIGHTEN);
        } else {
            ll_background.setBackgroundResource(com.mitano.mobile.chinamilitary.R.color.colorPrimary_night);
            ll_search.setBackgroundResource(com.mitano.mobile.chinamilitary.R.color.colorPrimary);
            ll_search.setBackgroundResource(com.mitano.mobile.chinamilitary.R.drawable.white_button_gray_border_search_night);
            rl_show.setBackgroundResource(com.mitano.mobile.chinamilitary.R.color.toast_white_night);
            tvRetry.setBackgroundResource(com.mitano.mobile.chinamilitary.R.drawable.ic_err_night);
            llError.setBackgroundResource(com.mitano.mobile.chinamilitary.R.color.toast_white_night);
            ic_main_icon.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            swipeRefreshView.setColorSchemeResources(R.color.x5_night);
            if(isAdded()) {
                tv_err_title.setTextColor(getResources().getColor(R.color.a3_night));
                swipeRefreshView.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.x1_night));
            }
            iv_shuiyin.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
        // Holiday effects turned on ("1") give ll_background the gala drawable, any other value
        // gives top_bg, so this choice always wins over the day or night background.
        if ("1".equals(SpUtils.getString("holiday_special_effects_status"))) {
            ll_background.setBackgroundResource(R.drawable.ic_gala_bcg);
        } else {
            ll_background.setBackgroundResource(R.color.top_bg);
        }
    }
    /**
     * Sets the night flag to true on every item whatever the mode; a null list is ignored.
     */
    private void markNightTheme(List<NewsEntity.DataBean.ListBean> beanList) {
        if (beanList == null) {
            return;
        }
        for (int i = 0; i < beanList.size(); i++) {
            NewsEntity.DataBean.ListBean listBean = beanList.get(i);
            listBean.setNightTheme(true);
        }
    }

    /**
     * Takes effect for requests made after this call, including the first load in initView if
     * called before it.
     */
    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

}
