/*
 * Supplies the video list for VideoContract by asking the API client for videos and applying the
 * shared scheduler transformer.
 */
package com.mitano.mobile.chinamilitary.ui.image.model;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.video.contract.VideoContract;
import com.mitano.mobile.chinamilitary.ui.video.bean.VideoEntity;

public class ImageVideoModel implements VideoContract.VideoModel {

    @Override
    public Observable<VideoEntity> requestVideos(String artType, String addition) {
        // Both arguments go unchanged to getVideos; no request starts until the result is
        // subscribed.
        return ApiClient.getApi().getVideos(artType, addition).compose(SchedulerUtils.schedulersTransformer());
    }
}
