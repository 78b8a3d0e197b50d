/*
 * Exposes methods that pages loaded in a WebView call from JavaScript, turning each call into a
 * toast, a dialog, an activity launch, a network request or a call on the host's ShareCallback.
 * The bridge keeps the Context it was built with and casts it to Activity, WebViewActivity or
 * WebShareActivity where a call needs one, so the host must be such an activity for those calls.
 * Most entry points share one lastClickTime, so a call within one second of another accepted call
 * is dropped. The share-sign flow runs in order: goSharePage resets shareIndex and calls
 * startShare, a "share_succ_sign" event opens showShareSignDialog, and that dialog advances
 * shareIndex for the next share made from it.
 */
package com.mitano.mobile.chinamilitary.ui.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.activity.BindPhoneActivity;
import com.mitano.mobile.chinamilitary.ui.login.activity.PutCodeActivity;
import com.mitano.mobile.chinamilitary.ui.login.activity.WxLoginActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.AnswerActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.BindAlipayActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.BindInfoActivity;
import com.mitano.mobile.chinamilitary.ui.square.activity.SquareDetailsActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.ComplaintActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.FriendsActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.ImageViewPagerActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.MainActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.PersonalActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.SearchActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.SettingActivity;
import com.mitano.mobile.chinamilitary.ui.main.bean.HtmlShareEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.ReadNewsEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.TaskFinshEntity;
import com.mitano.mobile.chinamilitary.ui.news.adapter.TaskAdapter;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.DialogUtils;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.RewardDialogUtils;
import com.mitano.mobile.chinamilitary.utils.ScreenUtils;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WebJsBridge {
    /**
     * Used for toasts, inflation and intents, and cast to Activity for install checks and
     * finishing, so it must be an Activity on those paths.
     */
    private Context context;
    /**
     * Set by setCallback; each share path checks it for null and then does nothing, after its
     * debounce and install checks have already run.
     */
    private ShareCallback callback;
    /**
     * Last platform name a share call received; the share methods assign it before their debounce
     * check, so even a dropped call changes what getPlatform returns.
     */
    private String platform;
    /**
     * Filled only by getImgArray and read by openImg; created as an ArrayList, so the cast to
     * ArrayList in openImg holds.
     */
    private List<String> mImageUrls = new ArrayList<>();
    /**
     * Time of the last accepted click, shared by all debounced methods: if shareText is accepted
     * at 5000 ms, a wechatShare at 5600 ms sees 600 < 1000 and returns with no feedback.
     */
    private long lastClickTime = 0;
    private static final int CLICK_INTERVAL = 1000;
    /**
     * Index into the HtmlShareEntity list for the current step of the share-sign flow; goSharePage
     * resets it to 0 and each success dialog increments it.
     */
    int shareIndex = 0;
    /**
     * No callback is set here; setCallback must be called before the share entry points can reach
     * the host.
     */
    public WebJsBridge(Context context) {
        this.context = context;
    }

    /**
     * 显示toast
     */
    @JavascriptInterface
    public void showToast(final String title) {
        // An empty or null title shows nothing rather than an empty toast.
        if (TextUtils.isEmpty(title)) return;
        Toast.makeText(context, title, Toast.LENGTH_SHORT).show();
    }


    /**
     * 文章评论
     */
    @JavascriptInterface
    public void showCommentView(final String page) {

        Logger.d("goLogin-----------");
        // Debounced like the share calls; a rejected click produces no message.
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) return;
        lastClickTime = System.currentTimeMillis();
        RequestManager requestManager = new RequestManager();
        // An empty stored token means no login, so the page goes out under "go_login" instead of
        // "go_comment".
        if (StringUtils.isEmpty(SpUtils.getString("token"))) {
            requestManager.post("go_login", page);
        } else {
            requestManager.post("go_comment", page);
            // The keyboard toggle runs 100 ms later on the Timer's own thread, after the
            // "go_comment" post has been made.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 100);
        }
    }

    /**
     * 获取版本号
     */
    @JavascriptInterface
    public String get_version() {
        return String.valueOf(274);
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void shareMenus(final String type, final String newsId) {
        RequestManager requestManager = new RequestManager();
        Logger.info("type+==" + type + "newsId==" + newsId);
        Logger.d("showShareBoard==type=" + newsId);
        requestManager.post("shareMenus", newsId);
    }

    /**
     * 删除首页收藏的文章
     */
    @JavascriptInterface
    public void deleteCollection(final String type) {
        RequestManager requestManager = new RequestManager();
        Logger.info("type+==" + type);
        Logger.d("showShareBoard==type=" );
        // The fixed string "delete_collection" is posted as both tag and payload, so no item
        // identity travels with it.
        requestManager.post("delete_collection","delete_collection");
    }

    /**
     * 去关注搜索页
     */
    @JavascriptInterface
    public void newKeyword(final String id, final String name) {

        // id and name reach SearchActivity as the "entityId" and "alias" extras.
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("entityId", id);
        intent.putExtra("alias", name);
        context.startActivity(intent);
    }

    /**
     * 显示任务完成
     */
    @JavascriptInterface
    public void showTask(final String title) {

        // The finishTask request goes through SchedulerUtils' transformer and is registered with a
        // new RequestManager through addDisposable.
        new RequestManager().addDisposable(ApiClient.getApi().finishTask(title).compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver(context, false) {
                    @Override
                    protected void onSuccess(Object data) {
                        // The response body is cast to TaskFinshEntity, so finishTask must yield
                        // that type.
                        handleTaskFinish((TaskFinshEntity) data);
                    }

                    protected void handleTaskFinish(TaskFinshEntity taskFinshEntity) {
                        // Only code 100 opens the dialog; other codes, and failures that reach the
                        // empty showError, leave the page unchanged.
                        if (taskFinshEntity.code == 100) {
                            showTaskFinishDialog(taskFinshEntity);
                        }
                    }

                    @Override
                    protected void showError(String msg) {
                    }
                }));
    }

    /**
     * 立即分享页
     */
    @JavascriptInterface
    public void goSharePage(final String share_page) {
        // Restarting at 0 makes each new share-page payload begin with its first list entry.
        shareIndex = 0;
        // Gson parses the JSON string into HtmlShareEntity; its list must hold an entry at every
        // index the flow reaches.
        startShare(new Gson().fromJson(share_page, HtmlShareEntity.class));
    }

    /**
     * 分享当前平台，并在分享成功后弹出提示
     */
    public void startShare(final HtmlShareEntity htmlShareEntity) {
        // Shares lastClickTime with the other entry points, so a goSharePage call within one
        // second of another accepted call only resets shareIndex and stops here.
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) return;
        lastClickTime = System.currentTimeMillis();
        // All four values come from the entry at shareIndex, which is 0 on the first call from
        // goSharePage.
        platform = htmlShareEntity.getList().get(shareIndex).getPlatform();
        String imagePath = htmlShareEntity.getList().get(shareIndex).getImages();
        String title = htmlShareEntity.getList().get(shareIndex).getTitle();
        String uuid = htmlShareEntity.getList().get(shareIndex).getUuid();
        // Checked before the callback, so a missing target app gets a toast and no share.
        if (!isAppInstalled(platform)) {
            Toast.makeText(context, "未安装应用", Toast.LENGTH_SHORT).show();
            return;
        }
        if (callback != null) {
            // The literal "1" is passed in the newsId position; shareToFriend passes shareIndex +
            // 1 there instead, so the first share always carries "1".
            callback.onShareNews(platform, imagePath, title, "1", uuid);
        }
        // The dialog appears only once a "share_succ_sign" event arrives, and the lambda captures
        // this htmlShareEntity so later steps read the same list.
        new RequestManager().observeEvent("share_succ_sign", data -> showShareSignDialog(htmlShareEntity, data));
    }

    private void showShareSignDialog(final HtmlShareEntity htmlShareEntity, Object shareSignEntity) throws Exception {
        Logger.d("============Sharecode==" + shareIndex);
        View view;
        // Index 2 uses dialog_share_sign; every other index uses dialog_share_sign_one.
        if (shareIndex == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_share_sign, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_share_sign_one, null);
        }
        // ScreenAdapterTools rescales the inflated view before its texts are set.
        ScreenAdapterTools.getInstance().loadView(view);
        Logger.d("======================1111");
        final Dialog loading = new Dialog(context, R.style.CustomProgressDialog);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_money = view.findViewById(R.id.tv_money);
        TextView tv_money2 = view.findViewById(R.id.tv_money_two);
        TextView tv_money3 = view.findViewById(R.id.tv_money_three);
        TextView tv_money4 = view.findViewById(R.id.tv_money_four);
        TextView iv_close = view.findViewById(R.id.iv_close);
        LinearLayout ll_friend = view.findViewById(R.id.ll_finsh);
        TextView tv_money2_text = view.findViewById(R.id.tv_money_two_text);
        iv_close.setOnClickListener(v -> dismissDialog(loading,v));
        tv_money4.setOnClickListener(v -> shareToFriend(htmlShareEntity,loading,v));
        tv_title.setText(htmlShareEntity.getList().get(shareIndex).getTitle());
        // success_desc is read at positions 0 to 3 below, so each entry needs at least four
        // strings.
        tv_money.setText(htmlShareEntity.getList().get(shareIndex).getSuccess_desc().get(0));
        // The color resource's int value is concatenated into the font tag as a decimal string,
        // and Html.fromHtml turns the markup into styled text.
        tv_money2.setText(Html.fromHtml("剩余" + " <font color=" + context.getResources().getColor(R.color.x5) + ">" + htmlShareEntity.getList().get(shareIndex).getSuccess_desc().get(1) + "</font>" + "立即到账"));
        // Each case fixes the wording for the share just made: 0 and 1 invite the next share
        // through tv_money4, while 2 shows totals and wires ll_finsh to MainActivity.
        switch (shareIndex) {
            case 0:
                tv_money4.setText("分享给微信群赚" + htmlShareEntity.getList().get(shareIndex).getSuccess_desc().get(3));
                tv_money3.setText(Html.fromHtml("继续分享还可在赚<font color=" + context.getResources().getColor(R.color.x5) + ">" + htmlShareEntity.getList().get(shareIndex).getSuccess_desc().get(2) + "</font>"));
                tv_money2_text.setText("您的好友阅读后");
                break;
            case 1:
                tv_money2_text.setText("您的微信群好友阅读后");
                tv_money3.setText(Html.fromHtml("继续分享还可在赚<font color=" + context.getResources().getColor(R.color.x5) + ">" + htmlShareEntity.getList().get(shareIndex).getSuccess_desc().get(2) + "</font>"));
                tv_money4.setText("分享给微信好友赚" + htmlShareEntity.getList().get(shareIndex).getSuccess_desc().get(3));
                break;
            case 2:
                tv_money2_text.setText("您的微信好友阅读后");
                tv_money3.setText(Html.fromHtml("本次分享任务中您已获得:" + htmlShareEntity.getList().get(shareIndex).getSuccess_desc().get(2)));
                tv_money4.setText(Html.fromHtml("好友阅读后，可立即到账:" + htmlShareEntity.getList().get(shareIndex).getSuccess_desc().get(3)));
                // Only at index 2 does tapping the ll_finsh block lead to MainActivity.
                ll_friend.setOnClickListener(v -> goMainFromShareDialog(loading,v));
                break;
            default:
                tv_money3.setText(Html.fromHtml("继续分享还可在赚<font color=" + context.getResources().getColor(R.color.x5) + ">" + htmlShareEntity.getList().get(shareIndex).getSuccess_desc().get(2) + "</font>"));
                tv_money2_text.setText("您的好友阅读后");
                tv_money4.setText(Html.fromHtml("好友阅读后，可立即到账:" + htmlShareEntity.getList().get(shareIndex).getSuccess_desc().get(3)));
                break;
        }
        // Back press and outside taps both dismiss the dialog, besides iv_close.
        loading.setCancelable(true);
        loading.setCanceledOnTouchOutside(true);
        loading.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        loading.show();
        // Incremented after show, so shareToFriend, fired from this dialog, reads the next entry:
        // after the first success dialog shareIndex is 1 and the friend share uses entry 1.
        shareIndex++;
    }

    private static void dismissDialog(Dialog loading, View v) {
        loading.dismiss();
    }

    /**
     * Runs from tv_money4 in the success dialog after shareIndex has already advanced, so it
     * shares the next list entry's platform, image, title and uuid without any debounce.
     */
    private void shareToFriend(final HtmlShareEntity htmlShareEntity,Dialog loading,View v) {
        // The code is one more than the index, e.g. index 1 gives "2" and index 2 gives "3".
        String shareCode = "" + (shareIndex + 1);
        platform = htmlShareEntity.getList().get(shareIndex).getPlatform();
        String imagePath = htmlShareEntity.getList().get(shareIndex).getImages();
        String title = htmlShareEntity.getList().get(shareIndex).getTitle();
        // With the app missing, the dialog stays open and only a toast appears.
        if (!isAppInstalled(platform)) {
            Toast.makeText(context, "未安装应用", Toast.LENGTH_SHORT).show();
            return;
        }
        Logger.d("http:111==uuid===" + htmlShareEntity.getList().get(shareIndex).getUuid());
        // The dialog is dismissed only when a callback exists; without one the tap leaves it open.
        if (callback != null) {
            callback.onShareNews(platform, imagePath, title, shareCode, htmlShareEntity.getList().get(shareIndex).getUuid());
            loading.dismiss();
        }
    }

    private void goMainFromShareDialog(Dialog loading,View v) {
        // launchActivityWithIntData2 receives 0 as its int argument; the dialog closes after the
        // launch call.
        ActivityNavigator.launchActivityWithIntData2(context, MainActivity.class, 0);
        loading.dismiss();
    }

    /**
     * Called from the showTask observer; it reads data, list, finish_gold_txt and top_txt of the
     * response.
     */
    public void showTaskFinishDialog(TaskFinshEntity taskFinshEntity) {
        // An empty finish_gold_txt means nothing to announce, so no dialog is built.
        if (StringUtils.isEmpty(taskFinshEntity.getData().getFinish_gold_txt())) {
            return;
        }
        Logger.info("taskFinshEntity==" + taskFinshEntity.getData().getList().size());
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_push, null);
        final Dialog loading = new Dialog(context, R.style.CustomProgressDialog);
        ImageView iv_push_close = view.findViewById(R.id.iv_push_close);
        TaskAdapter mAdapter = new TaskAdapter(context);
        RecyclerView recyclerview = view.findViewById(R.id.recyclerView);
        TextView tv_money = view.findViewById(R.id.tv_money);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        Button bt_confirm = view.findViewById(R.id.bt_confirm);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(mAdapter);
        // The response's list is appended after the adapter is attached, so the RecyclerView shows
        // it on first layout.
        mAdapter.appendItems(taskFinshEntity.getData().getList());
        tv_money.setText(TextUtils.isEmpty(taskFinshEntity.getData().getFinish_gold_txt()) ? "" : taskFinshEntity.getData().getFinish_gold_txt());
        // A null or empty top_txt becomes an empty title, so setText never receives null.
        tv_dialog_title.setText(TextUtils.isEmpty(taskFinshEntity.getData().getTop_txt()) ? "" : taskFinshEntity.getData().getTop_txt());
        // Confirm leads to MainActivity; the close icon only dismisses.
        bt_confirm.setOnClickListener(v -> goMainFromTaskDialog(loading,v));
        iv_push_close.setOnClickListener(v -> dismissTaskDialog(loading,v));
        loading.setCancelable(true);
        loading.setCanceledOnTouchOutside(true);
        // Width is the screen width divided by 1.2 and truncated, e.g. 1080 px gives 900 px;
        // height matches the parent.
        loading.setContentView(view, new LinearLayout.LayoutParams((int) ((double) ScreenUtils.getScreenWidth(context) / 1.2), LinearLayout.LayoutParams.MATCH_PARENT));
        loading.show();
        // A "dialog" event also closes this dialog, whatever its payload.
        new RequestManager().observeEvent("dialog", data -> dismissTaskDialogAsync(loading,data));
    }

    private void goMainFromTaskDialog(Dialog loading,View v) {
        ActivityNavigator.launchActivityWithIntData2(context, MainActivity.class, 0);
        loading.dismiss();
    }

    private static void dismissTaskDialog(Dialog loading, View v) {
        loading.dismiss();
    }
    private static void dismissTaskDialogAsync(Dialog loading,Object data) throws Exception {
        loading.dismiss();
    }

    /**
     * 给前端js调用
     */
    @android.webkit.JavascriptInterface
    public void showDialog(String title, String message, String url) {
        // Builds a two-button dialog from the given title and message; only the positive answer
        // acts on url.
        DialogUtils.createPublicDialog(context, title, message, "是", "否", (dialog, which) -> onConfirmOpenPage(url,dialog,which)).show();
    }

    private void onConfirmOpenPage(String url,DialogInterface dialog, int which) {
        // Negative taps and any other button do nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // A non-empty url is handed to WebViewActivity.runJs, so the context must be a
            // WebViewActivity here.
            if (!TextUtils.isEmpty(url)) {
                ((WebViewActivity) context).runJs(url);
            }
        }
    }

    //js返回
    @android.webkit.JavascriptInterface
    public void goBackWebView() {
        ((WebViewActivity) context).loginByWechat();
    }

    /**
     * 显示金币提示
     */
    @JavascriptInterface
    public void showCoin(final String title) {
        // A non-empty title is required; RewardDialogUtils shows the coin prompt.
        if (TextUtils.isEmpty(title)) return;
        RewardDialogUtils.showCoin(context, title);
    }

    /**
     * 任务中转页金币
     */
    @JavascriptInterface
    public void showCoin(final String title, final String coin, final String message) {
        // Concatenation returns early only when all three are empty strings; a null argument
        // concatenates as "null", so the check passes and the dialog is shown.
        if (TextUtils.isEmpty(title + coin + message)) return;
        // Note the order: coin comes before title in showCoinWithTitle's arguments.
        RewardDialogUtils.showCoinWithTitle(context, coin, title, message);
    }


    /**
     * 阅读文章统计点击
     */
    @JavascriptInterface
    public void readNews(final String title) {
        // Four guards in order: a title, a recorded start time in "read_time" (0 means none), a
        // stored token, and at least one whole second of reading.
        if (TextUtils.isEmpty(title)) return;
        if (SpUtils.getLong("read_time") == 0) return;
        // Elapsed milliseconds are divided by 1000 with truncation, e.g. read_time 10000 and now
        // 13500 give 3 seconds; 800 ms gives 0 and is rejected below.
        int seconds = (int) ((System.currentTimeMillis() - SpUtils.getLong("read_time")) / 1000);
        Logger.info("seconds==read" + SpUtils.getLong("read_time"));
        Logger.info("seconds==time" + System.currentTimeMillis());
        Logger.info("seconds==seconds" + seconds);
        if (TextUtils.isEmpty(SpUtils.getString("token"))) return;
        if (seconds < 1) return;
        // title and the seconds count, as a string, are reported through reportReadNews.
        new RequestManager().addDisposable(ApiClient.getApi().reportReadNews(title, seconds + "").compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver(context, false) {
                    @Override
                    protected void onSuccess(Object data) {
                        handleReadNews((ReadNewsEntity) data);
                    }

                    protected void handleReadNews(ReadNewsEntity readNewsEntity) {
                        // The start time is cleared on every successful response whatever its
                        // code, so the same reading period is not reported twice, since readNews
                        // returns early while read_time is 0.
                        SpUtils.putLong("read_time", 0L);
                        if (readNewsEntity.code == 100) {
                            // An empty gold or the literal "undefined" ends handling here, which
                            // also skips the spread_alert check below.
                            if (StringUtils.isEmpty(readNewsEntity.getData().getGold()) || readNewsEntity.getData().getGold().equals("undefined"))
                                return;
                            RewardDialogUtils.showCoinWithTitle(context, readNewsEntity.getData().getGold(), readNewsEntity.getData().getGold_title(), readNewsEntity.getData().getSupplement());
                        }
                        // spread_alert 1 asks the host, cast to WebShareActivity, to show its
                        // share dialog for this response; any code that reaches this line can
                        // trigger it.
                        if (readNewsEntity.getData().getSpread_alert() ==1){
                            ((WebShareActivity)context).showNewsShareDialog(readNewsEntity);
                        }
                    }

                    // showError does nothing, so a failed report leaves read_time set and the next
                    // call measures from the same start.
                    @Override
                    protected void showError(String msg) {
                    }
                }));
    }

    /**
     * 去语音验证页
     */
    @JavascriptInterface
    public void goVoiceVerifyPage(String content, String money, String name) {
        // name, money and content reach PutCodeActivity as "message", "money" and "type".
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) return;
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent(context, PutCodeActivity.class);
        intent.putExtra("message", name);
        intent.putExtra("money", money);
        intent.putExtra("type", content);
        context.startActivity(intent);
    }


    /**
     * 去语音验证页
     */
    @JavascriptInterface
    public void goNewVoiceVerifyPage(String content, String money, String name) {

        // Same launch as goVoiceVerifyPage, with the same extras and debounce.
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) return;
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent(context, PutCodeActivity.class);
        intent.putExtra("message", name);
        intent.putExtra("money", money);
        intent.putExtra("type", content);
        context.startActivity(intent);

    }

    @JavascriptInterface
    public void openNewPage(String title) {
        // The page address arrives in title and opens in a new WebViewActivity tagged "news_type";
        // no debounce applies.
        if (TextUtils.isEmpty(title)) return;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("weburl", title);
        intent.putExtra("type", "news_type");
        context.startActivity(intent);
    }


    @JavascriptInterface
    public void bindphone() {
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) return;
        lastClickTime = System.currentTimeMillis();
        ActivityNavigator.launchActivity(context, BindPhoneActivity.class);
    }


    @JavascriptInterface
    public void openNewPage(String title, String newId) {
        if (TextUtils.isEmpty(title)) return;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("weburl", title);
        intent.putExtra("type", "news_type");
        // Concatenating with "" turns a null newId into the string "null".
        intent.putExtra("newId", "" + newId);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void shareText(String platform, String content) {
        // platform is stored before the debounce, so a dropped call still changes getPlatform's
        // answer.
        this.platform = platform;
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) return;
        lastClickTime = System.currentTimeMillis();
        if (!isAppInstalled(platform)) {
            Toast.makeText(context, "未安装应用", Toast.LENGTH_SHORT).show();
            return;
        }
        // content is forwarded unchanged to the host callback.
        if (callback != null) callback.onShareText(platform, content);
    }

    @JavascriptInterface
    public void shareImage(String platform, String content, String[] imagePath) {
        this.platform = platform;
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) return;
        lastClickTime = System.currentTimeMillis();
        if (!isAppInstalled(platform)) {
            Toast.makeText(context, "未安装应用", Toast.LENGTH_SHORT).show();
            return;
        }
        // imagePath is passed on as the array JavaScript supplied.
        if (callback != null) callback.onShareImage(platform, content, imagePath);
    }

    @JavascriptInterface
    public void removeNews(String newId) {
        // Posts newId under "remove_news" with no debounce or login check.
        new RequestManager().post("remove_news", newId);
    }

    @JavascriptInterface
    public void shareWebUrl(String platform, String webUrl, String title, String summary, String image) {
        Logger.d("加载网页==shareWebUrl=platform==" + platform + "=url=" + webUrl);
        this.platform = platform;
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) return;
        // share_load_time is stored after the debounce passes but before the install check, so it
        // changes even when the app is missing.
        SpUtils.putLong("share_load_time", System.currentTimeMillis());
        lastClickTime = System.currentTimeMillis();
        if (!isAppInstalled(platform)) {
            Toast.makeText(context, "未安装应用", Toast.LENGTH_SHORT).show();
            return;
        }
        Logger.d("加载网页===platform==" + platform + "=url=" + webUrl);
        if (callback != null) callback.onShareWebUrl(platform, webUrl, title, summary, image);
    }

    /**
     * Receives the bridge's share, save and bind requests; each method is called from one or more
     * JS entry points after their debounce and install checks.
     */
    public interface ShareCallback {
        void onShareText(String platform, String content);

        void onShareImage(String platform, String content, String[] imagePath);

        void onShareWebUrl(String platform, String url, String title, String summary, String image);

        void onRefreshWeixin();

        /**
         * The newsId argument carries the step code: "1" from startShare, shareIndex + 1 from
         * shareToFriend.
         */
        void onShareNews(String platform, String imagePath, String title, String newsId, String uuid);

        void onSaveImage(String url);

        /**
         * type is the int handed through unchanged from shareSnapShot.
         */
        void onShareSnapShot(String platform, String path, int type);

        void onWeixinPanel(String platform, String title, String[] imagePath);

        void onWechatShare(String title, String content, String newsUrl, String imageUrl);

        void onBindWechat();
    }

    @JavascriptInterface
    public void wechatShare(String title, String content, String newsUrl, String imageUrl) {
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) return;
        lastClickTime = System.currentTimeMillis();
        // The WEIXIN client is checked here regardless of what the page wants to share.
        if (!isAppInstalled("WEIXIN")) {
            Toast.makeText(context, "未安装应用", Toast.LENGTH_SHORT).show();
            return;
        }
        if (callback != null) callback.onWechatShare(title, content, newsUrl, imageUrl);
    }

    @JavascriptInterface
    public void weixinPanel(String platform, String title, String[] imagePath) {
        this.platform = platform;
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) return;
        lastClickTime = System.currentTimeMillis();
        if (!isAppInstalled(platform)) {
            Toast.makeText(context, "未安装应用", Toast.LENGTH_SHORT).show();
            return;
        }
        if (callback != null) callback.onWeixinPanel(platform, title, imagePath);
    }

    @JavascriptInterface
    public void shareSnapShot(String platform, String path, int type) {
        this.platform = platform;
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) return;
        lastClickTime = System.currentTimeMillis();
        if (!isAppInstalled(platform)) {
            Toast.makeText(context, "未安装应用", Toast.LENGTH_SHORT).show();
            return;
        }
        if (callback != null) callback.onShareSnapShot(platform, path, type);
    }

    @JavascriptInterface
    public void backFinish() {
        // Compares by substring: the host finishes unless its class's full name contains
        // "MainActivity", so the main screen stays open while a WebViewActivity host closes.
        if (!((Activity) context).getClass().getName().contains(MainActivity.class.getSimpleName())) {
            ((Activity) context).finish();
        }
    }

    /**
     * 异地登陆
     */
    @JavascriptInterface
    public void remoteLogin() {
        // The token is cleared first so later checks, such as those in showCommentView and
        // readNews, see a logged-out state.
        SpUtils.putString("token", "");
        RequestManager requestManager = new RequestManager();
        // Two separate posts, "logout" then "to_login", each carrying its own tag as payload.
        requestManager.post("logout", "logout");
        requestManager.post("to_login", "to_login");
        ToastUtils.showShortToast("异地登录");
        // The login screen opens with index 0, then the current activity finishes unless it is the
        // main one, as in backFinish.
        ActivityNavigator.launchActivityWithIndex(context, WxLoginActivity.class, 0);
        if (!((Activity) context).getClass().getName().contains(MainActivity.class.getSimpleName())) {
            ((Activity) context).finish();
        }
    }

    /**
     * 去登陆
     */
    @JavascriptInterface
    public void goLogin() {
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) return;
        lastClickTime = System.currentTimeMillis();
        ActivityNavigator.launchActivityWithIndex(context, WxLoginActivity.class, 0);
    }

    /**
     * 去首页
     */
    @JavascriptInterface
    public void goMain() {
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) return;
        lastClickTime = System.currentTimeMillis();
        // Index 0 is passed; goWarPage and goTaskCenterPage pass 1 and 2 to the same launcher.
        ActivityNavigator.launchActivityWithIndex(context, MainActivity.class, 0);
    }

    /**
     * 去绑定支付宝
     */
    @JavascriptInterface
    public void goBindAlipay() {
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) return;
        lastClickTime = System.currentTimeMillis();
        ActivityNavigator.launchActivityWithIndex(context, BindAlipayActivity.class, 0);
    }

    /**
     * 去绑定信息页
     */
    @JavascriptInterface
    public void goBindAlipay(final int number) {
        Logger.info("number===" + number);
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) return;
        lastClickTime = System.currentTimeMillis();
        // When number is 2, SettingActivity starts first and BindInfoActivity right after it, so
        // both launch; any other number opens only BindInfoActivity.
        if (number == 2) {
            Intent intent = new Intent(context, SettingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        Intent intent = new Intent(context, BindInfoActivity.class);
        // number becomes a string extra, e.g. 3 gives "3".
        intent.putExtra("type", number + "");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开微信
     */
    @JavascriptInterface
    public void goWechat() {
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) return;
        lastClickTime = System.currentTimeMillis();
        // UMShareAPI reports whether the WEIXIN client is installed before the explicit launch is
        // tried.
        boolean isWeixinAvilible = UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN);
        if (!isWeixinAvilible) {
            Toast.makeText(context, "未安装应用", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Explicit MAIN/LAUNCHER intent for the named component, with NEW_TASK so it can start
            // outside the current task.
            Intent intent = new Intent("android.intent.action.MAIN");
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 去填写个人信息
     */
    @JavascriptInterface
    public void completePersonalData() {
        ActivityNavigator.launchActivityWithIndex(context, PersonalActivity.class, 0);
    }

    /**
     * 去任务中心
     */
    @JavascriptInterface
    public void goTaskCenterPage() {
        ActivityNavigator.launchActivityWithIndex(context, MainActivity.class, 2);
    }

    /**
     * 点击图片跳转到详情图片页
     */
    @JavascriptInterface
    public void openImg(String url) {
        Intent intent = new Intent(context, ImageViewPagerActivity.class);
        // indexOf gives -1 when url is not in the list, for example before getImgArray has run;
        // the full list travels as "mImageUrls".
        intent.putExtra("position", mImageUrls.indexOf(url));
        intent.putStringArrayListExtra("mImageUrls", (ArrayList<String>) mImageUrls);
        context.startActivity(intent);
        Logger.d("gaoshengurl==openImg=" + url);
    }

    /**
     * 接收页面中的图片地址列表
     */
    @JavascriptInterface
    public void getImgArray(String[] array) {
        // Cleared first, so each call replaces the list from the previous page instead of
        // extending it.
        mImageUrls.clear();
        for (String anArray : array) {
            mImageUrls.add(anArray);
            // Logs the array length once per element.
            Logger.d("gaoshengurl==getImgArray=" + array.length);
        }
    }

    /**
     * 保存图片
     */
    @JavascriptInterface
    public void webSaveImg(String img) {
        // No debounce or install check; with no callback nothing happens.
        if (callback != null) callback.onSaveImage(img);
    }

    /**
     * 跳转到战队页面
     */
    @JavascriptInterface
    public void goWarPage() {
        ActivityNavigator.launchActivityWithIndex(context, MainActivity.class, 1);
    }

    /**
     * 跳转到竞答页面
     */
    @JavascriptInterface
    public void goAnswerPage() {
        ActivityNavigator.launchActivity(context, AnswerActivity.class);
    }

    /**
     * 跳转到好友页面
     */
    @JavascriptInterface
    public void goFriends() {
        ActivityNavigator.launchActivity(context, FriendsActivity.class);
    }

    /**
     * 绑定微信
     */
    @JavascriptInterface
    public void bindWechat() {
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) return;
        lastClickTime = System.currentTimeMillis();
        // Same install gate as goWechat; the binding itself is left to onBindWechat.
        boolean isWeixinAvilible = UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN);
        if (!isWeixinAvilible) {
            Toast.makeText(context, "未安装应用", Toast.LENGTH_SHORT).show();
            return;
        }
        if (callback != null) callback.onBindWechat();
    }

    /**
     * 刷新微信
     */
    @JavascriptInterface
    public void refresh_weixin() {
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) return;
        lastClickTime = System.currentTimeMillis();
        boolean isWeixinAvilible = UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN);
        if (!isWeixinAvilible) {
            Toast.makeText(context, "未安装应用", Toast.LENGTH_SHORT).show();
            return;
        }
        if (callback != null) callback.onRefreshWeixin();
    }

    /**
     * Returns whatever the last share call or setPlatform stored; null before either has run.
     */
    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Replaces any earlier callback; passing null disables every callback-based action.
     */
    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    public Boolean isAppInstalled(String platform) {
        // QZONE is checked as QQ, so a QZONE share needs only the QQ client; other names go to
        // SHARE_MEDIA.convertToEmun unchanged.
        String fixedPlatformName = "QZONE".equals(platform) ? "QQ" : platform;
        return UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.convertToEmun(fixedPlatformName));
    }

    /**
     * 回复评论回复
     */
    @JavascriptInterface
    public void replyComment(final String commentId, final String commentStatus) {
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) return;
        lastClickTime = System.currentTimeMillis();
        // Both ids reach SquareDetailsActivity as extras of the same names.
        Intent intent = new Intent(context, SquareDetailsActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("commentStatus", commentStatus);
        context.startActivity(intent);
    }

    /**
     * 去举报
     */
    @JavascriptInterface
    public void complain(String commentId, String publisherId) {
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) return;
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent(context, ComplaintActivity.class);
        // commentId goes in the "chinaId" extra and publisherId in "newsId".
        intent.putExtra("chinaId", commentId);
        intent.putExtra("newsId", publisherId);
        context.startActivity(intent);
    }

}
