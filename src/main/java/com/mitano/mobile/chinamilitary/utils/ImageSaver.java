package com.mitano.mobile.chinamilitary.utils;

import android.app.Activity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Downloads pictures into the shared Pictures/share folder so another app (WeChat) can be handed
 * the files.
 */
public class ImageSaver {

    private final Activity activity;

    public ImageSaver(Activity activity) {
        this.activity = activity;
    }

    /**
     * Saves each url of {@code nameToUrl} under its file name, off the main thread, and emits the
     * saved files' paths (an Object[] of String) on the main thread; the first failure ends it
     * with an error.
     */
    public Observable<Object[]> saveImages(Map<String, String> nameToUrl) {
        return Observable.fromCallable(() -> {
            File dir = FileUtils.getSaveDir("share");
            List<String> paths = new ArrayList<>();
            for (Map.Entry<String, String> entry : nameToUrl.entrySet()) {
                File downloaded = Glide.with(activity).download(entry.getValue()).submit().get();
                File dest = new File(dir, entry.getKey());
                FileUtils.copyFile(downloaded, dest);
                paths.add(dest.getAbsolutePath());
            }
            return paths.toArray();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
