/*
 * Drives the password-recovery screen. Each method asks the model for an Observable, subscribes a
 * BaseObserver built with the inherited context, and passes the resulting Disposable to
 * rxManager.addDisposable. On success the untyped result is cast to the expected entity and handed
 * to a view callback. On failure the view gets showErrorTip with an empty string. The inherited
 * model, view, context and rxManager fields are used directly, so they must be set before either
 * method is called.
 */
package com.mitano.mobile.chinamilitary.ui.login.presenter;

import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.ui.login.bean.FindPasswordEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;
import com.mitano.mobile.chinamilitary.ui.login.contract.FindPasswordContract;

public class FindPasswordPresenter extends FindPasswordContract.FindPasswordPresenter {
    @Override
    public void findPassword(String mobile, String password, String code) {
        rxManager.addDisposable(model.requestFindPassword(mobile,password,code)
                .subscribeWith(new BaseObserver(context,false) {
                    @Override
                    protected void onSuccess(Object o) {
                        // BaseObserver is used as a raw type, so this cast has no compile-time
                        // check. If the model's element type changes and this cast does not, the
                        // call fails at runtime with ClassCastException.
                        handleSuccess((FindPasswordEntity) o);
                    }

                    protected void handleSuccess(FindPasswordEntity findPasswordEntity) {
                        view.onFindPasswordSuccess(findPasswordEntity);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        // errorMsg is not passed on; the view receives an empty string, so any
                        // text shown to the user has to come from elsewhere.
                        view.showErrorTip("");
                    }
                }));
    }

    @Override
    public void sendSms(String mobile, String type) {
        rxManager.addDisposable(model.requestSms(mobile,type)
                .subscribeWith(new BaseObserver(context,true) {
                    @Override
                    protected void onSuccess(Object o) {
                        handleSuccess((SendSmsEntity) o);
                    }

                    protected void handleSuccess(SendSmsEntity SendSmsEntity) {
                        view.onSendSmsSuccess(SendSmsEntity);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        view.showErrorTip("");
                    }
                }));
    }
}
