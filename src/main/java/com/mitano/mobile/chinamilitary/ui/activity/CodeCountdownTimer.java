package com.mitano.mobile.chinamilitary.ui.activity;

import android.os.CountDownTimer;
import android.widget.Button;

import com.mitano.mobile.chinamilitary.R;

/** Holds a send-code button (the retrieve-password screen's by default) disabled while it counts down, then gives it back. */
class CodeCountdownTimer extends CountDownTimer {
    private final Button button;
    private final CharSequence text;

    CodeCountdownTimer(RetrievePasswordActivity activity, long millisInFuture, long countDownInterval) {
        this(activity.binding.sendCode, millisInFuture, countDownInterval);
    }

    CodeCountdownTimer(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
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
