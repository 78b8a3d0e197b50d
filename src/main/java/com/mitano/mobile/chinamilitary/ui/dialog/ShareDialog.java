package com.mitano.mobile.chinamilitary.ui.dialog;

import android.app.Activity;

/** The share sheet (the same as ProgressDialog) for screens that listen with OnShareListener. */
public class ShareDialog extends ProgressDialog {
    public ShareDialog(Activity activity) {
        super(activity);
    }

    public void setOnShareListener(final OnShareListener listener) {
        setListener(new ShareListener() {
            @Override
            public void share(int type) {
                listener.onShare(type);
            }
        });
    }
}
