// Stands in for VercodeEditText (JustKiddingBaby), not served by any Maven registry here: the code-input contract.
package com.jkb.vcedittext;

/** What a verification-code input offers: a listener told of each change and of a completed code. */
public interface VerificationAction {

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    interface OnVerificationCodeChangedListener {

        /** The text changed (the arguments of TextWatcher.onTextChanged). */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /** All digits are entered. */
        void onInputCompleted(CharSequence s);
    }
}
