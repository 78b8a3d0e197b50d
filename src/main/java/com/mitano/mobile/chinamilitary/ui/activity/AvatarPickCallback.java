package com.mitano.mobile.chinamilitary.ui.activity;

import android.net.Uri;

import java.io.File;

import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.d;

/**
 * Sends a picked image on to cropping; errors and cancels do nothing.
 */
class AvatarPickCallback implements d {
    final ProfileActivity activity;

    AvatarPickCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception e, EasyImage.ImageSource source, int type) {

    }

    @Override
    public void a(File imageFile, EasyImage.ImageSource source, int type) {


        Uri imageUri = Uri.fromFile(imageFile);
        activity.cropImage(imageUri);
    }

    @Override
    public void a(EasyImage.ImageSource source, int type) {

    }
}
