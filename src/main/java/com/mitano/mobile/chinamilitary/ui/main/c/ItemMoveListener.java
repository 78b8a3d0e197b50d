/*
 * Lets an adapter hear when a dragged item changes position.
 */
package com.mitano.mobile.chinamilitary.ui.main.c;

public interface ItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);
}
