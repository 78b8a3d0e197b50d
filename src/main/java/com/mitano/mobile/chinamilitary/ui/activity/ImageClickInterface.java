package com.mitano.mobile.chinamilitary.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

/** The article page's "ImageClick" bridge: a tapped picture opens in the picture screen. */
class ImageClickInterface {
    private final Context context;
    private final Activity activity;

    ImageClickInterface(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @JavascriptInterface
    public void openImage(String src) {
        Intent intent = new Intent(context, NewsPicActivity.class);
        intent.putExtra("image", src);
        activity.startActivity(intent);
    }
}
