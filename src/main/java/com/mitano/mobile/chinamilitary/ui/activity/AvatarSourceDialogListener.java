/*
 * Handles the choice made in the avatar source dialog built by ProfileActivity.onClick, where
 * index 0 is the camera item and index 1 the gallery item.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import android.content.DialogInterface;

import pl.aprilapps.easyphotopicker.EasyImage;

class AvatarSourceDialogListener implements DialogInterface.OnClickListener {
    final ProfileActivity activity;

    AvatarSourceDialogListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0) {
            // The camera path first needs every storage permission, and without them a
            // RationaleDialogFragment tagged "Request" is shown instead of the camera.
            if (!activity.hasPermissions(ProfileActivity.STORAGE_PERMISSIONS)) {
                RationaleDialogFragment dialog = new RationaleDialogFragment();
                dialog.show(activity.getFragmentManager(), "Request");
            } else {
                EasyImage.openCamera(activity, 1792);
            }

        } else if (i == 1) {
            // The gallery opens without a permission check, and both sources pass the same value
            // 1792.
            EasyImage.openGallery(activity, 1792);
        }
    }
}
