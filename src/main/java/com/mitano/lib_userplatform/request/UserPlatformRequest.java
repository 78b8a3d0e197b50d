package com.mitano.lib_userplatform.request;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mitano.lib_userplatform.ChinaUserPlatformApplication;
import com.mitano.mobile.chinamilitary.App;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A form POST to the user platform (App.host + "userplatform/" + action) whose JSON answer is read into a bean,
 * sent on the application's Volley queue.
 */
public class UserPlatformRequest<T> extends Request<T> {
    private final Class<T> type;
    private final Map<String, String> params;
    private final Response.Listener<T> listener;

    UserPlatformRequest(String action, Map<String, String> params, Class<T> type,
                        Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, App.host + "userplatform/" + action, errorListener);
        this.type = type;
        this.params = params;
        this.listener = listener;
    }

    /** Queues the request; the context only names who asked. */
    public static <T> void send(Context context, String action, Map<String, String> params, Class<T> type,
                                Response.Listener<T> listener, Response.ErrorListener errorListener) {
        UserPlatformRequest<T> request = new UserPlatformRequest<>(action, params, type, listener, errorListener);
        ChinaUserPlatformApplication.getInstance().getQueueManager().addToRequestQueue(request, action);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, StandardCharsets.UTF_8);
            return Response.success(new Gson().fromJson(json, type), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
