/*
 * Static factories turn AdapterView item selections, clicks and long clicks into f.b_2 streams,
 * each built from its own OnSubscribe class over the given view. A consumer factory goes the other
 * way and pushes positions into the view. The plain long-click factories delegate to their Handled
 * counterparts, passing a default from com.c.a.a.a_2, so each kind of long click has a single
 * OnSubscribe.
 */
package com.c.a.c;

import android.widget.Adapter;
import android.widget.AdapterView;

import androidx.annotation.af;
import androidx.annotation.j;

public final class AdapterViewBindings {
    @af
    @j
    public static <T extends Adapter> f.b_2<Integer> itemSelections(@af AdapterView<T> view) {
        com.c.a.a.b_2.a(view, "view == null");
        return f.b_2.a(new AdapterViewItemSelectionOnSubscribe(view));
    }

    @af
    @j
    public static <T extends Adapter> f.b_2<AdapterViewSelectionEvent> itemSelectionEvents(@af AdapterView<T> view) {
        com.c.a.a.b_2.a(view, "view == null");
        return f.b_2.a(new AdapterViewSelectionEventOnSubscribe(view));
    }

    @af
    @j
    public static <T extends Adapter> f.b_2<Integer> itemClicks(@af AdapterView<T> view) {
        com.c.a.a.b_2.a(view, "view == null");
        return f.b_2.a(new AdapterViewItemClickOnSubscribe(view));
    }

    @af
    @j
    public static <T extends Adapter> f.b_2<ViewEvent> itemClickEvents(@af AdapterView<T> view) {
        com.c.a.a.b_2.a(view, "view == null");
        return f.b_2.a(new AdapterViewItemClickEventOnSubscribe(view));
    }

    @af
    @j
    public static <T extends Adapter> f.b_2<Integer> itemLongClicks(@af AdapterView<T> view) {
        com.c.a.a.b_2.a(view, "view == null");
        // Delegates with com.c.a.a.a_2.a as the handled argument, so this stream and
        // itemLongClicksHandled share one implementation.
        return itemLongClicksHandled(view, com.c.a.a.a_2.a);
    }

    @af
    @j
    public static <T extends Adapter> f.b_2<Integer> itemLongClicksHandled(@af AdapterView<T> view, @af f.d.n<Boolean> handled) {
        com.c.a.a.b_2.a(view, "view == null");
        com.c.a.a.b_2.a(handled, "handled == null");
        return f.b_2.a(new AdapterViewItemLongClickHandledOnSubscribe(view, handled));
    }

    @af
    @j
    public static <T extends Adapter> f.b_2<AdapterViewLongClickEvent> itemLongClickEvents(@af AdapterView<T> view) {
        com.c.a.a.b_2.a(view, "view == null");
        // Same delegation as itemLongClicks, here passing com.c.a.a.a_2.b to the event-based
        // Handled variant.
        return itemLongClickEventsHandled(view, com.c.a.a.a_2.b);
    }

    @af
    @j
    public static <T extends Adapter> f.b_2<AdapterViewLongClickEvent> itemLongClickEventsHandled(@af AdapterView<T> view, @af f.d.o<? super AdapterViewLongClickEvent, Boolean> handled) {
        com.c.a.a.b_2.a(view, "view == null");
        com.c.a.a.b_2.a(handled, "handled == null");
        return f.b_2.a(new AdapterViewItemLongClickEventOnSubscribe(view, handled));
    }

    @af
    @j
    public static <T extends Adapter> f.d.c_2<? super Integer> selectionConsumer(@af final AdapterView<T> view) {
        com.c.a.a.b_2.a(view, "view == null");
        return new f.d.c_2<Integer>() {
            @Override
            public void a(Integer position) {
                // A null Integer throws NullPointerException here when it is unboxed to int.
                view.setSelection(position);
            }
        };
    }

    /**
     * Throws even when reached through reflection, so the class is only ever used through its
     * static methods.
     */
    private AdapterViewBindings() {
        throw new AssertionError("No instances.");
    }
}
