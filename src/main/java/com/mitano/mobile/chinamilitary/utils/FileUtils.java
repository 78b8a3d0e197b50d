package com.mitano.mobile.chinamilitary.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files for saving pictures to the gallery.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** The extension of the file name with its dot (".jpg"), or "" when the name has none. */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    public static String getSuffix(String path) {
        return getFileExtension(path);
    }

    /** The folder {@code subDir} of the shared Pictures folder, created when missing. */
    public static File getDownloadDir(String subDir) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getSaveDir(String subDir) {
        return getDownloadDir(subDir);
    }

    /** Copies {@code source} to {@code dest}, replacing it. */
    public static void copyFile(File source, File dest) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
