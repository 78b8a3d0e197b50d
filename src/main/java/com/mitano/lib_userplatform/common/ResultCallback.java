package com.mitano.lib_userplatform.common;

import com.mitano.lib_userplatform.bean.BaseResultBean;

/** The result of a user-platform request that reports success or failure only. */
public interface ResultCallback {
    void onSuccess(BaseResultBean result);

    void onFailure();
}
