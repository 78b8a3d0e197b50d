package com.mitano.mobile.chinamilitary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mitano.mobile.chinamilitary.R;

/** The views of layout main, found by id (the data-binding compiler is not run here). */
public class MainBinding extends ViewDataBinding {
    public final android.widget.FrameLayout container;
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    public final android.widget.Button menuButton;
    public final androidx.appcompat.widget.Toolbar toolbar;

    public MainBinding(View root) {
        super(root);
        container = root.findViewById(R.id.container);
        drawerLayout = root.findViewById(R.id.drawer_layout);
        menuButton = root.findViewById(R.id.menu_button);
        toolbar = root.findViewById(R.id.toolbar);
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MainBinding(inflater.inflate(R.layout.main, parent, attachToParent));
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
