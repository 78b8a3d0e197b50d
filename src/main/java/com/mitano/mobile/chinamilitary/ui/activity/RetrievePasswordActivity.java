/*
 * Password recovery screen, where the user enters a phone number, asks for a verification code and
 * then submits that code with a new password. Both buttons go through onClick. The code request is
 * answered by CodeResponseListener, which starts the countdown, and the reset by
 * ResetResponseListener, which closes the screen. Both paths hide the keyboard and check their
 * fields locally before any request is sent.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.text.TextUtils;
import android.view.View;

import com.mitano.lib_userplatform.api.ForgotPasswordRequest;
import com.mitano.lib_userplatform.request.VerifyRequest;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.constant.AppConstants;
import com.mitano.mobile.chinamilitary.databinding.ActivityRetrievePasswordBinding;
import com.mitano.mobile.chinamilitary.ui.BaseSwipeBackActivity;
import com.mitano.mobile.chinamilitary.util.KeyboardUtil;

public class RetrievePasswordActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * Package-visible so the listener classes in this package, which hold the activity, can reach
     * the views.
     */
    ActivityRetrievePasswordBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_retrieve_password);

        setupToolbar(binding.toolbar);
        setSwipeBackEnabled(false);
        setupListeners();
    }

    private void setupListeners() {
        binding.submit.setOnClickListener(this);
        binding.sendCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.submit) {
            resetPassword();
        } else if (v == binding.sendCode) {
            sendVerificationCode();
        }
    }

    /**
     * Only emptiness of the phone number is checked, not its format, and the request carries the
     * fixed argument "3" next to the app id.
     */
    private void sendVerificationCode() {
        KeyboardUtil.hideKeyboard(this);
        String phone = binding.phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Snackbar.make(binding.getRoot(), R.string.phone_hint, Snackbar.LENGTH_SHORT).show();
        } else {
            try {
                VerifyRequest request = new VerifyRequest();
                request.send(this, AppConstants.APP_ID, phone, "3", new CodeResponseListener(this), new CodeErrorListener(this));
            } catch (Exception e) {
                // A thrown send is only logged, and no message reaches the user.
                e.printStackTrace();
            }
        }
    }

    /**
     * Fields are checked in the order phone, password, code, and only the first empty one is
     * reported; for example, with the phone filled and both others empty, only the password hint
     * appears.
     */
    private void resetPassword() {
        KeyboardUtil.hideKeyboard(this);
        String phone = binding.phone.getText().toString();
        String password = binding.password.getText().toString();
        String code = binding.verifyCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Snackbar.make(binding.getRoot(), R.string.phone_hint, Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Snackbar.make(binding.getRoot(), R.string.pass_hint, Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code)) {
            Snackbar.make(binding.getRoot(), R.string.code_hint, Snackbar.LENGTH_SHORT).show();
        } else {
            try {
                ForgotPasswordRequest request = new ForgotPasswordRequest();
                request.send(this, AppConstants.APP_ID, phone, password, code, new ResetResponseListener(this), new ResetErrorListener(this));
            } catch (Exception e) {
                // A thrown send is only logged, and the screen stays open with no message.
                e.printStackTrace();
            }
        }
    }


}
