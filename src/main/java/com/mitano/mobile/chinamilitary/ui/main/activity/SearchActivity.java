/*
 * Runs a news search screen: while the query is empty it shows popular and history terms in a
 * two-column grid, and a submitted query shows paged results in a list. initView wires the
 * adapters, the text watcher, the Enter key and load-more, then loads popular words and applies
 * the day or night theme. The submit paths, onLoadMore and the result handlers share the keyword,
 * page, offset and hasMore fields, so each submit resets page to 1 and hasMore to true before
 * searching. When the main search request fails, searchBaidu queries a second service and fills
 * the same result list. History deletions change the grid only after the server answers with code
 * 100.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.api.ApiService;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.main.adapter.SearchHistoryAdapter;
import com.mitano.mobile.chinamilitary.ui.main.bean.BaiduWordEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.SearchEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.SearchPopularEntity;
import com.mitano.mobile.chinamilitary.ui.main.view.GridSpacingDecoration;
import com.mitano.mobile.chinamilitary.ui.news.adapter.SearchResultAdapter;
import com.mitano.mobile.chinamilitary.ui.news.activity.NewDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper2;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    /**
     * Runs ScreenAdapterTools over the decor view so the views of the inflated layout get its size
     * adaptation.
     */
    @Override
    public void initData() {
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
    }

    /**
     * Grid of section headers, hot terms, history entries and the clear-history row; visible while
     * the query is empty and hidden once results arrive.
     */
    @BindView(R.id.re_tab)
    RecyclerView re_tab;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.ll_search_text)
    LinearLayout llSearchText;

    @BindView(R.id.re_search_text)
    RecyclerView reSearchText;

    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.view_divider)
    View view_divider;

    @BindView(R.id.editText)
    EditText editText;
    /**
     * Search result list, shown only after a successful search and hidden again when the query is
     * cleared.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshView)
    SwipeRefreshView swipeRefreshView;
    /**
     * Trimmed query sent with the last request; searchNews and searchBaidu overwrite it from the
     * edit text before each request, while afterTextChanged stores the untrimmed text.
     */
    private String keyword = "";
    @BindView(R.id.iv_login_del)
    ImageView iv_login_del;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Passed to both the page start and page end tracking calls, so onResume and onPause must keep
     * using the same string.
     */
    private final String pageName = "搜索页面";

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    /**
     * resultAdapter backs the result list and tabAdapter the popular/history grid; both are
     * created in initView before any request can call back into them.
     */
    SearchResultAdapter resultAdapter;
    SearchHistoryAdapter tabAdapter;

    /**
     * Adapters and layout managers are set up before loadHotSearch and the optional searchNews
     * run, because their callbacks write straight into tabAdapter and resultAdapter.
     */
    @Override
    public void initView() {
        setStatusBarDayMode();
        initSwipeRefresh();
        resultAdapter = new SearchResultAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(resultAdapter);
        tabAdapter = new SearchHistoryAdapter(context);
        re_tab.setAdapter(tabAdapter);

        // Both spacing values go through loadCustomAttrValue so they scale like the rest of the
        // adapted layout.
        re_tab.addItemDecoration(new GridSpacingDecoration(ScreenAdapterTools.getInstance().loadCustomAttrValue(16), ScreenAdapterTools.getInstance().loadCustomAttrValue(46)));
        tabAdapter.setOnItemClickListener(SearchActivity.this::onSearchItemClick);
        tabAdapter.setOnDelClickListener(SearchActivity.this::onHistoryClick);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // View type 2 takes one of the two spans, so those items sit two per row; every other type
        // fills a whole row. For example three type 2 items A, B, C lay out as A|B on one row and
        // C alone on the next.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = tabAdapter.getItemViewType(position);
                if (itemViewType == 2) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        re_tab.setLayoutManager(gridLayoutManager);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any edit starts a fresh query: page goes back to 1 and hasMore to true, so the next
            // search asks for the first page. Typing alone never searches; only clearing the field
            // reacts here, hiding the results, showing the grid and refreshing popular words.
            @Override
            public void afterTextChanged(Editable editable) {
                hasMore = true;
                offset = 0;
                keyword = editable.toString();
                page = 1;
                if (editable.length() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    re_tab.setVisibility(View.VISIBLE);
                    tv_search.setText("搜索");
                    loadPopularWords();
                }
            }
        });
        editText.setOnKeyListener(SearchActivity.this::onEnterKey);
        loadHotSearch();
        applyTheme();
        // 带参数过来
        if (!StringUtils.isEmpty(getIntent().getStringExtra("alias"))) {
            // setText fires afterTextChanged, which resets page and hasMore, so searchNews below
            // fetches page 1 of the passed-in term while the keyboard stays hidden.
            editText.setText(getIntent().getStringExtra("alias"));
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            searchNews();
        }
    }

    /**
     * Grid tap: type 2 items open the article, type 3 items rerun that history term; headers and
     * the clear row fall to default and do nothing here.
     */
    private void onSearchItemClick(int position) {
        int itemViewType = tabAdapter.getItemViewType(position);
        switch (itemViewType) {
            case 2:
                // The app_code string resource picks the target: "zhjs" opens NewDetailsActivity
                // with the item's china id and title, any other value opens the item's url in
                // WebViewActivity.
                if ("zhjs".equals(getResources().getString(R.string.app_code))) {
                    startActivity(
                            new Intent(context, NewDetailsActivity.class).putExtra(
                                            "newId",
                                            tabAdapter.getItem(position).getChina_id())
                                    .putExtra(
                                            "chinaId",
                                            tabAdapter.getItem(position).getChina_id())
                                    .putExtra(
                                            "title",
                                            tabAdapter.getItem(position).getTitle())
                                     .putExtra("news_push_search_type","search_news"));
                } else {
                    startActivity(
                            new Intent(context, WebViewActivity.class).putExtra(
                                            "type",
                                            "news_type")
                                    .putExtra(
                                            "weburl",
                                            tabAdapter.getItem(position).getUrl())
                                    .putExtra(
                                            "chinaId",
                                            tabAdapter.getItem(position).getChina_id())
                                    );
                }
                break;
            case 3:
                hasMore = true;
                page = 1;
                // setText also fires afterTextChanged, which repeats the paging reset before
                // searchNews reads the new text.
                editText.setText(tabAdapter.getItem(position).getTitle());
                searchNews();
                break;
            default:
                break;
        }
    }

    /**
     * A non-negative position deletes that one history entry by its china id, which
     * showPopularWords filled from the history entry's id; a negative position asks the server to
     * delete all history.
     */
    private void onHistoryClick(int position) {
        if (position >= 0) {
            deleteHistory("", tabAdapter.getItem(position).getChina_id());
        } else {
            deleteHistory("delete_all", "");
        }
    }

    /**
     * Reacts only to the key-down of Enter and consumes it; the key-up and every other key return
     * false and reach the edit text as usual.
     */
    private boolean onEnterKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_ENTER)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            hasMore = true;
            page = 1;
            searchNews();
            return true;
        }
        return false;

    }

    /**
     * Recolors the search bar, grid, lists and divider for the current mode and then sets the
     * matching status bar; it runs once from initView after setStatusBarDayMode, so night mode
     * replaces the day status bar set earlier.
     */
    private void applyTheme() {
        if (ThemeManager.getInstance().isNightMode()) {
            iv_login_del.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            editText
                    .setTextColor(
                            getResources().getColor(R.color.x1_night));
            editText
                    .setHintTextColor(
                            getResources().getColor(R.color.x1_night));
            tv_search
                    .setTextColor(
                            getResources().getColor(R.color.x5_night));
            llSearch
                    .setBackgroundResource(R.color.toast_white_night);
            llSearchText
                    .setBackgroundResource(R.drawable.white_search_night);
            re_tab
                    .setBackgroundResource(R.color.toast_white_night);
            reSearchText
                    .setBackgroundResource(R.color.toast_white_night);
            recyclerView
                    .setBackgroundResource(R.color.toast_white_night);
            view_divider
                    .setBackgroundResource(R.color.divider_search_night);
            setStatusBarNightMode();
        } else {
            iv_login_del.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.LIGHTEN);
            editText.setHintTextColor(getResources().getColor(R.color.a3));
            editText
                    .setTextColor(
                            getResources().getColor(R.color.x1_night));
            tv_search
                    .setTextColor(
                            getResources().getColor(R.color.new_a1));
            llSearch.setBackgroundResource(R.color.toast_white);
            llSearchText
                    .setBackgroundResource(R.drawable.white_search);
            re_tab
                    .setBackgroundResource(R.color.toast_white);
            reSearchText
                    .setBackgroundResource(R.color.toast_white);
            recyclerView
                    .setBackgroundResource(R.color.toast_white);
            view_divider
                    .setBackgroundResource(R.color.divider_search);

            setStatusBarDayMode();
        }
    }

    /**
     * Pull-to-refresh is disabled here, so rows are only added on a submit or through the
     * load-more callback, onLoadMore.
     */
    private void initSwipeRefresh() {
        swipeRefreshView.setRefreshing(false);
        swipeRefreshView.setEnabled(false);
        swipeRefreshView.setLoading(false);
        swipeRefreshView.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshView.setOnLoadListener(this::onLoadMore);
    }

    /**
     * Shows the loading indicator, then asks for the next page only while hasMore holds; for
     * example once page 3 returns next_status 0, hasMore is false and page stays at 3 on further
     * load-more gestures.
     */
    private void onLoadMore() {
        swipeRefreshView.setLoading(true);
        if (hasMore) {
            page = page + 1;
            searchNews();
        }
    }

    /**
     * Public entry that just delegates to loadPopularWords.
     */
    public void loadHotSearch() {
        loadPopularWords();

    }

    /**
     * offset pages the fallback search in steps of 10 results, page pages the main search starting
     * at 1, and hasMore turns false once a response shows no further results, blocking onLoadMore
     * until a submit resets it.
     */
    private int offset = 0;
    private int page = 1;
    boolean hasMore = true;

    /**
     * Requests popular and history terms; success goes to showPopularWords, while errors go to
     * handleError, which ignores them, so the grid keeps whatever it showed before.
     */
    private void loadPopularWords() {
        rxManager.addDisposable(ApiClient.getApi().getTopSearch()
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(SearchActivity.this::showPopularWords, SearchActivity::handleError));
    }

    private static void handleError(Throwable throwable) throws Exception {
    }

    /**
     * Builds the grid as flat rows: a type 1 header, the hot terms as type 2, another header, the
     * history entries as type 3 and a type 4 clear row. Example: 3 hot and 2 history entries give
     * 8 rows; with no history only the first header and hot rows appear, and with neither list the
     * grid gets an empty list. A code other than 100 shows the server message instead.
     */
    private void showPopularWords(SearchPopularEntity searchPopularEntity)
            throws Exception {
        if (searchPopularEntity == null) {
            return;
        }
        if (searchPopularEntity.getCode() == 100) {
            ArrayList<SearchPopularEntity.DataBean.HotListBean> list = new ArrayList<>();
            if (searchPopularEntity.getData().getHot_list().size() > 0) {
                SearchPopularEntity.DataBean.HotListBean bean = new SearchPopularEntity.DataBean.HotListBean();
                bean.setType(1);
                bean.setTitle("热门搜索");
                list.add(bean);
                for (int i = 0; i < searchPopularEntity.getData().getHot_list().size(); i++) {
                    SearchPopularEntity.DataBean.HotListBean hotBean = searchPopularEntity
                            .getData().getHot_list()
                            .get(i);
                    // Hot items are reused as they came; only their type is changed to 2.
                    hotBean.setType(2);
                    list.add(hotBean);
                }
            }
            if (searchPopularEntity.getData().getHistory_list().size() > 0) {
                SearchPopularEntity.DataBean.HotListBean bean = new SearchPopularEntity.DataBean.HotListBean();
                bean.setType(1);
                bean.setTitle("搜索记录");
                list.add(bean);
                for (int i = 0; i < searchPopularEntity.getData().getHistory_list()
                        .size(); i++) {
                    // History entries have a different shape, so each is copied into a
                    // HotListBean: its id becomes china_id, used later for deletion, and its
                    // content becomes the title that is shown and searched.
                    SearchPopularEntity.DataBean.HotListBean historyBean = new SearchPopularEntity.DataBean.HotListBean();
                    historyBean.setChina_id(
                            searchPopularEntity.getData().getHistory_list()
                                    .get(i).getId());
                    historyBean.setTitle(
                            searchPopularEntity.getData().getHistory_list()
                                    .get(i).getContent());
                    historyBean.setType(3);
                    list.add(historyBean);
                }
                SearchPopularEntity.DataBean.HotListBean clearBean = new SearchPopularEntity.DataBean.HotListBean();
                clearBean.setType(4);
                clearBean.setTitle("清除历史记录");
                list.add(clearBean);
            }
            tabAdapter.setItems(list);
        } else {
            ToastUtils.showShortToast(
                    searchPopularEntity.getMessage());
        }

    }

    /**
     * Submit resets paging like Enter; the clear icon empties the text, which lets
     * afterTextChanged restore the grid; back hides the keyboard before finishing the activity.
     */
    @OnClick({R.id.iv_back, R.id.iv_login_del, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                hasMore = true;
                page = 1;
                searchNews();
                break;
            case R.id.iv_login_del:
                editText.setText("");
                break;
            case R.id.iv_back:
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        editText.getWindowToken(),
                        0);
                finish();
                break;
        }
    }

    /**
     * Fallback search run when searchNews fails. It builds its own Retrofit client for the second
     * service instead of using ApiClient, and asks for results starting at offset * 10, sent as a
     * string (offset 0 gives "0", offset 2 gives "20").
     */
    private void searchBaidu() {
        keyword = editText.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                editText.getWindowToken(),
                0);
        ApiService apiService = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://news.baidu.com/")
                .build()
                .create(ApiService.class);
        rxManager.addDisposable(apiService.searchBaiduWord(keyword, offset * 10 + "")
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver(SearchActivity.this, true) {
                    @Override
                    protected void onSuccess(Object result) {
                        applyBaiduWords((BaiduWordEntity) result);
                    }

                    @Override
                    protected void showError(String msg) {
                        // On failure only the refresh and loading indicators are stopped; the
                        // current list and hasMore stay as they were.
                        swipeRefreshView.setLoading(false);
                        swipeRefreshView.setRefreshing(false);
                    }

                    protected void applyBaiduWords(BaiduWordEntity bean) {
                        if (bean == null) {
                            return;
                        }
                        swipeRefreshView.setLoading(false);
                        recyclerView.setVisibility(View.VISIBLE);
                        re_tab.setVisibility(View.GONE);
                        List<BaiduWordEntity.FeedBean.EntryBean> entry = bean
                                .getFeed().getEntry();

                        // With more than 10 entries the last one is dropped, so 11 becomes 10.
                        // Fewer than 10 ends paging: 7 entries set hasMore false, while exactly 10
                        // leaves it true.
                        if (entry.size() > 10) {
                            entry.remove(entry.size() - 1);
                        }
                        if (entry.size() < 10) {
                            hasMore = false;
                        }
                        // offset 0 marks a first batch, so the old results are cleared before
                        // appending.
                        if (offset == 0) {
                            resultAdapter.clearItems();
                        }
                        resultAdapter.appendItems(entry);
                    }
                }));
    }

    /**
     * Main search: sends the trimmed keyword, the page number as a string and the intent's
     * entityId extra, which is null when the screen was opened without it. An empty keyword
     * returns before any request or keyboard change.
     */
    private void searchNews() {
        keyword = editText.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                editText.getWindowToken(),
                0);
        rxManager.addDisposable(ApiClient.getApi().searchNews(keyword, page + "",
                getIntent().getStringExtra("entityId"))
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver(context, true) {
                    @Override
                    protected void onSuccess(Object result) {
                        applySearchEntity((SearchEntity) result);
                    }

                    // Any error from the main search falls back to searchBaidu, which reads the
                    // edit text again.
                    @Override
                    protected void showError(String msg) {
                        searchBaidu();
                    }

                    // Converts the response into the result adapter's entry type so both searches
                    // fill one list.
                    private void applySearchEntity(SearchEntity bean) {
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCode() == 100) {
                            swipeRefreshView.setLoading(false);
                            recyclerView.setVisibility(View.VISIBLE);
                            re_tab.setVisibility(View.GONE);
                            List<BaiduWordEntity.FeedBean.EntryBean> list = new ArrayList<>();
                            // next_status 0 with an empty list means no hits: the list then holds
                            // an "empty_tips" row with the server's tip text followed by the
                            // suggested hot items, which copy no video fields. Otherwise each
                            // result is copied, including its video fields, filter words and the
                            // response's search_content.
                            if ((bean.getData().getNext_status() == 0) && (bean
                                    .getData().getList().size() == 0)) {
                                BaiduWordEntity.FeedBean.EntryBean entryBean = new BaiduWordEntity.FeedBean.EntryBean();
                                entryBean.setTitle(
                                        bean.getData().getEmpty_tips());
                                entryBean.setType("empty_tips");
                                list.add(entryBean);
                                for (int i = 0; i < bean.getData()
                                        .getSearch_hot_list().size(); i++) {
                                    BaiduWordEntity.FeedBean.EntryBean hotEntryBean = new BaiduWordEntity.FeedBean.EntryBean();
                                    SearchEntity.DataBean.ListBean listBean = bean
                                            .getData().getSearch_hot_list()
                                            .get(i);
                                    hotEntryBean.setTitle(listBean.getTitle());
                                    hotEntryBean.setType(listBean.getType());
                                    hotEntryBean.setPic(listBean.getPic());
                                    hotEntryBean.setPic_num(listBean.getPic_num());
                                    hotEntryBean.setPic_total(
                                            listBean.getPic_total());
                                    hotEntryBean.setThumb_pic(
                                            listBean.getThumb_pic());
                                    hotEntryBean.setId(listBean.getId());
                                    hotEntryBean.setChina_id(
                                            listBean.getChina_id());
                                    hotEntryBean.setUrl(listBean.getUrl());
                                    hotEntryBean.setSource(listBean.getSource());
                                    list.add(hotEntryBean);
                                }
                            } else {
                                for (int i = 0; i < bean.getData().getList()
                                        .size(); i++) {
                                    BaiduWordEntity.FeedBean.EntryBean entryBean = new BaiduWordEntity.FeedBean.EntryBean();
                                    SearchEntity.DataBean.ListBean listBean = bean
                                            .getData().getList().get(i);
                                    entryBean.setTitle(listBean.getTitle());
                                    entryBean.setType(listBean.getType());
                                    entryBean.setPic(listBean.getPic());
                                    entryBean.setPic_num(listBean.getPic_num());
                                    entryBean.setPic_total(
                                            listBean.getPic_total());
                                    entryBean.setThumb_pic(
                                            listBean.getThumb_pic());
                                    entryBean.setId(listBean.getId());
                                    entryBean.setChina_id(listBean.getChina_id());
                                    entryBean.setUrl(listBean.getUrl());
                                    entryBean.setSource(listBean.getSource());
                                    entryBean.setVideoUrl(listBean.getVideoUrl());
                                    entryBean.setVideoTime(listBean.getVideoTime());
                                    entryBean.setVideoSize(listBean.getVideoSize());
                                    entryBean.setPlayCount(listBean.getPlayCount());
                                    entryBean.setFilter_words(listBean.getFilter_words());
                                    entryBean.setSearch_content(
                                            bean.getData()
                                                    .getSearch_content());
                                    list.add(entryBean);
                                }
                            }
                            // next_status 0 ends paging even when this page had results, so
                            // onLoadMore stops asking.
                            if (bean.getData().getNext_status() == 0) {
                                hasMore = false;
                            }
                            // Page 1 replaces the old results and later pages append; for example
                            // 20 rows on page 1 and 20 on page 2 leave 40 rows.
                            if (page == 1) {
                                resultAdapter.clearItems();
                            }
                            resultAdapter.appendItems(list);

                        } else {
                            ToastUtils.showShortToast(
                                    bean.getMessage());
                        }
                    }

                    ;
                }));
    }

    /**
     * Deletes one history entry when contentId is set, or all history when value is "delete_all".
     * On code 100 one entry is removed from the grid by its id, or clearHistoryAndHot empties it;
     * other codes show the message, and errors are ignored.
     */
    private void deleteHistory(String value, String contentId) {
        rxManager.addDisposable(ApiClient.getApi().deleteSearchHistory(value,
                contentId)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver(context, true) {
                    @Override
                    protected void onSuccess(Object result) {
                        applyResponse((BaseResponse) result);
                    }

                    @Override
                    protected void showError(String msg) {
                    }

                    private void applyResponse(BaseResponse bean) {
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCode() == 100) {
                            ToastUtils.showShortToast(bean.getMessage());
                            if (!StringUtils.isEmpty(contentId)) {
                                tabAdapter.removeHistory(contentId);
                            } else {
                                tabAdapter.clearHistoryAndHot();
                            }
                        } else {
                            ToastUtils.showShortToast(bean.getMessage());
                        }
                    }

                    ;
                }));
    }

    public void setStatusBarNightMode() {
        // Each branch runs only if the call that sets the status bar text mode succeeds. On API 23
        // and up with neither succeeding, the system light status bar flag is cleared instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 状态栏亮色且黑色字体
            if (trySetDarkStatusText(getWindow(), false)) {
                // With dark text cleared, Lollipop and later color the bar, add
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and clear FLAG_TRANSLUCENT_STATUS, which
                // setStatusBarColor needs to take effect, then drop the light status bar bit so
                // icons turn light.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(
                            getResources().getColor(R.color.toast_white_night));
                    Window window = getWindow();
                    window.addFlags(
                            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    int flag = window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    window.getDecorView().setSystemUiVisibility(flag);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // KitKat has no setStatusBarColor, so the bar is made translucent and the
                    // color is applied through StatusBarHelper2 instead.
                    getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    StatusBarHelper2 tintManager = new StatusBarHelper2(this);
                    tintManager.setTranslucent(true);
                    // 设置自定义通知栏颜色
                    tintManager.setStatusBarColor(
                            getResources().getColor(R.color.toast_white_night));
                }
            }
            // 状态栏白色且黑色字体
            else if (trySetDarkStatusTextFallback(getWindow(), true)) {
                // Here Lollipop and later only get a white bar; the light status bar bit is left
                // as it was.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(
                            Color.WHITE);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    StatusBarHelper2 tintManager = new StatusBarHelper2(this);
                    tintManager.setTranslucent(true);
                    // 设置自定义通知栏颜色
                    tintManager.setStatusBarColor(
                            getResources().getColor(R.color.toast_white_night));
                }
            }
            // 第一种，第二种都不支持 则设置统一状态栏样式
            else {
                // Below API 23 this branch changes nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().setStatusBarColor(
                            getResources().getColor(R.color.toast_white_night));
                    int flag = getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    getWindow().getDecorView().setSystemUiVisibility(flag);
                }
            }
        }
    }

    /**
     * Day theme status bar: white background with dark icons.
     */
    private void setStatusBarDayMode() {
        getWindow().setStatusBarColor(Color.WHITE);
        // Setting the visibility to just the light flag also clears every other system UI flag on
        // the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * MIUI: sets or clears the dark status-bar text flag through MiuiWindowManager. Returns false
     * on any other system.
     */
    private boolean trySetDarkStatusText(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The flag constant is read from the hidden class; a missing class, field or method
            // throws and lands in the catch.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            java.lang.reflect.Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask; passing the flag as the mask changes only
            // that bit, set when dark is true and cleared otherwise.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Flyme: sets or clears the dark status-bar icon flag in the window attributes. Returns false
     * on any other system.
     */
    private boolean trySetDarkStatusTextFallback(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The bit constant and the per-window flag field are both looked up by reflection; if
            // either is missing the method reports false.
            java.lang.reflect.Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            java.lang.reflect.Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Example: value 0b0100 with bit 0b0001 becomes 0b0101 when dark and stays 0b0100 when
            // not.
            value = dark ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            // The edited attributes take effect only once written back to the window.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
