/*
 * Runs the screen where a user fills in a name, an ID number and an Alipay account and submits
 * them. On start it fetches the current binding, and the response decides which rows are shown and
 * which fields can be edited. One TextWatcher on all three fields dims the confirm button and
 * makes it unclickable whenever any stripped field is empty. Pressing confirm opens a dialog, and
 * its positive button sends the bind request, which toasts the server message and finishes the
 * activity. Page visits and durations are reported to MobclickAgent in onResume and onPause.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.utils.StatusBarHelper2;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.bean.BindAlipayEntity;
import com.mitano.mobile.chinamilitary.utils.DialogUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class BindAlipayActivity extends BaseActivity {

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
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * The latest field values, with spaces removed by the watcher; submitBind sends these three,
     * except that onClick overwrites alipayAccount with the raw text just before the dialog.
     */
    private String userName;
    private String idCard;
    private String alipayAccount;
    /**
     * Page name passed to MobclickAgent.onPageStart and onPageEnd so visits to this screen are
     * counted.
     */
    private String pageName4 = "绑定支付宝";
    /**
     * One shared watcher is attached to all three fields, so an edit in any field rereads and
     * rechecks all three, not just the one that changed.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // replaceAll(" ", "") removes only the space character, so "Li Wei " becomes "LiWei"
            // and input made only of spaces becomes empty, which keeps the button disabled.
            userName = etName.getText().toString().replaceAll(" ", "");
            idCard = etIdcard.getText().toString().replaceAll(" ", "");
            alipayAccount = etAlipayAccount.getText().toString().replaceAll(" ", "");

            // The button's enabled state is expressed through alpha and clickability rather than
            // setEnabled, so clickability is the only thing that blocks onClick; for example, name
            // "a", ID "" and account "b" give alpha 0.5 and an unclickable button.
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(idCard) && !TextUtils.isEmpty(alipayAccount)) {
                btOk.setAlpha(1.0f);
                btOk.setClickable(true);
            } else {
                btOk.setAlpha(0.5f);
                btOk.setClickable(false);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The watchers are attached before loadBindInfo, so the setText calls in its response fire
        // the watcher and fill userName, idCard and alipayAccount from the prefilled data.
        StatusBarHelper2.setLightStatusBar(this);
        etName.addTextChangedListener(inputWatcher);
        etIdcard.addTextChangedListener(inputWatcher);
        etAlipayAccount.addTextChangedListener(inputWatcher);
        loadBindInfo();
    }

    /**
     * Fetches the existing binding on the scheduler transformer's threads and registers the
     * subscription with rxManager; the response picks one of four layouts in showBindInfo.
     */
    public void loadBindInfo() {
        rxManager.addDisposable(ApiClient.getApi().getAlipayAccount().compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver(this, true) {

                    @Override
                    protected void showError(String message) {
                        // On error the form is hidden and iv_shuiyin is shown; here the button is
                        // turned off with setEnabled, unlike the alpha and clickable pair used
                        // elsewhere.
                        btOk.setEnabled(false);
                        llRoot.setVisibility(View.GONE);
                        ivShuiyin.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onSuccess(Object bindAlipayEntity) {
                        showBindInfo((BindAlipayEntity) bindAlipayEntity);
                    }

                    protected void showBindInfo(BindAlipayEntity bindAlipayEntity) {
                        // Four outcomes: a code other than 100 only shows the root; status 1 with
                        // edit 0 gives a read-only name and account with no ID row, button or tip;
                        // status 1 with a non-zero edit prefills all three and leaves only the
                        // name editable; any other status shows an empty, fully editable form.
                        if (bindAlipayEntity.getCode() == 100) {
                            if (bindAlipayEntity.getData().getStatus() == 1) {
                                if (bindAlipayEntity.getData().getEdit() == 0) {
                                    // setText fires the watcher, so the fields are captured and
                                    // the button may briefly become clickable here.
                                    etName.setText(bindAlipayEntity.getData().getName());
                                    etAlipayAccount.setText(bindAlipayEntity.getData().getAlipay_account());
                                    llRoot.setVisibility(View.VISIBLE);
                                    ivShuiyin.setVisibility(View.GONE);
                                    llIdcard.setVisibility(View.GONE);
                                    llName.setVisibility(View.VISIBLE);
                                    llAlipayAccount.setVisibility(View.VISIBLE);
                                    etName.setEnabled(false);
                                    etAlipayAccount.setEnabled(false);
                                    btOk.setVisibility(View.GONE);
                                    llTip.setVisibility(View.GONE);
                                } else {
                                    etName.setText(bindAlipayEntity.getData().getName());
                                    etAlipayAccount.setText(bindAlipayEntity.getData().getAlipay_account());
                                    etIdcard.setText(bindAlipayEntity.getData().getIdCard());
                                    llRoot.setVisibility(View.VISIBLE);
                                    ivShuiyin.setVisibility(View.GONE);
                                    llIdcard.setVisibility(View.VISIBLE);
                                    llName.setVisibility(View.VISIBLE);
                                    llAlipayAccount.setVisibility(View.VISIBLE);
                                    etName.setEnabled(true);
                                    etAlipayAccount.setEnabled(false);
                                    btOk.setVisibility(View.VISIBLE);
                                    llTip.setVisibility(View.VISIBLE);
                                }


                            } else {
                                llRoot.setVisibility(View.VISIBLE);
                                ivShuiyin.setVisibility(View.GONE);
                                llIdcard.setVisibility(View.VISIBLE);
                                llName.setVisibility(View.VISIBLE);
                                llAlipayAccount.setVisibility(View.VISIBLE);
                                etName.setEnabled(true);
                                etAlipayAccount.setEnabled(true);
                                btOk.setVisibility(View.VISIBLE);
                                llTip.setVisibility(View.VISIBLE);
                            }


                        } else {
                            llRoot.setVisibility(View.VISIBLE);
                            ivShuiyin.setVisibility(View.GONE);
                        }

                        // These lines run after every branch and after the setText calls above
                        // have fired the watcher. Without them, prefilled data would leave the
                        // button active before the user changes anything.
                        btOk.setAlpha(0.5f);
                        btOk.setClickable(false);

                    }

                }));
    }

    @OnClick(R.id.bt_ok)
    public void onClick() {
        // The account is reread without removing spaces, so the watcher's stripped value is
        // replaced for the request.
        alipayAccount = etAlipayAccount.getText().toString();
        DialogUtils.createPublicDialog(this, "身份认证", "请确认填写信息准确无误", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // -1 is DialogInterface.BUTTON_POSITIVE, so only the "确定" button submits; the
                // cancel button does nothing.
                if (which == -1) {
                    submitBind();
                }

            }
        }).show();
    }

    public void submitBind() {
        // Sends "2" followed by the name and ID as stripped by the watcher and the account as read
        // in onClick.
        rxManager.addDisposable(ApiClient.getApi().bindAlipay("2", userName, idCard, alipayAccount)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver(this, true) {
                    @Override
                    protected void showError(String message) {

                    }

                    @Override
                    protected void onSuccess(Object bindAlipayEntity) {
                        showBindInfo((BindAlipayEntity) bindAlipayEntity);
                    }

                    protected void showBindInfo(BindAlipayEntity bindAlipayEntity) {
                        // The server message is toasted and finish() is called whatever the code
                        // is, so the view updates below act on an activity that is already
                        // finishing.
                        ToastUtils.showShortToast(bindAlipayEntity.message);
                        BindAlipayActivity.this.finish();
                        if (bindAlipayEntity.getCode() == 100) {
                            if (bindAlipayEntity.getData().getStatus() == 1) {
                                etName.setText(bindAlipayEntity.getData().getName());
                                etAlipayAccount.setText(bindAlipayEntity.getData().getAlipay_account());
                                llRoot.setVisibility(View.VISIBLE);
                                ivShuiyin.setVisibility(View.GONE);
                                llIdcard.setVisibility(View.GONE);
                                llName.setVisibility(View.VISIBLE);
                                llAlipayAccount.setVisibility(View.VISIBLE);
                                etName.setEnabled(false);
                                etAlipayAccount.setEnabled(false);
                                btOk.setAlpha(0.5f);
                                btOk.setClickable(false);
                                btOk.setVisibility(View.GONE);
                                llTip.setVisibility(View.GONE);
                            }
                        } else {

                            // A code other than 100 adds this fixed toast after the server
                            // message.
                            ToastUtils.showShortToast("网络不给力");

                        }


                    }

                }));
    }


    /**
     * 页面生命周期监听
     */
    @Override
    public void onPause() {
        super.onPause();
        // Ends the page and the session timing; these pair with the start calls in onResume.
        MobclickAgent.onPageEnd(pageName4); // 统计页面
        MobclickAgent.onPause(this);          // 统计时长
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName4); // 统计页面
        MobclickAgent.onResume(this);
    }
}
