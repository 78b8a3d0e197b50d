/*
 * Loads news for a NewsContract view, choosing between two model fetches by the app's app_code
 * string resource. Either request's success goes to view.showNews and its failure to
 * view.showErrorTip. The subscription is registered with a RequestManager that is created lazily
 * on first use.
 */
package com.mitano.mobile.chinamilitary.ui.image.presenter;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsEntity;
import com.mitano.mobile.chinamilitary.ui.news.contract.NewsContract;
import com.mitano.mobile.chinamilitary.utils.Logger;

public class ImageNewsPresenter extends NewsContract.NewsPresenter {

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void loadNews(String cate_id, String type, String index) {
        // Created on demand so loadNews works even when start has not provided one.
        if (rxManager == null) {
            rxManager = new RequestManager();
        }

        // With no model attached the call returns quietly and the view receives neither news nor
        // an error.
        if (model == null) {
            return;
        }
        Logger.log("======" + cate_id + "type==" + type + "index==" + index + "mContext==" + context);
        Logger.d("news=====cate_id==" + cate_id + "===type==" + type + "===index==" + index + "===mContext==" + context + "=mModel=" + model);

        // When app_code is "zhjs" the extra-news endpoint is used; any other code uses
        // fetchNewsDetail with the same arguments.
        if ("zhjs".equals(context.getResources().getString(R.string.app_code))) {
            rxManager.addDisposable(model.fetchNewsExtra(cate_id, type, index)
                    .subscribeWith(new BaseObserver<NewsEntity>(context, false) {
                        @Override
                        protected void onSuccess(NewsEntity newsEntity) {
                            showNews(newsEntity);
                        }

                        protected void showNews(NewsEntity result) {
                            view.showNews(result);
                        }

                        @Override
                        protected void showError(String message) {
                            Logger.d("NewsFragmentPresenter message:" + message);
                            view.showErrorTip(message);
                        }
                    }));
        } else {
            // Same handling as the branch above, but fed by the detail request.
            rxManager.addDisposable(model.fetchNewsDetail(cate_id, type, index)
                    .subscribeWith(new BaseObserver<NewsEntity>(context, false) {
                        @Override
                        protected void onSuccess(NewsEntity newsEntity) {
                            showNews(newsEntity);
                        }

                        protected void showNews(NewsEntity result) {
                            view.showNews(result);
                        }

                        @Override
                        protected void showError(String message) {
                            Logger.d("NewsFragmentPresenter message:" + message);
                            view.showErrorTip(message);
                        }
                    }));
        }
    }

}
