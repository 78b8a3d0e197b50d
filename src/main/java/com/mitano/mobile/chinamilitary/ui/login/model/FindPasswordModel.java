/*
 * Wraps the two server calls behind password recovery: submitting the mobile, new password and
 * code, and requesting a verification SMS. Each method builds its call through ApiClient.getApi(),
 * applies the shared scheduler transformer and returns the Observable for the presenter to
 * subscribe to.
 */
package com.mitano.mobile.chinamilitary.ui.login.model;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.bean.FindPasswordEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;
import com.mitano.mobile.chinamilitary.ui.login.contract.FindPasswordContract;

public class FindPasswordModel implements FindPasswordContract.FindPasswordModel {
    @Override
    public Observable<FindPasswordEntity> requestFindPassword(String mobile, String password, String code) {
        return ApiClient.getApi().findPassword(mobile,password,code)
                .compose(SchedulerUtils.<FindPasswordEntity>schedulersTransformer());
    }

    @Override
    public Observable<SendSmsEntity> requestSms(String mobile, String type) {
        // RegisterModel and the login model call this same sendVerifyCode endpoint with the same
        // two arguments, so the caller's type value is the only per-call difference between these
        // uses.
        return ApiClient.getApi().sendVerifyCode(mobile,type)
                .compose(SchedulerUtils.<SendSmsEntity>schedulersTransformer());
    }
}
