package com.mitano.mobile.chinamilitary.ui.holder;

import android.view.View;

import com.mitano.mobile.chinamilitary.listener.ItemClickListener;

/** An ad row of another layout (viewholder_home_ad_*), bound as Ad1Holder binds it. */
public class Ad2Holder extends Ad1Holder {

    Ad2Holder(View itemView, final ItemClickListener listener) {
        super(itemView, listener);
    }

    public static Ad2Holder create(View itemView, ItemClickListener listener) {
        return new Ad2Holder(itemView, listener);
    }
}
