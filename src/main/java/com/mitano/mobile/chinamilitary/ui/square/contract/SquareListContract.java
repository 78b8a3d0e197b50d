/*
 * Declares the three roles for the square's list screen: the model's fetchList returns the list as
 * an Observable of SquareEntity for a user type and query time, the abstract presenter exposes
 * loadList with the same two strings, and the view receives the result through showList.
 */
package com.mitano.mobile.chinamilitary.ui.square.contract;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.base.BaseModel;
import com.mitano.mobile.chinamilitary.base.BasePresenter;
import com.mitano.mobile.chinamilitary.base.BaseView;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareEntity;

/**
 * 广场
 */
public interface SquareListContract {

    interface SquareListView extends BaseView {
        void showList(SquareEntity squareEntity);
    }

    interface SquareListModel extends BaseModel {
        Observable<SquareEntity> fetchList(String userType,String queryTime);
    }

    /**
     * Binds BasePresenter to this view and model pair, so a concrete presenter works only against
     * these two interfaces.
     */
    abstract class SquareListPresenter extends BasePresenter<SquareListView, SquareListModel> {
        public abstract void loadList(String userType,String queryTime);
    }
}
