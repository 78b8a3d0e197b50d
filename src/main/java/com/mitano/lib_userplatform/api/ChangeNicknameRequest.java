package com.mitano.lib_userplatform.api;

import android.content.Context;

import com.android.volley.Response;
import com.mitano.lib_userplatform.bean.ChangeNickNameResponseCode;
import com.mitano.lib_userplatform.request.UserPlatformRequest;

import java.util.HashMap;
import java.util.Map;

/** Sets the nickname of the session's user. */
public class ChangeNicknameRequest {
    public void send(Context context, String appId, String nickname, String session,
                     Response.Listener<ChangeNickNameResponseCode> listener, Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("nickname", nickname);
        params.put("session", session);
        UserPlatformRequest.send(context, "changeNickname", params, ChangeNickNameResponseCode.class, listener, errorListener);
    }
}
