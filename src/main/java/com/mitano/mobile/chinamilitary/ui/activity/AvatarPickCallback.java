/*
 * Receives the results of the EasyImage picker, which ProfileActivity.onActivityResult routes
 * here. A picked file becomes a file Uri and is passed to ProfileActivity.cropImage, and picker
 * errors and cancellations change nothing.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import android.net.Uri;

import java.io.File;

import pl.aprilapps.easyphotopicker.EasyImage;

class AvatarPickCallback implements EasyImage.Callbacks {
    final ProfileActivity activity;

    AvatarPickCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {

    }

    @Override
    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {


        Uri imageUri = Uri.fromFile(imageFile);
        activity.cropImage(imageUri);
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {

    }
}
