/*
 * Ties the video list together: the view asks the presenter to loadVideos with a direction and
 * index, the presenter gets a VideoEntity observable from the model, and the result returns
 * through showVideo.
 */
package com.mitano.mobile.chinamilitary.ui.video.contract;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.base.BaseModel;
import com.mitano.mobile.chinamilitary.base.BasePresenter;
import com.mitano.mobile.chinamilitary.base.BaseView;
import com.mitano.mobile.chinamilitary.ui.video.bean.VideoEntity;

public interface VideoContract {
    interface VideoModel extends BaseModel {
        Observable<VideoEntity> requestVideos(String direction, String index);
    }

    abstract class VideoPresenter extends BasePresenter<VideoView, VideoModel> {
        public abstract void loadVideos(String direction, String index);
    }

    interface VideoView extends BaseView {
        void showVideo(VideoEntity videoEntity);
    }

}
