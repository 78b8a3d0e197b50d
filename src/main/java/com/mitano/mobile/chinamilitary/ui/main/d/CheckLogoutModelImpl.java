package com.mitano.mobile.chinamilitary.ui.main.d;

import a.a.ab;

import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.bean.CheckVersionEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.LogoutEntity;
import com.mitano.mobile.chinamilitary.ui.main.b.CheckLogoutContract;

/**
 * Wraps two independent API calls, each with the shared scheduler transformer.
 */
public class CheckLogoutModelImpl implements CheckLogoutContract.CheckLogoutModel {

    @Override
    public ab<CheckVersionEntity> fetchVersion() {
        return ApiClient.getApi().checkVersion()
                .a(SchedulerUtils.schedulersTransformer());
    }

    @Override
    public ab<LogoutEntity> requestLogout(String uid) {
        // The uid is forwarded as given, with no null or empty check.
        return ApiClient.getApi().logout(uid)
                .a(SchedulerUtils.schedulersTransformer());
    }
}
