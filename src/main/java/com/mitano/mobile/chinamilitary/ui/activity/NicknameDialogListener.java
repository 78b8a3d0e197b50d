/*
 * Positive-button handler for the nickname dialog. It checks the typed text and, if the text is
 * acceptable, sends a ChangeNicknameRequest with the cached session. The two listeners it creates
 * keep it as owner so they can reach the activity's binding, and NicknameResponseListener also
 * keeps the submitted nickname to display on success.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import android.content.DialogInterface;
import com.google.android.material.snackbar.Snackbar;
import android.text.TextUtils;
import android.widget.EditText;

import com.mitano.lib_userplatform.api.ChangeNicknameRequest;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.constant.AppConstants;

class NicknameDialogListener implements DialogInterface.OnClickListener {
    final ProfileActivity activity;
    final EditText text;

    NicknameDialogListener(ProfileActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String nickname = text.getText().toString();
        // More than 15 characters shows a long Snackbar and sends nothing; for example, a
        // 16-character name is rejected and a 15-character one goes through.
        if (nickname.length() > 15) {
            Snackbar.make(activity.binding.getRoot(), R.string.nickname_too_long, Snackbar.LENGTH_LONG).show();
        } else if (!TextUtils.isEmpty(nickname)) {
            ChangeNicknameRequest request = new ChangeNicknameRequest();
            try {
                request.send(activity, AppConstants.APP_ID, nickname, AppController.getApp().getTempData().getSession(), new NicknameResponseListener(this, nickname), new NicknameErrorListener(this));
            } catch (Exception e) {
                // A thrown send is only logged, and the user sees no message.
                e.printStackTrace();
            }
        }
    }
}
