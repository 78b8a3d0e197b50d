// Stands in for LargeImageView (shizhefei), not served by any Maven registry here: stream source.
package com.shizhefei.view.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;
import java.io.InputStream;

/** An image read from a stream (an asset, a file...). The stream is read once, by {@link #made()}. */
public class InputStreamBitmapDecoderFactory implements BitmapDecoderFactory {
    private final InputStream inputStream;

    public InputStreamBitmapDecoderFactory(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @SuppressWarnings("deprecation")
    @Override
    public BitmapRegionDecoder made() throws IOException {
        return BitmapRegionDecoder.newInstance(inputStream, false);
    }
}
