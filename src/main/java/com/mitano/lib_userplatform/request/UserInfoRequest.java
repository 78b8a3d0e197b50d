package com.mitano.lib_userplatform.request;

import android.content.Context;

import com.android.volley.Response;
import com.mitano.lib_userplatform.bean.UserInfoResponseCode;

import java.util.HashMap;
import java.util.Map;

/** Loads the user of a session from the user platform. */
public class UserInfoRequest {
    public void send(Context context, String appId, String session, Response.Listener<UserInfoResponseCode> listener,
                     Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("session", session);
        UserPlatformRequest.send(context, "getUserInfo", params, UserInfoResponseCode.class, listener, errorListener);
    }
}
