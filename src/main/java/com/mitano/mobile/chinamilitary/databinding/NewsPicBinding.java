package com.mitano.mobile.chinamilitary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mitano.mobile.chinamilitary.R;

/** The views of layout news_pic, found by id (the data-binding compiler is not run here). */
public class NewsPicBinding extends ViewDataBinding {
    public final uk.co.senab.photoview.PhotoView photoView;
    public final androidx.appcompat.widget.Toolbar toolbar;

    public NewsPicBinding(View root) {
        super(root);
        photoView = root.findViewById(R.id.photo_view);
        toolbar = root.findViewById(R.id.toolbar);
    }

    public static NewsPicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new NewsPicBinding(inflater.inflate(R.layout.news_pic, parent, attachToParent));
    }

    public static NewsPicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
