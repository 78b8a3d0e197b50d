/*
 * Provides the news model through the remote API: fetchNewsDetail calls getNewsByCate and
 * fetchNewsExtra calls getMilNewsList, both with the same category, type and index. Each returned
 * Observable is composed with SchedulerUtils' transformer, so the scheduler setup is already
 * applied when callers subscribe.
 */
package com.mitano.mobile.chinamilitary.ui.news.model;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsEntity;
import com.mitano.mobile.chinamilitary.ui.news.contract.NewsContract;

public class NewsRemoteDataSource implements NewsContract.NewsModel {
    @Override
    public Observable<NewsEntity> fetchNewsDetail(String cate_id, String type, String index) {
        return ApiClient.getApi().getNewsByCate(cate_id, type, index).compose(SchedulerUtils.schedulersTransformer());
    }

    @Override
    public Observable<NewsEntity> fetchNewsExtra(String cate_id, String type, String index) {
        return ApiClient.getApi().getMilNewsList(cate_id, type, index).compose(SchedulerUtils.schedulersTransformer());
    }

}
