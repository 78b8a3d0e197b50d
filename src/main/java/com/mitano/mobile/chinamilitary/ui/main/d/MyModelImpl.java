/*
 * Supplies the "my" screen's data through one API client request.
 */
package com.mitano.mobile.chinamilitary.ui.main.d;

import io.reactivex.Observable;

import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.main.b.MyContract;
import com.mitano.mobile.chinamilitary.ui.main.bean.MyEntity;

public class MyModelImpl implements MyContract.MyModel {

    @Override
    public Observable<MyEntity> fetchMy(String cateId) {
        // Applies SchedulerUtils' transformer before returning, like the other models.
        return ApiClient.getApi().getMyInfo()
                .compose(SchedulerUtils.schedulersTransformer());
    }
}
