/*
 * Volley error listener for the verification-code request sent by RetrievePasswordActivity; errors
 * are received and dropped, so the screen shows nothing.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CodeErrorListener implements Response.ErrorListener {
    final RetrievePasswordActivity activity;

    CodeErrorListener(RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
