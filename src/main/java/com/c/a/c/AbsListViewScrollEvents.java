/*
 * Exposes one static factory that wraps a non-null AbsListView in an AbsListViewScrollOnSubscribe
 * and returns it as an f.b_2 of AbsListViewScrollEvent; the throwing private constructor blocks
 * instances.
 */
package com.c.a.c;

import android.widget.AbsListView;

import androidx.annotation.af;
import androidx.annotation.j;

public final class AbsListViewScrollEvents {
    @af
    @j
    public static f.b_2<AbsListViewScrollEvent> scrollEvents(@af AbsListView absListView) {
        com.c.a.a.b_2.a(absListView, "absListView == null");
        return f.b_2.a(new AbsListViewScrollOnSubscribe(absListView));
    }

    private AbsListViewScrollEvents() {
        throw new AssertionError("No instances.");
    }
}
