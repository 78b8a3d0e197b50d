/*
 * Loads the category list and passes its data to view.showCateList, showing the error message on
 * failure. start maps each "refresh_video" event to view.refreshVideo.
 */
package com.mitano.mobile.chinamilitary.ui.main.presenter;

import io.reactivex.disposables.Disposable;

import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.ui.main.b.CateListContract;
import com.mitano.mobile.chinamilitary.ui.main.bean.CateEntity;
import com.mitano.mobile.chinamilitary.utils.Logger;

public class VideoPresenter extends CateListContract.CateListPresenter {
    @Override
    public void start() {
        super.start();
        rxManager.observeEvent("refresh_video", o -> view.refreshVideo());

    }

    @Override
    public void loadCateList() {
        Disposable disposable = model.fetchCateList()
                .subscribeWith(new BaseObserver(context, true) {
                    @Override
                    protected void onSuccess(Object o) {
                        saveVideos((CateEntity) o);
                    }

                    protected void saveVideos(CateEntity news) {
                        // getData is passed on without a code check, unlike CategoryPresenter,
                        // which requires code 100.
                        view.showCateList(news.getData());
                    }

                    @Override
                    protected void showError(String message) {
                        Logger.d("NewsFragmentPresenter message:" + message);
                        view.showErrorTip(message);
                    }
                });

        rxManager.addDisposable(disposable);

    }
}
