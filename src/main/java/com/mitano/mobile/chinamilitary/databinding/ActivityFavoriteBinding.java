package com.mitano.mobile.chinamilitary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mitano.mobile.chinamilitary.R;

/** The views of layout activity_favorite, found by id (the data-binding compiler is not run here). */
public class ActivityFavoriteBinding extends ViewDataBinding {
    public final android.widget.LinearLayout emptyView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.Toolbar toolbar;

    public ActivityFavoriteBinding(View root) {
        super(root);
        emptyView = root.findViewById(R.id.empty_view);
        recyclerView = root.findViewById(R.id.recycler_view);
        toolbar = root.findViewById(R.id.toolbar);
    }

    public static ActivityFavoriteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivityFavoriteBinding(inflater.inflate(R.layout.activity_favorite, parent, attachToParent));
    }

    public static ActivityFavoriteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
