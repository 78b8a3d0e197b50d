/*
 * Declares the change-password screen's view, model and presenter roles. The presenter's
 * changePassword takes the old, new and repeated passwords. The model turns them into an
 * Observable request, and the view is called back with the result on success.
 */
package com.mitano.mobile.chinamilitary.ui.login.contract;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.base.BaseModel;
import com.mitano.mobile.chinamilitary.base.BasePresenter;
import com.mitano.mobile.chinamilitary.base.BaseView;
import com.mitano.mobile.chinamilitary.ui.login.bean.ChangePasswordEntity;

public class ChangePasswordContract {

    public interface ChangePasswordView extends BaseView {
        void onChangePasswordSuccess(ChangePasswordEntity result);
    }

    /**
     * The third argument carries the repeated new password, matching the presenter's repeat
     * parameter.
     */
    public interface ChangePasswordModel extends BaseModel {
        Observable<ChangePasswordEntity> requestChangePassword(String oldPassword,String newPassword,String repeat_pwd);
    }

    public static abstract class ChangePasswordPresenter extends BasePresenter<ChangePasswordContract.ChangePasswordView,
            ChangePasswordContract.ChangePasswordModel> {
        public abstract void changePassword(String oldPassword,String newPassword,String repeat);
    }
}
