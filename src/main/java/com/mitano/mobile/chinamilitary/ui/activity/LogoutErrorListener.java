/*
 * Volley error listener for the logout request in ProfileActivity. Failures are dropped, because
 * the activity has already logged out locally and finished without waiting.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LogoutErrorListener implements Response.ErrorListener {
    final ProfileActivity activity;

    LogoutErrorListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
