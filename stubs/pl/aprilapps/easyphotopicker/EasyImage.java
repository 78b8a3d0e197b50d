// Stand-in for EasyImage (jkwiecien, pl.aprilapps.easyphotopicker, 1.2/1.3 API), which no registry here serves:
// takes a photo with the camera app or picks one from the gallery, and hands the result back as a File.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EasyImage {
    private static final int IDENTIFIER = 0b1101101100;
    private static final int PICK_FROM_GALLERY = IDENTIFIER + (1 << 12);
    private static final int TAKE_PICTURE = IDENTIFIER + (1 << 13);
    private static final String PREFS = "pl.aprilapps.easyphotopicker";
    private static final String KEY_PHOTO = "photo_path";
    private static final String KEY_TYPE = "type";
    private static final String KEY_FOLDER = "folder_name";
    private static final String KEY_EXTERNAL = "external_files_dir";
    private static final String KEY_COPY_PUBLIC = "copy_to_public";

    public enum ImageSource {GALLERY, DOCUMENTS, CAMERA}

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagePicked(File imageFile, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    /** The settings kept between the picker's start and its result. */
    public static class Configuration {
        private final SharedPreferences prefs;

        Configuration(Context context) {
            prefs = prefs(context);
        }

        public Configuration setImagesFolderName(String folderName) {
            prefs.edit().putString(KEY_FOLDER, folderName).apply();
            return this;
        }

        public Configuration saveInAppExternalFilesDir() {
            prefs.edit().putBoolean(KEY_EXTERNAL, true).apply();
            return this;
        }

        public Configuration setCopyTakenPhotosToPublicGalleryAppFolder(boolean copy) {
            prefs.edit().putBoolean(KEY_COPY_PUBLIC, copy).apply();
            return this;
        }
    }

    public static Configuration configuration(Context context) {
        return new Configuration(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static File folder(Context context) {
        SharedPreferences p = prefs(context);
        File base = p.getBoolean(KEY_EXTERNAL, false) ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : null;
        if (base == null) base = context.getFilesDir();
        File dir = new File(base, p.getString(KEY_FOLDER, "EasyImage"));
        dir.mkdirs();
        return dir;
    }

    public static void openCamera(Activity activity, int type) {
        try {
            File photo = new File(folder(activity), "photo_" + System.currentTimeMillis() + ".jpg");
            photo.createNewFile();
            prefs(activity).edit().putString(KEY_PHOTO, photo.getAbsolutePath()).putInt(KEY_TYPE, type).apply();
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, TAKE_PICTURE);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void openGallery(Activity activity, int type) {
        prefs(activity).edit().putInt(KEY_TYPE, type).apply();
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        activity.startActivityForResult(intent, PICK_FROM_GALLERY);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if (requestCode != PICK_FROM_GALLERY && requestCode != TAKE_PICTURE) return;
        SharedPreferences p = prefs(activity);
        int type = p.getInt(KEY_TYPE, 0);
        ImageSource source = requestCode == TAKE_PICTURE ? ImageSource.CAMERA : ImageSource.GALLERY;
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source, type);
            return;
        }
        try {
            if (source == ImageSource.CAMERA) {
                File photo = new File(p.getString(KEY_PHOTO, ""));
                if (!photo.isFile() || photo.length() == 0) throw new IOException("No photo was taken");
                if (p.getBoolean(KEY_COPY_PUBLIC, false)) copyToPublicGallery(activity, photo);
                callbacks.onImagePicked(photo, source, type);
            } else {
                callbacks.onImagePicked(copyToFolder(activity, data.getData()), source, type);
            }
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source, type);
        }
    }

    private static void copyToPublicGallery(Context context, File photo) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                prefs(context).getString(KEY_FOLDER, "EasyImage"));
        dir.mkdirs();
        copy(Uri.fromFile(photo), new File(dir, photo.getName()), context);
    }

    private static File copyToFolder(Context context, Uri uri) throws IOException {
        return copy(uri, new File(folder(context), "picked_" + System.currentTimeMillis() + ".jpg"), context);
    }

    private static File copy(Uri uri, File file, Context context) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("Cannot read " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file;
    }
}
