/*
 * Collects the current password and a new password typed twice, checks them on the device, and
 * asks for confirmation before anything is sent. On confirmation it sends a check request with the
 * confirmation value. Only a code-100 reply passes all three strings to the presenter, whose
 * result returns through onChangePasswordSuccess. The trimmed new-password fields are set on
 * submit and read again in the asynchronous callbacks, so a check always follows a submit. Page
 * start and end for analytics are reported in onResume and onPause.
 */
package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.graphics.Color;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.bean.ChangePasswordEntity;
import com.mitano.mobile.chinamilitary.ui.login.contract.ChangePasswordContract;
import com.mitano.mobile.chinamilitary.ui.login.model.LoginModel;
import com.mitano.mobile.chinamilitary.ui.login.presenter.LoginPresenter;
import com.mitano.mobile.chinamilitary.ui.main.bean.CheckPwdEntity;
import com.mitano.mobile.chinamilitary.utils.DialogUtils;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class SetPassWordActivity extends BaseActivity<LoginPresenter, LoginModel> implements ChangePasswordContract.ChangePasswordView {


    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_new_pwd_confirm)
    EditText etNewPwdConfirm;
    @BindView(R.id.bt_set_password)
    Button btSetPassword;
    /**
     * Trimmed snapshots taken in submitNewPassword. The old password is not cached here; it is
     * read from its field again when the check reply arrives.
     */
    private String newPwd;
    private String newPwdConfirm;
    /**
     * The same label goes to onPageStart and onPageEnd, so each start has a matching end.
     */
    private String pageName = "设置密码";

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pass_word;
    }

    @Override
    public void initPresenter() {
        // Must run before any presenter call, because onCheckPwdResult calls
        // presenter.changePassword.
        presenter.attach(this, model);
    }

    @Override
    public void initData() {
        initToolbar();
    }

    @OnClick({R.id.bt_set_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_set_password:
                submitNewPassword();
                break;
            default:
                break;
        }
    }

    private void submitNewPassword() {
        // Trimming makes an input of only spaces count as empty. For example, "abc1 " and "abc1"
        // count as a match. The old password below is checked untrimmed.
        newPwd = etNewPwd.getText().toString().trim();
        newPwdConfirm = etNewPwdConfirm.getText().toString().trim();

        // The checks run in order: old password, new password, confirmation, then match. The first
        // failure shows a toast and stops, so no dialog opens.
        if (StringUtils.isEmpty(etPwd.getText().toString())) {
            ToastUtils.show("原密码不能为空");
            return;
        }

        if (StringUtils.isEmpty(newPwd)) {
            ToastUtils.show("密码不能为空");
            return;
        }

        if (StringUtils.isEmpty(newPwdConfirm)) {
            ToastUtils.show("密码不能为空");
            return;
        }

        // The comparison is case-sensitive on the trimmed values, so "Abc1" and "abc1" are
        // rejected.
        if(!newPwd.equals(newPwdConfirm)){
            ToastUtils.show("两次密码不一致");
            return;
        }


        DialogUtils.createPublicDialog(context,"提示","确定修改新密码?","确定","取消",
                (dialog, which) -> onConfirmDialog(dialog,which)).show();

    }

    /**
     * Only the positive button starts the request; any other button does nothing.
     */
    private void onConfirmDialog(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            changePassword();
        }
    }

    @Override
    public void onChangePasswordSuccess(ChangePasswordEntity changePasswordEntity) {

        // Code 100 shows the message and closes the screen. Any other code shows the message and
        // keeps the inputs for another try.
        if(changePasswordEntity.getCode() == 100) {
            ToastUtils.show(changePasswordEntity.getMessage());
            finish();
        }else {
            ToastUtils.show(changePasswordEntity.getMessage());
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    public void changePassword() {
        // The subscription is handed to rxManager. Both callbacks run on the scheduler chosen by
        // schedulersTransformer.
        rxManager.addDisposable(ApiClient.getApi().checkPassword(newPwdConfirm)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(this::onCheckPwdResult,SetPassWordActivity::onCheckPwdError));

    }

    private void onCheckPwdResult(CheckPwdEntity entity)throws Exception{

        // A reply with no entity or no data ends here without any toast.
        if (entity == null || entity.getData() == null) {
            return;
        }

        if (entity.getCode() == 100) {
            // The old password is sent untrimmed, the two new values trimmed.
            presenter.changePassword(etPwd.getText().toString(),newPwd,newPwdConfirm);
        } else {
            ToastUtils.show(entity.getMessage());
        }
    }

    // request errors are ignored
    private static void onCheckPwdError(Throwable throwable) throws Exception{

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same pageName.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    /**
     * Light status bar for this white screen: white background with dark icons.
     */
    private void initToolbar() {
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
