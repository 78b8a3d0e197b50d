package com.mitano.mobile.chinamilitary.ui.news;

/**
 * Implemented by the list holders: the adapters hand each holder the item at its position.
 */
public interface ItemBinder<T> {
    void bind(T item);
}
