package com.mitano.mobile.chinamilitary.ui.main.presenter;

import android.text.TextUtils;

import a.a.c.c_2;

import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.ui.main.b.MyContract;
import com.mitano.mobile.chinamilitary.ui.main.bean.MyEntity;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

public class UserInfoPresenter extends MyContract.MyPresenter {
    @Override
    public void getLayoutId() {
        super.getLayoutId();
        // Login, WeChat binding and explicit refresh all reload the user info; logout only asks
        // the view to refresh.
        rxManager.on("bind_wechat_success", o -> loadMy());

        rxManager.on("login", o -> loadMy());

        rxManager.on("refresh_my", o -> loadMy());

        rxManager.on("logout", o -> view.refresh());

    }

    @Override
    public void loadMy() {
        // A missing token is sent as an empty string rather than null, so logged-out users still
        // fetch.
        String token = SpUtils.getString("token");
        if (TextUtils.isEmpty(token)){
            token="";
        }
        c_2 disposable = model.fetchMy(token)
                .f(new BaseObserver(context, false) {
                    @Override
                    protected void onSuccess(Object o) {
                        saveMy((MyEntity) o);
                    }
                    protected void saveMy(MyEntity myEntity) {
                       view.showMy(myEntity);
                    }

                    @Override
                    protected void showError(String message) {
                        // The server message is dropped; the view always gets an empty string.
                        view.showErrorTip("");
                    }
                });

        rxManager.add(disposable);
    }


}
