package com.mitano.mobile.chinamilitary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mitano.mobile.chinamilitary.R;

/** The views of layout welcome_activity, found by id (the data-binding compiler is not run here). */
public class WelcomeActivityBinding extends ViewDataBinding {
    public final android.widget.LinearLayout welcomeContainer;

    public WelcomeActivityBinding(View root) {
        super(root);
        welcomeContainer = root.findViewById(R.id.welcome_container);
    }

    public static WelcomeActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WelcomeActivityBinding(inflater.inflate(R.layout.welcome_activity, parent, attachToParent));
    }

    public static WelcomeActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
