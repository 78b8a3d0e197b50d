package com.mitano.lib_userplatform.api;

import android.content.Context;

import com.android.volley.Response;
import com.mitano.lib_userplatform.bean.ForgotPasswordResponseCode;
import com.mitano.lib_userplatform.request.UserPlatformRequest;

import java.util.HashMap;
import java.util.Map;

/** Sets a new password for a phone number, proven by the verification code texted to it. */
public class ForgotPasswordRequest {
    public void send(Context context, String appId, String phone, String password, String verifyCode,
                     Response.Listener<ForgotPasswordResponseCode> listener, Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("phone", phone);
        params.put("password", password);
        params.put("verifyCode", verifyCode);
        UserPlatformRequest.send(context, "forgotPassword", params, ForgotPasswordResponseCode.class, listener, errorListener);
    }
}
