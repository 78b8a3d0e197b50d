/*
 * Shows a preview of content fetched from the server and lets the user post it to the square with
 * an optional comment. initView sets the header from the "title" extra, starts loadShareInfo, and
 * wires the back and menu taps. A response with code 100 fills the preview and attaches a tap
 * handler that opens the content in a video player, a native detail screen or a web view. The menu
 * tap calls submitComment, which needs a stored token and closes the screen on code 100. Both
 * requests go through rxManager, and onResume/onPause report page start and end to analytics.
 */
package com.mitano.mobile.chinamilitary.ui.square.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.model.BaseResponse;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.news.activity.NewDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareShareInfoEntity;
import com.mitano.mobile.chinamilitary.ui.webview.WebShareActivity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;

/**
 * rxManager, context and showLoginDialog are not declared here; they come from the
 * WebShareActivity superclass chain.
 */
public class SquareShareActivity extends WebShareActivity{
    /**
     * These fields are filled by SquareShareActivity_ViewBinding. They are null before binding and
     * after unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_con_title)
    TextView tvConTitle;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    @Override
    public int getLayoutId() {
        // getLayoutId also styles the status bar as a side effect, so calling it is not a plain
        // getter.
        beforeSetContentView();
        return R.layout.activity_square_share;
    }
    /**
     * Left empty; the click listeners are attached in initView instead.
     */
    public void initListener() {
    }

    @Override
    public void initView() {
        // Runs over the whole decor view so every view in the layout is adjusted before any text
        // is set.
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        tvTitle.setText(getIntent().getStringExtra("title"));
        // The preview views keep their layout defaults until this request answers.
        loadShareInfo();

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        // The menu tap submits the share; dismissBoard only forwards to submitComment.
        findViewById(R.id.tv_menu).setOnClickListener(this::dismissBoard);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void dismissBoard(View view) {
        submitComment();
    }

    /**
     * Uses the "newsId" extra. If that extra is absent, getStringExtra returns null and null is
     * passed to getShareInfo.
     */
    private void loadShareInfo() {
        // The subscription is registered with rxManager so it can be disposed together
        // with the screen's other requests.
        rxManager.addDisposable(ApiClient.getApi().getShareInfo(getIntent().getStringExtra("newsId"))
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(entity -> {
                    showShareInfo(entity);
                }, throwable -> {
                    handleError(throwable);
                }));
    }

    private static void handleError(Throwable throwable) throws Exception {

    }

    /**
     * Fills the preview only when the response code is 100. A null entity or any other code leaves
     * the views at their defaults and the preview unclickable.
     */
    private void showShareInfo(SquareShareInfoEntity entity) throws Exception {
        if (entity == null) {
            return;
        }
        if (entity.code == 100) {
            com.bumptech.glide.Glide.with(context).load(entity.getData().getCover_image())
                    .placeholder(R.drawable.ic_new_shuiyin)
                    .error(R.drawable.ic_new_shuiyin).into(ivImage);
            tvConTitle.setText(entity.getData().getTitle());
            // The "type" extra decides the badge: "video" shows the play icon and "image" makes
            // tvTotal visible. Any other value, or no extra, shows neither.
            if ("video".equals(getIntent().getStringExtra("type"))) {
                ivPlay.setVisibility(View.VISIBLE);
            } else if ("image".equals(getIntent().getStringExtra("type"))) {
                tvTotal.setVisibility(View.VISIBLE);
                tvTotal.setText(getIntent().getStringExtra("type"));
            }
            // Share type 3 also forces the play icon, so it can appear even when the type extra is
            // not "video". This matches the video branch in openDetail.
            if (3 == entity.getData().getShare_type()) {
                ivPlay.setVisibility(View.VISIBLE);
            }
            // The preview's click handler is attached only here, after a successful load.
            findViewById(R.id.rl_news).setOnClickListener(view -> openDetail(entity,view));
        }
    }

    private void openDetail(SquareShareInfoEntity entity,View view) {
        // share type 3 opens the video player
        if (3 == entity.getData().getShare_type()) {
           // The whole data object goes into the "video_data" extra, so its type must be storable
           // in an Intent (Serializable or Parcelable).
           startActivity(new Intent(context, PlayVideoActivity.class).putExtra("video_data",entity.getData()));
        } else {
            // For other share types, the app_code resource decides the target. "zhjs" opens the
            // native detail screen; any other code opens the entity's url in a web view. Both pass
            // the "chinaId" extra under the keys newId and chinaId, plus an empty source.
            if ("zhjs".equals(getResources().getString(R.string.app_code))) {
                startActivity(new Intent(context, NewDetailsActivity.class)
                        .putExtra("newId", getIntent().getStringExtra("chinaId"))
                        .putExtra("chinaId", getIntent().getStringExtra("chinaId"))
                        .putExtra("title",entity.getData().getTitle())
                        .putExtra("source", ""));

            } else {
                startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("type", "news_type")
                        .putExtra("weburl", entity.getData().getUrl())
                        .putExtra("newId", getIntent().getStringExtra("chinaId"))
                        .putExtra("chinaId", getIntent().getStringExtra("chinaId"))
                        .putExtra("title", entity.getData().getTitle())
                        .putExtra("source", ""));
            }
        }
    }

    private void submitComment() {
        // Without a stored token, the login dialog is shown and nothing is sent. The typed text
        // stays in the field for a later attempt.
        if (StringUtils.isEmpty(SpUtils.getString("token"))) {
            super.showLoginDialog();
            return;
        }
        // The text is sent as typed; an empty comment is not rejected here.
        String content = etContent.getText().toString();
        rxManager.addDisposable(ApiClient.getApi().shareToSquare(getIntent().getStringExtra("newsId"), content)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(context, true) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        handleSubmitResult(data);
                    }

                    protected void handleSubmitResult(BaseResponse data) {
                        if (data == null) {
                            return;
                        }
                        // Only code 100 shows the server message and closes the screen. Other
                        // codes leave the screen open with no message from this handler.
                        if (100 == data.getCode()) {
                            ToastUtils.showShortToast(data.message);
                            finish();
                        }
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        // Errors reported by BaseObserver appear as a short toast and the screen
                        // stays open, so the user can submit again.
                        ToastUtils.showShortToast(errorMsg);
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name joins a fixed prefix, the title extra and a fixed suffix. Start and end
        // events pair up because onPause builds the same name.
        MobclickAgent.onPageStart("广场" + getIntent().getStringExtra("title") + "页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("广场" + getIntent().getStringExtra("title") + "页");
        MobclickAgent.onPause(this);
    }

    /**
     * Window setup done before the layout is set: light status bar with dark icons.
     */
    private void beforeSetContentView() {
        getWindow().setStatusBarColor(Color.WHITE);
        // setSystemUiVisibility replaces the whole flag set, so any system UI flags set earlier on
        // the decor view are cleared here.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
