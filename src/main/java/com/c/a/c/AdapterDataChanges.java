/*
 * Offers one static factory that wraps an adapter in an AdapterDataOnSubscribe and returns it as
 * an f.b_2 typed to that adapter's own class.
 */
package com.c.a.c;

import android.widget.Adapter;

import androidx.annotation.af;
import androidx.annotation.j;

public final class AdapterDataChanges {
    @af
    @j
    public static <T extends Adapter> f.b_2<T> adapterDataChanges(@af T adapter) {
        com.c.a.a.b_2.a(adapter, "adapter == null");
        return f.b_2.a(new AdapterDataOnSubscribe(adapter));
    }

    private AdapterDataChanges() {
        throw new AssertionError("No instances.");
    }
}
