/*
 * Error listener for the nickname change. Any Volley error shows a long request-failure Snackbar
 * on the profile screen, reached through the owning NicknameDialogListener's activity, and the
 * nickname view is left unchanged.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import com.google.android.material.snackbar.Snackbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mitano.mobile.chinamilitary.R;

class NicknameErrorListener implements Response.ErrorListener {
    final NicknameDialogListener owner;

    NicknameErrorListener(NicknameDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Snackbar.make(owner.activity.binding.getRoot(), R.string.request_failure, Snackbar.LENGTH_LONG).show();
    }
}
