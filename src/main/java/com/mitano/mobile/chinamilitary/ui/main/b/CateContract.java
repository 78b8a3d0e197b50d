/*
 * Declares the MVP contract for category loading: a view with callbacks, an abstract presenter
 * bound to that view and model through BasePresenter's type parameters, and a model that returns
 * categories as an RxJava stream.
 */
package com.mitano.mobile.chinamilitary.ui.main.b;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.base.BaseModel;
import com.mitano.mobile.chinamilitary.base.BasePresenter;
import com.mitano.mobile.chinamilitary.base.BaseView;
import com.mitano.mobile.chinamilitary.ui.main.bean.CateEntity;

import java.util.List;

public interface CateContract {

    interface CateView extends BaseView {
        void onCateSelected(CateEntity.DataBean cate);
        void onRefreshComplete();
    }

    abstract class CatePresenter extends BasePresenter<CateView, CateModel> {
        public abstract void loadCates();
    }

    interface CateModel extends BaseModel {
        /**
         * Emits the whole CateEntity response, while the view's onCateSelected takes a single
         * DataBean.
         */
        Observable<CateEntity> fetchCates(List<String> cateIds, String cateId);
    }
}
