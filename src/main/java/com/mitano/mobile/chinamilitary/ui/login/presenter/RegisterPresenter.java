/*
 * Handles the registration screen's three requests: account creation, sending an SMS code and
 * checking a code. Each uses the same subscribe-and-register pattern with rxManager. Each success
 * casts the untyped result to its entity and calls its own view callback. The class keeps no state
 * between calls, so it does not enforce that checkCode runs before register; the order of steps is
 * left to the view. Failures reach the view only as an empty error tip.
 */
package com.mitano.mobile.chinamilitary.ui.login.presenter;

import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.ui.login.bean.CheckCodeEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.RegisterEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;
import com.mitano.mobile.chinamilitary.ui.login.contract.RegisterContract;

public class RegisterPresenter extends RegisterContract.RegisterPresenter {
    @Override
    public void register(String mobile, String code) {
        rxManager.addDisposable(model.requestRegister(mobile,code)
                .subscribeWith(new BaseObserver(context,true) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Unchecked cast from the raw observer's Object; it must change together
                        // with the model's declared type.
                        handleSuccess((RegisterEntity) o);
                    }

                    protected void handleSuccess(RegisterEntity RegisterEntity) {
                        view.onRegisterSuccess(RegisterEntity);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        // errorMsg is discarded, so the view cannot tell a failed registration
                        // from other failures by its text.
                        view.showErrorTip("");
                    }
                }));
    }

    @Override
    public void sendRegisterSms(String mobile, String type) {
        rxManager.addDisposable(model.requestRegisterSms(mobile,type)
                .subscribeWith(new BaseObserver(context,true) {
                    @Override
                    protected void onSuccess(Object o) {
                        handleSuccess((SendSmsEntity) o);
                    }

                    // The parameter named RegisterEntity receives the cast SendSmsEntity and is
                    // passed on to onSendSmsSuccess unchanged.
                    protected void handleSuccess(SendSmsEntity RegisterEntity) {
                        view.onSendSmsSuccess(RegisterEntity);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        view.showErrorTip("");
                    }
                }));
    }

    @Override
    public void checkCode(String code, String mobile, String identity) {
        rxManager.addDisposable(model.requestCheckCode(code,mobile,identity)
                .subscribeWith(new BaseObserver(context,false) {
                    @Override
                    protected void onSuccess(Object o) {
                        handleSuccess((CheckCodeEntity) o);
                    }

                    protected void handleSuccess(CheckCodeEntity CheckCodeEntity) {
                        view.onCheckCodeSuccess(CheckCodeEntity);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        view.showErrorTip("");
                    }
                }));
    }
}
