package com.mitano.mobile.chinamilitary.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.mitano.mobile.chinamilitary.R;

/** Asks for a comment; a non-empty text is handed to the listener. */
public class CommentDialog {
    private final Activity activity;
    private CommentSubmitListener listener;

    public CommentDialog(Activity activity) {
        this.activity = activity;
    }

    public void setListener(CommentSubmitListener listener) {
        this.listener = listener;
    }

    public Dialog show() {
        final EditText input = new EditText(activity);
        return new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = input.getText().toString().trim();
                        if (!TextUtils.isEmpty(content) && listener != null) {
                            listener.submitComment(content);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
