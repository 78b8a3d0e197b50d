package com.mitano.mobile.chinamilitary.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.widget.Toast;

import com.mitano.mobile.chinamilitary.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/** Saves a downloaded picture to the device's pictures and tells whether that worked. */
class SaveImageTarget implements Target {
    private final Activity activity;

    SaveImageTarget(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                "chinamilitary_" + System.currentTimeMillis(), null);
        Toast.makeText(activity, uri != null ? R.string.save_image_success : R.string.save_image_failed,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        Toast.makeText(activity, R.string.save_image_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
