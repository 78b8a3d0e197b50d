package com.mitano.mobile.chinamilitary.utils;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache: its size as shown in the settings, and clearing it (internal and external
 * cache folders).
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    /** The size of both cache folders as text, for example "0K", "356.2K" or "12.35M". */
    public static String getCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        size += folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static String getCacheSizeText(Activity activity) {
        return getCacheSize(activity);
    }

    /** Deletes everything inside both cache folders. */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return BigDecimal.valueOf(kb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "K";
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return BigDecimal.valueOf(mb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "M";
        }
        double gb = mb / 1024d;
        return BigDecimal.valueOf(gb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "G";
    }
}
