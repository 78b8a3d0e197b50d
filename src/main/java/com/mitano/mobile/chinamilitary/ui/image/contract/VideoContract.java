/*
 * MVP contract for a video list: the model yields a VideoEntity Observable for a category and
 * length, the presenter's loadVideoList starts a load for a category and page, and the view
 * receives the result in showVideoList.
 */
package com.mitano.mobile.chinamilitary.ui.image.contract;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.base.BaseModel;
import com.mitano.mobile.chinamilitary.base.BasePresenter;
import com.mitano.mobile.chinamilitary.base.BaseView;
import com.mitano.mobile.chinamilitary.ui.video.bean.VideoEntity;

public interface VideoContract {
    interface VideoModel extends BaseModel {
        Observable<VideoEntity> requestVideoList(String cat, String length);
    }

    interface VideoView extends BaseView {
        void showVideoList(VideoEntity videoList);
    }

    abstract class VideoPresenter extends BasePresenter<VideoView, VideoContract.VideoModel> {

        public abstract void loadVideoList(String cat, String page);
    }
}
