/*
 * Shows one news article and the actions around it. onCreate reads the NewsEntity and flags from
 * the launching Intent, then loadNews fetches the signed article data, restyles and trims its
 * HTML, and renders it in a code-built WebView with the title, source, time and comment count.
 * That response also fills in any missing picture URL, summary and article URL on the shared news
 * object, which favorites and sharing read later. Comment pages are fetched by loadComments, which
 * the load-more click, the pull refresh and a successful comment submission all drive through the
 * shared page counter. Favorites are kept in the local database, and actions that need an account
 * send the user to LoginActivity when no one is logged in.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import androidx.databinding.DataBindingUtil;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GetJsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.mitano.share.ShareHelper;
import com.mitano.share.model.ShareContent;
import com.mitano.lib_userplatform.request.ValidateSessionRequest;
import com.mitano.lib_userplatform.bean.ValidatorSessionResponseCode;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.databinding.ActivityNewsContentBinding;
import com.mitano.mobile.chinamilitary.constant.ApiUrls;
import com.mitano.mobile.chinamilitary.constant.AppConstants;
import com.mitano.mobile.chinamilitary.entity.AdEntity;
import com.mitano.mobile.chinamilitary.entity.CommentEntity;
import com.mitano.mobile.chinamilitary.entity.FavoriteEntity;
import com.mitano.mobile.chinamilitary.entity.NewsEntity;
import com.mitano.mobile.chinamilitary.ui.BaseSwipeBackActivity;
import com.mitano.mobile.chinamilitary.ui.dialog.CommentDialog;
import com.mitano.mobile.chinamilitary.ui.dialog.CommentSubmitListener;
import com.mitano.mobile.chinamilitary.ui.dialog.ProgressDialog;
import com.mitano.mobile.chinamilitary.ui.dialog.ShareListener;
import com.mitano.mobile.chinamilitary.ui.adapter.NewsCommentAdapter;
import com.mitano.mobile.chinamilitary.util.DatabaseUtil;
import com.mitano.mobile.chinamilitary.util.DensityUtil;
import com.mitano.mobile.chinamilitary.util.PreferenceUtil;
import com.mitano.mobile.chinamilitary.util.StringUtil;
import com.mitano.security.SecurityUtil;
import com.dranero.sspsdk.ads.SdkNativeAd;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.mitano.mobile.chinamilitary.ui.login.activity.LoginActivity;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses lint checks for the JavaScript bridge, since initView enables JavaScript and adds a
 * Java object to the page under the name ImageClick.
 */
@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class NewsContentActivity extends BaseSwipeBackActivity implements View.OnClickListener, CommentSubmitListener, ShareListener, SwipyRefreshLayout.OnRefreshListener {

    // Data-binding handle for activity_news_content. It is set first in onCreate, and every later
    // view access goes through it or through findViewById.
    ActivityNewsContentBinding binding;

    // Article passed in the "news" extra. loadNews, submitComment, share and the favorite toggle
    // all dereference it, so launching without that extra leaves it null. The load callback writes
    // pic URL, summary and URL back into this object.
    NewsEntity news;
    WebView contentWebView;
    // Text-size preference index, where 0 to 3 pick increasing font sizes in loadNews. It stays -1
    // when no preference is stored, which falls through to the default style.
    int textSize = -1;

    private ProgressDialog progressDialog;
    private ShareHelper shareHelper;
    private CommentDialog commentDialog;

    // Entry mode read from the "type" extra, -1 when absent. Only the value 2 changes behaviour:
    // it makes favorites save with type 1.
    private int entryType = 0;

    // Content type from the "type1" extra, kept at 0 when that extra is missing. The value 6
    // switches both the article request and the saved favorite type to 2, and the raw value is
    // sent as the comment request's type.
    private int type = 0;

    // Current comment page, 1-based. Load-more and refresh raise it before requesting, a failed
    // request lowers it again, and a successful submission resets it to 1.
    int page = 1;

    // Stays null until a first page of comments with at least one entry arrives. loadComments
    // reads its last id to page onward.
    NewsCommentAdapter commentAdapter;

    // Mirrors the favorite icon state. It is set from a database lookup in initView and flipped by
    // each favorite toggle.
    private boolean isFavorite = false;

    public static final int REQUEST_CODE_COMMENT = 1;

    public static final int REQUEST_CODE_LOGIN = 2;

    // Setup order matters: initData must run before initView and loadNews, because both read news,
    // type and textSize. showTopAd only needs the binding.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_content);
        setSupportActionBar(binding.toolbar);
        // Turns off the swipe-back gesture that the base class provides.
        setSwipeBackEnabled(false);
        initData();
        initView();
        loadNews();
        showTopAd();
    }

    private void initData() {
        // When the extra is missing, news keeps its null default rather than being replaced.
        if (getIntent().getSerializableExtra("news") != null) {
            news = (NewsEntity) getIntent().getSerializableExtra("news");
        }
        // Overwrites the default 0 only when the extra is actually present. For example, a missing
        // extra returns -1 and type stays 0.
        if (-1 != getIntent().getIntExtra("type1", -1)) {
            type = getIntent().getIntExtra("type1", -1);
        }
        entryType = getIntent().getIntExtra("type", -1);
        textSize = PreferenceUtil.getInt(this, AppConstants.KEY_TEXT_SIZE, -1);
        shareHelper = new ShareHelper(this, getString(R.string.app_name));
    }

    @SuppressLint("AddJavascriptInterface")
    private void initView() {
        // The WebView is created in code and added to webContainer, not declared in the layout.
        contentWebView = new WebView(AppController.getInstance());
        // JavaScript must stay enabled, or neither the script from injectImageClickScript nor the
        // ImageClick bridge would run.
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Exposes the interface to page scripts as window.ImageClick, the same name the injected
        // click handler calls.
        contentWebView.addJavascriptInterface(new ImageClickInterface(this, this), "ImageClick");
        contentWebView.setWebViewClient(new NewsWebViewClient(this));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.webContainer.addView(contentWebView, params);
        // Native ad image is sized to the screen width minus 14dp, with a 3:1 aspect ratio. For
        // example, on a 1080 px screen at density 3, 14dp is 42 px, giving a 1038 by 346 px image.
        int width = DensityUtil.getScreenWidth(this) - DensityUtil.dip2px(14.0F);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width / 3);
        binding.nativeAdImage.setLayoutParams(lp);
        findViewById(R.id.btn_news_retry).setOnClickListener(this);
        binding.commentCountText.setOnClickListener(this);
        binding.postCommentView.setOnClickListener(this);
        binding.loadMoreView.setOnClickListener(this);
        binding.favoriteImage.setOnClickListener(this);
        binding.shareView.setOnClickListener(this);
        binding.commentList.setNestedScrollingEnabled(false);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_purple, android.R.color.holo_orange_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
        // The refresh layout starts disabled, so swiping alone does not trigger a load. The
        // load-more click turns on its indicator directly instead.
        binding.refreshLayout.setEnabled(false);
        progressDialog = new ProgressDialog(this);
        progressDialog.setListener(this);
        // The favorite icon is only restored for a logged-in user. The user id written into news
        // here is also used in the lookup, which must match both newsId and userId.
        if (AppController.getApp().getTempData().isLogin() && null != news) {
            news.setUserId(AppController.getApp().getTempData().getUsername());
            if (!TextUtils.isEmpty(news.getUserId()) && DatabaseUtil.getInstance().exists(FavoriteEntity.class,
                    "newsId", "=", news.getNewsId(), "userId", "=", news.getUserId())) {
                binding.favoriteImage.setImageResource(R.drawable.ic_menu_favorite_orange_selector);
                isFavorite = true;
            }
        }
        commentDialog = new CommentDialog(this);
        commentDialog.setListener(this);
    }

    // Requests the article body. On success it builds styled HTML for the WebView and fills the
    // header views; on failure it swaps in the error layout, which the retry button hides before
    // calling this method again.
    private void loadNews() {
        findViewById(R.id.loading_lay).setVisibility(View.VISIBLE);
        findViewById(R.id.content_lay).setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("processID", "getNewInfo3");
        map.put("categoryId", news.getCategoryId());
        map.put("newsId", news.getNewsId());
        // Type 6 is requested as "2" and every other type as "1".
        if (type == 6) {
            map.put("type", "2");
        } else {
            map.put("type", "1");
        }
        if (AppController.getApp().getTempData().isLogin()) {
            map.put("sessionId", AppController.getApp().getTempData().getSession());
        } else {
            // Logged-out requests send the literal "1" in place of a session id.
            map.put("sessionId", "1");
        }
        // Day stamp in yyyyMMdd form, eight digits, formatted from the current clock.
        map.put("date", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(System.currentTimeMillis()));
        // The signature is computed over the map as it stands here, so it must stay the last entry
        // added. Any parameter put after this line would not be covered by the sign value.
        map.put("sign", SecurityUtil.signParams(this, map));
        // Reads the night-mode bits once, before the request is sent. The callback then styles the
        // page with the theme that was active when loading started.
        final int theme = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        AppController.getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST, ApiUrls.API_URL, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                findViewById(R.id.loading_lay).setVisibility(View.GONE);
                String bgColor = "#f0f0f2";
                String fontColor = "#333333";
                // Any mode other than explicitly night or day keeps the light colours set just
                // above.
                switch (theme) {
                    case Configuration.UI_MODE_NIGHT_YES:
                        bgColor = "#0f0f0d";
                        fontColor = "#888888";
                        break;
                    case Configuration.UI_MODE_NIGHT_NO:
                        bgColor = "#f0f0f2";
                        fontColor = "#333333";
                        break;
                }
                String progressTool = "";
                // Builds the CSS prepended to the article. Indices 0 to 3 give font sizes of 95%,
                // 115%, 135% and 155% with growing line heights. The default branch, which catches
                // the unset value -1, repeats the 115% style of index 1. Every branch caps images
                // at the page width.
                switch (textSize) {
                    case 0:
                        progressTool = "<style type=\"text/css\">img{max-width: 100%; width:auto; height: auto;}body{font-size:95%;line-height:150%;" +
                                "background-color:" + bgColor + ";color:" + fontColor + ";}</style>";
                        break;
                    case 1:
                        progressTool = "<style type=\"text/css\">img{max-width: 100%; width:auto; height: auto;}body{font-size:115%;line-height:170%;" +
                                "background-color:" + bgColor + ";color:" + fontColor + ";}</style>";
                        break;
                    case 2:
                        progressTool = "<style type=\"text/css\">img{max-width: 100%; width:auto; height: auto;}body{font-size:135%;line-height:180%;" +
                                "background-color:" + bgColor + ";color:" + fontColor + ";}</style>";
                        break;
                    case 3:
                        progressTool = "<style type=\"text/css\">img{max-width: 100%; width:auto; height: auto;}body{font-size:155%;line-height:200%;" +
                                "background-color:" + bgColor + ";color:" + fontColor + ";}</style>";
                        break;
                    default:
                        progressTool = "<style type=\"text/css\">img{max-width: 100%; width:auto; height: auto;}body{font-size:115%;line-height:170%;" +
                                "background-color:" + bgColor + ";color:" + fontColor + ";}</style>";
                        break;
                }

                try {
                    String content = progressTool + response.optString("Content");
                    // Deletes each href attribute together with everything up to the matching
                    // target="_blank". The backreference \2 requires the closing quote to match
                    // the opening one. For example, <a href="x.html" target="_blank"> becomes <a
                    // >, so such links no longer navigate.
                    Matcher m = Pattern.compile("(href=([\\\"\\']))(.*?)(\\2.+?target=\"_blank\")").matcher(content);
                    StringBuffer sb = new StringBuffer();
                    while (m.find()) {
                        m.appendReplacement(sb, "");
                    }
                    m.appendTail(sb);
                    content = sb.toString();
                    // Removes embed elements, case-insensitively, from the opening tag through the
                    // closing </embed>.
                    m = Pattern.compile("(<embed.*src\\s*=\\s*(.*?)[^>]*?></embed>)", Pattern.CASE_INSENSITIVE).matcher(content);
                    sb = new StringBuffer();
                    while (m.find()) {
                        m.appendReplacement(sb, "");
                    }
                    m.appendTail(sb);
                    content = sb.toString();
                    // Loads the HTML with an empty base URL, after dropping one exact article-logo
                    // image tag.
                    contentWebView.loadDataWithBaseURL("", content.replace("<img src=\"http://img.portal.example/smallpic/articleLogo.png\">", ""), "text/html", "utf-8", null);
                    binding.titleText.setText(StringUtil.formatTitle(response.optString("Title")));
                    binding.sourceText.setText(response.optString("Source"));
                    binding.timeText.setText(response.optString("PublishTime"));
                    binding.commentCountText.setText(getString(R.string.format_news_comment_count, response.optString("NewsCommentNum")));
                    // Matcher over every img tag in the final content. It is reused below to pick
                    // a picture URL and then to strip tags for the summary.
                    m = Pattern.compile("(<img.*src\\s*=\\s*(.*?)[^>]*?>)", Pattern.CASE_INSENSITIVE).matcher(content);
                    String imgString = "";
                    // Only fills in a picture when the article came without one. Each img tag is
                    // appended after a comma, so element 0 of the split is the empty string and
                    // element 1 is the first tag. For example, ",<img src="a.jpg">,<img
                    // src="b.jpg">" yields <img src="a.jpg">.
                    if (TextUtils.isEmpty(news.getPicUrl())) {
                        while (m.find()) {
                            imgString += "," + m.group();
                        }
                        if (imgString.contains(",")) {
                            String picUrl = imgString.split(",")[1];
                            if (!picUrl.contains("articleLogo.png")) {
                                // Pulls the src value, stopping at a quote, a > or whitespace. For
                                // <img src="a.jpg"> group 1 is a.jpg. The last non-empty match
                                // wins.
                                m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)", Pattern.CASE_INSENSITIVE).matcher(picUrl);
                                while (m.find()) {
                                    if (!TextUtils.isEmpty(m.group(1))) {
                                        news.setPicUrl(m.group(1));
                                    }
                                }
                            }
                        }
                    }
                    // appendReplacement and appendTail rebuild the matcher's input with its
                    // remaining matches removed. The summary is then the 20 characters centred on
                    // the middle of that text, with HTML entities decoded. For example, a
                    // 100-character result gives substring(40, 60).
                    if (TextUtils.isEmpty(news.getNewsSummary())) {
                        StringBuffer buffer = new StringBuffer();
                        while (m.find()) {
                            m.appendReplacement(buffer, "");
                        }
                        m.appendTail(buffer);
                        news.setNewsSummary(Html.fromHtml(buffer.substring(buffer.length() / 2 - 10, buffer.length() / 2 + 10)).toString());
                    }
                    // Falls back to a mobile page URL built from the category id and news id
                    // joined by an underscore. Share and favorites read this URL.
                    if(TextUtils.isEmpty(news.getNewsUrl())) {
                        news.setNewsUrl("http://m.portal.example/act/" + news.getCategoryId() + "_" + news.getNewsId() + ".html");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hides both the loading and content layouts, leaving only the error layout with
                // its retry button.
                binding.errorLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.loading_lay).setVisibility(View.GONE);
                findViewById(R.id.content_lay).setVisibility(View.GONE);
            }
        }, map));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_news_retry:
                binding.errorLayout.setVisibility(View.GONE);
                loadNews();
                break;
            // For a logged-in user, checks the session with the user platform before going on. A
            // non-zero state shows the server message, logs out and opens login. Logged-out users
            // go straight to login.
            case R.id.view_comment_or_post:
                if (AppController.getApp().getTempData().isLogin()) {
                    progressDialog.show();
                    try {
                        ValidateSessionRequest validatorSessionHelper = new ValidateSessionRequest();
                        validatorSessionHelper.send(this, AppConstants.USER_PLATFORM_APP_ID, AppController.getApp().getTempData().getSession(), new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                handleSessionResult((ValidatorSessionResponseCode) response);
                            }

                            public void handleSessionResult(ValidatorSessionResponseCode response) {
                                if (!"0".equals(response.getState())) {
                                    Toast.makeText(NewsContentActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                                    AppController.getApp().getTempData().logout();
                                    Intent intent = new Intent(NewsContentActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.image_favorite:
                if (AppController.getApp().getTempData().isLogin()) {
                    // Entry mode 2 saves favorites with type 1. Otherwise the saved type is 2 for
                    // content type 6 and 0 for all others.
                    if (entryType == 2) {
                        if (isFavorite) {
                            // The delete condition uses only newsId, so it removes every
                            // FavoriteEntity row stored under this news id.
                            DatabaseUtil.getInstance().delete(FavoriteEntity.class, "newsId", "=", news.getNewsId());
                            binding.favoriteImage.setImageResource(R.drawable.ic_menu_favorite_white_selector);
                            isFavorite = false;
                            Snackbar.make(binding.getRoot(), R.string.msg_cancel_favorite, Snackbar.LENGTH_SHORT).show();
                        } else {
                            FavoriteEntity favorite = new FavoriteEntity();
                            favorite.setNewsId(news.getNewsId());
                            favorite.setCategoryId(news.getCategoryId());
                            favorite.setFavoriteDate(System.currentTimeMillis());
                            favorite.setNewsUrl(news.getNewsUrl());
                            favorite.setPicUrl(news.getPicUrl());
                            favorite.setTitle(news.getTitle());
                            // Stores the logged-in username as the owner, which is the id initView
                            // later matches on.
                            favorite.setUserId(AppController.getApp().getTempData().getUsername());
                            favorite.setType(1);
                            DatabaseUtil.getInstance().save(favorite);
                            binding.favoriteImage.setImageResource(R.drawable.ic_menu_favorite_orange_selector);
                            isFavorite = true;
                            Snackbar.make(binding.getRoot(), R.string.msg_add_favorite, Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        if (isFavorite) {
                            DatabaseUtil.getInstance().delete(FavoriteEntity.class, "newsId", "=", news.getNewsId());
                            binding.favoriteImage.setImageResource(R.drawable.ic_menu_favorite_white_selector);
                            isFavorite = false;
                            Snackbar.make(binding.getRoot(), R.string.msg_cancel_favorite, Snackbar.LENGTH_SHORT).show();
                        } else {
                            FavoriteEntity favorite = new FavoriteEntity();
                            favorite.setNewsId(news.getNewsId());
                            favorite.setCategoryId(news.getCategoryId());
                            favorite.setFavoriteDate(System.currentTimeMillis());
                            favorite.setNewsUrl(news.getNewsUrl());
                            favorite.setPicUrl(news.getPicUrl());
                            favorite.setTitle(news.getTitle());
                            favorite.setUserId(AppController.getApp().getTempData().getUsername());
                            if (type == 6) {
                                favorite.setType(2);
                            } else {
                                favorite.setType(0);
                            }
                            DatabaseUtil.getInstance().save(favorite);
                            binding.favoriteImage.setImageResource(R.drawable.ic_menu_favorite_orange_selector);
                            isFavorite = true;
                            Snackbar.make(binding.getRoot(), R.string.msg_add_favorite, Snackbar.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.view_comment:
                commentDialog.show();
                break;
            case R.id.view_comments:
                // Scrolls only when the comment section is showing, which needs at least one
                // comment on the first page.
                if (binding.commentSection.getVisibility() == View.VISIBLE) {
                    Point point = new Point();
                    // The scroll view must be an ancestor of the comment section, because
                    // computeOffset climbs parents until it reaches that view.
                    computeOffset(binding.scrollView, binding.commentSection.getParent(), binding.commentSection, point);
                    binding.scrollView.smoothScrollTo(0, point.y);
                }
                break;
            case R.id.view_load_more_comment:
                // The page is raised before the request, and the request's error handler lowers it
                // again.
                page = page + 1;
                binding.refreshLayout.setRefreshing(true);
                loadComments();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replaces the user id on news with the preference string stored under the current session
        // key.
        if (AppController.getApp().getTempData().isLogin() && null != news) {
            news.setUserId(PreferenceUtil.getString(this, AppController.getApp().getTempData().getSession()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_COMMENT && resultCode == RESULT_OK) {
            // When the result carries no count, it is treated as one new comment.
            int count = data.getIntExtra("count", 1);
            updateCommentCount(count);
        }
    }

    // Posts a comment with a fixed type of "1", along with the current session, title and URL. The
    // server message is always shown. Code 1 counts as success: it adds one to the label and
    // reloads page 1, which rebuilds the comment list.
    @Override
    public void submitComment(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("processID", "addComment");
        map.put("newsId", news.getNewsId());
        map.put("type", "1");
        map.put("sessionId", AppController.getApp().getTempData().getSession());
        map.put("title", news.getTitle());
        map.put("url", news.getNewsUrl());
        map.put("content", content);
        AppController.getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST, ApiUrls.API_URL, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Snackbar.make(binding.getRoot(), response.getString("message"), Snackbar.LENGTH_SHORT).show();
                    if (1 == response.getInt("code")) {
                        updateCommentCount(1);
                        page = 1;
                        loadComments();
                    }
                    // Sent for any parsed response, whatever the code. It is skipped only when
                    // reading "message" or "code" throws first.
                    AppController.getApp().sendMissionRequest(NewsContentActivity.this, true, "comment");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Snackbar.make(binding.getRoot(), R.string.msg_failure, Snackbar.LENGTH_SHORT).show();
            }
        }, map));
    }

    // Takes the current count from the label text rather than from a field. It drops every
    // non-digit, parses what remains and adds the delta. For example, "128 comments" with count 1
    // becomes 129. A label with no digits makes parseInt throw, and the label is left as it was.
    public void updateCommentCount(int count) {
        try {
            Pattern p = Pattern.compile("[^0-9]");
            Matcher m = p.matcher(binding.commentCountText.getText().toString());
            count = Integer.parseInt(m.replaceAll("").trim()) + count;
            binding.commentCountText.setText(getString(R.string.format_news_comment_count, String.valueOf(count)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Maps the menu index to a target: 0 is Weibo, 1 and 2 are WeChat with the flag true and
    // false, 3 is QQ and 4 is Qzone. Any other index builds the content but shares nothing. The
    // summary, URL and picture are the values loadNews may have filled in.
    @Override
    public void share(int type) {
        ShareContent shareContent = new ShareContent();
        if (getResources().getDrawable(R.drawable.ic_no_content) != null) {
            // The ic_no_content drawable serves as the share thumbnail. The cast assumes the
            // resource decodes to a BitmapDrawable.
            shareContent.setBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.ic_no_content)).getBitmap());
        }
        shareContent.setTitle(news.getTitle());
        shareContent.setDescription(news.getNewsSummary());
        shareContent.setUrl(news.getNewsUrl());
        shareContent.setImageUrl(news.getPicUrl());
        switch (type) {
            case 0:
                shareHelper.setWeiboAppKey(AppConstants.WEIBO_APP_KEY);
                shareHelper.shareToWeibo(shareContent);
                break;
            case 1:
                shareHelper.setWechatAppId(AppConstants.WECHAT_APP_ID);
                shareHelper.shareToWechat(shareContent, true);
                break;
            case 2:
                shareHelper.setWechatAppId(AppConstants.WECHAT_APP_ID);
                shareHelper.shareToWechat(shareContent, false);
                break;
            case 3:
                shareHelper.setQqAppId(AppConstants.QQ_APP_ID);
                shareHelper.shareToQq(shareContent);
                break;
            case 4:
                shareHelper.setQqAppId(AppConstants.QQ_APP_ID);
                shareHelper.shareToQzone(shareContent);
                break;
        }
    }

    // Refresh asks for the next comment page, the same as the load-more click.
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        page = page + 1;
        loadComments();
    }

    // Adds up the view's offsets through its parents until the given ancestor is reached
    private void computeOffset(ViewGroup parent, ViewParent child, View view, Point point) {
        // Each call adds the view's left and top within its parent, then moves one level up. For
        // example, a section at top 300 inside a layout at top 50 in the scroll view gives y =
        // 350.
        ViewGroup group = (ViewGroup) child;
        point.x += view.getLeft();
        point.y += view.getTop();
        if (!group.equals(parent)) {
            computeOffset(parent, group.getParent(), group, point);
        }
    }

    // Adds an onclick handler to each img present when it runs, so it needs to run after the page
    // has loaded. Each handler passes the image src to the Java bridge's openImage.
    final void injectImageClickScript() {
        contentWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()      " +
                "{          window.ImageClick.openImage(this.src);      " +
                "}  " +
                "}" +
                "})()");
    }

    // Scans the cached ad list for entries with one fixed ad id. Each match sends a show-tracking
    // POST with no listeners, then fills the top ad views. With several matches, the last one's
    // title, image and click target remain.
    private void showTopAd() {
        if (AppController.getApp().getTempData().getAdEntities() != null) {
            for (final AdEntity entity : AppController.getApp().getTempData().getAdEntities()) {
                if ("110516900".equals(entity.getAdId())) {
                    if (!TextUtils.isEmpty(entity.getTrackShowUrl())) {
                        AppController.getApp().getQueueManager().addToRequestQueue(new StringRequest(Request.Method.POST, entity.getTrackShowUrl(), null, null));
                    }
                    binding.adLayout.setVisibility(View.VISIBLE);
                    binding.adTitle.setText(entity.getTitle());
                    Glide.with(AppController.getInstance()).load(entity.getImageUrl()).into(binding.adImage);
                    binding.adLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click sends its tracking POST before opening the ad URL in
                            // WebActivity.
                            if (!TextUtils.isEmpty(entity.getTrackClickUrl())) {
                                AppController.getApp().getQueueManager().addToRequestQueue(new StringRequest(Request.Method.POST, entity.getTrackClickUrl(), null, null));
                            }
                            Intent intent = new Intent(NewsContentActivity.this, WebActivity.class);
                            intent.putExtra("title", entity.getTitle());
                            intent.putExtra("url", entity.getAdUrl());
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    // Requests native ads from the SDK and shows only the first entry. It passes the layout to
    // dealViewShow and routes clicks through dealClick. An empty or null list leaves the ad layout
    // as it was.
    final void loadNativeAd() {
        SdkNativeAd mSdkNativeAd = new SdkNativeAd(this, "YOUR_AD_SLOT_ID");
        mSdkNativeAd.loadAd(new com.dranero.sspsdk.callback.AdListener() {
            @Override
            public void onDataLoadSuccess(final List<AdNativeInfoBean> list) {
                if (list != null && list.size() > 0) {
                    binding.nativeAdLayout.setVisibility(View.VISIBLE);
                    binding.nativeAdTitle.setText(list.get(0).getAdTitle());
                    Glide.with(AppController.getInstance()).load(list.get(0).getAdImageUrl()).into(binding.nativeAdImage);
                    list.get(0).dealViewShow(binding.nativeAdLayout);
                    binding.nativeAdLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            list.get(0).dealClick(v);
                        }
                    });
                }
            }

            @Override
            public void onDataLoadAdFailed(int errorCode, String str) {

            }

            @Override
            public void onAdViewShow() {

            }

            @Override
            public void onAdViewClick() {

            }

            @Override
            public void onAdClose() {

            }
        });
    }

    // Fetches one page of comments. lastId is "0" until an adapter with a non-empty last id
    // exists; after that, the adapter's last loaded id goes along with the page number.
    final void loadComments() {
        Map<String, String> map = new HashMap<>();
        map.put("processID", "getNewsComments");
        map.put("Id", news.getNewsId());
        map.put("type", String.valueOf(type));
        map.put("Page", String.valueOf(page));
        map.put("lastId", commentAdapter == null || TextUtils.isEmpty(commentAdapter.getLastId()) ? "0" : commentAdapter.getLastId());
        AppController.getApp().getQueueManager().addToRequestQueue(new GetJsonObjectRequest(Request.Method.POST, ApiUrls.comment, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The indicator is cleared first, so it stops whether or not the body parses.
                binding.refreshLayout.setRefreshing(false);
                try {
                    if ("success".equals(response.optString("Status"))) {
                        Type collectionType = new TypeToken<List<CommentEntity>>() {
                        }.getType();
                        List<CommentEntity> entities = new Gson().fromJson(response.optString("Data"), collectionType);
                        if (entities != null) {
                            // Page 1 builds a new adapter and layout manager, which replaces any
                            // list already shown, and reveals the section only when there is at
                            // least one comment. Later pages append entries, or show a no-more
                            // message when the page is empty.
                            if (page == 1) {
                                if (entities.size() > 0) {
                                    binding.commentSection.setVisibility(View.VISIBLE);
                                    commentAdapter = new NewsCommentAdapter(NewsContentActivity.this);
                                    commentAdapter.setNewsId(news.getNewsId());
                                    commentAdapter.setEntities(entities);
                                    binding.commentList.setLayoutManager(new LinearLayoutManager(NewsContentActivity.this));
                                    binding.commentList.setAdapter(commentAdapter);
                                }
                            } else {
                                if (entities.size() > 0) {
                                    commentAdapter.addEntities(entities);
                                } else {
                                    Snackbar.make(binding.getRoot(), R.string.msg_no_comment_more, Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                binding.refreshLayout.setRefreshing(false);
                // Undoes the increment made before the request so the same page is asked for next
                // time. Page 1 is never lowered.
                if (page > 1) {
                    page = page - 1;
                }
            }
        }, map));
    }
}
