package com.mitano.mobile.chinamilitary.ui.login.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.jkb.vcedittext.VerificationAction;

/**
 * Entry box for the 4-digit SMS or voice code of the login screens. It takes digits only, at most
 * four of them, and reports every change, and the code once all four digits are in, to its
 * listener.
 */
public class VerificationCodeEditText extends EditText implements VerificationAction {
    /**
     * Number of digits in a code.
     */
    private static final int FIGURES = 4;

    private VerificationAction.OnVerificationCodeChangedListener onVerificationCodeChangedListener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIGURES)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onVerificationCodeChangedListener == null) {
                    return;
                }
                onVerificationCodeChangedListener.onVerCodeChanged(s, start, before, count);
                // Reported once the last digit is typed, e.g. on "1234" but not on "123".
                if (s.length() == FIGURES) {
                    onVerificationCodeChangedListener.onInputCompleted(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void setOnVerificationCodeChangedListener(VerificationAction.OnVerificationCodeChangedListener listener) {
        this.onVerificationCodeChangedListener = listener;
    }
}
