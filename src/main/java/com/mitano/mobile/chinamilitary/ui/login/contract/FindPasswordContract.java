/*
 * Declares the roles for password recovery, which is done in two steps. First an SMS code is sent
 * to a phone. Then a username, the received code and a new password are submitted to reset the
 * password. Each step has its own model request and view success callback.
 */
package com.mitano.mobile.chinamilitary.ui.login.contract;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.base.BaseModel;
import com.mitano.mobile.chinamilitary.base.BasePresenter;
import com.mitano.mobile.chinamilitary.base.BaseView;
import com.mitano.mobile.chinamilitary.ui.login.bean.FindPasswordEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;

public class FindPasswordContract {

    public interface FindPasswordView extends BaseView {
        void onSendSmsSuccess(SendSmsEntity result);

        void onFindPasswordSuccess(FindPasswordEntity result);
    }

    public interface FindPasswordModel extends BaseModel {
        /**
         * The type string is passed through with the phone to select the kind of message sent.
         */
        Observable<SendSmsEntity> requestSms(String phone,String type);

        Observable<FindPasswordEntity> requestFindPassword(String username, String vcode, String password);
    }

    public static abstract class FindPasswordPresenter extends BasePresenter<FindPasswordContract.FindPasswordView,
            FindPasswordModel> {
        public abstract void sendSms(String phone,String type);
        public abstract void findPassword(String username, String vcode, String password);
    }
}
