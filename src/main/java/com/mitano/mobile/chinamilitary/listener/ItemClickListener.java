package com.mitano.mobile.chinamilitary.listener;

/** A click on the list row at a position. */
public interface ItemClickListener {
    void onItemClick(int position);
}
