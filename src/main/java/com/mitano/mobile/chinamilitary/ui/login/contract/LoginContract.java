/*
 * Declares the login screen's roles, covering login by username and password and login by phone
 * code. Logging in by code has two requests. sendLoginSms asks for a code first. loginByCode then
 * submits it with a device id and channel. Both login paths report success with a LoginEntity
 * through their own view callbacks.
 */
package com.mitano.mobile.chinamilitary.ui.login.contract;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.base.BaseModel;
import com.mitano.mobile.chinamilitary.base.BasePresenter;
import com.mitano.mobile.chinamilitary.base.BaseView;
import com.mitano.mobile.chinamilitary.ui.login.bean.LoginEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;

public class LoginContract {

    public interface LoginView extends BaseView {
        void onLoginSuccess(LoginEntity result);
        void onLoginByCodeSuccess(LoginEntity result);

        void onSendSmsSuccess(SendSmsEntity result);
    }

    public interface LoginModel extends BaseModel {
        Observable<LoginEntity> requestLogin(String username, String password);
        /**
         * Besides the phone and code, the device id and channel are sent with the request.
         */
        Observable<LoginEntity> requestLoginByCode(String phone, String verify, String device_id, String channel);

        Observable<SendSmsEntity> requestLoginSms(String phone,String type);
    }

    public static abstract class LoginPresenter extends BasePresenter<LoginView,
            LoginModel> {
        public abstract void login(String username, String password);
        public abstract void loginByCode(String phone, String verify, String device_id, String channel);
        public abstract void sendLoginSms(String phone,String type);
    }
}
