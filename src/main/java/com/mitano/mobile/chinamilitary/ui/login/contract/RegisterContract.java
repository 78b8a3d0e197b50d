/*
 * Declares the registration roles as three requests, each with a matching view callback. The steps
 * are to send an SMS code, check it together with the username and agreement flag, and then
 * register with username and password. The presenter exposes one method per step; the calls follow
 * this order, each after the previous step's callback.
 */
package com.mitano.mobile.chinamilitary.ui.login.contract;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.base.BaseModel;
import com.mitano.mobile.chinamilitary.base.BasePresenter;
import com.mitano.mobile.chinamilitary.base.BaseView;
import com.mitano.mobile.chinamilitary.ui.login.bean.CheckCodeEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.RegisterEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;

public class RegisterContract {

    public interface RegisterView extends BaseView {
        void onSendSmsSuccess(SendSmsEntity result);

        void onCheckCodeSuccess(CheckCodeEntity result);

        void onRegisterSuccess(RegisterEntity result);
    }

    public interface RegisterModel extends BaseModel {
        Observable<SendSmsEntity> requestRegisterSms(String phone,String type);
        /**
         * agree travels with the code check as a string flag, alongside the username and received
         * code.
         */
        Observable<CheckCodeEntity> requestCheckCode(String username, String vcode, String agree);

        Observable<RegisterEntity> requestRegister(String username, String password);
    }

    public static abstract class RegisterPresenter extends BasePresenter<RegisterContract.RegisterView,
            RegisterModel> {
        public abstract void sendRegisterSms(String phone,String type);
        public abstract void checkCode(String username, String vcode, String agree);
        public abstract void register(String username, String password);
    }
}
