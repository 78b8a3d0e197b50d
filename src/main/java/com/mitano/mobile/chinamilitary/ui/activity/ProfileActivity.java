/*
 * Profile screen for a logged-in user: it shows the avatar and nickname and lets the user change
 * the nickname, open the password screen, pick a new avatar or log out. The work is split across
 * small listener classes in this package, which call back into the activity through its
 * package-visible binding, refresh, hasPermissions and cropImage. The avatar flow runs through the
 * source dialog, EasyImage, AvatarPickCallback, cropImage, the crop screen, handleCropResult,
 * ImageUploadTask, AvatarUploadCallback and a profile update, then ends with refresh. Profile data
 * is fetched again on every resume.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.mitano.lib_userplatform.request.UserInfoRequest;
import com.mitano.lib_userplatform.api.LogoutRequest;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.constant.AppConstants;
import com.mitano.mobile.chinamilitary.databinding.ActivityProfileBinding;
import com.mitano.mobile.chinamilitary.ui.BaseSwipeBackActivity;
import com.mitano.mobile.chinamilitary.ui.main.activity.SetPassWordActivity;
import com.mitano.mobile.chinamilitary.util.DensityUtil;
import com.mitano.mobile.chinamilitary.util.ImageUploadTask;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;

import pl.aprilapps.easyphotopicker.EasyImage;

public class ProfileActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    /**
     * Package-visible so the listener classes can update the avatar and nickname views and anchor
     * Snackbars on its root view.
     */
    ActivityProfileBinding binding;
    private static final int STORAGE_REQUEST_CODE = 2341;
    /**
     * Every entry must be granted before the camera opens; AvatarSourceDialogListener checks them
     * through hasPermissions.
     */
    final static String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        setupToolbar(binding.toolbar);
        setSwipeBackEnabled(false);
        // finish does not end onCreate, so without a login the picker configuration and listeners
        // below are still set up before the activity closes.
        if (!AppController.getApp().getTempData().isLogin()) {
            finish();
        }
        // configure the image picker
        EasyImage.configuration(this).setImagesFolderName("UserAvatar").saveInAppExternalFilesDir().setCopyTakenPhotosToPublicGalleryAppFolder(true);
        setupListeners();

    }


    private void setupListeners() {
        binding.nicknameItem.setOnClickListener(this);
        binding.passwordItem.setOnClickListener(this);
        binding.avatarItem.setOnClickListener(this);
        binding.logout.setOnClickListener(this);
        // The avatar is first drawn from the cached login data, and refresh later replaces it with
        // the URL from the server.
        Glide.with(AppController.getApp()).load(AppController.getApp().getTempData().getAvatar()).into(binding.avatar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the first one after onCreate and each return from
        // SetPassWordActivity or the crop screen, so the views follow the server data.
        refresh();
    }

    /**
     * Sends a UserInfoRequest with the cached session; on success ProfileInfoListener updates the
     * views and the cached login, and errors go to ProfileInfoErrorListener.
     * AvatarUploadResultListener also calls this after an avatar is saved.
     */
    final void refresh() {
        try {
            UserInfoRequest request = new UserInfoRequest();
            request.send(this, AppConstants.APP_ID, AppController.getApp().getTempData().getSession(), new ProfileInfoListener(this), new ProfileInfoErrorListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // request code of the crop screen
        if (requestCode == 6709 && resultCode == RESULT_OK) {
            // The crop result is handled first, and EasyImage below still receives every result,
            // this one included.
            handleCropResult(resultCode, data);
        }

        // EasyImage reports a picked image to AvatarPickCallback, which starts the crop.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new AvatarPickCallback(this));
    }

    @Override
    public void onClick(View v) {

        // Logout sends the server request, then clears the local login and closes without waiting
        // for the reply; if send throws, the error is only logged and the local logout still runs.
        if (v == binding.logout) {
            try {
                LogoutRequest request = new LogoutRequest();
                request.send(this, AppConstants.APP_ID, AppController.getApp().getTempData().getSession(), new LogoutListener(this), new LogoutErrorListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppController.getApp().getTempData().logout();
            finish();
        } else if (v == binding.avatarItem) {
            // The item order matters, because AvatarSourceDialogListener treats index 0 as the
            // camera and index 1 as the gallery.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.pick_avatar);
            String[] items = {getString(R.string.camera), getString(R.string.pick_avatar)};
            builder.setItems(items, new AvatarSourceDialogListener(this));
            builder.show();


        } else if (v == binding.nicknameItem) {
            showNicknameDialog();
        } else if (v == binding.passwordItem) {
            // Returning from this screen triggers onResume and therefore a refresh.
            startActivity(new Intent(this, SetPassWordActivity.class));
        }
    }

    /**
     * Returns false at the first permission that is not granted and true only when all are
     * granted; an empty array returns true.
     */
    final boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }


    /**
     * Uses a file named "cropped" in the cache directory as the crop target and starts the crop
     * screen with a limit of 1024 x 1024 pixels.
     */
    final void cropImage(Uri sourceUri) {
        File outputDirectory = new File(getCacheDir(), "cropped");
        // Any earlier target is deleted and created again; a failed create is only logged, and the
        // crop still starts.
        if (outputDirectory.exists()) {
            outputDirectory.delete();
        }

        try {
            outputDirectory.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }


        Uri destinationUri = Uri.fromFile(outputDirectory);
        Crop.of(sourceUri, destinationUri).withMaxSize(1024, 1024).start(this);
    }

    /**
     * Uploads the cropped file by path through ImageUploadTask, and AvatarUploadCallback receives
     * the resulting URL.
     */
    private void handleCropResult(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            Uri resultUri = Crop.getOutput(result);
            ImageUploadTask uploadTask = new ImageUploadTask(new AvatarUploadCallback(this));
            uploadTask.execute(resultUri.getPath());
        } else if (resultCode == 404) {
            Throwable cropError = Crop.getError(result);
            Snackbar.make(binding.getRoot(), cropError.getMessage(), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the nickname dialog around a full-width EditText with 30 dp side margins and 10 dp
     * top and bottom margins, converted to pixels by DensityUtil. OK hands the EditText to
     * NicknameDialogListener, and Cancel only dismisses the dialog.
     */
    private void showNicknameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置昵称");
        EditText editText = new EditText(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtil.dip2px(30.0F), DensityUtil.dip2px(10.0F), DensityUtil.dip2px(30.0F), DensityUtil.dip2px(10.0F));
        editText.setLayoutParams(params);
        builder.setView(editText);
        builder.setPositiveButton(android.R.string.ok, new NicknameDialogListener(this, editText));
        builder.setNegativeButton(android.R.string.cancel, new CancelDialogListener(this));
        builder.show();
    }
}
