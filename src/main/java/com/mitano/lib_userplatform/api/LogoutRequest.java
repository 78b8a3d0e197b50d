package com.mitano.lib_userplatform.api;

import android.content.Context;

import com.android.volley.Response;
import com.mitano.lib_userplatform.bean.BaseResultBean;
import com.mitano.lib_userplatform.request.UserPlatformRequest;

import java.util.HashMap;
import java.util.Map;

/** Ends a session on the user platform. */
public class LogoutRequest {
    public void send(Context context, String appId, String session, Response.Listener<BaseResultBean> listener,
                     Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("session", session);
        UserPlatformRequest.send(context, "logout", params, BaseResultBean.class, listener, errorListener);
    }
}
