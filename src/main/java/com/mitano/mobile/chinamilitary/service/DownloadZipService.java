package com.mitano.mobile.chinamilitary.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.mitano.mobile.chinamilitary.utils.SpUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the static article template (a zip named by the server config, extra "zipurl") and
 * unpacks it into {external files}/news/, where NewsHtmlUtils.getTemplateBaseUrl looks for
 * new.html. Only when that succeeds is the template version (extra "staticVersion") stored as
 * "static_template_version", so a failed download is tried again on the next start and the pages
 * keep using the template in the assets meanwhile.
 */
public class DownloadZipService extends IntentService {
    private static final String TEMPLATE_DIR = "news";

    public DownloadZipService() {
        super("DownloadZipService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String zipUrl = intent.getStringExtra("zipurl");
        int staticVersion = intent.getIntExtra("staticVersion", 0);
        if (TextUtils.isEmpty(zipUrl)) {
            return;
        }
        File baseDir = getExternalFilesDir(null);
        if (baseDir == null) {
            return;
        }
        File zipFile = new File(getCacheDir(), "static_template.zip");
        try {
            download(zipUrl, zipFile);
            unzip(zipFile, new File(baseDir, TEMPLATE_DIR));
            SpUtils.put("static_template_version", staticVersion);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            zipFile.delete();
        }
    }

    private static void download(String url, File target) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("template download failed: HTTP " + response.code());
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            }
        }
    }

    /**
     * Unpacks every entry into dir. Entries under a top folder "news/" go to the same place as
     * entries at the root, so either layout of the archive gives dir/new.html.
     */
    private static void unzip(File zipFile, File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String dirPath = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                String name = entry.getName().replace('\\', '/');
                if (name.startsWith(TEMPLATE_DIR + "/")) {
                    name = name.substring(TEMPLATE_DIR.length() + 1);
                }
                if (name.isEmpty()) {
                    continue;
                }
                File out = new File(dir, name);
                // Entries may not leave the template folder ("../" names).
                if (!out.getCanonicalPath().startsWith(dirPath)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.isDirectory()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(zin, os);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
