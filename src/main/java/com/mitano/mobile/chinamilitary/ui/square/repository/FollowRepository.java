/*
 * Supplies the video feed by calling the square endpoint with the page and channel id. It applies
 * the shared SchedulerUtils transformer, so the presenter's observer receives results through that
 * thread setup.
 */
package com.mitano.mobile.chinamilitary.ui.square.repository;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.square.contract.SquareVideoContract;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareEntity;

public class FollowRepository implements SquareVideoContract.SquareVideoModel {

  @Override
  public Observable<SquareEntity> fetchVideos(String page,String channel_id) {
    return ApiClient.getApi().getSquare( page,channel_id)
            .compose(SchedulerUtils.schedulersTransformer());
  }
}
