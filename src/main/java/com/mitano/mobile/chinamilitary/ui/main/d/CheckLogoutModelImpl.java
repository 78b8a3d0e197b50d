/*
 * Backs version checking and logout with two API client calls, each wrapped by the shared
 * scheduler transformer.
 */
package com.mitano.mobile.chinamilitary.ui.main.d;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.bean.CheckVersionEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.LogoutEntity;
import com.mitano.mobile.chinamilitary.ui.main.b.CheckLogoutContract;

public class CheckLogoutModelImpl implements CheckLogoutContract.CheckLogoutModel {

    @Override
    public Observable<CheckVersionEntity> fetchVersion() {
        // The request runs only when the returned Observable is subscribed.
        return ApiClient.getApi().checkVersion()
                .compose(SchedulerUtils.schedulersTransformer());
    }

    @Override
    public Observable<LogoutEntity> requestLogout(String uid) {
        // Passes uid unchanged to the API's logout call.
        return ApiClient.getApi().logout(uid)
                .compose(SchedulerUtils.schedulersTransformer());
    }
}
