package com.mitano.mobile.chinamilitary.utils;

import com.mitano.mobile.chinamilitary.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps the last loaded data (channels, tab icons, the first page of each channel) as
 * serialized files in the app's cache folder, so a screen can show it when the network fails.
 * Clearing the cache in the settings removes them.
 */
public final class CacheManager {

    private static final String DIR_NAME = "data_cache";
    private static CacheManager instance;

    private final File dir;

    private CacheManager(File dir) {
        this.dir = dir;
    }

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager(new File(App.getAppContext().getCacheDir(), DIR_NAME));
        }
        return instance;
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /** Stores {@code value} under {@code key}, replacing what was there; a failed write stores nothing. */
    public void put(String key, Serializable value) {
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = file(key);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            file.delete();
        }
    }

    /** The object stored under {@code key}, or null when there is none or it cannot be read. */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public Object get(String key) {
        return getAsObject(key);
    }
}
