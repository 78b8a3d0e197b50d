package com.mitano.mobile.chinamilitary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mitano.mobile.chinamilitary.R;

/** The views of layout sign_up_activity, found by id (the data-binding compiler is not run here). */
public class SignUpActivityBinding extends ViewDataBinding {
    public final android.widget.Button btnGetCode;
    public final android.widget.Button btnSignUp;
    public final android.widget.EditText etInviteCode;
    public final android.widget.EditText etPassword;
    public final android.widget.EditText etPhone;
    public final android.widget.EditText etVerifyCode;
    public final androidx.appcompat.widget.Toolbar toolbar;

    public SignUpActivityBinding(View root) {
        super(root);
        btnGetCode = root.findViewById(R.id.btn_get_code);
        btnSignUp = root.findViewById(R.id.btn_sign_up);
        etInviteCode = root.findViewById(R.id.et_invite_code);
        etPassword = root.findViewById(R.id.et_password);
        etPhone = root.findViewById(R.id.et_phone);
        etVerifyCode = root.findViewById(R.id.et_verify_code);
        toolbar = root.findViewById(R.id.toolbar);
    }

    public static SignUpActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SignUpActivityBinding(inflater.inflate(R.layout.sign_up_activity, parent, attachToParent));
    }

    public static SignUpActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
