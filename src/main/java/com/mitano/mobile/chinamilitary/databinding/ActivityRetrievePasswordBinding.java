package com.mitano.mobile.chinamilitary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mitano.mobile.chinamilitary.R;

/** The views of layout activity_retrieve_password, found by id (the data-binding compiler is not run here). */
public class ActivityRetrievePasswordBinding extends ViewDataBinding {
    public final android.widget.EditText password;
    public final android.widget.EditText phone;
    public final android.widget.Button sendCode;
    public final android.widget.Button submit;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.EditText verifyCode;

    public ActivityRetrievePasswordBinding(View root) {
        super(root);
        password = root.findViewById(R.id.password);
        phone = root.findViewById(R.id.phone);
        sendCode = root.findViewById(R.id.send_code);
        submit = root.findViewById(R.id.submit);
        toolbar = root.findViewById(R.id.toolbar);
        verifyCode = root.findViewById(R.id.verify_code);
    }

    public static ActivityRetrievePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivityRetrievePasswordBinding(inflater.inflate(R.layout.activity_retrieve_password, parent, attachToParent));
    }

    public static ActivityRetrievePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
