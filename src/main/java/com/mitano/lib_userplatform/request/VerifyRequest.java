package com.mitano.lib_userplatform.request;

import android.content.Context;

import com.android.volley.Response;
import com.mitano.lib_userplatform.bean.VerifyResponseResponseCode;

import java.util.HashMap;
import java.util.Map;

/** Asks the user platform to text a verification code to a phone; type names its use (1 sign up, 3 reset). */
public class VerifyRequest {
    public void send(Context context, String appId, String phone, String type,
                     Response.Listener<VerifyResponseResponseCode> listener, Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("phone", phone);
        params.put("type", type);
        UserPlatformRequest.send(context, "sendVerifyCode", params, VerifyResponseResponseCode.class, listener, errorListener);
    }
}
