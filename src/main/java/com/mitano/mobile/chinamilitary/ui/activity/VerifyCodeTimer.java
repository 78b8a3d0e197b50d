package com.mitano.mobile.chinamilitary.ui.activity;

import android.os.CountDownTimer;
import android.widget.Button;

import com.mitano.mobile.chinamilitary.R;

/** Holds the sign-up screen's get-code button disabled while it counts down, then gives it back. */
class VerifyCodeTimer extends CountDownTimer {
    private final Button button;
    private final CharSequence text;

    VerifyCodeTimer(SignUpActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        button = activity.binding.btnGetCode;
        text = button.getText();
        button.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setText(button.getContext().getString(R.string.resend_code_in, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
