package com.mitano.mobile.chinamilitary.ui.holder;

import android.view.View;

import com.mitano.mobile.chinamilitary.listener.ItemClickListener;

/** An ad row of another layout (viewholder_home_ad_*), bound as Ad1Holder binds it. */
public class Ad3Holder extends Ad1Holder {

    Ad3Holder(View itemView, final ItemClickListener listener) {
        super(itemView, listener);
    }

    public static Ad3Holder create(View itemView, ItemClickListener listener) {
        return new Ad3Holder(itemView, listener);
    }
}
