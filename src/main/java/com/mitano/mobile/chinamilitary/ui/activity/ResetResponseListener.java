/*
 * Handles the reply to the password reset request sent by RetrievePasswordActivity.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.mitano.lib_userplatform.bean.ForgotPasswordResponseCode;

class ResetResponseListener implements Response.Listener {
    final RetrievePasswordActivity activity;

    ResetResponseListener(RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {

        onPasswordReset((ForgotPasswordResponseCode) o);

    }

    public void onPasswordReset(ForgotPasswordResponseCode code) {
        // The server's message is shown and the screen finishes whatever the state is, so a
        // rejected reset also closes the screen.
        Toast.makeText(activity, code.getMessage(), Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
