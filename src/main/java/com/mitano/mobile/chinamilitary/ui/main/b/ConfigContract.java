/*
 * Declares the MVP contract for loading configuration: one view callback, one abstract presenter
 * load method, and a model that returns GetConfigEntity as an RxJava stream.
 */
package com.mitano.mobile.chinamilitary.ui.main.b;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.base.BaseModel;
import com.mitano.mobile.chinamilitary.base.BasePresenter;
import com.mitano.mobile.chinamilitary.base.BaseView;
import com.mitano.mobile.chinamilitary.ui.login.bean.GetConfigEntity;

public interface ConfigContract {

    interface ConfigView extends BaseView {
        void onConfigLoaded(GetConfigEntity data);
    }

    abstract class ConfigPresenter extends BasePresenter<ConfigView, ConfigModel> {
        public abstract void loadConfig();
    }

    interface ConfigModel extends BaseModel {
        /**
         * Returns an Observable, so the request only runs once something subscribes.
         */
        Observable<GetConfigEntity> fetchConfig();
    }
}
