/*
 * Supplies the square list from the hot-square endpoint for a page and channel id. The shared
 * SchedulerUtils transformer is applied before the presenter subscribes.
 */
package com.mitano.mobile.chinamilitary.ui.square.repository;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.square.contract.SquareListContract;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareEntity;

public class SquareRepository implements SquareListContract.SquareListModel {

  @Override
  public Observable<SquareEntity> fetchList(String page,String channel_id) {
    return ApiClient.getApi().getHotSquare( page,channel_id)
            .compose(SchedulerUtils.schedulersTransformer());
  }
}
