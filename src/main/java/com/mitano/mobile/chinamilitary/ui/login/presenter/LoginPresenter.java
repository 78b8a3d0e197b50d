/*
 * Forwards the old, new and repeated password to the model, subscribes a BaseObserver and
 * registers its Disposable with rxManager. On success the result is cast to ChangePasswordEntity
 * and given to onChangePasswordSuccess. Any failure only reaches the view as an empty error tip.
 */
package com.mitano.mobile.chinamilitary.ui.login.presenter;

import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.ui.login.bean.ChangePasswordEntity;
import com.mitano.mobile.chinamilitary.ui.login.contract.ChangePasswordContract;

// Presenter for changing the account password.
public class LoginPresenter extends ChangePasswordContract.ChangePasswordPresenter {
    @Override
    public void changePassword(String passwordOld, String passwordNew, String passwordRepeat) {
        rxManager.addDisposable(model.requestChangePassword(passwordOld, passwordNew, passwordRepeat)
                .subscribeWith(new BaseObserver(context,false) {
                    @Override
                    protected void onSuccess(Object o) {
                        // The cast relies on the model emitting ChangePasswordEntity; the raw
                        // BaseObserver type leaves it unchecked until runtime.
                        handleSuccess((ChangePasswordEntity) o);
                    }

                    protected void handleSuccess(ChangePasswordEntity changePasswordEntity) {
                        view.onChangePasswordSuccess(changePasswordEntity);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        // The incoming errorMsg is dropped here, unlike password login, which
                        // first shows it in a toast.
                        view.showErrorTip("");
                    }
                }));

    }
}
