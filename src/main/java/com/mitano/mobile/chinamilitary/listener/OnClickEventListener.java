package com.mitano.mobile.chinamilitary.listener;

import android.view.View;

/** A click on a view inside the list row at a position. */
public interface OnClickEventListener {
    void onClick(View view, int position);
}
