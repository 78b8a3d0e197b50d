// Stands in for Umeng share (online service, not served here): an image to share.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** An image to share, given by URL or as a bitmap. */
public class UMImage extends BaseMediaObject {

    public enum CompressStyle {
        SCALE, QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;

    private final String imageUrl;
    private final Bitmap bitmap;

    public UMImage(Context context, String url) {
        this.imageUrl = url;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.imageUrl = null;
        this.bitmap = bitmap;
    }

    public String toUrl() {
        return imageUrl;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }
}
