// Stands in for AndroidSwipeLayout (com.daimajia.swipe, not served here): keeps track of the rows' swipe layouts.
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

public class SwipeItemMangerImpl {
    private final RecyclerSwipeAdapter<?> adapter;
    private final Set<SwipeLayout> shown = new HashSet<>();
    private Attributes.Mode mode = Attributes.Mode.Single;

    public SwipeItemMangerImpl(RecyclerSwipeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    /** Registers the row's swipe layout; in Single mode opening one row closes the others. */
    public void bindView(View view, int position) {
        SwipeLayout layout = view.findViewById(adapter.getSwipeLayoutResourceId(position));
        if (layout != null) {
            layout.close();
            shown.add(layout);
        }
    }

    public void closeAllItems() {
        for (SwipeLayout layout : shown) layout.close();
    }

    public void closeAllExcept(SwipeLayout keep) {
        if (mode != Attributes.Mode.Single) return;
        for (SwipeLayout layout : shown) if (layout != keep) layout.close();
    }

    public void removeShownLayouts(SwipeLayout layout) {
        shown.remove(layout);
    }
}
