/*
 * Shows one square post picked by the commentId intent extra. The screen has an author header, the
 * post text, and either a linked news card or an inline video player, with the reply list and the
 * like list in two stacked fragments below. initView wires the listeners, creates both fragments
 * and starts loadDetails, whose applyDetails fills the views and sets the reply and like counters
 * and selfLike. praise and submitComment send requests through rxManager. On success they update
 * those counters and reload the matching fragment, which they look up by its position in
 * fragmentTags. Leaving by the toolbar back icon or the back key posts the final counts under
 * "square_details_number" before finishing.
 */
package com.mitano.mobile.chinamilitary.ui.square.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.activity.WxLoginActivity;
import com.mitano.mobile.chinamilitary.ui.main.fragment.CommentLikeFragment;
import com.mitano.mobile.chinamilitary.ui.main.fragment.CommentReplyFragment;
import com.mitano.mobile.chinamilitary.ui.news.activity.NewDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareDetailsEntity;
import com.mitano.mobile.chinamilitary.ui.webview.WebShareActivity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.mitano.mobile.chinamilitary.view.CustomJzvdStd;
import com.mitano.mobile.chinamilitary.view.RoundImageView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps two copies of the author header, each filled from the same response. A large one sits in
 * the collapsing area and a compact one sits in the toolbar, and the app bar offset decides which
 * of them is visible.
 */
public class SquareDetailsActivity extends WebShareActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.ri_head)
    RoundImageView riHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ri_toolbar_head)
    RoundImageView riToolbarHead;
    @BindView(R.id.tv_toolbar_nickname)
    TextView tvToolbarNickname;
    @BindView(R.id.tv_toolbar_time)
    TextView tvToolbarTime;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_detalis)
    TextView tvDetalis;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.rl_news)
    RelativeLayout rlNews;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.tv_play_count)
    TextView tvPlayCount;
    @BindView(R.id.jzvd)
    CustomJzvdStd jzvdStd;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.vv_like)
    View vvLike;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.vv_reply)
    View vvReply;
    @BindView(R.id.ll_like_gold)
    LinearLayout llLikeGold;
    @BindView(R.id.ll_search_text)
    LinearLayout llSearchText;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.coordinator_Layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.iv_like_gold)
    ImageView ivLikeGold;
    @BindView(R.id.tv_like_gold)
    TextView tvLikeGold;

    /**
     * A value of 0 shows the post as not yet liked. praise sends nothing while it is 1, and a
     * successful like sets it to 1.
     */
    private int selfLike;
    /**
     * Read once in initView from the intent extra. It is the id sent with every request and the
     * first field of the exit payload.
     */
    private String commentId;
    /**
     * Local reply counter. It is parsed from the response, incremented after each accepted comment
     * and reported on exit.
     */
    private int replyCount;
    /**
     * Local like counter. It is parsed from the response, pre-incremented after a successful like
     * and reported on exit.
     */
    private int likeCount;
    /**
     * Tags kept in insertion order, so index 0 is the reply fragment and index 1 the like
     * fragment. switchTab and both success handlers look fragments up by these positions.
     */
    private List<String> fragmentTags;

    @Override
    public int getLayoutId() {
        // The window setup runs as a side effect each time the layout id is requested, ahead of
        // returning the layout.
        beforeLayout();
        return R.layout.activity_square_details;
    }

    @Override
    public void initView() {
        // Runs the screen adaptation pass over the whole decor view, so every bound view inside it
        // is scaled.
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        commentId = getIntent().getStringExtra("commentId");
        initToolbar();
        // loginByWechat installs only the app bar offset listener that swaps the toolbar contents
        // between title and compact header.
        loginByWechat();
        // Both the toolbar back icon and the hardware back key go through exitWithStats, so both
        // exits post the counts before finishing.
        findViewById(R.id.iv_back).setOnClickListener((View v) -> {
            exitWithStats();
        });
        // The large like button and the small praise icon both call praise(). They therefore share
        // its 1000 ms throttle and its already-liked check.
        llLikeGold.setOnClickListener((View v) -> {
            praise();
        });
        // Replies tab: highlights its label with x1, dims the other with x15, shows its underline
        // and the comment bar, and shows fragment index 0.
        findViewById(R.id.ll_reply).setOnClickListener((View v) -> {
            tvReply.setTextColor(getResources().getColor(R.color.x1));
            tvLike.setTextColor(getResources().getColor(R.color.x15));
            vvReply.setVisibility(View.VISIBLE);
            llComment.setVisibility(View.VISIBLE);
            vvLike.setVisibility(View.GONE);
            switchTab(0);
        });
        // Likes tab mirrors the replies tab and also hides the comment bar, so text input is
        // offered only while the reply list is shown.
        findViewById(R.id.ll_like).setOnClickListener((View v) -> {
            tvReply.setTextColor(getResources().getColor(R.color.x15));
            tvLike.setTextColor(getResources().getColor(R.color.x1));
            vvReply.setVisibility(View.GONE);
            llComment.setVisibility(View.GONE);
            vvLike.setVisibility(View.VISIBLE);
            switchTab(1);
        });
        ivPraise.setOnClickListener((View v) -> {
            praise();
        });
        // Submits with an empty parentId, the only value this class passes to submitComment.
        tvSubmit.setOnClickListener((View v) -> {
            //进行评论
            submitComment("");
        });
        // With a stored token, swaps the placeholder text and praise icon for the editable field
        // and submit button, then opens the keyboard. Without a token, it opens login and forces
        // the collapsed state, so the field is still hidden when the user returns.
        llSearchText.setOnClickListener((view) -> {
            if (!StringUtils.isEmpty(SpUtils.getString("token"))) {
                tvComment.setVisibility(View.GONE);
                ivPraise.setVisibility(View.GONE);
                etComment.setVisibility(View.VISIBLE);
                tvSubmit.setVisibility(View.VISIBLE);
                showCommentInput();
            } else {
                toLogin();
                tvComment.setVisibility(View.VISIBLE);
                ivPraise.setVisibility(View.VISIBLE);
                etComment.setVisibility(View.GONE);
                tvSubmit.setVisibility(View.GONE);
            }
        });
        // Keeps an existing list if one is already set. addFragments must run after this line
        // because it appends to the list.
        fragmentTags = fragmentTags == null ? new ArrayList<>() : fragmentTags;
        addFragments();
        // The details request starts only after the listeners and both fragments are in place.
        loadDetails();
    }

    /**
     * Adds both fragments to the same container in one transaction, with replies shown and likes
     * hidden. It records their tags in that same order, so positions 0 and 1 line up with
     * switchTab's index and with the lookups in the success handlers.
     */
    private void addFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CommentReplyFragment replyFragment = new CommentReplyFragment();
        fragmentTags.add("replyFragment");
        transaction.add(R.id.fl_container, replyFragment, "replyFragment").show(replyFragment);
        CommentLikeFragment likeFragment = new CommentLikeFragment();
        fragmentTags.add("likeFragment");
        transaction.add(R.id.fl_container, likeFragment, "likeFragment").hide(likeFragment);
        transaction.commit();
    }

    /**
     * Shows the fragment at index and hides every other one in a single commit. For example, index
     * 1 hides "replyFragment" and shows "likeFragment". An index outside 0..1 matches no position,
     * so both fragments end up hidden.
     */
    private void switchTab(int index) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction supportFragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragmentTags.size(); i++) {
            if (i != index) {
                supportFragmentTransaction.hide(supportFragmentManager.findFragmentByTag(fragmentTags.get(i)));
            } else if (i == index) {
                supportFragmentTransaction.show(supportFragmentManager.findFragmentByTag(fragmentTags.get(index)));
            }
        }
        supportFragmentTransaction.commit();
    }

    private void initToolbar() {
        // Installs the bound toolbar as the action bar so the compact header views inside it are
        // laid out in the bar.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener((view) -> {
            dismissBoard(view);
        });
    }


    private void loginByWechat() {
        // AppBarLayout reports 0 when fully expanded and more negative values as it collapses.
        // With a head layout 300 px tall the threshold is -150, and integer division makes a 301
        // px height also give -150. At or below it, the centred title gives way to the compact
        // avatar, nickname, time and reply count. Above it, the title returns and those views are
        // removed.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset <= -headLayout.getHeight() / 2) {
                tvToolbarTitle.setVisibility(View.GONE);
                riToolbarHead.setVisibility(View.VISIBLE);
                tvToolbarNickname.setVisibility(View.VISIBLE);
                tvToolbarTime.setVisibility(View.VISIBLE);
                tvToolbarRight.setVisibility(View.VISIBLE);
            } else {
                tvToolbarTitle.setVisibility(View.VISIBLE);
                riToolbarHead.setVisibility(View.GONE);
                tvToolbarNickname.setVisibility(View.GONE);
                tvToolbarTime.setVisibility(View.GONE);
                tvToolbarRight.setVisibility(View.GONE);
            }
        });
    }

    private void loadDetails() {
        // Fetches the post once per activity start, and the subscription is registered with
        // rxManager.
        rxManager.addDisposable(ApiClient.getApi().getSquareDetail(commentId)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver<SquareDetailsEntity>(context, false) {
                    @Override
                    protected void onSuccess(SquareDetailsEntity data) {
                        applyDetails(data);
                    }

                    // Returns at once on a null response. Only code 100 fills the screen, and any
                    // other code shows the server message as a toast.
                    protected void applyDetails(SquareDetailsEntity data) {
                        if (data == null) {
                            return;
                        }
                        if (100 == data.getCode()) {
                            // Nickname, avatar and time are each written twice: once for the
                            // expanded header and once for the compact toolbar copy. Both avatars
                            // fall back to the app icon on loading or error.
                            tvNickname.setText(data.getData().getNickname());
                            tvToolbarNickname.setText(data.getData().getNickname());
                            Glide.with(context).load(data.getData().getAvatar())
                                    .placeholder(R.drawable.ic_main_icon)
                                    .error(R.drawable.ic_main_icon)
                                    .into(riHead);
                            Glide.with(context).load(data.getData().getAvatar())
                                    .placeholder(R.drawable.ic_main_icon)
                                    .error(R.drawable.ic_main_icon)
                                    .into(riToolbarHead);
                            tvTime.setText(data.getData().getTime());
                            tvDetalis.setText(data.getData().getContent());
                            tvToolbarTime.setText(data.getData().getTime());
                            tvType.setText(data.getData().getShare_type_desc());
                            tvTitle.setText(data.getData().getTitle());
                            Glide.with(context).load(data.getData().getCover())
                                    .placeholder(R.drawable.ic_new_shuiyin)
                                    .error(R.drawable.ic_new_shuiyin)
                                    .into(ivImage);
                            // An empty or non-numeric count string is read as 0; the raw like
                            // string is still used below for the "赞" check.
                            likeCount = parseCount(data.getData().getLike_count_str());
                            replyCount = parseCount(data.getData().getReply_count_str());
                            // Uses the parsed number, so an unparsable reply string reads as
                            // 已有0条回复 here and as 回复 0 in the tab.
                            tvToolbarRight.setText("已有" + replyCount + "条回复");
                            // The gold like label shows the raw server string, or 赞 when
                            // StringUtils.isEmptyOrZero accepts that string. The tab label shows
                            // the parsed number instead, so "12" gives 12 in both places while ""
                            // gives 赞 and 点赞 0.
                            tvLikeGold.setText(StringUtils.isEmptyOrZero(data.getData().getLike_count_str()) ? "赞" : data.getData().getLike_count_str() + "");
                            tvLike.setText("点赞 " + likeCount);
                            tvReply.setText("回复 " + replyCount);
                            tvComment.setHint("回复" + data.getData().getNickname() + "：");
                            etComment.setHint("回复" + data.getData().getNickname() + "：");
                            // A value of 0 selects the unliked icons, gray background and x1 text
                            // colour. Any other value selects the liked icons, red background and
                            // x13.
                            selfLike = data.getData().getSelf_like();
                            if (selfLike == 0) {
                                ivLikeGold.setImageResource(R.drawable.ic_square_like);
                                ivPraise.setImageResource(R.drawable.ic_square_like);
                                llLikeGold.setBackgroundResource(R.drawable.bg_like_gray);
                                tvLikeGold.setTextColor(getResources().getColor(R.color.x1));
                            } else {
                                ivLikeGold.setImageResource(R.drawable.ic_comment_praise_yes);
                                ivPraise.setImageResource(R.drawable.ic_comment_praise_yes);
                                llLikeGold.setBackgroundResource(R.drawable.bg_like_red);
                                tvLikeGold.setTextColor(getResources().getColor(R.color.x13));
                            }
                            // When the app_code resource equals "zhjs", the news card opens the
                            // in-app article screen. Otherwise it opens a web view on the post's
                            // url with type "news_type". Both pass the chinaId intent extra as
                            // newId and as chinaId, plus the title and an empty source.
                            rlNews.setOnClickListener((View v) -> {
                                //进入新闻详情
                                if ("zhjs"
                                        .equals(getResources().getString(R.string.app_code))) {
                                    startActivity(new Intent(context, NewDetailsActivity.class)
                                            .putExtra("newId", getIntent()
                                                    .getStringExtra("chinaId"))
                                            .putExtra("chinaId", getIntent().getStringExtra("chinaId"))
                                            .putExtra("title", data.getData().getTitle())
                                            .putExtra("source", ""));
                                } else {
                                    startActivity(new Intent(context, WebViewActivity.class)
                                            .putExtra("type", "news_type")
                                            .putExtra("weburl", data.getData().getUrl())
                                            .putExtra("newId", getIntent()
                                                    .getStringExtra("chinaId"))
                                            .putExtra("chinaId", getIntent().getStringExtra("chinaId"))
                                            .putExtra("title", data.getData().getTitle())
                                            .putExtra("source", ""));
                                }
                            });
                            // Share type 3 swaps the news card for the video player, loaded with
                            // the post url and title. Every other type keeps the news card and
                            // hides the player.
                            if (3 == data.getData().getShare_type()) {
                                rlNews.setVisibility(View.GONE);
                                rlVideo.setVisibility(View.VISIBLE);
                                jzvdStd.setUp(data.getData().getUrl(), data.getData().getTitle());
                                jzvdStd.setPlayCountVisibility(View.GONE);
                                tvPlayCount.setVisibility(View.GONE);
                                Glide.with(context).load(data.getData().getCover())
                                        .placeholder(R.drawable.ic_big_image_shuiyin)
                                        .error(R.drawable.ic_big_image_shuiyin)
                                        .into(jzvdStd.posterImageView);
                                // The second cover load fills the player background with a blurred
                                // copy through the wasabeef BlurTransformation, while the first
                                // load fills the sharp poster image.
                                Glide.with(context)
                                        .load(data.getData().getCover())
                                        .dontAnimate()
                                        .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(80, 4))
                                                .placeholder(R.drawable.ic_big_image_shuiyin)
                                                .error(R.drawable.ic_big_image_shuiyin))
                                        .into(jzvdStd.ivBackground);
                                jzvdStd.setVideoSize("10M");
                                // A duration string that is empty or exactly "0" hides the badge.
                                // Any other string is shown as it is.
                                if (StringUtils.isEmpty(data.getData().getVideo_time_str()) || "0".equals(data.getData().getVideo_time_str())) {
                                    tvVideoTime.setVisibility(View.GONE);
                                } else {
                                    tvVideoTime.setVisibility(View.VISIBLE);
                                    tvVideoTime.setText(data.getData().getVideo_time_str());
                                }
                                // The player reports state changes. On idle, the badge follows the
                                // same empty-or-"0" rule again. While preparing, the badge is
                                // hidden.
                                jzvdStd.setOnShowTimeListener(new CustomJzvdStd.OnShowTimeListener() {
                                    @Override
                                    public void onIdle() {
                                        if (StringUtils.isEmpty(data.getData().getVideo_time_str()) || "0".equals(data.getData().getVideo_time_str())) {
                                            tvVideoTime.setVisibility(View.GONE);
                                        } else {
                                            tvVideoTime.setVisibility(View.VISIBLE);
                                            tvVideoTime.setText(data.getData().getVideo_time_str());
                                        }
                                    }

                                    @Override
                                    public void onPreparing() {
                                        tvVideoTime.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                rlNews.setVisibility(View.VISIBLE);
                                rlVideo.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    protected void showError(String error) {

                    }
                }));
    }

    /**
     * Starts at 0, so the first tap always passes the interval check.
     */
    private long lastPraiseTime = 0;
    private static final int PRAISE_INTERVAL_MS = 1000;

    /**
     * Ignores a tap within 1000 ms of the previous one. For example, with taps at 5000 and 5600
     * ms, the second sees 600 < 1000 and returns. The timestamp is updated before the
     * already-liked check, so repeated taps on a liked post still restart the window. While
     * selfLike is 1, no request is sent.
     */
    public void praise() {
        //双重保险防止后台无用请求和重复点赞
        if (System.currentTimeMillis() - lastPraiseTime < PRAISE_INTERVAL_MS) {
            return;
        }
        lastPraiseTime = System.currentTimeMillis();
        if (1 == selfLike) {
            return;
        }
        //点赞
        rxManager.addDisposable(ApiClient.getApi().likeComment(commentId)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(context, false) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        applyLikeResult(data);
                    }

                    // On code 100, switches both like controls to the liked look and
                    // pre-increments likeCount (4 becomes 5, shown in both labels). It then sets
                    // selfLike to 1 so later taps stop early, and reloads the like list found at
                    // tag index 1.
                    protected void applyLikeResult(BaseResponse data) {
                        if (100 == data.getCode()) {
                            ivLikeGold.setImageResource(R.drawable.ic_comment_praise_yes);
                            ivPraise.setImageResource(R.drawable.ic_comment_praise_yes);
                            llLikeGold.setBackgroundResource(R.drawable.bg_like_red);
                            tvLikeGold.setTextColor(ContextCompat.getColor(context, R.color.x13));
                            tvLikeGold.setText(++likeCount + "");
                            tvLike.setText("点赞 " + likeCount);
                            selfLike = 1;
                            // Appends this id to a comma-joined list in preferences. For id "b", a
                            // stored "a" becomes "a,b".
                            SpUtils.putString("commentId", SpUtils.getString("commentId") + "," + commentId);
                            CommentLikeFragment likeFragment = (CommentLikeFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags.get(1));
                            likeFragment.reload();
                        } else {
                            ToastUtils.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    protected void showError(String error) {

                    }
                }));
    }

    /**
     * Requires a stored token and text that is not blank after trimming. Without a token it opens
     * login; with blank text it returns without any request.
     */
    private void submitComment(String parentId) {
        if (StringUtils.isEmpty(SpUtils.getString("token"))) {
            toLogin();
            return;
        }
        // Text is read and trimmed here, before the field is cleared below, so the request carries
        // what was typed.
        String content = etComment.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            return;
        }
        rxManager.addDisposable(ApiClient.getApi().saveCommentReply(commentId, parentId, content)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(context, false) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        applyCommentResult(data);
                    }

                    // On code 100, restores the collapsed comment bar and reloads the reply list
                    // found at tag index 0. It also bumps replyCount in both reply labels, so 7
                    // becomes 8.
                    protected void applyCommentResult(BaseResponse data) {
                        if (100 == data.getCode()) {
                            tvComment.setVisibility(View.VISIBLE);
                            ivPraise.setVisibility(View.VISIBLE);
                            etComment.setVisibility(View.GONE);
                            tvSubmit.setVisibility(View.GONE);
                            CommentReplyFragment replyFragment = (CommentReplyFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags.get(0));
                            replyFragment.reload();
                            replyCount++;
                            tvToolbarRight.setText("已有" + replyCount + "条回复");
                            tvReply.setText("回复 " + replyCount);
                        } else {
                            ToastUtils.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    protected void showError(String error) {

                    }

                }));
        // The field is cleared and the keyboard hidden right after the request is queued, without
        // waiting for the response.
        etComment.setText("");
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
    }

    /**
     * Posts commentId, replyCount, selfLike and likeCount joined by commas under
     * "square_details_number", then finishes. For example, it posts "abc,8,1,5", and a receiver
     * reads the four fields in that order.
     */
    private void exitWithStats() {
        //信息数量
        rxManager.post("square_details_number", commentId + "," + replyCount + "," + selfLike + "," + likeCount);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is intercepted. Repeats from holding the key fall through
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            exitWithStats();
            return true;        //返回真的时候，拦截事件传递，不往下传
        }
        return super.onKeyDown(keyCode, event);
    }

    private static void dismissBoard(View view) {
    }

    /**
     * toggleSoftInput flips the keyboard state rather than forcing it open, and the field then
     * asks for focus. The focus listener hides the keyboard whenever the field loses focus. Each
     * call sets the listener again, replacing the earlier one.
     */
    private void showCommentInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 切换键盘，主要改变方式
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // 让editText获取焦点
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        etComment.requestFocus();
        etComment.setOnFocusChangeListener((view, hasFocus) -> {
            Logger.d("hasFocus===" + hasFocus);
            if (!hasFocus) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(etComment.getWindowToken(), 0);
            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used in onPause, so each page start recorded here has a matching
        // end.
        MobclickAgent.onPageStart("广场详情页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("广场详情页");
        MobclickAgent.onPause(this);
    }

    /**
     * Window setup done before the layout is set: light status bar with dark icons.
     */
    private void beforeLayout() {
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Returns the integer value, or 0 when it cannot be parsed. For example, "12" gives 12, while
     * "" or "1.2k" gives 0. Integer.parseInt also throws NumberFormatException for null, so null
     * gives 0 too.
     */
    private static int parseCount(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Opens the login screen.
     */
    private void toLogin() {
        startActivity(new Intent(context, WxLoginActivity.class));
    }
}
