package com.mitano.lib_userplatform.api;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mitano.lib_userplatform.bean.UpLoadUserInfoResponseCode;
import com.mitano.lib_userplatform.bean.UserInfo;
import com.mitano.lib_userplatform.common.ResultCallback;
import com.mitano.lib_userplatform.request.UserPlatformRequest;

import java.util.HashMap;
import java.util.Map;

/** Stores the fields set in a UserInfo for the session's user; state "0" is success, anything else a failure. */
public class UpdateUserInfoRequest {
    public void send(Context context, String appId, String session, UserInfo info, final ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("session", session);
        if (info.getNickname() != null) params.put("nickname", info.getNickname());
        if (info.getHeadiconURL() != null) params.put("headiconURL", info.getHeadiconURL());
        UserPlatformRequest.send(context, "updateUserInfo", params, UpLoadUserInfoResponseCode.class,
                new Response.Listener<UpLoadUserInfoResponseCode>() {
                    @Override
                    public void onResponse(UpLoadUserInfoResponseCode response) {
                        if ("0".equals(response.getState())) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onFailure();
                    }
                });
    }
}
