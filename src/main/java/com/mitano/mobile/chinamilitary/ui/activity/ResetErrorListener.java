/*
 * Error listener for the password reset in RetrievePasswordActivity; errors are dropped, so the
 * screen stays open with the values already entered.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ResetErrorListener implements Response.ErrorListener {
    final RetrievePasswordActivity activity;

    ResetErrorListener(RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
