package com.mitano.mobile.chinamilitary.listener;

/** A click on the drawer's item with the given index (NavFragment numbers them). */
public abstract class NavListener {
    public void onNavItemClick(int id) {
        onItemSelected(id);
    }

    public abstract void onItemSelected(int id);
}
