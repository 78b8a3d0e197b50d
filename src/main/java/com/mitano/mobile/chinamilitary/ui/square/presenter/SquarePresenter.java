/*
 * Follows the same flow as the video presenter, but for the square list. loadList fetches one page
 * for a channel through model.fetchList, passes the SquareEntity to view.showList, and routes
 * error messages to view.showErrorTip. It returns silently when model is null, after making sure
 * rxManager exists to hold the subscription.
 */
package com.mitano.mobile.chinamilitary.ui.square.presenter;

import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.ui.square.contract.SquareListContract;
import com.mitano.mobile.chinamilitary.ui.square.bean.SquareEntity;
import com.mitano.mobile.chinamilitary.utils.Logger;

public class SquarePresenter extends SquareListContract.SquareListPresenter {

  @Override
  public void start() {
    super.start();
  }

  @Override
  public void loadList(String page,String channel_id) {
    if (rxManager == null) {
      rxManager = new RequestManager();
    }
    if (model == null) {
      return;
    }
    rxManager.addDisposable(model.fetchList(page,channel_id)
        .subscribeWith(new BaseObserver(context, false) {
          @Override
          protected void onSuccess(Object o) {
            // The cast assumes fetchList emits a SquareEntity; any other type would throw here.
            handleEntity((SquareEntity) o);
          }

          protected void handleEntity(SquareEntity squareEntity) {
            view.showList(squareEntity);
          }

          @Override
          protected void showError(String message) {
            Logger.debug("NewsFragmentPresenter message:" + message);
            view.showErrorTip(message);
          }
        }));
  }
}
