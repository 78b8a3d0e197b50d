// Stands in for LargeImageView (shizhefei), not served by any Maven registry here: image source.
package com.shizhefei.view.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

/** Makes the region decoder that LargeImageView reads its image through. */
public interface BitmapDecoderFactory {
    BitmapRegionDecoder made() throws IOException;
}
