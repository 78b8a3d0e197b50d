/*
 * Negative-button handler for the nickname dialog in ProfileActivity, which only dismisses the
 * dialog and does not use the activity it holds.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ProfileActivity activity;

    CancelDialogListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
