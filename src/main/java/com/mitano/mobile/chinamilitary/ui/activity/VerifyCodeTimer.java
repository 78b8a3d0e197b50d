package com.mitano.mobile.chinamilitary.ui.activity;

/** Holds the sign-up screen's get-code button disabled while it counts down, then gives it back. */
class VerifyCodeTimer extends CodeCountdownTimer {

    VerifyCodeTimer(SignUpActivity activity, long millisInFuture, long countDownInterval) {
        super(activity.binding.btnGetCode, millisInFuture, countDownInterval);
    }
}
