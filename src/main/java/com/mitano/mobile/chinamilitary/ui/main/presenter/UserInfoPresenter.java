/*
 * Fetches the user's profile with the saved token and hands it to view.onMyLoaded. start reloads
 * the profile on each "bind_wechat_success", "login" or "refresh_my" event, and ends the view's
 * refresh on "logout".
 */
package com.mitano.mobile.chinamilitary.ui.main.presenter;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;

import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.ui.main.b.MyContract;
import com.mitano.mobile.chinamilitary.ui.main.bean.MyEntity;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

public class UserInfoPresenter extends MyContract.MyPresenter {
    @Override
    public void start() {
        super.start();
        rxManager.observeEvent("bind_wechat_success", o -> loadMy());

        rxManager.observeEvent("login", o -> loadMy());

        rxManager.observeEvent("refresh_my", o -> loadMy());

        rxManager.observeEvent("logout", o -> view.onRefreshComplete());

    }

    @Override
    public void loadMy() {
        String token = SpUtils.getString("token");
        // A missing token is sent as an empty string instead of null.
        if (TextUtils.isEmpty(token)){
            token="";
        }
        Disposable disposable = model.fetchMy(token)
                .subscribeWith(new BaseObserver(context, false) {
                    @Override
                    protected void onSuccess(Object o) {
                        saveMy((MyEntity) o);
                    }
                    protected void saveMy(MyEntity myEntity) {
                       view.onMyLoaded(myEntity);
                    }

                    @Override
                    protected void showError(String message) {
                        // The error message is not passed on; the view always gets an empty tip.
                        view.showErrorTip("");
                    }
                });

        // Each reload adds another disposable to rxManager.
        rxManager.addDisposable(disposable);
    }


}
