/*
 * Runs two separate requests: a version check and a logout. Each one casts the result and forwards
 * it to the view, or calls showErrorTip with an empty string on failure. Both subscriptions are
 * added to rxManager, and neither depends on the other.
 */
package com.mitano.mobile.chinamilitary.ui.main.presenter;

import io.reactivex.disposables.Disposable;

import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.ui.login.bean.CheckVersionEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.LogoutEntity;
import com.mitano.mobile.chinamilitary.ui.main.b.CheckLogoutContract;

public class VersionPresenter extends CheckLogoutContract.CheckLogoutPresenter {

    @Override
    public void checkVersion() {
        Disposable disposable = model.fetchVersion()
                .subscribeWith(new BaseObserver(context,false) {
                    @Override
                    protected void onSuccess(Object o) {
                        saveVersion((CheckVersionEntity) o);
                    }

                    protected void saveVersion(CheckVersionEntity checkVersionEntity) {
                        // No check of the version is made here; the entity goes to the view as is.
                        view.onVersionChecked(checkVersionEntity);
                    }

                    @Override
                    protected void showError(String message) {
                      view.showErrorTip("");
                    }
                });

        rxManager.addDisposable(disposable);
    }

    @Override
    public void logout(String token) {
        Disposable disposable = model.requestLogout(token)
                .subscribeWith(new BaseObserver(context,false) {
                    @Override
                    protected void onSuccess(Object o) {
                        saveLogout((LogoutEntity) o);
                    }

                    protected void saveLogout(LogoutEntity logoutEntity) {
                        view.onLogoutDone(logoutEntity);
                    }

                    @Override
                    protected void showError(String message) {
                        // As in checkVersion, the error message is discarded.
                        view.showErrorTip("");
                    }
                });

        rxManager.addDisposable(disposable);
    }
}
