// Stands in for the SSP ad SDK core (com.dranero.sspsdk, an outside ad service whose core is not in the tree): the ad image loader.
package com.dranero.sspsdk.network.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.dranero.sspsdk.network.core.RequestError;

import java.io.InputStream;
import java.net.URL;

/** Loads an image from its URL on a worker thread and answers on the main looper. */
public class SdkImageLoader {

    public void get(final String url, final ImageListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                main.post(() -> listener.onResponse(new ImageContainer(bitmap, url), false));
            } catch (Exception e) {
                main.post(() -> listener.onErrorResponse(new RequestError(String.valueOf(e))));
            }
        }).start();
    }

    public interface ImageListener {
        void onErrorResponse(RequestError error);

        void onResponse(ImageContainer response, boolean isImmediate);
    }

    public static class ImageContainer {
        private final Bitmap bitmap;
        private final String requestUrl;

        ImageContainer(Bitmap bitmap, String requestUrl) {
            this.bitmap = bitmap;
            this.requestUrl = requestUrl;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getRequestUrl() {
            return requestUrl;
        }
    }
}
