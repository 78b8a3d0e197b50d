/*
 * Shows an article's comment list and lets a signed-in user post a new comment. initData reads the
 * article id and comment status from the intent, colours the views for the current theme, requests
 * the first page and wires the click handlers. Pages are fetched one after another using the
 * endCommentId cursor returned by the server, while hasMore blocks further loads once a page comes
 * back short. A successful post clears the adapter and resets both cursor and hasMore, so the
 * reload rebuilds the list from its first page. Theme and comment-count changes arrive as
 * rxManager events and are applied to the views and adapter.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitano.mobile.chinamilitary.Constants;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.theme.ThemeManager;
import com.mitano.mobile.chinamilitary.ui.login.bean.CommentEntity;
import com.mitano.mobile.chinamilitary.ui.main.adapter.CommentAdapter;
import com.mitano.mobile.chinamilitary.ui.main.bean.CommentsEntity;
import com.mitano.mobile.chinamilitary.ui.webview.WebShareActivity;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.mitano.mobile.chinamilitary.view.SwipeRefreshView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommentActivity extends WebShareActivity {

    /**
     * Article id taken from the intent under Constants.chinaIdKey; it is sent with every fetch and
     * every post.
     */
    private String articleId;
    /**
     * Raw "comment_status" intent extra; only the value "0" is checked, and it blocks opening the
     * input field.
     */
    private String commentStatus;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshView)
    SwipeRefreshView swipeRefreshView;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.ll_my_no)
    LinearLayout ll_my_no;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;
    @BindView(R.id.iv_comment)
    ImageView iv_comment;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_view)
    TextView tv_view;
    @BindView(R.id.ll_search_text)
    LinearLayout ll_search_text;
    @BindView(R.id.vv_line_search)
    View vv_line_search;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.ll_square)
    LinearLayout llSquare;
    @BindView(R.id.cb_square)
    CheckBox cbSquare;
    @BindView(R.id.tv_square)
    TextView tvSquare;
    private ImageView iv_close;

    public int pageNum = 1;
    /**
     * Paging cursor: starts as null, is replaced by the server's end comment id after each
     * successful page, and is reset to "" after a successful post.
     */
    private String endCommentId;
    /**
     * 1 while more pages may exist, 0 after a page whose size is not 10.
     */
    private int hasMore = 1;
    private CommentAdapter adapter;

    @Override
    public int getLayoutId() {
        // On API 21 and above, drops the translucent bar flags and lets the layout extend under a
        // transparent status bar; older devices keep the default window.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            int visibility = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            window.clearFlags(visibility);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.activity_comment;
    }

    @Override
    public void initView() {
        // Both handlers use adapter, so these events must not fire before initAdapter has run.
        rxManager.observeEvent("theme_night", obj -> onThemeChanged(obj));
        rxManager.observeEvent("comment_details_number", obj -> onCommentNumberChanged(obj));
    }

    private void onThemeChanged(Object obj) throws Exception {
        applyThemeColors();
        adapter.notifyDataSetChanged();
    }

    private void onCommentNumberChanged(Object obj) throws Exception {
        // The event payload must be a String, or this cast throws.
        String commentNum = (String) obj;
        adapter.updateCommentState(commentNum);
    }

    public boolean canScrollUp() {
        // Direction -1 asks whether the list can still scroll toward its top, so this is false
        // only when the first row is fully shown.
        if (recyclerView.canScrollVertically(-1)) {
            return true;
        }
        return false;
    }

    private void applyThemeColors() {
        // Every view set in the day branch is set again in the night branch, so switching back and
        // forth leaves no colour from the other theme.
        if (!ThemeManager.getInstance().isNightMode()) {
            ll_top.setBackgroundResource(R.drawable.bg_cate_shape);
            ll_my_no.setBackgroundResource(R.color.toast_white);
            iv_comment.setBackgroundResource(R.drawable.ic_comment_shafa);
            ll_comment.setBackgroundResource(R.color.toast_white);
            ll_search_text.setBackgroundResource(R.drawable.white_comment_search);
            tv_comment.setTextColor(getResources().getColor(R.color.new_a1));
            vv_line_search.setBackgroundResource(R.color.divider);
            editText.setTextColor(getResources().getColor(R.color.x3));
            editText.setHintTextColor(getResources().getColor(R.color.a3));
            recyclerView.setBackgroundResource(R.color.toast_white);
        } else {
            ll_top.setBackgroundResource(R.drawable.bg_cate_shape_night);
            ll_my_no.setBackgroundResource(R.color.toast_white_night);
            iv_comment.setBackgroundResource(R.drawable.ic_comment_shafa_night);
            ll_comment.setBackgroundResource(R.color.toast_white_night);
            ll_search_text.setBackgroundResource(R.drawable.white_search_night);
            tv_comment.setTextColor(getResources().getColor(R.color.x5_night));
            vv_line_search.setBackgroundResource(R.color.divider_night);
            editText.setTextColor(getResources().getColor(R.color.x1_night));
            editText.setHintTextColor(getResources().getColor(R.color.x1_night));
            recyclerView.setBackgroundResource(R.color.toast_white_night);
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        articleId = intent.getStringExtra(Constants.chinaIdKey);
        commentStatus = intent.getStringExtra("comment_status");
        // Rescales the inflated view tree for the screen before any colours or listeners are
        // applied.
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        applyThemeColors();
        // The response handler reads adapter, which initAdapter below creates; it must exist by
        // the time the first page is handled.
        loadComments();
        initAdapter();

        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> {
            finish();
            overridePendingTransition(0, R.anim.activity_close);
        });
        //发表评论
        tv_comment.setOnClickListener(v -> {
            sendComment(articleId);
        });

        ll_search_text.setOnClickListener(v -> {

            // Comments are closed for this article, so only a toast is shown and the input stays
            // hidden.
            if ("0".equals(commentStatus)) {//该文章暂不支持评论
                ToastUtils.showShort("该篇文章暂不支持评论");
            } else {
                // A non-empty stored token counts as signed in; without one the input stays hidden
                // and bindWechat is called instead.
                if (!StringUtils.isEmpty(SpUtils.getString("token"))) {
                    tv_view.setVisibility(View.GONE);
                    editText.setVisibility(View.VISIBLE);
                    // The square checkbox row is shown only for the "zhjs" app code, matching the
                    // tag rule in sendComment.
                    if (("zhjs").equals(getResources().getString(R.string.app_code))) {
                        llSquare.setVisibility(View.VISIBLE);
                    } else {
                        llSquare.setVisibility(View.GONE);
                    }
                    tv_comment.setVisibility(View.VISIBLE);
                    showKeyboard(CommentActivity.this);
                } else {
                    bindWechat();
                    tv_view.setVisibility(View.VISIBLE);
                    editText.setVisibility(View.GONE);
                    llSquare.setVisibility(View.GONE);
                    tv_comment.setVisibility(View.GONE);
                }
            }

        });


        // Only recolours the label; the checked state itself is read when the comment is sent.
        cbSquare.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked == true) {
                tvSquare.setTextColor(getResources().getColor(R.color.a1));
            } else {
                tvSquare.setTextColor(getResources().getColor(R.color.x15));
            }
        });

    }

    private void initAdapter() {
        adapter = new CommentAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        swipeRefreshView.setRefreshing(false);
        // Pull-to-refresh is switched off, so the only way this view triggers a fetch is the
        // load-more callback.
        swipeRefreshView.setEnabled(false);
        swipeRefreshView.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshView.setOnLoadListener(() -> loadMore());
    }

    private void loadMore() {
        // hasMore becomes 0 once a short page arrives, so paging stops until a reload after
        // posting resets it.
        if (hasMore == 0) {
            return;
        }
        // Cleared again in both onSuccess and showError, so the spinner stops whether the request
        // succeeds or fails.
        swipeRefreshView.setLoading(true);
        //加载评论
        loadComments();

    }

    public void loadComments() {
        rxManager.addDisposable(ApiClient.getApi().getComments(articleId, endCommentId)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver<CommentsEntity>(CommentActivity.this, false) {
                    @Override
                    protected void onSuccess(CommentsEntity entity) {
                        // Loading stops even when the response is null or has a code other than
                        // 100, which are otherwise ignored.
                        swipeRefreshView.setLoading(false);
                        handleComments(entity);
                    }

                    protected void handleComments(CommentsEntity entity) {
                        if (entity == null) {
                            return;
                        }
                        if (entity.code == 100) {
                            // Pages hold 10 comments; for example a page of 7 sets hasMore to 0,
                            // and loadMore then returns early. A page of exactly 10 keeps paging
                            // on, even if it turns out to be the last.
                            if (entity.getData().getSize() != 10) {
                                hasMore = 0;
                            }
                            endCommentId = entity.getData().getEndCommentId();
                            // An empty adapter marks the first page, which is built with section
                            // headers; later pages are appended without them.
                            if (adapter.getItemCount() == 0) {
                                if (entity.getData().getSize() > 0) {
                                    ArrayList<CommentsEntity.DataBean.ListBean> comments = new ArrayList<>();
                                    // Each non-empty section gets a type-1 header row labelled
                                    // "hot comments" or "latest comments", followed by its items.
                                    // Example: 2 hot and 10 latest comments give 14 rows.
                                    if (entity.getData().getHotComments().size() > 0) {
                                        CommentsEntity.DataBean.ListBean listBean = new CommentsEntity.DataBean.ListBean();
                                        listBean.setType(1);
                                        listBean.setContent("热门评论");
                                        comments.add(listBean);
                                        comments.addAll(entity.getData().getHotComments());
                                    }
                                    if (entity.getData().getList().size() > 0) {
                                        CommentsEntity.DataBean.ListBean listBean = new CommentsEntity.DataBean.ListBean();
                                        listBean.setType(1);
                                        listBean.setContent("最新评论");
                                        comments.add(listBean);
                                        comments.addAll(entity.getData().getList());
                                    }
                                    adapter.setComments(comments);
                                    ll_show.setVisibility(View.VISIBLE);
                                    ll_my_no.setVisibility(View.GONE);
                                } else {
                                    ll_my_no.setVisibility(View.VISIBLE);
                                    ll_show.setVisibility(View.GONE);

                                }
                                //加入最新评论  加入最新评论头列表第一个  得到评论加入adapter
                            } else {
                                // Later pages add only the latest list; hot comments in these
                                // responses are ignored.
                                adapter.addComments(entity.getData().getList());
                            }
                        }
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        swipeRefreshView.setLoading(false);
                    }
                })
        );
    }

    /**
     * 评论
     *
     * @param articleId
     */
    private void sendComment(String articleId) {
        // Without a token nothing is sent, and the input is neither cleared nor hidden.
        if (StringUtils.isEmpty(SpUtils.getString("token"))) {
            bindWechat();
        } else {
            String comment = editText.getText().toString().trim();
            if (!StringUtils.isEmpty(comment)) {
                // Tag is "1" only when the app code is "zhjs" and the square box is checked; every
                // other case sends "0".
                String tag = "0";
                if (("zhjs").equals(getResources().getString(R.string.app_code))) {
                    if (cbSquare.isChecked()) {
                        tag = "1";
                    } else {
                        tag = "0";
                    }
                } else {
                    tag = "0";
                }
                rxManager.addDisposable(ApiClient
                        .getApi()
                        .saveComment(articleId, comment, tag)
                        .compose(SchedulerUtils.schedulersTransformer())
                        .subscribe(entity -> {
                            handleCommentResult(comment, entity);
                        }, error -> {
                            editText.setText(comment);
                            ToastUtils.showShort("评论发送失败");
                        }));
            }
            // Runs right after the request is started, and also when the trimmed text is empty and
            // nothing was sent.
            editText.setText("");
            //隐藏键盘
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private void handleCommentResult(String comment, CommentEntity entity) throws Exception {
        // Code 100 is success. The list is reloaded even when the data status is not 1.
        if (entity.getCode() == 100) {
            if (entity.getData().getStatus() == 1) {
                Map<String, Object> params = new HashMap<>();
                params.put("myContent", comment);
                Logger.d("http===" + comment);
                params.put("myCommentId", entity.getData().getCommentId());
            }
            // Emptying the adapter makes the reload take the first-page path, so the section
            // headers are rebuilt and the new comment can appear.
            adapter.clearComments();
            endCommentId = "";
            hasMore = 1;
            loadComments();
            ToastUtils.showShort(entity.getMessage());
        } else {
            ToastUtils.showShort(entity.getMessage());
        }
    }

    /**
     * 显示键盘
     */

    private void showKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard before focusing the field; the focus listener below hides it
        // again once the field loses focus.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Calling this again replaces the earlier listener, so only one is ever attached.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            Logger.d("hasFocus===" + hasFocus);
            if (!hasFocus) {
                InputMethodManager inputManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        });
    }

    /**
     * 隐藏软键盘
     *
     * @param view
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method manager reports it is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }
}
