/*
 * Declares the MVP contract for version checking and logout, pairing each presenter action with a
 * model request and a view callback for its result.
 */
package com.mitano.mobile.chinamilitary.ui.main.b;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.base.BaseModel;
import com.mitano.mobile.chinamilitary.base.BasePresenter;
import com.mitano.mobile.chinamilitary.base.BaseView;
import com.mitano.mobile.chinamilitary.ui.login.bean.CheckVersionEntity;
import com.mitano.mobile.chinamilitary.ui.login.bean.LogoutEntity;

/**
 * The outer type is a class, not an interface, so its nested types carry explicit public and
 * static modifiers.
 */
public class CheckLogoutContract {
    public interface CheckLogoutView extends BaseView {
        void onVersionChecked(CheckVersionEntity data);
        void onLogoutDone(LogoutEntity data);
    }

    /**
     * Must stay static: a non-static nested class would need an enclosing CheckLogoutContract
     * instance.
     */
    public abstract static class CheckLogoutPresenter extends BasePresenter<CheckLogoutView, CheckLogoutModel> {
        public abstract void checkVersion();
        public abstract void logout(String uid);
    }

    public interface CheckLogoutModel extends BaseModel {
        Observable<CheckVersionEntity> fetchVersion();
        /**
         * Takes the same uid that the presenter's logout method receives.
         */
        Observable<LogoutEntity> requestLogout(String uid);
    }
}
