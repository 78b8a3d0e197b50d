/*
 * Runs after ImageUploadTask finishes uploading the cropped avatar. When a URL comes back, it
 * shows the new image at once and then asks the user platform to store that URL as the head icon
 * while a progress dialog covers the screen. The dialog is handed to AvatarUploadResultListener,
 * which dismisses it and then either refreshes the profile or reports a failure.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import android.app.ProgressDialog;

import com.bumptech.glide.Glide;
import com.mitano.lib_userplatform.api.UpdateUserInfoRequest;
import com.mitano.lib_userplatform.bean.UserInfo;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.constant.AppConstants;
import com.mitano.mobile.chinamilitary.util.UploadCallback;

class AvatarUploadCallback implements UploadCallback {
    final ProfileActivity activity;

    AvatarUploadCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploaded(boolean succeed, final String url) {
        // The outcome is judged by url alone, so with a null url nothing is shown or sent,
        // whatever succeed holds.
        if (url != null) {
            // Clearing first drops any earlier Glide load into the avatar view before the new URL
            // is loaded.
            Glide.with(AppController.getApp()).clear(activity.binding.avatar);
            Glide.with(AppController.getApp()).load(url).into(activity.binding.avatar);

            // Only the head icon field is filled in this UserInfo, so the update carries just the
            // new avatar URL.
            UserInfo data = new UserInfo();
            data.setHeadiconURL(url);

            final ProgressDialog dialog = ProgressDialog.show(activity, "", activity.getString(R.string.loading));
            dialog.show();

            UpdateUserInfoRequest request = new UpdateUserInfoRequest();
            try {
                request.send(activity, AppConstants.APP_ID, AppController.getApp().getTempData().getSession(), data,
                        new AvatarUploadResultListener(this, dialog));
            } catch (Exception e) {
                // Dismissed here so that the progress dialog does not stay on screen when sending
                // fails; the error is only logged.
                dialog.dismiss();

                e.printStackTrace();
            }
        }
    }
}
