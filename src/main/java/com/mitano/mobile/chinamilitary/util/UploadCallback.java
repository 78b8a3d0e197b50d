package com.mitano.mobile.chinamilitary.util;

/** The end of an ImageUploadTask: whether the upload succeeded, and the uploaded image's URL (null when not). */
public interface UploadCallback {
    void onUploaded(boolean succeed, String url);
}
