package com.mitano.mobile.chinamilitary.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mitano.mobile.chinamilitary.R;

/**
 * The one loading dialog shown while a request runs.
 */
public class LoadingDialog {
    private static Dialog dialog;

    public static void showLoading(Activity activity) {
        showLoading(activity, activity.getString(R.string.loading), true);
    }

    public static void showLoading(Activity activity, String message, boolean cancelable) {
        dismissLoading();
        if (activity.isFinishing()) {
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        layout.addView(text);
        dialog = new Dialog(activity, R.style.loading_dialog);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
