package com.mitano.lib_userplatform.request;

import android.content.Context;

import com.android.volley.Response;
import com.mitano.lib_userplatform.bean.ValidatorSessionResponseCode;

import java.util.HashMap;
import java.util.Map;

/** Asks the user platform whether a session is still valid. */
public class ValidateSessionRequest {
    public void send(Context context, String appId, String session, Response.Listener<ValidatorSessionResponseCode> listener,
                     Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("session", session);
        UserPlatformRequest.send(context, "validateSession", params, ValidatorSessionResponseCode.class, listener, errorListener);
    }
}
