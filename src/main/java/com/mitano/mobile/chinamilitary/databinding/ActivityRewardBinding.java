package com.mitano.mobile.chinamilitary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mitano.mobile.chinamilitary.R;

/** The views of layout activity_reward, found by id (the data-binding compiler is not run here). */
public class ActivityRewardBinding extends ViewDataBinding {
    public final android.widget.TextView emptyActionText;
    public final android.widget.TextView emptyText;
    public final android.widget.LinearLayout emptyView;
    public final android.widget.LinearLayout loadingView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.Toolbar toolbar;

    public ActivityRewardBinding(View root) {
        super(root);
        emptyActionText = root.findViewById(R.id.empty_action_text);
        emptyText = root.findViewById(R.id.empty_text);
        emptyView = root.findViewById(R.id.empty_view);
        loadingView = root.findViewById(R.id.loading_view);
        recyclerView = root.findViewById(R.id.recycler_view);
        toolbar = root.findViewById(R.id.toolbar);
    }

    public static ActivityRewardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivityRewardBinding(inflater.inflate(R.layout.activity_reward, parent, attachToParent));
    }

    public static ActivityRewardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
