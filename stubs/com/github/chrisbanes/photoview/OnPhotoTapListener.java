// Stands in for PhotoView 2.x (chrisbanes), not served by any Maven registry here: tap callback.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** A tap on the photo; x and y are fractions (0..1) of the shown image's width and height. */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
