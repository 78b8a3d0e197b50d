package com.android.volley;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.toolbox.Volley;

/** The older version's one Volley request queue for the process (an own helper beside Volley). */
public class VolleyQueueManager {
    private static final String TAG = "VolleyQueueManager";
    private final Context context;
    private RequestQueue requestQueue;

    public VolleyQueueManager(Context context) {
        this.context = context;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(request);
    }

    public <T> void addToRequestQueue(Request<T> request) {
        addToRequestQueue(request, TAG);
    }

    public void cancelPendingRequests(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }
}
