package com.mitano.lib_userplatform.request;

import android.content.Context;

import com.android.volley.Response;
import com.mitano.lib_userplatform.bean.RegisterResponseCode;

import java.util.HashMap;
import java.util.Map;

/** Registers a phone number with its verification code and a password; the answer carries the new session. */
public class RegisterRequest {
    public void send(Context context, String appId, String phone, String verifyCode, String password,
                     Response.Listener<RegisterResponseCode> listener, Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("phone", phone);
        params.put("verifyCode", verifyCode);
        params.put("password", password);
        UserPlatformRequest.send(context, "register", params, RegisterResponseCode.class, listener, errorListener);
    }
}
