// Stands in for EasyImage 1.3 (jkwiecien, pl.aprilapps.easyphotopicker), not served: opens the camera or the
// gallery for a result, and hands the picked or taken picture back as a file.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EasyImage {
    private static final int REQ_GALLERY = 1 << 13;
    private static final int REQ_CAMERA = 1 << 14;
    private static final int TYPE_MASK = (1 << 13) - 1;
    private static final String PREFS = "easyimage";

    public enum ImageSource {
        GALLERY, DOCUMENTS, CAMERA
    }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagePicked(File imageFile, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    /** The settings kept in preferences: the folder name under which taken pictures are stored. */
    public static class Configuration {
        private final SharedPreferences prefs;

        Configuration(Context context) {
            prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        public Configuration setImagesFolderName(String folderName) {
            prefs.edit().putString("folder", folderName).apply();
            return this;
        }

        public Configuration saveInAppExternalFilesDir() {
            prefs.edit().putBoolean("appDir", true).apply();
            return this;
        }

        public Configuration setCopyTakenPhotosToPublicGalleryAppFolder(boolean copy) {
            prefs.edit().putBoolean("copyToGallery", copy).apply();
            return this;
        }
    }

    public static Configuration configuration(Context context) {
        return new Configuration(context);
    }

    public static void openGallery(Activity activity, int type) {
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        activity.startActivityForResult(intent, REQ_GALLERY | (type & TYPE_MASK));
    }

    public static void openCamera(Activity activity, int type) {
        File file = cameraFile(activity);
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("lastPhoto", file.getPath()).apply();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQ_CAMERA | (type & TYPE_MASK));
    }

    /** Answers only the requests that openGallery and openCamera made; any other result is left alone. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        ImageSource source;
        if ((requestCode & ~TYPE_MASK) == REQ_GALLERY) {
            source = ImageSource.GALLERY;
        } else if ((requestCode & ~TYPE_MASK) == REQ_CAMERA) {
            source = ImageSource.CAMERA;
        } else {
            return;
        }
        int type = requestCode & TYPE_MASK;
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source, type);
            return;
        }
        try {
            File file;
            if (source == ImageSource.CAMERA) {
                file = new File(activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("lastPhoto", ""));
                if (!file.exists()) throw new IOException("no picture taken");
            } else {
                file = new File(activity.getCacheDir(), "EasyImage_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            }
            callbacks.onImagePicked(file, source, type);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source, type);
        }
    }

    private static File cameraFile(Context context) {
        String folder = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("folder", "EasyImage");
        File dir = new File(context.getFilesDir(), folder);
        dir.mkdirs();
        return new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
    }
}
