/*
 * Gives the registration presenter three server calls: creating the account from a mobile number
 * and code, requesting an SMS code, and checking a code. Each method only forwards its arguments
 * to the matching ApiClient endpoint and applies the shared scheduler transformer. Error handling
 * is left entirely to whoever subscribes to the returned Observable.
 */
package com.mitano.mobile.chinamilitary.ui.login.model;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.bean.CheckCodeEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.RegisterEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;
import com.mitano.mobile.chinamilitary.ui.login.contract.RegisterContract;

public class RegisterModel implements RegisterContract.RegisterModel {

    @Override
    public Observable<RegisterEntity> requestRegister(String mobile, String code) {
        return ApiClient.getApi().register(mobile,code)
                .compose(SchedulerUtils.<RegisterEntity>schedulersTransformer());
    }

    @Override
    public Observable<SendSmsEntity> requestRegisterSms(String mobile, String type) {
        // Uses the same sendVerifyCode endpoint as the login and password-recovery models. Only
        // the type argument supplied by the caller differs.
        return ApiClient.getApi().sendVerifyCode(mobile,type)
                .compose(SchedulerUtils.<SendSmsEntity>schedulersTransformer());
    }

    @Override
    public Observable<CheckCodeEntity> requestCheckCode(String mobile, String code, String type) {
        return ApiClient.getApi().checkVerifyCode(mobile,code,type)
                .compose(SchedulerUtils.<CheckCodeEntity>schedulersTransformer());
    }
}
