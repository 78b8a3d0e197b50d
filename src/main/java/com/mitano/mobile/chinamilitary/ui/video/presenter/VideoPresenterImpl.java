/*
 * Runs one video request per loadVideos call and routes the outcome to the view: success reaches
 * showVideo, and failure is logged and then reaches showErrorTip.
 */
package com.mitano.mobile.chinamilitary.ui.video.presenter;

import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.ui.video.contract.VideoContract;
import com.mitano.mobile.chinamilitary.ui.video.bean.VideoEntity;
import com.mitano.mobile.chinamilitary.utils.Logger;

/**
 * 视频列表界面的Presenter
 */
public class VideoPresenterImpl extends VideoContract.VideoPresenter {

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void loadVideos(String direction, String index) {
        // Each call subscribes afresh and registers the disposable with rxManager. BaseObserver
        // decides whether onSuccess or showError runs.
        rxManager.addDisposable(model.requestVideos(direction, index)
                .subscribeWith(new BaseObserver(context, false){

                    @Override
                    protected void onSuccess(Object o) {
                        // The result arrives untyped and is cast to VideoEntity, the type the
                        // model's observable emits.
                        showVideo((VideoEntity) o);
                    }

                    /**
                     * 显示视频资讯item
                     *
                     * @param videoEntity 视频资讯items
                     */
                    protected void showVideo(VideoEntity videoEntity) {
                        view.showVideo(videoEntity);
                    }

                    /**
                     * 显示错误信息
                     */
                    @Override
                    protected void showError(String msg) {
                        Logger.d("VideoFragmentPresenter message:" + msg);
                        view.showErrorTip(msg);
                    }

                })
        );
    }
}
