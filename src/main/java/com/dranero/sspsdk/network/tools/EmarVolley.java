/*
 * Builds and starts Volley request queues that cache responses on disk in a folder under the app's
 * cache directory. The shorter overloads fill in defaults and all end in the four-argument method.
 * There, a missing HTTP stack becomes a HurlStack, and a cache size below zero selects
 * DiskBasedCache's own default size.
 */
package com.dranero.sspsdk.network.tools;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class EmarVolley {

    /**
     * Name of the cache subfolder created under Context.getCacheDir().
     */
    private static final String DEFAULT_CACHE_DIR = "emarCache";

    /**
     * Creates a default instance of the worker pool and calls {@link com.dranero.sspsdk.network.core.RequestQueue#start()} on it.
     *
     * @param context A {@link Context} to use for creating the cache dir.
     * @return A started {@link com.dranero.sspsdk.network.core.RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, null);
    }

    public static RequestQueue newRequestQueue(Context context, int diskCacheSize) {
        return newRequestQueue(context, null,diskCacheSize);
    }

    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        // -1 marks that DiskBasedCache should use its default size.
        return newRequestQueue(context, stack, -1);
    }

    public static RequestQueue newRequestQueue(Context context, HttpStack stack, int diskCacheSize) {
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);

        if (stack == null) {
            stack = new HurlStack();
        }

        BasicNetwork network = new BasicNetwork(stack);

        RequestQueue queue;
        // Zero counts as a given size, so only negative values fall back to the default; for
        // example 0 builds a DiskBasedCache with a zero-byte limit.
        if (diskCacheSize > -1) {
            queue = new RequestQueue(new DiskBasedCache(cacheDir, diskCacheSize), network);
        } else {
            queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        }

        // The queue is started before it is returned, so callers can add requests to it
        // immediately.
        queue.start();

        return queue;
    }
}
