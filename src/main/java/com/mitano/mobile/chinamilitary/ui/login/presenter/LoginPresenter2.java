/*
 * Runs three login-related requests on one pattern: ask the model for an Observable, subscribe a
 * BaseObserver built with the inherited context and true, and pass the Disposable to rxManager.
 * Results are cast to LoginEntity or SendSmsEntity and routed to separate view callbacks. Password
 * login and code login therefore reach different handlers even though they share one entity type.
 * Every failure ends in showErrorTip with an empty string.
 */
package com.mitano.mobile.chinamilitary.ui.login.presenter;

import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.ui.login.bean.LoginEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;
import com.mitano.mobile.chinamilitary.ui.login.contract.LoginContract;

// Presenter for password login, SMS-code login and the login SMS request.
public class LoginPresenter2 extends LoginContract.LoginPresenter{


    @Override
    public void login(String username, String password) {
        rxManager.addDisposable(model.requestLogin(username,password)
                .subscribeWith(new BaseObserver(context,true) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Unchecked cast from the raw observer's Object; a model that emits
                        // anything other than LoginEntity throws ClassCastException here.
                        handleSuccess((LoginEntity) o);
                    }

                    protected void handleSuccess(LoginEntity loginEntity) {
                        view.onLoginSuccess(loginEntity);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        // Password login is the only flow in this class that shows the errorMsg
                        // text, as a short toast, before the view gets its empty error tip.
                        ToastUtils.showShortToast(errorMsg);
                        view.showErrorTip("");
                    }
                }));
    }

    /**
     * The identity argument is passed on as the model's channel parameter.
     */
    @Override
    public void loginByCode(String uuid, String mobile, String code, String identity) {
        rxManager.addDisposable(model.requestLoginByCode(uuid,mobile,code,identity)
                .subscribeWith(new BaseObserver(context,true) {
                    @Override
                    protected void onSuccess(Object o) {
                        handleSuccess((LoginEntity) o);
                    }

                    protected void handleSuccess(LoginEntity loginCodeEntity) {
                        // Goes to onLoginByCodeSuccess rather than onLoginSuccess, so the view can
                        // treat the two login paths differently.
                        view.onLoginByCodeSuccess(loginCodeEntity);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        view.showErrorTip("");
                    }
                }));
    }

    @Override
    public void sendLoginSms(String mobile, String type) {
        rxManager.addDisposable(model.requestLoginSms(mobile,type)
                .subscribeWith(new BaseObserver(context,true) {
                    @Override
                    protected void onSuccess(Object o) {
                        handleSuccess((SendSmsEntity) o);
                    }

                    protected void handleSuccess(SendSmsEntity sendSmsEntity) {
                        view.onSendSmsSuccess(sendSmsEntity);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        // A failed SMS request gives the view no message text, only the empty
                        // string.
                        view.showErrorTip("");
                    }
                }));
    }
}
