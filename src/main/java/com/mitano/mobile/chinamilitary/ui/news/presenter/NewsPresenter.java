/*
 * Loads a page of news for the view. loadNews picks one of the model's two fetches by the app_code
 * string resource and routes the result to view.showNews or the error message to
 * view.showErrorTip. Its subscriptions are kept in rxManager, which is created on first use.
 */
package com.mitano.mobile.chinamilitary.ui.news.presenter;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.RequestManager;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsEntity;
import com.mitano.mobile.chinamilitary.ui.news.contract.NewsContract;
import com.mitano.mobile.chinamilitary.utils.Logger;

public class NewsPresenter extends NewsContract.NewsPresenter {


    @Override
    public void detach() {
        super.detach();
    }

    @Override
    public void loadNews(String cate_id, String type, String index) {
        // rxManager may still be null on the first call, so it is created here before any
        // subscription is added to it.
        if (null == rxManager) {
            rxManager = new RequestManager();
        }
        // With no model the call returns at once: nothing is requested and the view gets neither
        // showNews nor showErrorTip.
        if (null == model) return;
        Logger.info("======" + cate_id + "type==" + type + "index==" + index + "mContext==" + context);
        Logger.debug
                ("news=====" + "cate_id==" + cate_id + "===type==" + type + "===index==" + index + "===mContext==" + context + "=mModel=" + model);
        // App code "zhjs" loads through fetchNewsExtra; any other code uses fetchNewsDetail. Both
        // branches handle success and error identically.
        if("zhjs".equals(context.getResources().getString(R.string.app_code))){
            rxManager.addDisposable(model.fetchNewsExtra(cate_id, type, index).subscribeWith(
                    new BaseObserver<NewsEntity>(context,false) {
                        @Override
                        protected void onSuccess(NewsEntity news) {
                            onNewsLoaded(news);
                        }

                        protected void onNewsLoaded(NewsEntity newsList) {
                            NewsPresenter.this.view.showNews(newsList);
                        }
                        @Override
                        protected void showError(String msg) {
                            com.mitano.mobile.chinamilitary.utils.Logger.debug("NewsFragmentPresenter" + " message:" + msg);
                            // The error message is logged, then passed unchanged to the view.
                            NewsPresenter.this.view.showErrorTip(msg);
                        }
                    })
            );
        }else {
            rxManager.addDisposable(model.fetchNewsDetail(cate_id, type, index).subscribeWith(
                    new BaseObserver<NewsEntity>(context,false) {
                        @Override
                        protected void onSuccess(NewsEntity news) {
                            onNewsLoaded(news);
                        }

                        protected void onNewsLoaded(NewsEntity newsList) {
                            NewsPresenter.this.view.showNews(newsList);
                        }
                        @Override
                        protected void showError(String msg) {
                            com.mitano.mobile.chinamilitary.utils.Logger.debug("NewsFragmentPresenter" + " message:" + msg);
                            // Same handling as in the "zhjs" branch: log, then show the message on
                            // the view.
                            NewsPresenter.this.view.showErrorTip(msg);
                        }
                    })
            );
        }

    }
}
