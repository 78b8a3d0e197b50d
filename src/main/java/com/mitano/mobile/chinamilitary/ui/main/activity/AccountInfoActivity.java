/*
 * Shows the user's account-binding screen, which reports whether a phone number, a WeChat account
 * and an optional third account are linked, and lets the user start linking the unlinked ones.
 * Each onResume calls loadBindInfo, which fetches the binding list and hands it to showBindInfo to
 * fill or lock each row. Tapping the WeChat row runs authWechat, and the Umeng auth listener then
 * posts the profile to bindWeixin. A successful bind reloads the list, so the screen refreshes
 * both after WeChat auth and on return from the other binding activities. Analytics page start and
 * end calls bracket each resume/pause pair.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.graphics.Color;
import io.reactivex.functions.Consumer;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.activity.BindPhoneActivity;
import com.mitano.mobile.chinamilitary.ui.main.bean.BindInfoEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.BindWechatEntity;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.DialogUtils;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.RewardDialogUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class AccountInfoActivity extends BaseActivity {

    /**
     * View fields are filled by AccountInfoActivity_ViewBinding from the layout and set back to
     * null by its unbind, so they are only usable between those two points.
     */
    @BindView(R.id.iv_shuiyin)
    ImageView ivShuiyin;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.et_account_wx)
    TextView etAccountwx;
    @BindView(R.id.ll_idcard)
    LinearLayout llIdcard;
    @BindView(R.id.et_alipay_account)
    TextView etAlipayAccount;
    @BindView(R.id.ll_alipay_account)
    LinearLayout llAlipayAccount;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_id_title)
    TextView tv_id_title;
    @BindView(R.id.tv_name_title)
    TextView tv_name_title;
    @BindView(R.id.tv_zfb_title)
    TextView tv_zfb_title;

    @BindView(R.id.iv_account_phone)
    ImageView iv_account_phone;
    @BindView(R.id.iv_account_wx)
    ImageView iv_account_wx;
    @BindView(R.id.iv_account_zfb)
    ImageView iv_account_zfb;
    /**
     * onComplete declares locals with these same names, so of this group only gender is actually
     * written on the instance.
     */
    private String accessToken;
    private String nickname;
    private String iconUrl;
    String gender;
    private String bindType;

    /**
     * The same name must reach both onPageStart in onResume and onPageEnd in onPause, so the
     * analytics page span opens and closes under one key.
     */
    private String page_name = "绑定支付宝";

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    public void initView() {
        // bindViews only styles the status bar; the annotated fields are assigned by the generated
        // binding class.
        bindViews();
        Logger.d("on======+initView");
    }

    @Override
    public void initData() {

    }

    /**
     * bt_ok is bound to this handler but has no case in the switch, so tapping it does nothing
     * here.
     */
    @OnClick({R.id.et_name, R.id.et_account_wx, R.id.et_alipay_account, R.id.bt_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_name: //绑定手机号
                ActivityNavigator.launchActivity(context, BindPhoneActivity.class);

                break;
            case R.id.et_account_wx: //绑定微信
                authWechat();
                break;
            case R.id.et_alipay_account: //绑定支付宝
                // The receiving activity reads the string extra "type" with value "1"; nothing
                // else is passed.
                Intent it = new Intent(context, BindInfoActivity.class);
                it.putExtra("type", "1");
                startActivity(it);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.d("on======+onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("on======+onResume");
        // Reloading on every resume picks up bindings made in BindPhoneActivity or
        // BindInfoActivity once the user comes back.
        loadBindInfo();
        MobclickAgent.onPageStart(page_name);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("on======+onPause");
        MobclickAgent.onPageEnd(page_name);
        MobclickAgent.onPause(this);
    }

    public void loadBindInfo() {
        // The request is registered with rxManager, and SchedulerUtils sets the threads, so
        // onSuccess and showError run where they can touch views.
        rxManager.addDisposable(ApiClient.getApi()
                .getBindInfo()
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver<BindInfoEntity>(this, true) {

                    @Override
                    protected void onSuccess(BindInfoEntity bindInfoEntity) {
                        showBindInfo(bindInfoEntity);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        // On failure the content is still revealed and the watermark image hidden,
                        // but the button is disabled, so the user sees rows without server values.
                        btOk.setEnabled(false);
                        llRoot.setVisibility(View.VISIBLE);
                        ivShuiyin.setVisibility(View.GONE);
                    }

                }));
    }

    /**
     * Rows are read by fixed position: entry 0 is the phone row, entry 1 the WeChat row and entry
     * 2 an optional third row. At least two entries are needed, and nothing changes unless code is
     * 100. A status of "1" means bound: the value is shown and the row locked. Otherwise the
     * server's txt appears as a hint and the row stays tappable.
     */
    private void showBindInfo(BindInfoEntity entity) {
        if (entity.getCode() == 100) {
            llRoot.setVisibility(View.VISIBLE);
            ivShuiyin.setVisibility(View.GONE);
            tv_name_title.setText(entity.getData().getList().get(0).getTitle());
            tv_id_title.setText(entity.getData().getList().get(1).getTitle());
            Glide.with(context).load(entity.getData().getList().get(0).getIcon()).placeholder(R.color.z1).error(R.color.z1).into(iv_account_phone);
            Logger.d("http://-000---"+entity.getData().getList().get(0).getIcon());
            if (entity.getData().getList().get(0).getStatus().equals("1")) {
                etName.setText(entity.getData().getList().get(0).getValue());
                etName.setClickable(false);
                etName.setEnabled(false);
            } else {
                etName.setHintTextColor(getResources().getColor(R.color.x10));
                etName.setHint(entity.getData().getList().get(0).getTxt());
                etName.setClickable(true);
                etName.setEnabled(true);
            }
            if (entity.getData().getList().get(1).getStatus().equals("1")) {
                // The WeChat icon is loaded in both branches; only text, hint and enabled state
                // differ between bound and unbound.
                Glide.with(context).load(entity.getData().getList().get(1).getIcon()).placeholder(R.color.z1).error(R.color.z1).into(iv_account_wx);
                Logger.d("http://+111=="+entity.getData().getList().get(1).getIcon());
                etAccountwx.setText(entity.getData().getList().get(1).getValue());
                etAccountwx.setClickable(false);
                etAccountwx.setEnabled(false);
            } else {
                Glide.with(context).load(entity.getData().getList().get(1).getIcon()).placeholder(R.color.z1).error(R.color.z1).into(iv_account_wx);
                etAccountwx.setHintTextColor(getResources().getColor(R.color.x10));
                etAccountwx.setHint(entity.getData().getList().get(1).getTxt());
                etAccountwx.setClickable(true);
                etAccountwx.setEnabled(true);
            }
            // With only two entries, for example phone and WeChat, the whole third row is hidden
            // instead of being filled.
            if (entity.getData().getList().size() >= 3) {
                Logger.d("http://+222===="+entity.getData().getList().get(2).getIcon());
                Glide.with(context).load(entity.getData().getList().get(2).getIcon()).placeholder(R.color.z1).error(R.color.z1).into(iv_account_zfb);
                tv_zfb_title.setText(entity.getData().getList().get(2).getTitle());
                if (entity.getData().getList().get(2).getStatus().equals("1")) {
                    etAlipayAccount.setText(entity.getData().getList().get(2).getValue());
                    etAlipayAccount.setClickable(false);
                    etAlipayAccount.setEnabled(false);
                } else {
                    etAlipayAccount.setHintTextColor(getResources().getColor(R.color.x10));
                    etAlipayAccount.setHint(entity.getData().getList().get(2).getTxt());
                    etAlipayAccount.setClickable(true);
                    etAlipayAccount.setEnabled(true);
                }
            } else {
                llAlipayAccount.setVisibility(View.GONE);
            }
            // Example: edit flags 0, 1, 0 stop at j = 1, which shows the button and returns before
            // the hiding lines. If no entry has edit 1, the loop finishes and the button is
            // hidden.
            for (int j = 0; j < entity.getData().getList().size(); j++) {
                if (entity.getData().getList().get(j).getEdit() == 1) {
                    btOk.setAlpha(1);
                    btOk.setClickable(true);
                    return;
                }
            }
            // Alpha 0 hides the button visually but keeps its layout space, and
            // setClickable(false) stops taps.
            btOk.setAlpha(0);
            btOk.setClickable(false);
        }
    }

    public void authWechat() {
        // Checks for the WeChat app first, because authorization through Umeng needs it installed.
        if (!UMShareAPI.get(context).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            Toast.makeText(context, "未安装应用", Toast.LENGTH_SHORT).show();
            return;
        }
        // getPlatformInfo starts authorization and returns at once; the profile arrives later in
        // wechatAuthListener.onComplete.
        UMShareAPI.get(context).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, wechatAuthListener);
    }

    private UMAuthListener wechatAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //授权成功回调
            if (data != null && data.size() > 0) {
                for (String key : data.keySet()) {
                    Logger.log("key:" + key);
                }

                String openId = data.get("openid");
                String accessToken = data.get("accessToken");
                final String unionid = data.get("unionid");

                String nickname = data.get("name");
                // The platform's gender text becomes the server code: "男" gives "1", "女" gives
                // "2", and anything else, including null, gives "0".
                gender = data.get("gender");
                if ("男".equals(gender)) {
                    gender = "1";
                } else if ("女".equals(gender)) {
                    gender = "2";
                } else {
                    gender = "0";
                }
                String iconUrl = data.get("iconurl");

                // The first request sends an empty final argument; the same call is repeated with
                // "yes" only after the user confirms the server's prompt.
                rxManager.addDisposable(ApiClient.getApi()
                        .bindWeixin(openId, nickname, iconUrl, gender, unionid, "")
                        .compose(SchedulerUtils.schedulersTransformer())
                        .subscribe((Consumer<BindWechatEntity>) entity -> {
                            if (entity.getCode() == 100) {
                                // The reward dialog appears only when gold_title is non-null and
                                // non-empty.
                                if (entity.getData().getGold_title() != null && !StringUtils.isEmpty(entity.getData().getGold_title())) {
                                    RewardDialogUtils.showRewardDialog(context,
                                            entity.getData().getGold(),
                                            entity.getData().getGold_title(),
                                            entity.getData().getSupplement());
                                }

                                // An empty msg means the bind is finished. A non-empty msg is a
                                // question for the user, shown in a dialog before any second
                                // request.
                                if (StringUtils.isEmpty(entity.getData().getMsg())) {
                                    rxManager.post("bind_wechat_success", "bind_wechat_success");
                                    // Success broadcasts "bind_wechat_success" through rxManager,
                                    // drops the stored WeChat authorization and reloads the rows
                                    // so the WeChat row shows as bound.
                                    UMShareAPI.get(context).deleteOauth(AccountInfoActivity.this, SHARE_MEDIA.WEIXIN, wechatAuthListener);
                                    loadBindInfo();
                                } else {
                                    DialogUtils.createPublicDialog(context, "温馨提示", entity.getData().getMsg(),
                                            "确定",
                                            "取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Only the positive button resends the bind with
                                                    // "yes"; the negative button just closes the dialog.
                                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                                        rxManager.addDisposable(
                                                                ApiClient.getApi()
                                                                        .bindWeixin(openId, nickname, iconUrl, gender, unionid, "yes")
                                                                        .compose(SchedulerUtils.schedulersTransformer())
                                                                        .subscribe((Consumer<BindWechatEntity>) entity -> {
                                                                            if (entity.getCode() == 100) {
                                                                                if (entity.getData().getGold_title() != null && !StringUtils.isEmpty(entity.getData().getGold_title())) {
                                                                                    RewardDialogUtils.showRewardDialog(context,
                                                                                            entity.getData().getGold(),
                                                                                            entity.getData().getGold_title(),
                                                                                            entity.getData().getSupplement());
                                                                                }

                                                                                // The confirmed path ends the same way as an
                                                                                // immediate success: broadcast, drop the stored
                                                                                // authorization, reload.
                                                                                rxManager.post("bind_wechat_success", "bind_wechat_success");
                                                                                UMShareAPI.get(context).deleteOauth(AccountInfoActivity.this, SHARE_MEDIA.WEIXIN, wechatAuthListener);
                                                                                loadBindInfo();
                                                                            }
                                                                        }, error -> Logger.d("bindWeixin error: " + error.getMessage()))
                                                        );
                                                    }
                                                }
                                            })
                                            .show();
                                }
                            }
                            // Any non-empty top-level message is shown as a toast whatever the
                            // code was, including on success.
                            if (!StringUtils.isEmpty(entity.getMessage()))
                                Toast.makeText(context, entity.getMessage(), Toast.LENGTH_SHORT).show();
                        }, throwable -> Logger.d("bindWeixin error: " + throwable.getMessage())));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // Cancelling authorization only shows a toast, using the application context.
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * An InputFilter that sends every edit through filterSpace.
     */
    private InputFilter noSpaceFilter = (source, start, end, dest, dstart, dend) -> filterSpace(source, start, end, dest, dstart, dend);

    /**
     * By the InputFilter contract, returning "" drops the inserted text and returning null keeps
     * it. Only an insertion that is exactly one space or one newline is dropped, so typing a
     * single space is blocked, but pasting "a b" keeps its space.
     */
    private static CharSequence filterSpace(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence p = " ";
        CharSequence q = "\n";
        if (source.equals(p) || source.toString().contentEquals(q)) {
            return "";
        }
        return null;
    }

    /**
     * Light status bar for this white screen: white background with dark icons.
     */
    private void bindViews() {
        // White status bar with the light-status-bar flag, so the system icons are drawn dark and
        // stay visible.
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
