/*
 * Shows the details of one item, whose id arrives in the launching intent, and lets the user start
 * a comment on it. initView reads the id and calls loadDetails, whose API response goes through
 * showDetails to set the reply hints, the like and reply counts and the like icon. Tapping the
 * comment bar swaps it from its read-only row to an input row when a login token is stored, and
 * otherwise opens the login screen. Leaving by the back button or the back key goes through
 * saveResultAndFinish, which posts the id and the current counts as an rxManager event before
 * finishing.
 */
package com.mitano.mobile.chinamilitary.ui.video.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.activity.WxLoginActivity;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareDetailsEntity;
import com.mitano.mobile.chinamilitary.ui.webview.WebShareActivity;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.view.CustomJzvdStd;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;

public class VideoDetailsActivity extends WebShareActivity implements View.OnClickListener {
    @BindView(R.id.js_video)
    CustomJzvdStd js_video;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_search_text)
    LinearLayout llSearchText;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private static final int DEFAULT_DELAY = 1000;
    private long startTime = 0;

    /**
     * Holds the "chinaId" extra as read in initView; null if the intent had no such extra.
     */
    private String commentId;
    /**
     * The reply and like counts start at 0 and keep their last parsed value, so a failed request
     * or an unparsable count leaves them unchanged.
     */
    private int replyCount;
    private int likeCount;

    /**
     * Holds the server's self-like flag: 0 shows the plain like icon, and any other value shows
     * the filled one.
     */
    private int selfLike;

    @Override
    public int getLayoutId() {
        prepareWindow();
        return R.layout.activity_video_details;
    }

    @Override
    public void initView() {
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        // commentId comes from the launching intent's "chinaId" (JpushReceiver, JPushVideoDialog)
        // and is used both for the request and for the result posted on exit.
        commentId = getIntent().getStringExtra("chinaId");
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackClicked(view));
        // Tapping the comment bar area runs the logged-in check and the input toggle in
        // dismissBoard.
        llSearchText.setOnClickListener(view -> dismissBoard(view));

        loadDetails();
    }

    private void onBackClicked(View view) {
        saveResultAndFinish();

    }

    private void dismissBoard(View view) {
        // A non-empty "token" in SpUtils is taken as logged in; a missing or empty token sends the
        // user to login instead.
        if (!StringUtils.isEmpty(SpUtils.getString("token"))) {
            tvComment.setVisibility(View.GONE);
            ivPraise.setVisibility(View.GONE);
            etComment.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.VISIBLE);
            showCommentInput();
        } else {
            // The bar is reset to its read-only row, so after logging in the user must tap it
            // again to get the input.
            startLogin();
            tvComment.setVisibility(View.VISIBLE);
            ivPraise.setVisibility(View.VISIBLE);
            etComment.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);

        }
    }

    @Override
    public void initData() {

    }

    private void loadDetails() {
        // The subscription is registered with rxManager, and its empty showError means a failed
        // request leaves the hints, counts and icon as they were.
        rxManager.addDisposable(
                ApiClient.getApi().getSquareDetail(commentId)
                        .compose(SchedulerUtils.schedulersTransformer())
                        .subscribeWith(new BaseObserver<SquareDetailsEntity>(context, false) {
                            @Override
                            protected void onSuccess(SquareDetailsEntity entity) {
                                showDetails(entity);
                            }

                            @Override
                            protected void showError(String error) {
                            }
                        })
        );
    }


    protected void showDetails(SquareDetailsEntity bean) {
        // A null entity returns before any view or count is touched.
        if (bean == null) return;
        // The same "reply to <nickname>" hint goes on both the read-only label and the input, so
        // the prompt matches whichever row is visible.
        tvComment.setHint("回复" + bean.getData().getNickname() + "：");
        etComment.setHint("回复" + bean.getData().getNickname() + "：");
        // The counts arrive as strings; a non-numeric value keeps the count held so far.
        likeCount = parseCount(bean.getData().getLike_count_str(), likeCount);
        replyCount = parseCount(bean.getData().getReply_count_str(), replyCount);
        selfLike = bean.getData().getSelf_like();
        if (selfLike == 0) {
            ivPraise.setImageResource(R.drawable.ic_square_like);
        } else {
            ivPraise.setImageResource(R.drawable.ic_comment_praise_yes);

        }
    }

    /**
     * Returns the parsed count, or the fallback when parsing fails. For example, "17" gives 17,
     * while "1.2k" or null with fallback 5 both give 5, because Integer.parseInt throws
     * NumberFormatException for each.
     */
    private static int parseCount(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    //评论输入框获取焦点
    private void showCommentInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state instead of forcing it open, so calling this
        // while the keyboard is already showing hides it.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        etComment.requestFocus();
        // The listener is set again on every call and replaces the one set before; it only hides
        // the keyboard.
        etComment.setOnFocusChangeListener((view, hasFocus) -> onCommentFocusChanged(view, hasFocus));
    }

    //评论输入框获取焦点变化监听
    private void onCommentFocusChanged(View v, boolean hasFocus) {
        Logger.d("hasFocus===" + hasFocus);
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
        }
    }

    private void saveResultAndFinish() {
        // The payload is "id,replies,selfLike,likes", for example "42,3,1,17", so receivers must
        // split on commas in this order; a null id is sent as the text "null".
        rxManager.post("comment_details_number", commentId + "," + replyCount + "," + selfLike + "," + likeCount);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key event of a press is handled, so holding back posts the result once.
        // Returning true stops the default back handling, so the result is always posted before
        // finishing.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            saveResultAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start and end are paired across onResume and onPause, so each visible period is
        // tracked as one page view.
        MobclickAgent.onPageStart("视频详情页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("视频详情页面");
        MobclickAgent.onPause(this);
    }

    /**
     * Window setup done before the layout is set: light status bar with dark icons.
     */
    private void prepareWindow() {
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Opens the login screen.
     */
    private void startLogin() {
        startActivity(new Intent(context, WxLoginActivity.class));
    }
}
