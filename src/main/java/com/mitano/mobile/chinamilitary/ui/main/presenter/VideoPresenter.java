package com.mitano.mobile.chinamilitary.ui.main.presenter;

import a.a.c.c_2;

import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.ui.main.b.CateListContract;
import com.mitano.mobile.chinamilitary.ui.main.bean.CateEntity;
import com.mitano.mobile.chinamilitary.utils.Logger;

public class VideoPresenter extends CateListContract.CateListPresenter {
    @Override
    public void getLayoutId() {
        super.getLayoutId();
        // Lets other screens trigger a video list reload through the "refresh_video" event.
        rxManager.on("refresh_video", o -> view.refreshVideo());

    }

    @Override
    public void loadCateList() {
        c_2 disposable = model.fetchCateList()
                .f(new BaseObserver(context, true) {
                    @Override
                    protected void onSuccess(Object o) {
                        saveVideos((CateEntity) o);
                    }

                    protected void saveVideos(CateEntity news) {
                        view.showCateList(news.getData());
                    }

                    @Override
                    protected void showError(String message) {
                        Logger.d("NewsFragmentPresenter message:" + message);
                        // Here the raw message reaches the view, unlike the user and version
                        // presenters.
                        view.showErrorTip(message);
                    }
                });

        rxManager.add(disposable);

    }
}
