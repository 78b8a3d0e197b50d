/*
 * Declares the MVP contract for the "my" data screen: view callbacks for loaded data and refresh
 * completion, an abstract presenter, and a model returning MyEntity as a stream.
 */
package com.mitano.mobile.chinamilitary.ui.main.b;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.base.BaseModel;
import com.mitano.mobile.chinamilitary.base.BasePresenter;
import com.mitano.mobile.chinamilitary.base.BaseView;
import com.mitano.mobile.chinamilitary.ui.main.bean.MyEntity;

public interface MyContract {

    interface MyView extends BaseView {
        void onMyLoaded(MyEntity data);
        void onRefreshComplete();
    }

    abstract class MyPresenter extends BasePresenter<MyView, MyModel> {
        public abstract void loadMy();
    }

    interface MyModel extends BaseModel {
        /**
         * Takes a cateId, although the presenter's loadMy has none.
         */
        Observable<MyEntity> fetchMy(String cateId);
    }
}
