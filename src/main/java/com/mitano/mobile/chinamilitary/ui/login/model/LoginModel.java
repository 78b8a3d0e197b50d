/*
 * Sends the old password and the new one, given twice, to the change-password endpoint. It returns
 * that Observable with the shared scheduler transformer applied.
 */
package com.mitano.mobile.chinamilitary.ui.login.model;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.bean.ChangePasswordEntity;
import com.mitano.mobile.chinamilitary.ui.login.contract.ChangePasswordContract;

// Model for changing the account password.
public class LoginModel implements ChangePasswordContract.ChangePasswordModel{


    @Override
    public Observable<ChangePasswordEntity> requestChangePassword(String passwordOld, String passwordNew, String passwordNew2) {
        // All three strings reach the API unchanged. Nothing here checks that the two new
        // passwords match.
        return ApiClient.getApi().changePassword(passwordOld,passwordNew,passwordNew2)
                .compose(SchedulerUtils.<ChangePasswordEntity>schedulersTransformer());
    }
}
