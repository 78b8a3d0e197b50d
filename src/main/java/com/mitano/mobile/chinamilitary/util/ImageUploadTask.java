package com.mitano.mobile.chinamilitary.util;

import android.os.AsyncTask;

import com.mitano.mobile.chinamilitary.App;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Uploads one image file (the path given to execute) to the user platform, off the main thread, and tells the
 * callback the URL the server stored it under: the answer's "url" when its "state" is "0".
 */
public class ImageUploadTask extends AsyncTask<String, Void, String> {
    private final UploadCallback callback;

    public ImageUploadTask(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... paths) {
        HttpURLConnection connection = null;
        try {
            byte[] image = Files.readAllBytes(Paths.get(paths[0]));
            connection = (HttpURLConnection) new URL(App.host + "userplatform/uploadImage").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "image/jpeg");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(image);
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) answer.write(buf, 0, n);
            }
            JSONObject json = new JSONObject(new String(answer.toByteArray(), StandardCharsets.UTF_8));
            return "0".equals(json.optString("state")) ? json.optString("url", null) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(String url) {
        callback.onUploaded(url != null, url);
    }
}
