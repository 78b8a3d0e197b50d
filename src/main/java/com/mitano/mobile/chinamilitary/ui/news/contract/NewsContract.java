/*
 * Declares the view, model and presenter roles for the news screen: the presenter's loadNews takes
 * a url, channel id and item id, the model returns NewsEntity results as RxJava Observables, and
 * the view receives a NewsEntity through showNews.
 */
package com.mitano.mobile.chinamilitary.ui.news.contract;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.base.BaseModel;
import com.mitano.mobile.chinamilitary.base.BasePresenter;
import com.mitano.mobile.chinamilitary.base.BaseView;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsEntity;

public interface NewsContract
{
    interface NewsView extends BaseView
    {
        void showNews(NewsEntity newsEntity);
    }

    interface NewsModel extends BaseModel
    {
        /**
         * Both fetch methods take the same three arguments and return an Observable of NewsEntity,
         * so they can be combined with RxJava operators.
         */
        Observable<NewsEntity> fetchNewsDetail(String url, String chanelId, String id);

        Observable<NewsEntity> fetchNewsExtra(String url, String chanelId, String id);
    }

    /**
     * Binds the presenter type to NewsView and NewsModel; subclasses supply loadNews.
     */
    abstract class NewsPresenter extends BasePresenter<NewsView, NewsModel>
    {
        public abstract void loadNews(String url, String chanelId, String id);
    }
}
