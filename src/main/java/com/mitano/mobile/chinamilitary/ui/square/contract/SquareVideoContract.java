/*
 * Declares the three roles for the square's video screen, matching the list contract: the model's
 * fetchVideos returns an Observable of SquareEntity for a user type and query time, the abstract
 * presenter exposes loadVideos with the same two strings, and the view receives the result through
 * showVideos.
 */
package com.mitano.mobile.chinamilitary.ui.square.contract;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.base.BaseModel;
import com.mitano.mobile.chinamilitary.base.BasePresenter;
import com.mitano.mobile.chinamilitary.base.BaseView;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareEntity;

/**
 * 视频
 */
public interface SquareVideoContract {
    interface SquareVideoView extends BaseView {
        void showVideos(SquareEntity squareEntity);
    }

    interface SquareVideoModel extends BaseModel{
        Observable<SquareEntity> fetchVideos(String userType,String queryTime);
    }

    /**
     * Typed on this file's own view and model, so a video presenter cannot be handed the list
     * contract's pair by mistake.
     */
    abstract class SquareVideoPresenter extends BasePresenter<SquareVideoView, SquareVideoModel> {
        public abstract void loadVideos(String userType,String queryTime);
    }
}
