package com.mitano.mobile.chinamilitary.ui.news.model;

import a.a.ab;

import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsEntity;
import com.mitano.mobile.chinamilitary.ui.news.contract.NewsContract;

/**
 * Network-backed model for the news list. Each fetch applies the shared scheduler transformer
 * before returning, so callers receive a ready-scheduled stream.
 */
public class NewsRemoteDataSource implements NewsContract.NewsModel {
    @Override
    public ab<NewsEntity> fetchNewsDetail(String cate_id, String type, String index) {
        return ApiClient.getInstance().getNewsDetail(cate_id, type, index).a(SchedulerUtils.schedulersTransformer());
    }

    @Override
    public ab<NewsEntity> fetchNewsExtra(String cate_id, String type, String index) {
        return ApiClient.getInstance().getNewsExtra(cate_id, type, index).a(SchedulerUtils.schedulersTransformer());
    }

}
