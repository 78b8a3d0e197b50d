package com.mitano.mobile.chinamilitary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mitano.mobile.chinamilitary.R;

/** The views of layout mobile_image_layout, found by id (the data-binding compiler is not run here). */
public class MobileImageLayoutBinding extends ViewDataBinding {
    public final android.widget.FrameLayout imageLayout;
    public final android.widget.ImageView imageView;

    public MobileImageLayoutBinding(View root) {
        super(root);
        imageLayout = root.findViewById(R.id.image_layout);
        imageView = root.findViewById(R.id.image_view);
    }

    public static MobileImageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MobileImageLayoutBinding(inflater.inflate(R.layout.mobile_image_layout, parent, attachToParent));
    }

    public static MobileImageLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
