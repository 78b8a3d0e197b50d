package com.mitano.mobile.chinamilitary.ui.login.model;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.bean.LoginEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;
import com.mitano.mobile.chinamilitary.ui.login.contract.LoginContract;

// Model for password login, SMS-code login and the login SMS request.
public class BindPhonePresenter implements LoginContract.LoginModel{


    /**
     * Username and password are forwarded unchanged to the login endpoint.
     */
    @Override
    public Observable<LoginEntity> requestLogin( String username, String password) {
        return ApiClient.getApi().login(username,password)
                .compose(SchedulerUtils.<LoginEntity>schedulersTransformer());
    }

    /**
     * The phone and code go to the login endpoint; the device id and channel travel with every
     * request already. The same LoginEntity is returned as for password login.
     */
    @Override
    public Observable<LoginEntity> requestLoginByCode(String phone, String verify, String device_id, String channel) {
        return ApiClient.getApi().login(phone,verify)
                .compose(SchedulerUtils.<LoginEntity>schedulersTransformer());
    }

    /**
     * Shares the sendSms endpoint with the other SMS requests, so type is the only value that
     * marks this as a login code.
     */
    @Override
    public Observable<SendSmsEntity> requestLoginSms(String mobile, String type) {
        return ApiClient.getApi().sendVerifyCode(mobile,type)
                .compose(SchedulerUtils.<SendSmsEntity>schedulersTransformer());
    }


}
