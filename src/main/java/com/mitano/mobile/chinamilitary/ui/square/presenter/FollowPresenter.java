/*
 * Loads one page of square videos for a channel and hands the result to the view. loadVideos asks
 * the model for a SquareEntity stream and passes each emitted entity to view.showVideos, or the
 * error message to view.showErrorTip. The subscription is registered with rxManager, which is
 * created lazily on the first load. Nothing is requested while model is still null.
 */
package com.mitano.mobile.chinamilitary.ui.square.presenter;

import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.ui.square.contract.SquareVideoContract;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareEntity;
import com.mitano.mobile.chinamilitary.utils.Logger;

public class FollowPresenter extends SquareVideoContract.SquareVideoPresenter {

  @Override
  public void start() {
    super.start();
  }

  @Override
  public void loadVideos(String page,String channel_id) {
    // Created on demand so that addDisposable below never runs on a null manager.
    if (rxManager == null) {
      rxManager = new RequestManager();
    }
    if (model == null) {
      return;
    }
    rxManager.addDisposable(model.fetchVideos(page,channel_id)
            .subscribeWith(new BaseObserver(context, false) {
              @Override
              protected void onSuccess(Object o) {
                handleEntity((SquareEntity) o);
              }

              protected void handleEntity(SquareEntity squareEntity) {
                // Videos reach the view through the same kind of call as the square list, since
                // both use SquareEntity.
                view.showVideos(squareEntity);
              }

              @Override
              protected void showError(String message) {
                Logger.debug("NewsFragmentPresenter message:" + message);
                view.showErrorTip(message);
              }
            }));
  }
}
