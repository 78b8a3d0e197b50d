/*
 * Fetches one page of videos from the API for a direction and cursor, composed with the shared
 * SchedulerUtils transformer.
 */
package com.mitano.mobile.chinamilitary.ui.video.model;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.video.contract.VideoContract;
import com.mitano.mobile.chinamilitary.ui.video.bean.VideoEntity;

public class VideoModelImpl implements VideoContract.VideoModel {
    @Override
    public Observable<VideoEntity> requestVideos(String direction, String prevIndex) {
        // The index may be either cursor, since the fragment passes prevIndex or nextIndex.
        return ApiClient.getApi().getVideos(direction, prevIndex).compose(SchedulerUtils.<VideoEntity>schedulersTransformer());
    }
}
