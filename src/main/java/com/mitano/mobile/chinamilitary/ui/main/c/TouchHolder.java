/*
 * Lets a view holder react when a drag on it starts and ends.
 */
package com.mitano.mobile.chinamilitary.ui.main.c;

public interface TouchHolder {

    void onItemSelected(); // 选中时调用

    void onItemClear(); // 清除时调用
}
