/*
 * A settings screen that shows the text-size label, cache size, version status and avatar, and
 * routes taps to other screens. It also handles logout, cache clearing, and the version check with
 * its update download. Network calls go through the presenter, and results come back in
 * onVersionChecked, onLogoutDone and showErrorTip. Stored preference keys such as "token",
 * "text_size", "Version" and "avatar" decide what is shown. Download progress comes in as the
 * "updata_pb" event, which is subscribed before the presenter is attached.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.graphics.Color;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.service.UpdateService;
import com.mitano.mobile.chinamilitary.ui.login.activity.WxLoginActivity;
import com.mitano.mobile.chinamilitary.ui.login.bean.CheckVersionEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.LogoutEntity;
import com.mitano.mobile.chinamilitary.ui.main.b.CheckLogoutContract;
import com.mitano.mobile.chinamilitary.ui.main.d.CheckLogoutModelImpl;
import com.mitano.mobile.chinamilitary.ui.main.presenter.VersionPresenter;
import com.mitano.mobile.chinamilitary.ui.main.view.LoadingDialog;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.CacheUtils;
import com.mitano.mobile.chinamilitary.utils.DialogUtils;
import com.mitano.mobile.chinamilitary.utils.SpUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

public class SettingActivity extends BaseActivity<VersionPresenter, CheckLogoutModelImpl> implements CheckLogoutContract.CheckLogoutView {


    @BindView(R.id.ll_text_size)
    LinearLayout ll_text_size;
    @BindView(R.id.tv_text_size)
    TextView tv_text_size;
    @BindView(R.id.ll_mine_encourage)
    LinearLayout ll_mine_encourage;
    @BindView(R.id.ll_identity)
    LinearLayout llIdentity;
    @BindView(R.id.ll_mine_clean)
    LinearLayout ll_mine_clean;
    @BindView(R.id.tv_set_cache)
    TextView tv_set_cache;
    @BindView(R.id.ll_mine_upload)
    LinearLayout ll_mine_upload;
    @BindView(R.id.tv_set_version)
    TextView tv_set_version;
    @BindView(R.id.ll_bind)
    LinearLayout ll_BindView;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;
    @BindView(R.id.ll_mine_about)
    LinearLayout ll_mine_about;
    @BindView(R.id.tv_mine_exit)
    TextView tv_mine_exit;
    @BindView(R.id.ll_center_detalils)
    LinearLayout ll_center_detalils;
    @BindView(R.id.iv_head_center)
    ImageView iv_head_center;
    @BindView(R.id.ll_mine_password)
    LinearLayout ll_mine_password;
    /**
     * Created on the first progress value above 100 and reused after that.
     */
    LoadingDialog loadingDialog;


    /**
     * Display text from CacheUtils; stays "" if reading fails. The clean tap treats the exact
     * value "0K" as already cleared.
     */
    private String cacheSize = "";
    private String pageName = "设置中心";
    /**
     * Parsed from the stored "Version" string; an empty value counts as 0.
     */
    int localVersion = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initPresenter() {
        // Subscribed before attach, so progress events are handled as soon as the screen is set
        // up.
        rxManager.observeEvent("updata_pb", this::onUploadProgress);
        presenter.attach(this, model);
    }

    // a value above 100 opens the progress dialog, 100 closes it
    private void onUploadProgress(Object o) throws Exception {
        // The payload is cast to int. For example, 150 creates or reuses the dialog and shows it
        // at 0. Then 40 sets progress to 40, and 100 sets 100 and dismisses. Values of 100 or less
        // arriving before any value above 100 are ignored, because the dialog is still null.
        int upload = (int) o;
        if (upload > 100) {
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.createUpdateProgressDialog(context);
            }
            loadingDialog.updateProgress(0);
            loadingDialog.show();
        } else {
            if (loadingDialog != null) {
                loadingDialog.updateProgress(upload);
                if (100 == upload) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void initData() {
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        initToolbar();
        setTitle("设置");

        // Sets both the text-size label and the version label.
        refreshTextSize();
        try {
            cacheSize = CacheUtils.getCacheSize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_set_cache.setText(cacheSize);
        // The logout button shows only when a non-empty token is stored.
        if (StringUtils.isEmpty(SpUtils.getString("token"))){
            tv_mine_exit.setVisibility(View.GONE);
        }else {
            tv_mine_exit.setVisibility(View.VISIBLE);
        }
    }


    private void refreshTextSize() {
        // Stored size: 0 (unset) or 54 shows medium, 50 small, 58 large and 70 extra large. Any
        // other value leaves the label as it is.
        if (SpUtils.getInt("text_size") == 0 || SpUtils.getInt("text_size") == 54) {
            tv_text_size.setText("中号字");
        } else if (SpUtils.getInt("text_size") == 50) {
            tv_text_size.setText("小号字");
        } else if (SpUtils.getInt("text_size") == 58) {
            tv_text_size.setText("大号字");
        } else if (SpUtils.getInt("text_size") == 70) {
            tv_text_size.setText("特大号字");
        }

        localVersion = Integer.valueOf(StringUtils.isEmpty(SpUtils.getString("Version")) ? "0" : SpUtils.getString("Version"));

        // For example, a stored "275" gives 275, which is above 274, so the new-version text shows
        // in the primary color. 274 or below shows the fixed version label in color x15.
        if (274 >= localVersion) {
            tv_set_version.setText(String.valueOf("v2.7.4"));
            tv_set_version.setTextColor(getResources().getColor(R.color.x15));
        } else {
            tv_set_version.setText("有新版本!");
            tv_set_version.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_mine_exit, R.id.ll_text_size, R.id.ll_mine_encourage, R.id.ll_mine_about,
            R.id.ll_mine_clean, R.id.ll_mine_upload, R.id.ll_center_detalils, R.id.ll_bind, R.id.ll_identity, R.id.ll_mine_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_mine_exit:
                DialogUtils.createPublicDialog(context, "提示", "确定退出?", "退出", "取消",
                        (dialog, which) -> onLogoutConfirm(dialog, which)).show();
                break;
            case R.id.ll_text_size:
                DialogUtils.createTextSizeDialog(context, "字体大小 ", "", "更新", null, "",
                        (dialog, which) -> onTextSizeConfirm(dialog, which)).show();
                break;
            case R.id.ll_mine_encourage:
                ActivityNavigator.launchActivity(context, AboutToutiaoActivity.class);
                break;
            case R.id.ll_mine_about:
                ActivityNavigator.launchActivity(context, AboutUsActivity.class);
                break;
            case R.id.ll_mine_clean:
                // An exact string match. After a successful clear, cacheSize is set to "0K", so
                // the next tap only shows a toast.
                if ("0K".equals(cacheSize)) {
                    ToastUtils.show("已清理");
                } else {
                    DialogUtils.createPublicDialog(context, "清理缓存", cacheSize, "清理", "取消",
                            (dialog, which) -> onClearCacheConfirm(dialog, which)).show();
                }
                break;
            case R.id.ll_mine_upload:
                // The result arrives in onVersionChecked.
                presenter.checkVersion();
                break;
            case R.id.ll_center_detalils:
                // Without a token this opens the login screen with index 4. The bind and identity
                // entries use the same guard; the password entry has none.
                if (TextUtils.isEmpty(SpUtils.getString("token"))) {
                    ActivityNavigator.launchActivityWithIndex(context, WxLoginActivity.class, 4);
                } else {
                    ActivityNavigator.launchActivity(context, PersonalActivity.class);
                }
                break;
            case R.id.ll_bind:
                if (TextUtils.isEmpty(SpUtils.getString("token"))) {
                    ActivityNavigator.launchActivityWithIndex(context, WxLoginActivity.class, 4);
                } else {
                    ActivityNavigator.launchActivity(context, AccountInfoActivity.class);
                }
                break;
            case R.id.ll_identity:
                if (TextUtils.isEmpty(SpUtils.getString("token"))) {
                    ActivityNavigator.launchActivityWithIndex(context, WxLoginActivity.class, 4);
                } else {
                    Intent intent = new Intent(context, BindInfoActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("Activity", "Splash");
                    // NEW_TASK is set on this intent and started through context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
            case R.id.ll_mine_password:
                ActivityNavigator.launchActivity(context,SetPassWordActivity.class);
                break;
            default:
                break;
        }
    }

    private void onTextSizeConfirm(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // After dismissing, the label is read again from stored preferences. Then
            // "login_refresh_cate" is posted so subscribers elsewhere can refresh.
            dialog.dismiss();
            refreshTextSize();
            rxManager.post("login_refresh_cate", "login_refresh_cate");
        }
    }

    private void onClearCacheConfirm(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The success toast is shown before clearing starts.
            ToastUtils.show("清除成功");
            try {
                CacheUtils.clearCache(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // cacheSize becomes "0K" only if reading the new size does not throw.
                tv_set_cache.setText(CacheUtils.getCacheSize(context));
                cacheSize = "0K";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onLogoutConfirm(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Removes the WEIXIN authorization on the device before asking the server to log out
            // with the stored token.
            UMShareAPI.get(context).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
            presenter.logout(SpUtils.getString("token"));
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showErrorTip(String msg) {
        // Any error tip logs out locally: posts "logout", clears the token and opens MainActivity
        // with index 0.
        rxManager.post("logout", "logout");
        SpUtils.put("token", "");
        ActivityNavigator.launchActivityWithIndex(context, MainActivity.class, 0);
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onVersionChecked(CheckVersionEntity versionMsg) {

        // A null reply is ignored silently.
        if (versionMsg == null) {
            return;
        }

        // With code 100, is_new 0 stores the server version and shows the intro. is_new 1 opens an
        // update dialog, and any other is_new value does nothing. A force_update of "1" picks the
        // dialog with both button labels; otherwise empty and null labels are passed.
        if (versionMsg.getCode() == 100) {
            rl_show.setVisibility(View.GONE);
            if (versionMsg.getData().getIs_new() == 0) {
                SpUtils.put("Version", versionMsg.getData().getVersion());
                ToastUtils.show(versionMsg.getData().getIntro());
            } else if (versionMsg.getData().getIs_new() == 1) {
                if ("1".equals(versionMsg.getData().getForce_update())) {
                    DialogUtils.createUpdatePromptDialog(context, "发现新版本 (" + versionMsg.getData().getVersion_name() + ")",
                            versionMsg.getData().getIntro(), "更新", "取消", versionMsg.getData().getPreview(),
                            (dialog, which) -> onForceUpdateConfirm(versionMsg, dialog, which)).show();
                } else {
                    DialogUtils.createUpdatePromptDialog(context, "发现新版本 (" + versionMsg.getData().getVersion_name() + ")",
                            versionMsg.getData().getIntro(), "", null, versionMsg.getData().getPreview(),
                            (dialog, which) -> onUpdateConfirm(versionMsg, dialog, which)).show();
                }
            }
        } else {
            ToastUtils.show(versionMsg.getMessage());
        }
    }

    private void onForceUpdateConfirm(CheckVersionEntity versionMsg, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // An update_from_store of "1" opens the app store page; any other value downloads the
            // package directly.
            if (!StringUtils.isEmpty(versionMsg.getData().getUpdate_from_store()) && "1".equals(versionMsg.getData().getUpdate_from_store())) {
                openMarket(ContextUtil.getContext(), "com.mitano.mobile.chinamilitary");
            } else {
                // If permission is still missing, the request is started and the download begins
                // in onPermissionResult. The dialog stays open and the counters below are not
                // reset.
                if (checkStoragePermission(versionMsg)) {
                    UpdateService.DownloadBuilder.create(versionMsg.getData().getUrl()).with(context).start();
                    ToastUtils.show("开始下载，请在通知栏查看进度");

                    // Resets the "push_authority_days" and "today_count" counters and stores the
                    // new version. The non-forced path does not store the version.
                    SpUtils.put("push_authority_days", 0);
                    SpUtils.put("today_count", 0);
                    SpUtils.put("Version", versionMsg.getData().getVersion());
                    dialog.dismiss();
                }
            }
        }
        // Posted after any button on this dialog, not only the positive one.
        rxManager.post("red_bag_dialgo", "red_bag_dialgo");
    }

    private void onUpdateConfirm(CheckVersionEntity versionMsg, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {

            if (!StringUtils.isEmpty(versionMsg.getData().getUpdate_from_store()) && "1".equals(versionMsg.getData().getUpdate_from_store())) {
                openMarket(ContextUtil.getContext(), "com.mitano.mobile.chinamilitary");
            } else {

                if (checkStoragePermission(versionMsg)) {
                    UpdateService.DownloadBuilder.create(versionMsg.getData().getUrl()).with(context).start();
                    ToastUtils.show("开始下载，请在通知栏查看进度");
                    SpUtils.put("push_authority_days", 0);
                    SpUtils.put("today_count", 0);

                    dialog.dismiss();
                    // The non-forced path also closes this screen once the download starts.
                    finish();
                }

            }
        }
        rxManager.post("red_bag_dialgo", "red_bag_dialgo");
    }

    @Override
    public void onLogoutDone(LogoutEntity msg) {
        // With code 100 it clears token and avatar, posts both refresh events and shows the
        // message. It then opens MainActivity with index 100 and clears the cache, where a failure
        // is only logged. Any other code only shows the message.
        if (msg.getCode() == 100) {
            SpUtils.put("token", "");
            SpUtils.put("avatar", "");
            rxManager.post("login_refresh_cate", "login_refresh_cate");
            rxManager.post("logout", "logout");
            ToastUtils.show(msg.getMessage());
            ActivityNavigator.launchActivityWithIndex(context, MainActivity.class, 100);
            try {
                CacheUtils.clearCache(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(msg.getMessage());
        }
    }

    public static void openMarket(Context context, String packageName) {
        Intent mIntent = new Intent("android.intent.action.VIEW");
        String url = "market://details?id=" + packageName;
        mIntent.setData(Uri.parse(url));
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The store page opens only if some activity resolves the market URI; otherwise the
        // browser fallback is used.
        List<ResolveInfo> packageInfo = context.getPackageManager().queryIntentActivities(mIntent, PackageManager.MATCH_ALL);
        if (packageInfo != null && !packageInfo.isEmpty()) {
            context.startActivity(mIntent);
        } else {
            openBrowserMarket(context, packageName);
        }
    }

    public static void openBrowserMarket(Context context, String packageName) {
        // Builds a web page address with the package name as the query value.
        String url = "http://a.app.qq.com/o/simple.jsp?pkgname=" + packageName;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // the caller may pass an application context
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so an avatar changed on another screen shows on return. An
        // empty or failing URL shows the default drawable.
        Glide.with(context).load(SpUtils.getString("avatar")).error(R.drawable.ic_icon_test).placeholder(R.drawable.ic_icon_test).into(iv_head_center);
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(SettingActivity.this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 检查存储权限
     */
    private boolean checkStoragePermission(CheckVersionEntity versionMsg) {
        // Returns true right away when permission is granted. Otherwise it starts a request and
        // returns false, so the caller skips its own download and onPermissionResult starts it.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new com.tbruyelle.rxpermissions2.RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(result -> onPermissionResult(versionMsg, result));
            return false;
        }

        return true;
    }

    private void onPermissionResult(CheckVersionEntity versionMsg, com.tbruyelle.rxpermissions2.Permission result) throws Exception {
        String permission = result.name;

        // Only the storage permission result is handled. A grant starts the download without a
        // toast or counter reset; a denial shows a toast asking for storage access.
        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (result.granted) {
                UpdateService.DownloadBuilder.create(versionMsg.getData().getUrl()).with(context).start();

            } else {
                ToastUtils.show("请先授权读写手机存储权限");
            }
        }
    }

    /**
     * Light status bar for this white screen: white background with dark icons.
     */
    private void initToolbar() {
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
