package com.mitano.mobile.chinamilitary.ui.login.presenter;

import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.ui.login.bean.CheckCodeEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.RegisterEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;
import com.mitano.mobile.chinamilitary.ui.login.contract.RegisterContract;

/**
 * Presenter for registration, the registration SMS and code checking.
 */
public class RegisterPresenter extends RegisterContract.RegisterPresenter {
    @Override
    public void register(String mobile, String code) {
        // Registration is tracked by rxManager like the other requests and passes true to
        // BaseObserver.
        rxManager.add(model.requestRegister(mobile,code)
                .f(new BaseObserver(context,true) {
                    @Override
                    protected void onSuccess(Object o) {
                        handleSuccess((RegisterEntity) o);
                    }

                    protected void handleSuccess(RegisterEntity RegisterEntity) {
                        view.showRegisterResult(RegisterEntity);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        view.showErrorTip("");
                    }
                }));
    }

    /**
     * Shares showSendSmsResult with the other SMS flows.
     */
    @Override
    public void sendRegisterSms(String mobile, String type) {
        rxManager.add(model.requestRegisterSms(mobile,type)
                .f(new BaseObserver(context,true) {
                    @Override
                    protected void onSuccess(Object o) {
                        handleSuccess((SendSmsEntity) o);
                    }

                    protected void handleSuccess(SendSmsEntity RegisterEntity) {
                        view.showSendSmsResult(RegisterEntity);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        view.showErrorTip("");
                    }
                }));
    }

    /**
     * Arguments reach requestCheckCode in the order code, mobile, identity, while the model
     * declares mobile, code, type.
     */
    @Override
    public void checkCode(String code, String mobile, String identity) {
        rxManager.add(model.requestCheckCode(code,mobile,identity)
                .f(new BaseObserver(context,false) {
                    @Override
                    protected void onSuccess(Object o) {
                        handleSuccess((CheckCodeEntity) o);
                    }

                    protected void handleSuccess(CheckCodeEntity CheckCodeEntity) {
                        view.showCheckCodeResult(CheckCodeEntity);
                    }

                    // Each error path in this class sends the view an empty tip and drops
                    // errorMsg.
                    @Override
                    protected void showError(String errorMsg) {
                        view.showErrorTip("");
                    }
                }));
    }
}
