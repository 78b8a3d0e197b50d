/*
 * Shows one news article as HTML in a pooled WebView, with related news, feed ads and comments in
 * a list below it and comment, praise, collect and share actions in a bottom bar. initView reads
 * the newId, chinaId and share_square extras, then loadNewsContent starts several independent
 * requests whose callbacks fill the shared newsEntity and the status fields and update the views.
 * The article body comes from share info first, then the static article, then the dynamic article
 * as a fallback, and a failure at the end of that chain calls showErrorState, whose retry starts
 * again at share info. WebView progress callbacks reveal the content at 80 and the list at 100.
 * Observers registered in onStart handle share, font-size and comment-count events, and the
 * lifecycle methods report reading and load time and pause, resume or destroy the WebView.
 */
package com.mitano.mobile.chinamilitary.ui.news.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ad.AdSdkHelper;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.SwipeBackLayout;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.service.UpdateService;
import com.mitano.mobile.chinamilitary.tracker.PageTrackTimer;
import com.mitano.mobile.chinamilitary.utils.NetworkUtils;
import com.mitano.mobile.chinamilitary.ui.login.bean.CommentEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.CateEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.CommentsEntity;
import com.mitano.mobile.chinamilitary.ui.news.adapter.NewsDetailsAdapter;
import com.mitano.mobile.chinamilitary.ui.news.bean.ContentExtraEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewDetailsEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewDynamicEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewStaticEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsHtmlEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsHtmlEntityDao;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareShareInfoEntity;
import com.mitano.mobile.chinamilitary.ui.webview.HappyWebview;
import com.mitano.mobile.chinamilitary.ui.webview.ShareHandler;
import com.mitano.mobile.chinamilitary.ui.webview.WebJsBridge;
import com.mitano.mobile.chinamilitary.ui.webview.WebShareActivity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewPool;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.DateUtils;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.NewsHtmlUtils;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.mitano.mobile.chinamilitary.widget.Toolbar;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NewDetailsActivity extends WebShareActivity {

    private static final int CLICK_INTERVAL_MS = 1000;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.tv_error_title)
    TextView tv_error_title;
    @BindView(R.id.ll_error_show)
    LinearLayout ll_error_show;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.pb_load)
    ProgressBar pbLoad;
    @BindView(R.id.in_loadding_layout)
    View in_loadding_layout;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.vv_line)
    View vv_line;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_snap)
    LinearLayout ll_snap;
    @BindView(R.id.iv_snap)
    ImageView iv_snap;
    @BindView(R.id.ll_search_text)
    LinearLayout ll_search_text;
    @BindView(R.id.vv_line_search)
    View vv_line_search;
    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.iv_comment)
    ImageView iv_comment;
    @BindView(R.id.iv_praise)
    ImageView iv_praise;
    @BindView(R.id.tv_praise_count)
    TextView tv_praise_count;
    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.ll_square)
    LinearLayout llSquare;
    @BindView(R.id.tv_square)
    TextView tvSquare;
    @BindView(R.id.cb_square)
    CheckBox cbSquare;
    @BindView(R.id.ll_error)
    LinearLayout llError;

    private NewsDetailsAdapter newsAdapter;

    protected SwipeBackLayout swipeBackLayout;
    /**
     * Set only by onFontSizeChanged to a value from 0 to 3, then passed to the page's fontSize
     * script function.
     */
    int fontSizeIndex = 0;// 字体大小的下标
    private TTAdManager adManager = null;
    private TTAdNative adNative = null;

    private String pageName = "";// 页面名称
    private int pendingCount = 0;
    /**
     * Filled from the details response as a string; only "1" opens the comment input, so a status
     * of 1 from the server becomes "1" and allows comments.
     */
    private String commentStatus = "";// 判断当前文章是否允许评论
    /**
     * Shown as a badge unless it equals "0".
     */
    private String commentCount;// 评论数
    private String commentOrder;
    private String newsFlag;
    /**
     * Starts as the sum of the two server counters in applyContentExtra and is raised by one
     * locally on each accepted praise tap.
     */
    private int praiseCount = 0;// 点赞人数
    /**
     * togglePraise acts only while this is "N", so a praise cannot be withdrawn from this screen,
     * and any other value from the server makes the tap do nothing.
     */
    private String praiseStatus = "N";// 点赞状态，默认状态为未点赞
    /**
     * "Y" means collected; any other value, including null before the details arrive, is treated
     * as not collected by toggleCollect.
     */
    private String collectStatus;// 收藏状态
    /**
     * Taken from WebViewPool in setupWebView and set to null in onDestroy; onResume calls
     * resumeTimers on it without a null check.
     */
    HappyWebview webView;
    private String sourceName;// 新闻源
    private String errorTitle;// 请求接口失败提示
    private String pageTitle = "";// 页面标题
    private String shareTitle;// 分享标题
    /**
     * Used for the praise statistics and praise requests, and as the fallback id in the read-time
     * report when newsId is empty.
     */
    private String intentChinaId = "";// 启动时传入的 chinaId
    /**
     * Set by the to_share event and consumed by the next onResume, which then posts a "spread"
     * share_succ event.
     */
    private boolean isToShare = false;// 点击分享
    private Context context;
    private long lastClickTime;
    /**
     * An empty shareUrl makes shareNews fetch share info before sharing; applyShareInfo and
     * shareNews both fill these four fields.
     */
    private String shareUrl;
    private String shareSummary;
    private String shareCover;
    /**
     * Started in onResume and stopped in onPause; its start and end times give the read time, and
     * its start time is the base for the load time.
     */
    private PageTrackTimer pageTimer;

    /**
     * Read from preferences once, when the activity object is created, and written back after each
     * counted page finish.
     */
    int readNum = SpUtils.getInt("read_num");
    /**
     * Set to true in onResume and to false in onPause.
     */
    private boolean resumed = true;
    /**
     * Either the cached row for newsId or a new entity holding only newsId; the share-info and
     * static or dynamic callbacks fill it before loadNewsHtml renders it.
     */
    private NewsHtmlEntity newsEntity;// 查询数据库浏览历史的新闻实体类
    /**
     * Replaced in initView by the share_square extra, which makes it null when that extra is
     * missing.
     */
    private String shareSquare = "1";// 是否展示在微话题

    /**
     * Runs first in initView, so the status bar style and screen adaptation apply to the decor
     * view before any views are used.
     */
    public void initTheme() {
        initStatusBar();
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
    }

    /**
     * Light status bar for this white screen: white background with dark icons.
     */
    private void initStatusBar() {
        getWindow().setStatusBarColor(Color.WHITE);
        // Passing only this flag replaces any system UI visibility flags set earlier on the decor
        // view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void initView() {
        initTheme();
        context = this;
        // The activity is registered before initToolbar runs, so the count read there includes
        // this screen.
        ActivityNavigator.addActivity(this);
        pageTimer = new PageTrackTimer(this, "文章");
        // newsId is inherited; it is null when the extra is absent, and every request below passes
        // it as it is.
        newsId = getIntent().getStringExtra("newId");
        intentChinaId = getIntent().getStringExtra("chinaId");
        shareSquare = getIntent().getStringExtra("share_square");

        newsAdapter = new NewsDetailsAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list scrolls as part of the outer NestedScrollView
        // instead of on its own.
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(newsAdapter);
        tvText.setOnClickListener(view -> onCommentTextClick());
        iv_comment.setOnClickListener(view -> onCommentButtonClick());
        iv_praise.setOnClickListener(view -> onPraiseClick());
        iv_collection.setOnClickListener(view -> onCollectionClick());
        iv_share.setOnClickListener(view -> onShareClick());

        // 内容加载完成前隐藏正文和底部操作栏
        ll_snap.setVisibility(View.VISIBLE);
        mNestedScrollView.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);

        // Swipe-back and toolbar setup come before loadNewsContent, so the toolbar exists before
        // WebView title callbacks touch it.
        initSwipeBack();
        initToolbar();
        loadNewsContent();
    }

    /**
     * 评论文字点击事件
     */
    private void onCommentTextClick() {
        // Without a stored token the login dialog is shown; with a token the article's comment
        // status decides between the input bar and a toast.
        if (!StringUtils.isEmpty(SpUtils.getString("token"))) {
            if ("1".equals(commentStatus)) {
                showCommentInput();
            } else {
                ToastUtils.showShortToast("该篇文章暂不支持评论");
            }
        } else {
            showLoginDialog();
        }
    }

    /**
     * 评论按钮点击事件
     */
    private void onCommentButtonClick() {
        // Scrolls to the bottom of the content, where the comment section of the list sits.
        mNestedScrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * 点赞按钮点击事件
     */
    private void onPraiseClick() {
        togglePraise();
    }

    /**
     * 收藏按钮点击事件
     */
    private void onCollectionClick() {
        toggleCollect();
    }

    /**
     * 分享按钮点击事件
     */
    private void onShareClick() {
        // No share board opens while newsId is empty.
        if (!StringUtils.isEmpty(newsId)) {
            showShareBoard(newsId, intentChinaId, shareSquare);
        }
    }

    /**
     * 加载新闻内容
     */
    private void loadNewsContent() {
        // Order matters: the JS bridge must exist before setupWebView registers it, adNative must
        // exist before applyNewsDetails asks for feed ads, and the WebView must exist before any
        // loadNewsHtml call.
        loadReadHistory();
        // Creates webViewTracker, which setupWebView then adds as the page's JavaScript interface;
        // reversing the two calls would register it before it is set.
        setupJsBridge();
        // adNative is used later by loadTopFeedAd and loadMiddleFeedAd, which are called from
        // applyNewsDetails.
        initAds();
        setupWebView();
        // 先获取新闻详情
        fetchNewsDetails();
        // 再获取点赞信息
        fetchContentExtra();
        // 先查询数据库再获取最新内容
        newsEntity = App.getNewsHtmlEntityDao2().queryBuilder().where(NewsHtmlEntityDao.Properties.NewsId.eq(newsId)).unique();
        // A missing row gets a new entity holding only newsId, and the content chain starts with
        // share info; a cached row is shown at once only if it already holds a share title.
        if (newsEntity == null) {
            // 新建空的实体类，之后需要填充
            newsEntity = new NewsHtmlEntity();
            newsEntity.setNewsId(newsId);
            fetchShareInfo();
        } else {
            // 没有保存分享信息时重新获取
            if (TextUtils.isEmpty(newsEntity.getShareTitle())) {
                // A cached row without a share title is treated as incomplete and goes through the
                // full fetch again, while one with a title is rendered without any content
                // request.
                fetchShareInfo();
            } else {
                NewsHtmlUtils.loadNewsHtml(webView, newsEntity);
            }
        }
    }

    /**
     * 获取分享信息
     */
    private void fetchShareInfo() {
        // Used both on first load and by the retry button; success goes to applyShareInfo and any
        // error to the error state.
        rxManager.addDisposable(ApiClient.getApi().getShareInfo(newsId)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(NewDetailsActivity.this::applyShareInfo, NewDetailsActivity.this::onShareInfoError));
    }
    /**
     * 应用获取到的分享信息
     */
    private void applyShareInfo(SquareShareInfoEntity entity) throws Exception {
        // Only code 100 counts as success. Any other code leaves the entity unfilled and shows the
        // error state.
        if (entity.getCode() == 100) {
            // The same four values go to the activity fields, which shareNews reads, and to
            // newsEntity, which loadNewsHtml renders.
            shareUrl = entity.getData().getShare_url();
            shareTitle = entity.getData().getShare_title();
            shareSummary = entity.getData().getSummary();
            shareCover = entity.getData().getShare_cover();
            newsEntity.setShareUrl(shareUrl);
            newsEntity.setShareTitle(shareTitle);
            newsEntity.setShareSummary(shareSummary);
            newsEntity.setShareCover(shareCover);
            // With no HTML content in the entity, the static article is requested next; otherwise
            // the page renders now with the share fields just filled.
            if (TextUtils.isEmpty(newsEntity.getHtmlContent())) {
                // 还没有新闻内容，先请求新闻内容信息
                fetchStaticNews();
            } else {
                // 分享信息和新闻内容都已拿到
                NewsHtmlUtils.loadNewsHtml(webView, newsEntity);
            }
        } else {
            showErrorState();
        }
    }
    /**
     * 获取分享信息出错
     */
    private void onShareInfoError(Throwable throwable) throws Exception {
        // A network or parse error ends the same way as a non-100 code.
        showErrorState();
    }

    /**
     * 获取静态新闻详情
     */
    private void fetchStaticNews() {
        // Uses a separate service from NewsHtmlUtils; any error here falls through to the dynamic
        // article instead of the error state.
        rxManager.addDisposable(NewsHtmlUtils.createNewsService().getNewsStatic(newsId)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(NewDetailsActivity.this::applyStaticNews, NewDetailsActivity.this::onStaticNewsError));
    }

    /**
     * 应用静态新闻详情 加载html
     */
    private void applyStaticNews(NewStaticEntity entity) throws Exception {
        // Fills title, source, time and body on the shared entity and then renders it, so these
        // setters must run before loadNewsHtml.
        newsEntity.setTitle(entity.getTitle());
        newsEntity.setSource(entity.getSource());
        // The raw date string is parsed and formatted again through DateUtils before it is stored.
        newsEntity.setTime(DateUtils.formatDate(DateUtils.parseDate(entity.getDt())));
        newsEntity.setNewsContent(NewsHtmlUtils.buildNewsContentHtml(entity.getNewsContent()));
        // 然后执行加载数据操作
        NewsHtmlUtils.loadNewsHtml(webView, newsEntity);
    }

    /**
     * 获取静态新闻详情出错，改为获取动态新闻详情
     */
    private void onStaticNewsError(Throwable throwable) throws Exception {
        // Second step of the static, dynamic, error fallback chain.
        fetchDynamicNews();
    }

    /**
     * 获取动态新闻详情
     */
    private void fetchDynamicNews() {
        // Last source in the chain; its error handler shows the error state.
        rxManager.addDisposable(ApiClient.getApi().getNewsDynamic(newsId)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(NewDetailsActivity.this::applyDynamicNews, NewDetailsActivity.this::onDynamicNewsError));
    }

    /**
     * 应用动态新闻详情 加载html
     */
    private void applyDynamicNews(NewDynamicEntity entity) throws Exception {
        // Same fields as the static path, read from the nested data.news object of the dynamic
        // response.
        newsEntity.setTitle(entity.getData().getNews().getTitle());
        newsEntity.setSource(entity.getData().getNews().getSource());
        newsEntity.setTime(DateUtils.formatDate(DateUtils.parseDate(entity.getData().getNews().getDt())));
        newsEntity.setNewsContent(NewsHtmlUtils.buildNewsContentHtml(entity.getData().getNews().getNewsContent()));
        // 然后执行加载数据操作
        NewsHtmlUtils.loadNewsHtml(webView, newsEntity);
    }

    /**
     * 获取动态新闻详情出错
     */
    private void onDynamicNewsError(Throwable throwable) throws Exception {
        // End of the content chain: both article sources have failed.
        showErrorState();
    }

    /**
     * 获取新闻详情
     */
    private void fetchNewsDetails() {
        // Errors from this request are ignored, so the bottom-bar states and the related list stay
        // as initialised.
        rxManager.addDisposable(ApiClient.getApi().getNewsDetails(newsId)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(NewDetailsActivity.this::applyNewsDetails, NewDetailsActivity::onNewsDetailsError));
    }

    /**
     * 应用新闻详情
     */
    private void applyNewsDetails(NewDetailsEntity entity) throws Exception {
        // Only code 100 fills the counters and the list; any other code shows the server message
        // and skips the comment load too.
        if (entity.getCode() == 100) {
            // The string concatenation turns the value into text, so 1 becomes "1" for the check
            // in onCommentTextClick.
            commentStatus = entity.getData().getCommentStatus() + "";
            commentCount = entity.getData().getCommentCount();
            collectStatus = entity.getData().getCollect_status();

            // The badge is left as laid out when the count is "0".
            if (!"0".equals(commentCount)) {
                tv_comment_count.setText(commentCount);
                tv_comment_count.setVisibility(View.VISIBLE);
            }
            if ("Y".equals(collectStatus)) {
                iv_collection.setImageResource(R.drawable.ic_news_collection_selected);
            } else {
                iv_collection.setImageResource(R.drawable.ic_image_collection);
            }
            // Builds a heading, the hot news, then a comment heading; with three hot news the list
            // holds five items, indexes 0 to 4.
            List<Object> list = new ArrayList<>();
            // Requested whether or not hot news exist; the ad arrives later and is inserted at
            // position 0.
            loadTopFeedAd();
            if (entity.getData().getHotNews().getHotNews().size() > 0) {
                // The middle ad is only requested when hot news exist; with three hot news and no
                // top ad yet, index 4 places it just before the comment heading.
                loadMiddleFeedAd();
                CommentsEntity.DataBean.ListBean banner = new CommentsEntity.DataBean.ListBean();
                banner.setType(1);
                banner.setContent("猜您喜欢");
                list.add(banner);
                list.addAll(entity.getData().getHotNews().getHotNews());
            }

            CommentsEntity.DataBean.ListBean bannerComment = new CommentsEntity.DataBean.ListBean();
            bannerComment.setType(1);
            bannerComment.setContent("评论区");
            list.add(bannerComment);

            // The feed ads are requested before this call, so where they land depends on whether
            // their callbacks run before or after these items are added.
            newsAdapter.addAll(list);

            // Comments are only loaded after a successful details response.
            loadComments();
        } else {
            ToastUtils.showShortToast(entity.getMsg());
        }
    }

    /**
     * 获取新闻详情出错
     */
    private static void onNewsDetailsError(Throwable throwable) throws Exception {
    }

    /**
     * Creates the manager and native loader once and reuses them on later calls.
     */
    private void initAds() {
        if (null == adManager) {
            adManager = AdSdkHelper.getAdManager();
        }
        if (null == adNative) {
            // Uses the context field, so this must run after initView has set it.
            adNative = adManager.createAdNative(context);
        }
    }

    private void initToolbar() {
        Logger.info("title==getSize==" + ActivityNavigator.getActivityCount());
        // The close-all text appears only when the navigator holds more than one activity,
        // counting this one.
        if (ActivityNavigator.getActivityCount() > 1) {
            toolbar.setCloseText("关闭").setCloseClickListener(NewDetailsActivity::onCloseAllClick);
        } else {
            toolbar.setCloseText("");
        }
        // The title is a single space; onReceivedTitle changes only the title and the right-hand
        // item later.
        toolbar.setTitle(" ")
                .setLeftIcon(R.drawable.ic_news_back_arrow)
                .setRightText("")
                .setRightClickListener(this::onShareMenuClick)
                .setLeftClickListener(this::onNavBackClick)
                .setLeftCloseClickListener(this::onNavCloseClick);
        // Registers shareNews, which receives a slug string, as the share callback.
        setShareCallback(this::shareNews);
    }

    /**
     * 完全关闭点击
     */
    private static void onCloseAllClick(View v) {
        ActivityNavigator.finishAllActivities();
    }
    /**
     * 分享点击
     */
    private void onShareMenuClick(View view) {
        // Stores share type "1" before opening the board for this article.
        SpUtils.putString("share_type", "1");
        showShareBoard(newsId, intentChinaId, shareSquare);
        // The report is throttled by reportNewsAction.
        reportNewsAction(newsId);
    }
    /**
     * 后退点击
     */
    private void onNavBackClick(View view) {
        // Both back and close go through finishActivity, which finishes the navigator's top
        // activity rather than calling finish directly.
        finishActivity();
    }
    /**
     * 关闭点击
     */
    private void onNavCloseClick(View view) {
        finishActivity();
    }
    /**
     * 点击分享后进行分享内容操作
     */
    private void shareNews(String slug) {
        // With a cached share URL the share starts at once; otherwise share info is fetched first,
        // a non-100 code shows the server message and errors are ignored.
        if (TextUtils.isEmpty(shareUrl)) {
            rxManager.addDisposable(ApiClient.getApi().getShareInfo(newsId)
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribe(entity -> {
                        if (entity.getCode() == 100) {
                            shareUrl = entity.getData().getShare_url();
                            shareTitle = entity.getData().getShare_title();
                            shareSummary = entity.getData().getSummary();
                            shareCover = entity.getData().getShare_cover();
                            // The fetched values are kept in the fields, so a later share skips
                            // the request; newsEntity is not updated on this path.
                            shareWebLink(slug, shareUrl, shareTitle, shareSummary, shareCover);
                        } else {
                            ToastUtils.showShortToast(entity.getMessage());
                        }
                    }, NewDetailsActivity::onShareDataError));
        } else {
            shareWebLink(slug, shareUrl, shareTitle, shareSummary, shareCover);
        }
    }
    private static void onShareDataError(Throwable throwable) throws Exception {
    }

    private void setupWebView() {
        LinearLayout layout = findViewById(R.id.ll_content);
        // 从池中获取webview
        webView = WebViewPool.getInstance().obtain(this);
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height, so the page
        // grows with its content inside the scroll view.
        layout.addView(webView, new LinearLayout.LayoutParams(-1, -2));
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setTextZoom(100);// 防止手机字体大小影响详情字体大小
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Page scripts reach the bridge under the name "toutiao"; webViewTracker must already be
        // set by setupJsBridge.
        webView.addJavascriptInterface(webViewTracker, "toutiao");

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.debug("关闭===0000");
                // Returns early while toolbar is null.
                if (toolbar == null) {
                    return;
                }
                if (StringUtils.isEmpty(title) || title.contains("http")) {
                    toolbar.setTitle("");
                } else if (title.equals(getResources().getString(R.string.app_name)) || title.equals("网络不给力")) {
                    toolbar.setRightIcon(0);
                } else {
                    Logger.debug("title====" + title);
                    toolbar.setRightText("");
                }
            }

            // The field starts at 0, is set once progress reaches 80, and drops back when a new
            // load reports less. This makes the block below run once per load, even if progress
            // is reported again.
            int loadProgress;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Returns early while pbLoad is null, before any view changes.
                if (pbLoad == null) {
                    return;
                }
                pbLoad.setProgress(newProgress);
                Logger.debug("加载网页===newProgress==" + newProgress);
                if (newProgress < 80) {
                    loadProgress = newProgress;
                }
                // For progress reports of 10, 50, 85, 90 and 100, the reveal runs once at 85:
                // loading and snapshot views hide, the scroll view and bottom bar show, and the
                // list stays hidden until 100.
                if (80 <= newProgress && loadProgress < 80) {
                    loadProgress = newProgress;
                    Logger.debug("加载网页===newProgress=progress=" + loadProgress);
                    in_loadding_layout.setVisibility(View.GONE);
                    ll_snap.setVisibility(View.GONE);
                    mNestedScrollView.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                    llBottom.setVisibility(View.VISIBLE);
                    // The more icon is shown only while the error view is hidden.
                    if (llError.getVisibility() == View.VISIBLE) {
                        toolbar.setRightIcon(0);
                    } else {
                        toolbar.setRightIcon(R.drawable.ic_news_more);
                    }
                    // load_time is read back in onPause to work out how long the page took to load
                    // after this screen started.
                    SpUtils.putLong("read_time", System.currentTimeMillis());
                    SpUtils.putLong("load_time", System.currentTimeMillis());
                }
                // Shows the related list only when loading completes, after the reveal at 80 hid
                // it.
                if (100 == newProgress && rvList.getVisibility() == View.GONE) {
                    rvList.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // 开始解析时，WebView设置不加载网络图片
                webView.getSettings().setBlockNetworkImage(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 网页图片等解析完成后，WebView设置加载网络图片
                webView.getSettings().setBlockNetworkImage(false);

                Logger.debug("onPageFinished");
                // The read counter grows only when the is_read_show flag is set, by one for each
                // finished page load.
                if (SpUtils.getBoolean("is_read_show")) {
                    // The new count is saved at once, so it survives even if the activity is
                    // killed.
                    readNum++;
                    Logger.debug("readNum=====" + readNum);
                    SpUtils.putInt("read_num", readNum);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.debug("onReceivedError===errorCode===" + errorCode + "==description=" + description + "==" + "failingUrl==" + failingUrl);
                // Any error reported through this callback switches the screen to the error state.
                showErrorState();
            }
        });
        // Downloads started by the page go to DownloadStartListener.
        webView.setDownloadListener(new DownloadStartListener());
    }

    /**
     * 显示当前View的错误状态
     */
    private void showErrorState() {
        // Hides the snapshot, content and bottom bar and shows the error panel; the retry listener
        // is bound again on each call.
        ll_snap.setVisibility(View.GONE);
        mNestedScrollView.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        ll_error_show.setVisibility(View.GONE);
        tv_error_title.setText(errorTitle);
        tv_source.setText(sourceName);
        // 点击重试
        tvRetry.setOnClickListener(this::onRetryClick);
    }

    /**
     * 重试按钮点击事件
     */
    private void onRetryClick(View view) {
        // Without a network connection the tap does nothing and the error panel stays.
        if (NetworkUtils.isNetworkConnected()) {
            // Retry restarts only the content chain at share info; details, praise data and
            // comments are not requested again.
            fetchShareInfo();
            llError.setVisibility(View.GONE);

            // Back to the placeholder state, which the progress callback clears once the page
            // reaches 80.
            ll_snap.setVisibility(View.VISIBLE);
            mNestedScrollView.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        }
    }

    /**
     * JS调用Java的桥接
     */
    private void setupJsBridge() {
        // A new bridge is made on each call; its share handler reports to the inherited
        // shareListener.
        webViewTracker = new WebJsBridge(this);
        webViewTracker.setCallback(new ShareHandler(this).setShareListener(shareListener));
    }

    private void showCommentInput() {
        // Swaps the share bar for the comment bar; the square option is shown only when the app
        // code is "zhjs".
        ll_share.setVisibility(View.GONE);
        ll_comment.setVisibility(View.VISIBLE);
        if ("zhjs".equals(getResources().getString(R.string.app_code))) {
            llSquare.setVisibility(View.VISIBLE);
        } else {
            llSquare.setVisibility(View.GONE);
        }
        tv_comment.setOnClickListener(this::onCommentSendClick);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Losing focus hides the keyboard and puts back the share bar.
        editText.setOnFocusChangeListener(this::onCommentFocusChanged);
        editText.setOnEditorActionListener(this::onCommentEditorAction);
        cbSquare.setOnCheckedChangeListener(this::onSquareCheckedChanged);
    }

    /**
     * 发布评论点击
     */
    private void onCommentSendClick(View view) {
        sendComment(newsId);
    }

    /**
     * 评论输入框焦点变化事件
     */
    private void onCommentFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            ((InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(editText.getWindowToken(), 0);
            ll_comment.setVisibility(View.GONE);
            llSquare.setVisibility(View.GONE);
            ll_share.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 评论输入框回车点击事件
     */
    private boolean onCommentEditorAction(TextView view, int actionId, KeyEvent event) {
        // Action id 4 is IME_ACTION_SEND; an Enter key event also sends, and returning true
        // consumes it.
        if (actionId == 4 || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            editText.requestFocus();
            sendComment(newsId);
            return true;
        }
        return false;
    }

    private void onSquareCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The label colour shows whether the comment will also go to the square.
        if (isChecked) {
            tvSquare.setTextColor(getResources().getColor(R.color.a1));
        } else {
            tvSquare.setTextColor(getResources().getColor(R.color.x15));
        }
    }

    /**
     * Reports one read of this article; the result code is only logged and errors are ignored.
     */
    private void loadReadHistory() {
        rxManager.addDisposable(ApiClient.getApi().countNewsRead(newsId)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(NewDetailsActivity::onReadHistoryLoaded, NewDetailsActivity::onReadHistoryError));
    }
    private static void onReadHistoryLoaded(BaseResponse entity) throws Exception {
        Logger.debug("记录阅读历史=entity.getCode()=" + entity.getCode());
    }
    private static void onReadHistoryError(Throwable throwable) throws Exception {
    }

    /**
     * 发布评论到后台
     */
    private void sendComment(String newsId) {
        // Empty input sends nothing but still clears the field and closes the comment bar.
        if (!StringUtils.isEmpty(editText.getText().toString())) {
            // The trimmed text is kept so the failure handler can put it back into the input.
            String commentContent = editText.getText().toString().trim();
            String sendToSquare = "0";
            if ("zhjs".equals(getResources().getString(R.string.app_code))) {
                // "1" is sent only when the app code is "zhjs" and the box is checked; otherwise
                // "0" is sent.
                sendToSquare = cbSquare.isChecked() ? "1" : "0";
            }
            rxManager.addDisposable(ApiClient.getApi().saveComment(newsId, editText.getText().toString().trim(), sendToSquare)
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribe(NewDetailsActivity.this::onCommentSent, throwable -> {
                        editText.setText(commentContent);
                        ToastUtils.showShortToast("评论发送失败");
                    }));
        }
        // The field is cleared before the request finishes; on failure the saved text is restored
        // and a toast shown.
        editText.setText("");
        ((InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
        ll_comment.setVisibility(View.GONE);
        llSquare.setVisibility(View.GONE);
        ll_share.setVisibility(View.VISIBLE);
    }
    private void onCommentSent(CommentEntity entity) throws Exception {
        // A 100 code reloads the comments; either way the server message is shown.
        if (entity.getCode() == 100) {
            loadComments();
            ToastUtils.showShortToast(entity.getMessage());
        } else {
            ToastUtils.showShortToast(entity.getMessage());
        }
    }

    /**
     * 关闭当前Activity
     */
    public void finishActivity() {
        // Finishes through ActivityNavigator, which also holds the activity stack counted in
        // initToolbar.
        ActivityNavigator.finishTopActivity();
    }

    /**
     * 上报新闻分享点击，间隔过短时忽略
     */
    private void reportNewsAction(String newsId) {
        // Repeat share-menu taps within 1000 ms are not reported. lastClickTime is also the 200
        // ms guard in onShareSuccess, so the two paths affect each other's timing.
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL_MS) {
            return;
        }
        // The timestamp is set before the request, so a failed report still blocks taps within the
        // next second.
        lastClickTime = System.currentTimeMillis();
        rxManager.addDisposable(ApiClient.getApi().reportShareStatistics(newsId, "1", "", "0")
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(NewDetailsActivity::onReportSuccess, NewDetailsActivity::onReadReportError));
    }
    private static void onReportSuccess(BaseResponse basePojo) throws Exception {
    }
    private static void onReadReportError(Throwable throwable) throws Exception {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // to_share marks that a share flow started; onResume turns that into a "spread" share_succ
        // event.
        rxManager.observeEvent("to_share", this::onShareStarted);
        rxManager.observeEvent("share_succ", this::onShareSuccess);
        // 切换字体大小，用于更新webview的字体大小
        rxManager.observeEvent("send_text_size", this::onFontSizeChanged);
        // 分享取消回调
        rxManager.observeEvent("share_cancel", this::onShareCancel);
        // 评论点赞信息发生变化，更新评论数据
        rxManager.observeEvent("comment_details_number", this::onCommentCountReceived);
    }
    private void onShareStarted(Object o) throws Exception {
        isToShare = true;
    }

    private void onShareSuccess(Object o) throws Exception {
        // "spread" is the payload onResume posts and is ignored here; other non-empty payloads
        // reach the page.
        String payload = (String) o;
        if ("spread".equals(payload))
            return;
        String token = SpUtils.getString("token");

        if (webView != null) {
            if (!StringUtils.isEmpty(payload)) {
                // Uses lastClickTime, the same field as reportNewsAction, so a share-menu tap
                // within 200 ms also suppresses this notification.
                if (System.currentTimeMillis() - lastClickTime < 200)
                    return;
                lastClickTime = System.currentTimeMillis();
                // The token and payload are put inside single quotes in the script call, e.g.
                // share_success('tok','abc').
                webView.loadUrl("javascript:share_success('" + token + "','" + payload + "')");
                rxManager.clear();
                ToastUtils.showShortToast("分享成功");
            }
        }
    }

    private void onFontSizeChanged(Object o) throws Exception {
        // Maps the slider value to an index and stored size: "0" gives 0 and 50, "33" gives 1 and
        // 54, "67" gives 2 and 58, "100" gives 3 and 70.
        String size = (String) o;
        Logger.debug("seekParams==size==" + size);
        if (size.equals("0")) {
            fontSizeIndex = 0;
            SpUtils.putInt("text_size", 50);
        } else if (size.equals("33")) {
            SpUtils.putInt("text_size", 54);
            fontSizeIndex = 1;
        } else if (size.equals("67")) {
            SpUtils.putInt("text_size", 58);
            fontSizeIndex = 2;
        } else if (size.equals("100")) {
            fontSizeIndex = 3;
            SpUtils.putInt("text_size", 70);
        }
        // Any other value leaves both unchanged but still calls fontSize with the current index;
        // "67", for example, sends fontSize('2').
        webView.loadUrl("javascript:fontSize('" + fontSizeIndex + "')");
        Logger.debug("seekParams===s==" + size);

    }

    /**
     * Notifies the page only when a token is stored and the WebView still exists.
     */
    private void onShareCancel(Object o) throws Exception {
        String payload = (String) o;
        String token = SpUtils.getString("token");

        if (TextUtils.isEmpty(token)) return;
        if (webView == null)
            return;
        webView.loadUrl("javascript:share_cancel('" + token + "','" + payload + "')");

    }

    private void onCommentCountReceived(Object o) throws Exception {
        String payload = (String) o;
        // The payload is comma separated and the first, second and fourth fields are used, so
        // "a,b,c,d" passes a, b and d; fewer than four fields throws an index error.
        String[] fields = payload.split(",");
        newsAdapter.updateComment(fields[0], fields[1], fields[3]);
    }

    // 通过反射调用WebView的无参方法
    private void invokeWebViewMethod(String methodName) {
        // Calls a public no-argument WebView method by name, does nothing when the WebView is
        // null, and logs the reflection exceptions instead of throwing them.
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
                Logger.warn("No such method: " + methodName, e.toString());
            } catch (IllegalAccessException e) {
                Logger.warn("Illegal Access: " + methodName, e.toString());
            } catch (InvocationTargetException e) {
                Logger.error("Invocation Target Exception: " + methodName, e.toString());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pageName is fixed here, so every resume after the first takes pageTitle in onResume.
        resumed = false;

        pageName = "新闻详情";

        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);

        pageTimer.stop("", pageTitle, "");
        // Whole seconds with integer division, so 12500 ms reads as 12.
        long readValue = (pageTimer.endTime - pageTimer.startTime) / 1000;
        String readTime = String.valueOf(readValue);

        // A load stamp older than this visit gives a negative value, which is clamped to 0.
        long loadValue = SpUtils.getLong("load_time") - pageTimer.startTime;// 页面加载时间
        loadValue = loadValue < 0 ? 0 : loadValue;
        // Rounds to one decimal: 2345 ms gives 23.45, which rounds to 23 and prints as 2.3.
        double round = Math.round(loadValue / 1000.0 * 10);
        String loadTime = round / 10 + "";// 保留一位小数
        Logger.debug("load_time==" + loadTime);
        Logger.debug("load_time==" + SpUtils.getLong("load_time") + "====" + pageTimer.startTime);
        String id = newsId;
        if (StringUtils.isEmpty(id))
            id = intentChinaId;
        // Posts "id=read*load", e.g. "123=12*2.3"; the id falls back to the chinaId extra when
        // newsId is empty.
        rxManager.post("read_time", id + "=" + readTime + "*" + loadTime);

        Logger.info("onPause");
        invokeWebViewMethod("onPause");
    }
    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume pageName is empty and becomes "新闻详情"; after an onPause it takes
        // pageTitle.
        resumed = true;

        if (!StringUtils.isEmpty(pageName))
            pageName = pageTitle;
        else
            pageName = "新闻详情";
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);

        pageTimer.start();

        Logger.info("onResume");
        // resumeTimers acts on all WebViews in the process, not only this one.
        webView.resumeTimers();
        invokeWebViewMethod("onResume");

        // Returning from a share flow posts "spread", which onShareSuccess ignores, and clears the
        // flag so this happens once.
        if (isToShare) {
            Logger.info("onResume isToS");
            isToShare = false;
            rxManager.post("share_succ", "spread");
        }
    }


    public void loadTopFeedAd() {
        // The ad is skipped when the preference is "0"; any other value, including a missing one,
        // allows it.
        String is_show_ad = SpUtils.getString("is_show_ad_stream");
        if ("0".equals(is_show_ad)) return;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_DETAIL_FEED_AD_CODE_ID")
                .setImageAcceptedSize(690, 388)
                .setAdCount(1)
                .build();
        adNative.loadFeedAd(adSlot,
                new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Logger.debug(message);
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> ads) {
                        if (ads == null || ads.isEmpty()) {
                            Logger.debug("on FeedAdLoaded: ad is null!");
                            return;
                        }

                        if (ads.size() > 0) {
                            Object o = newsAdapter.getItem(0);
                            // Only one top ad is kept: if position 0 already holds an ad, the new
                            // one is dropped.
                            if (o instanceof TTFeedAd) {
                                return;
                            } else {
                                newsAdapter.insertItem(0, ads.get(0));
                            }
                        }
                    }
                });
    }

    public void loadMiddleFeedAd() {
        // Uses the same preference check as the top ad.
        String is_show_ad = SpUtils.getString("is_show_ad_stream");
        if ("0".equals(is_show_ad)) return;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_RELATED_FEED_AD_CODE_ID")
                .setImageAcceptedSize(228, 150)
                .setAdCount(1)
                .build();
        adNative.loadFeedAd(adSlot,
                new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Logger.debug(message);
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> ads) {
                        if (ads == null || ads.isEmpty()) {
                            Logger.debug("on FeedAdLoaded: ad is null!");
                            return;
                        }

                        if (ads.size() > 0) {
                            // An empty adapter drops the ad; fewer than four items put it at the
                            // end, e.g. with three items it goes to index 3.
                            if (newsAdapter.getItemCount() > 0) {
                                if (newsAdapter.getItemCount() >= 4) {
                                    newsAdapter.insertItem(4, ads.get(0));
                                } else {
                                    newsAdapter.insertItem(newsAdapter.getItemCount(), ads.get(0));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取文章点赞信息
     */
    private void fetchContentExtra() {
        // Keyed by the chinaId extra rather than newsId; errors are ignored and the praise views
        // keep their defaults.
        rxManager.addDisposable(ApiClient.getApi().getContentExtra(intentChinaId)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(NewDetailsActivity.this::applyContentExtra, NewDetailsActivity::onContentExtraError));
    }

    /**
     * 应用文章点赞信息
     */
    private void applyContentExtra(ContentExtraEntity entity) throws Exception {
        if (100 == entity.getCode()) {
            // Shown count is the sum of both counters, e.g. 3 and 10 give 13.
            this.praiseCount = entity.getData().getNewsStatistics().getGreat()
                    + entity.getData().getNewsStatistics().getGreatInit();
            tv_praise_count.setText("" + praiseCount);
            praiseStatus = entity.getData().getGreat_status();
            if ("Y".equals(praiseStatus)) {
                iv_praise.setImageResource(R.drawable.ic_news_praise_selected);
            } else {
                iv_praise.setImageResource(R.drawable.ic_news_praise);
            }
        }
    }
    private static void onContentExtraError(Throwable throwable) throws Exception {
    }

    /**
     * 切换点赞状态
     */
    private void togglePraise() {
        // Updates the icon and count before the request, and the result is ignored, so a failed
        // request leaves the local praise in place.
        if (!StringUtils.isEmpty(SpUtils.getString("token"))) {
            if ("N".equals(this.praiseStatus)) {
                iv_praise.setImageResource(R.drawable.ic_news_praise_selected);
                // collectAction is an inherited field shared with toggleCollect; "great" marks a
                // praise.
                this.collectAction = "great";
                this.praiseStatus = "Y";
                this.praiseCount = this.praiseCount + 1;
                tv_praise_count.setText(this.praiseCount + "");
                rxManager.addDisposable(ApiClient.getApi().updateNewsAction(this.intentChinaId, this.collectAction)
                        .compose(SchedulerUtils.schedulersTransformer())
                        .subscribe(NewDetailsActivity::onPraiseResult, NewDetailsActivity::onPraiseError));
            }
        } else {
            showLoginDialog();
        }
    }
    private static void onPraiseResult(ContentExtraEntity entity) throws Exception {
    }
    private static void onPraiseError(Throwable throwable) throws Exception {
    }

    /**
     * 切换收藏状态
     */
    @Override
    public void toggleCollect() {
        // Flips the icon and status at once and sends "collect" or "uncollect" for newsId; the
        // result is ignored, so failures are not reverted.
        if (!StringUtils.isEmpty(SpUtils.getString("token"))) {
            if ("Y".equals(this.collectStatus)) {
                iv_collection.setImageResource(R.drawable.ic_image_collection);
                this.collectAction = "uncollect";
                this.collectStatus = "N";
            } else {
                iv_collection.setImageResource(R.drawable.ic_news_collection_selected);
                this.collectAction = "collect";
                this.collectStatus = "Y";
            }
            rxManager.addDisposable(ApiClient.getApi().updateNewsItemAction(this.newsId, this.collectAction)
                    .compose(SchedulerUtils.schedulersTransformer())
                    .subscribe(NewDetailsActivity::onCollectResult, NewDetailsActivity::onCollectError));
        } else {
            showLoginDialog();
        }
    }
    private static void onCollectResult(CateEntity entity) throws Exception {
    }
    private static void onCollectError(Throwable throwable) throws Exception {
    }

    /**
     * 初始化滑动返回
     */
    private void initSwipeBack() {
        // Inflates the base layout without a parent and lets SwipeBackLayout attach itself to this
        // activity.
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base, null);
        swipeBackLayout.attachToActivity(this);
    }

    /**
     * Forwards only the URL; user agent, content disposition, MIME type and length are not used.
     */
    private class DownloadStartListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            startDownload(url);
        }
    }
    /**
     * 开始下载的地址
     */
    private void startDownload(String url) {
        // Hands the URL to UpdateService and tells the user to watch the notification for
        // progress.
        UpdateService.DownloadBuilder.create(url).with(context).start();
        ToastUtils.showShortToast("开始下载，请在通知栏查看进度");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // On release of the back key the comment bar closes and the share bar returns; the event
        // is still passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Logger.debug("onKeyDown===============dispatchKeyEvent");
            ll_comment.setVisibility(View.GONE);
            llSquare.setVisibility(View.GONE);
            ll_share.setVisibility(View.VISIBLE);
        }
        return super.dispatchKeyEvent(event);
    }

    /*加载评论*/
    public void loadComments() {
        // commentOrder is passed as it stands; errors are ignored.
        rxManager.addDisposable(ApiClient.getApi().getComments(newsId, commentOrder)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(this::applyComments, NewDetailsActivity::onCommentsError));
    }
    private void applyComments(CommentsEntity entity) throws Exception {
        // A null body or a non-100 code leaves the comment section unchanged.
        if (entity == null)
            return;
        if (entity.code == 100) {
            List<Object> list = new ArrayList<>();

            // Builds heading items of type 5 followed by their comments; two hot and no latest
            // comments give three items.
            if (entity.getData().getHotComments().size() > 0) {
                CommentsEntity.DataBean.ListBean topBanner = new CommentsEntity.DataBean.ListBean();
                topBanner.setType(5);
                topBanner.setContent("热门评论");
                list.add(topBanner);
                list.addAll(entity.getData().getHotComments());
            }
            if (entity.getData().getList().size() > 0) {
                CommentsEntity.DataBean.ListBean latestBanner = new CommentsEntity.DataBean.ListBean();
                latestBanner.setType(5);
                latestBanner.setContent("最新评论");
                list.add(latestBanner);
                list.addAll(entity.getData().getList());
            }
            // When both groups are empty, a single item of type 7 is shown instead.
            if (list.size() == 0) {
                CommentsEntity.DataBean.ListBean bottomBanner = new CommentsEntity.DataBean.ListBean();
                bottomBanner.setType(7);
                list.add(bottomBanner);
            }
            newsAdapter.setComments(list);
        }
    }
    private static void onCommentsError(Throwable throwable) throws Exception {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_details;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and closes through finishActivity, after dispatchKeyEvent has
        // already closed the comment bar.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK so it can finish login or share flows started
        // from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 当前页面销毁时销毁WebView
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is detached from its parent and its child views removed before destroy,
            // then the field is nulled so later callbacks see no WebView.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
