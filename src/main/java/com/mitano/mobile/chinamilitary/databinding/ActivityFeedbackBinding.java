package com.mitano.mobile.chinamilitary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mitano.mobile.chinamilitary.R;

/** The views of layout activity_feedback, found by id (the data-binding compiler is not run here). */
public class ActivityFeedbackBinding extends ViewDataBinding {
    public final android.widget.Button btnSubmit;
    public final android.widget.EditText etContact;
    public final android.widget.EditText etContent;
    public final android.widget.ImageView ivPhoto;
    public final androidx.appcompat.widget.Toolbar toolbar;

    public ActivityFeedbackBinding(View root) {
        super(root);
        btnSubmit = root.findViewById(R.id.btn_submit);
        etContact = root.findViewById(R.id.et_contact);
        etContent = root.findViewById(R.id.et_content);
        ivPhoto = root.findViewById(R.id.iv_photo);
        toolbar = root.findViewById(R.id.toolbar);
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivityFeedbackBinding(inflater.inflate(R.layout.activity_feedback, parent, attachToParent));
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
