/*
 * Fetches custom categories from the API client for a list of ids and one chosen id.
 */
package com.mitano.mobile.chinamilitary.ui.main.d;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.b.CateContract;
import com.mitano.mobile.chinamilitary.ui.main.bean.CateEntity;

import java.util.List;

public class CateModelImpl implements CateContract.CateModel {

    @Override
    public Observable<CateEntity> fetchCates(List<String> channels, String channelId) {
        // Passes both arguments unchanged to the API call, then applies the shared scheduler
        // transformer.
        return ApiClient.getApi().fetchCustomCategories(channels, channelId)
                .compose(SchedulerUtils.schedulersTransformer());
    }
}
