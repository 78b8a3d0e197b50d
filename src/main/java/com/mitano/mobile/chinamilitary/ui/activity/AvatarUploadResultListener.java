/*
 * Completes the avatar update that AvatarUploadCallback started, and both outcomes first dismiss
 * the progress dialog that callback opened. Success reloads the profile through
 * ProfileActivity.refresh, and failure shows a long request-failure Snackbar on the activity's
 * root view.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import android.app.ProgressDialog;
import com.google.android.material.snackbar.Snackbar;

import com.mitano.lib_userplatform.bean.BaseResultBean;
import com.mitano.lib_userplatform.common.ResultCallback;
import com.mitano.mobile.chinamilitary.R;

class AvatarUploadResultListener implements ResultCallback {
    final AvatarUploadCallback owner;
    final ProgressDialog dialog;

    AvatarUploadResultListener(AvatarUploadCallback owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(BaseResultBean object) {
        dialog.dismiss();
        // Re-fetching the user info lets the avatar, the nickname and the cached login data follow
        // what the server now holds.
        owner.activity.refresh();
    }

    @Override
    public void onFailure() {
        dialog.dismiss();
        Snackbar.make(owner.activity.binding.getRoot(), R.string.request_failure, Snackbar.LENGTH_LONG).show();
    }
}
