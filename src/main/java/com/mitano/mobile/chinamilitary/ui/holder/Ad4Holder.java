package com.mitano.mobile.chinamilitary.ui.holder;

import android.view.View;

import com.mitano.mobile.chinamilitary.listener.ItemClickListener;

/** An ad row of another layout (viewholder_home_ad_*), bound as Ad1Holder binds it. */
public class Ad4Holder extends Ad1Holder {

    Ad4Holder(View itemView, final ItemClickListener listener) {
        super(itemView, listener);
    }

    public static Ad4Holder create(View itemView, ItemClickListener listener) {
        return new Ad4Holder(itemView, listener);
    }
}
