/*
 * Shows and submits the identity and Alipay binding form. initView attaches a watcher to the three
 * inputs, reads the "type" extra into bindType and calls loadBindInfo; handleBindInfo then uses
 * the response to title, prefill, lock or hide the name, ID-card and account rows. The OK button
 * opens a confirmation dialog whose positive button reaches onConfirmDialog, which validates the
 * inputs by the status taken from the second list item. submitBindInfo then sends bindType with
 * the captured fields, and handleAlipayResult may show a reward dialog before finishing or opening
 * the returned URL. The status, name, idCardNumber and alipayAccount fields carry state between
 * these steps, so the status-based rules depend on loadBindInfo having succeeded first.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper2;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.bean.BindAlipayEntity;
import com.mitano.mobile.chinamilitary.ui.main.bean.BindInfoEntity;
import com.mitano.mobile.chinamilitary.ui.webview.WebViewActivity;
import com.mitano.mobile.chinamilitary.utils.ActivityNavigator;
import com.mitano.mobile.chinamilitary.utils.CommonUtils;
import com.mitano.mobile.chinamilitary.utils.DialogUtils;
import com.mitano.mobile.chinamilitary.utils.Logger;
import com.mitano.mobile.chinamilitary.utils.RewardDialogUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.umeng.analytics.MobclickAgent;

public class BindInfoActivity extends BaseActivity {

    @BindView(R.id.iv_shuiyin)
    ImageView ivShuiyin;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.ll_idcard)
    LinearLayout llIdcard;
    @BindView(R.id.et_alipay_account)
    EditText etAlipayAccount;
    @BindView(R.id.ll_alipay_account)
    LinearLayout llAlipayAccount;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.iv_info_card)
    ImageView ivInfoCard;
    @BindView(R.id.iv_info)
    ImageView ivinfo;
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
    @BindView(R.id.tv_text_icon)
    TextView tv_text_icon;
    @BindView(R.id.vw_alipay_account)
    View vw_alipay_account;
    @BindView(R.id.vw_idcard)
    View vw_idcard;
    @BindView(R.id.tv_info)
    TextView tv_info;
    /**
     * Taken from the second list item in handleBindInfo and left null when the list has fewer than
     * two items; it selects which validation branch onConfirmDialog applies.
     */
    private String status;

    /**
     * These three hold snapshots of the inputs, refreshed in onConfirmDialog just before
     * submitBindInfo reads them.
     */
    private String name;
    private String idCardNumber;
    private String alipayAccount;
    /**
     * Label reported to MobclickAgent in onResume and onPause; both use the same value so each
     * page start has a matching end.
     */
    private String pageName = "绑定支付宝";
    /**
     * Read from the "type" extra and sent unchanged with both the info request and the bind
     * request.
     */
    private String bindType;


    @Override
    public void initView() {
        StatusBarHelper2.setLightStatusBar(this);
        // ScreenAdapterTools is applied to the tip layout as soon as the status bar is set up.
        ScreenAdapterTools.getInstance().loadView(llTip);
        // One watcher serves all three fields, and any change installs the name filter on etName;
        // the setText calls in handleBindInfo therefore already install it.
        etName.addTextChangedListener(nameWatcher);
        etIdcard.addTextChangedListener(nameWatcher);
        etAlipayAccount.addTextChangedListener(nameWatcher);
        Intent intent = getIntent();
        // Must be read before loadBindInfo, which sends it.
        bindType = intent.getStringExtra("type");
        loadBindInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_info;
    }

    @Override
    public void initData() {
    }

    /*
     * 页面初始化绑定状态以及展示样式
     *
     * */
    public void loadBindInfo() {
        // On success the response is cast to BindInfoEntity and passed to handleBindInfo; on error
        // the watermark image is hidden and the OK button is disabled.
        rxManager.addDisposable(ApiClient.getApi().getAlipayInfo(bindType).compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver(this, true) {
                    @Override
                    protected void onSuccess(Object data) {
                        BindInfoEntity bindInfoEntity = (BindInfoEntity) data;
                        handleBindInfo(bindInfoEntity);
                    }

                    @Override
                    protected void showError(String msg) {
                        ivShuiyin.setVisibility(View.GONE);
                        btOk.setEnabled(false);
                    }
                }));
    }

    protected void handleBindInfo(BindInfoEntity bindInfoEntity) {
        // Only code 100 updates the form, and any other code leaves every view as it was. Items
        // map by position: index 0 is the name row, 1 the ID-card row and 2 the account row. An
        // edit value of 0 locks the field, and any other value enables it and shows the item's txt
        // as a hint.
        if (bindInfoEntity.getCode() == 100) {
            //设置姓名输入框初始化的状态
            if (bindInfoEntity.getData().getList().size() >= 1) {
                tv_name_title.setText(bindInfoEntity.getData().getList().get(0).getTitle());
                etName.setText(StringUtils.isEmpty(bindInfoEntity.getData().getList().get(0).getValue()) ? "" : bindInfoEntity.getData().getList().get(0).getValue());
                if (bindInfoEntity.getData().getList().get(0).getEdit() == 0) {
                    etName.setEnabled(false);
                } else {
                    etName.setHint(bindInfoEntity.getData().getList().get(0).getTxt());
                    etName.setEnabled(true);
                }
            }
            //设置身份证号输入框初始化的状态
            if (bindInfoEntity.getData().getList().size() >= 2) {
                status = bindInfoEntity.getData().getList().get(1).getStatus();
                tv_id_title.setText(bindInfoEntity.getData().getList().get(1).getTitle());
                etIdcard.setText(StringUtils.isEmpty(bindInfoEntity.getData().getList().get(1).getValue()) ? "" : bindInfoEntity.getData().getList().get(1).getValue());
                if (bindInfoEntity.getData().getList().get(1).getEdit() == 0) {
                    etIdcard.setEnabled(false);
                } else {
                    etIdcard.setHint(bindInfoEntity.getData().getList().get(1).getTxt());
                    etIdcard.setEnabled(true);
                }
            } else {
                vw_idcard.setVisibility(View.GONE);
                llIdcard.setVisibility(View.GONE);
            }
            //根据状态切换身份证图标
            if ("0".equals(status)) {
                ivInfoCard.setVisibility(View.VISIBLE);
                ivinfo.setVisibility(View.GONE);
            } else {
                ivInfoCard.setVisibility(View.GONE);
                ivinfo.setVisibility(View.VISIBLE);
            }
            //设置支付宝账号输入框初始化的状态
            if (bindInfoEntity.getData().getList().size() >= 3) {
                tv_zfb_title.setText(StringUtils.isEmpty(bindInfoEntity.getData().getList().get(2).getTitle()) ? "" : bindInfoEntity.getData().getList().get(2).getTitle());
                etAlipayAccount.setText(StringUtils.isEmpty(bindInfoEntity.getData().getList().get(2).getValue()) ? "" : bindInfoEntity.getData().getList().get(2).getValue());
                if (bindInfoEntity.getData().getList().get(2).getEdit() == 0) {
                    etAlipayAccount.setEnabled(false);
                } else {
                    etAlipayAccount.setHint(bindInfoEntity.getData().getList().get(2).getTxt());
                    etAlipayAccount.setEnabled(true);
                }
            } else {
                vw_alipay_account.setVisibility(View.GONE);
                llAlipayAccount.setVisibility(View.GONE);
            }
            llRoot.setVisibility(View.VISIBLE);
            ivShuiyin.setVisibility(View.GONE);
            // The first item with edit 1 makes the button fully opaque and clickable, then
            // returns. For example, edit values 0, 0, 1 stop at index 2. An item whose edit is 2
            // enables its own field but does not count here. If no item has edit 1, the button is
            // hidden.
            for (int i = 0; i < bindInfoEntity.getData().getList().size(); i++) {
                if (bindInfoEntity.getData().getList().get(i).getEdit() == 1) {
                    btOk.setAlpha(1.0f);
                    btOk.setClickable(true);
                    return;
                }
            }
            btOk.setClickable(false);
            btOk.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.bt_ok, R.id.tv_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                alipayAccount = etAlipayAccount.getText().toString();
                DialogUtils.createPublicDialog(this, "身份认证", "请确认填写信息准确无误", "确定", "取消",
                        (DialogInterface dialog, int which) -> {
                            onConfirmDialog(dialog, which);
                        }).show();
                break;
            case R.id.tv_info:
                ActivityNavigator.launchActivity(context, AboutInfoActivity.class);
                break;
        }
    }

    private void onConfirmDialog(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            name = etName.getText().toString();
            idCardNumber = etIdcard.getText().toString();
            alipayAccount = etAlipayAccount.getText().toString();
            // When status is empty, only the name must be non-empty and pass isValidChineseName;
            // the ID field is sent as typed.
            if (StringUtils.isEmpty(status)) {
                if (!StringUtils.isEmpty(name) && CommonUtils.isValidChineseName(name)) {
                    submitBindInfo();
                } else {
                    ToastUtils.showShortToast("请输入正确格式的姓名");
                }
                return;
            }
            // With status "0" the name is required. An empty ID is allowed, but a non-empty one
            // must be 15 to 18 characters and pass isValidIdCard; a 14-character entry is rejected
            // before the validator runs.
            if ("0".equals(status)) {
                if (!StringUtils.isEmpty(name) && CommonUtils.isValidChineseName(name)) {
                    if (StringUtils.isEmpty(idCardNumber)) {
                        submitBindInfo();
                    } else {
                        if (idCardNumber.length() > 18 || idCardNumber.length() < 15 || !CommonUtils.isValidIdCard(idCardNumber)) {
                            ToastUtils.showShortToast("请输入正确的身份证号");
                            return;
                        } else {
                            submitBindInfo();
                        }
                    }
                } else {
                    ToastUtils.showShortToast("请输入正确格式的姓名");
                }
            } else {
                // For any other status both the name and the ID are required. An ID length outside
                // 15 to 18, or an empty name, fails here before either validator runs.
                if (idCardNumber.length() > 18 || idCardNumber.length() < 15 || StringUtils.isEmpty(name)) {
                    ToastUtils.showShortToast("请输入正确的身份证号或姓名");
                    return;
                }
                // Submits only when isValidIdCard and isValidChineseName both hold.
                if (!(!CommonUtils.isValidIdCard(idCardNumber) || !CommonUtils.isValidChineseName(name))) {
                    //身份证号与姓名均符合规则
                    submitBindInfo();
                } else {
                    ToastUtils.showShortToast("请输入正确的身份证号或姓名");
                }
            }
        }
    }

    /*
     * 提交绑定资料
     * */

    public void submitBindInfo() {
        // Sends the fields as last captured in onConfirmDialog; a failed request shows its message
        // as a toast.
        rxManager.addDisposable(ApiClient.getApi().bindAlipay(bindType, name, idCardNumber, alipayAccount).compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver(this, true) {
                    @Override
                    protected void onSuccess(Object data) {
                        BindAlipayEntity bindAlipayEntity = (BindAlipayEntity) data;
                        handleAlipayResult(bindAlipayEntity);
                    }

                    @Override
                    protected void showError(String msg) {
                        ToastUtils.showShortToast(msg);
                    }
                }));
    }

    protected void handleAlipayResult(BindAlipayEntity bindAlipayEntity) {
        // The server message is toasted for every response; codes other than 100 add a second,
        // generic toast.
        ToastUtils.showShortToast(bindAlipayEntity.message);
        if (bindAlipayEntity.getCode() == 100) {
            //有奖励标题时展示奖励弹窗
            if (bindAlipayEntity.getData().getGold_title() != null && !StringUtils.isEmpty(bindAlipayEntity.getData().getGold_title())) {
                RewardDialogUtils.showRewardDialog(context,
                        bindAlipayEntity.getData().getGold(),
                        bindAlipayEntity.getData().getGold_title(),
                        bindAlipayEntity.getData().getSupplement());
            }
            //来自开屏的跳转，直接finish即可
            if ("Splash".equals(getIntent().getStringExtra("Activity"))) {
                finish();
            } else {
                Logger.debug("bindAlipayEntity====" + "ddata=" + bindAlipayEntity.getData() + "==url==" + bindAlipayEntity.getData().getRedirect_url());
                //其他来源的跳转，打开返回的链接
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("weburl", bindAlipayEntity.getData().getRedirect_url())
                );
                finish();
            }
            // Runs after finish() has been requested in both branches. It locks the form to a
            // read-only name and account view, with the ID row, button and tip hidden.
            if (bindAlipayEntity.getData().getStatus() == 1) {
                //status为1时的显示
                etName.setText(bindAlipayEntity.getData().getName());
                etAlipayAccount.setText(bindAlipayEntity.getData().getAlipay_account());
                llRoot.setVisibility(View.VISIBLE);
                ivShuiyin.setVisibility(View.GONE);
                llIdcard.setVisibility(View.GONE);
                vw_idcard.setVisibility(View.GONE);
                llName.setVisibility(View.VISIBLE);
                llAlipayAccount.setVisibility(View.VISIBLE);
                vw_alipay_account.setVisibility(View.VISIBLE);
                etName.setEnabled(false);
                etAlipayAccount.setEnabled(false);
                btOk.setAlpha(0.5f);
                btOk.setClickable(false);
                btOk.setVisibility(View.GONE);
                llTip.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showShortToast("网络不给力");
        }
    }

    /*下面是监听输入框的方法*/
    //输入变化后为姓名框设置过滤器
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A new one-element array replaces etName's filters on each change to any of the three
            // fields, so any other filter set on etName is dropped.
            etName.setFilters(new InputFilter[]{nameFilter});
        }
    };
    //过滤空格和换行符
    private InputFilter nameFilter = (sequence, start, end, spanned, dstart, dend) -> {
        return filterInput(sequence, start, end, spanned, dstart, dend);
    };

    private static CharSequence filterInput(CharSequence sequence, int start, int end,
                                            Spanned spanned, int dstart, int dend) {
        // Per InputFilter, returning "" drops the insertion and returning null keeps it. Only an
        // insertion that is exactly one space or one newline is dropped: typing a space is
        // blocked, while pasting "a b" passes whole.
        if (sequence.equals(" ") || sequence.toString().contentEquals("\n")) {
            return "";
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);

    }
}
