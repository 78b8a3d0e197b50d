/*
 * Supplies the category list by asking the shared API client for video categories.
 */
package com.mitano.mobile.chinamilitary.ui.main.d;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.b.CateListContract;
import com.mitano.mobile.chinamilitary.ui.main.bean.CateEntity;

public class CateListModelImpl implements CateListContract.CateListModel {

    @Override
    public Observable<CateEntity> fetchCateList() {
        // compose applies the SchedulerUtils transformer, so every subscriber gets the stream with
        // its threading already set.
        return ApiClient.getApi().getVideoCategories()
                .compose(SchedulerUtils.schedulersTransformer());
    }
}
