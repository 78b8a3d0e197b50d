package com.mitano.mobile.chinamilitary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mitano.mobile.chinamilitary.R;

/** The views of layout my_comment, found by id (the data-binding compiler is not run here). */
public class MyCommentBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout swipeRefresh;
    public final androidx.appcompat.widget.Toolbar toolbar;

    public MyCommentBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recycler_view);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        toolbar = root.findViewById(R.id.toolbar);
    }

    public static MyCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MyCommentBinding(inflater.inflate(R.layout.my_comment, parent, attachToParent));
    }

    public static MyCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
