/*
 * Declares the MVP contract for the category list screen: view callbacks, an abstract presenter
 * with one load method, and a model that supplies categories as an RxJava stream.
 */
package com.mitano.mobile.chinamilitary.ui.main.b;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.base.BaseModel;
import com.mitano.mobile.chinamilitary.base.BasePresenter;
import com.mitano.mobile.chinamilitary.base.BaseView;
import com.mitano.mobile.chinamilitary.ui.main.bean.CateEntity;

public interface CateListContract {

    interface CateListView extends BaseView {
        void onCatesLoaded();
        void onCateSelected(CateEntity.DataBean cate);
        /**
         * Takes one DataBean rather than the whole CateEntity response.
         */
        void showCateList(CateEntity.DataBean data);
        void refreshVideo();
    }

    abstract class CateListPresenter extends BasePresenter<CateListView, CateListModel> {
        public abstract void loadCateList();
    }

    interface CateListModel extends BaseModel {
        /**
         * Takes no arguments, so nothing narrows the request at this layer.
         */
        Observable<CateEntity> fetchCateList();
    }
}
