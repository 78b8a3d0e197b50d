package com.mitano.mobile.chinamilitary.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** The share sheet of the older version: the five share targets; the choice goes to the listener. */
public class ProgressDialog {
    private static final String[] TARGETS = {"Weibo", "WeChat Moments", "WeChat", "QQ", "Qzone"};
    private final Activity activity;
    private ShareListener listener;

    public ProgressDialog(Activity activity) {
        this.activity = activity;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public Dialog show() {
        return new AlertDialog.Builder(activity)
                .setItems(TARGETS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.share(which);
                        }
                    }
                })
                .show();
    }
}
