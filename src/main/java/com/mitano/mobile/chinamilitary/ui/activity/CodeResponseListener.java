/*
 * Handles the reply to the verification-code request sent by RetrievePasswordActivity.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import com.android.volley.Response;
import com.mitano.lib_userplatform.bean.VerifyResponseResponseCode;

class CodeResponseListener implements Response.Listener {
    final RetrievePasswordActivity activity;

    CodeResponseListener(RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {

        // The cast assumes the request delivers a VerifyResponseResponseCode; any other type would
        // throw ClassCastException.
        onCodeSent((VerifyResponseResponseCode) o);

    }

    public void onCodeSent(VerifyResponseResponseCode code) {
        if ("0".equals(code.getState())) {
            // State "0" starts a CodeCountdownTimer of 60000 * 2 = 120000 ms with a 1000 ms
            // interval; any other state starts no timer.
            final CodeCountdownTimer countdownTimer = new CodeCountdownTimer(activity, 60000 * 2, 1000);
            countdownTimer.start();
        }
    }
}
