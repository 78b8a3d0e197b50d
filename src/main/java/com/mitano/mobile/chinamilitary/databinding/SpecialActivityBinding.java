package com.mitano.mobile.chinamilitary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mitano.mobile.chinamilitary.R;

/** The views of layout special_activity, found by id (the data-binding compiler is not run here). */
public class SpecialActivityBinding extends ViewDataBinding {
    public final android.widget.LinearLayout errorView;
    public final android.widget.LinearLayout loadingView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout refreshLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView tvTitle;

    public SpecialActivityBinding(View root) {
        super(root);
        errorView = root.findViewById(R.id.error_view);
        loadingView = root.findViewById(R.id.loading_view);
        recyclerView = root.findViewById(R.id.recycler_view);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        toolbar = root.findViewById(R.id.toolbar);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    public static SpecialActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SpecialActivityBinding(inflater.inflate(R.layout.special_activity, parent, attachToParent));
    }

    public static SpecialActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
