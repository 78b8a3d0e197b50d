/*
 * Collects feedback text, an optional contact and an optional photo, then posts them as one signed
 * multipart request. Tapping the photo opens a camera-or-gallery chooser. EasyImage returns the
 * result through onActivityResult, which shows a preview and keeps the file in imageFile for
 * submitFeedback to attach. submitFeedback checks the text, builds the query parameters and their
 * signature, and shows a blocking progress dialog. The screen closes only when the server reports
 * success.
 */
package com.mitano.mobile.chinamilitary.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.constant.ApiUrls;
import com.mitano.mobile.chinamilitary.databinding.ActivityFeedbackBinding;
import com.mitano.mobile.chinamilitary.entity.FeedbackEntity;
import com.mitano.mobile.chinamilitary.ui.BaseSwipeBackActivity;
import com.mitano.mobile.chinamilitary.util.AppUtil;
import com.mitano.mobile.chinamilitary.util.ContentEncoder;
import com.mitano.security.SecurityUtil;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    ActivityFeedbackBinding feedbackBinding;
    /**
     * Holds the last picked photo. It stays null until a pick succeeds and keeps its old value if
     * a later pick fails or is cancelled.
     */
    File imageFile;

    static final int PERMISSION_REQUEST_CODE = 2341;
    /**
     * Checked only before opening the camera; the gallery path asks for nothing.
     */
    static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedbackBinding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        setupToolbar(feedbackBinding.toolbar);
        setSwipeBackEnabled(false);
        // Sets where EasyImage saves captured photos. It must run before any openCamera or
        // openGallery call made from this screen.
        EasyImage
                .configuration(this)
                .setImagesFolderName("ChinaMilitary")
                .saveInAppExternalFilesDir()
                .setCopyTakenPhotosToPublicGalleryAppFolder(true);
        bindListeners();
    }

    private void bindListeners() {
        feedbackBinding.ivPhoto.setOnClickListener(this);
        // Multi-line, wrapping input, so longer feedback is not forced onto one horizontally
        // scrolling line.
        feedbackBinding.etContent.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        feedbackBinding.etContent.setSingleLine(false);
        feedbackBinding.etContent.setHorizontallyScrolling(false);
        feedbackBinding.btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == feedbackBinding.ivPhoto) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.upload_photo);
            builder.setItems(new String[]{
                    getString(R.string.take_photos),
                    getString(R.string.upload_photo)
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Item 0 is the camera entry and item 1 the gallery entry, following the order
                    // of the array above.
                    if (which == 0) {
                        if (!hasPermissions(STORAGE_PERMISSIONS)) {
                            // Without the storage permission the camera is not opened here, so the
                            // user has to pick the camera entry again afterwards.
                            new PermissionRequestDialog().show(getFragmentManager(), "Request");
                        } else {
                            // Both pickers use request code 1792. EasyImage handles the result
                            // itself, so this class never checks the code.
                            EasyImage.openCamera(FeedbackActivity.this, 1792);
                        }
                    } else if (which == 1) {
                        EasyImage.openGallery(FeedbackActivity.this, 1792);
                    }
                }
            });
            builder.show();
        } else if (v == feedbackBinding.btnSubmit) {
            submitFeedback();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage decides whether the result belongs to it and, if so, reports through these
        // callbacks. Errors and cancels leave the screen and imageFile unchanged.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new EasyImage.Callbacks() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
            }

            @Override
            public void onImagePicked(File file, EasyImage.ImageSource source, int type) {
                // The preview is loaded with the application context, and the same file is
                // attached when the feedback is submitted.
                Glide.
                        with(AppController.getApp())
                        .load(file)
                        .into(feedbackBinding.ivPhoto);
                imageFile = file;
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
            }
        });
    }

    /**
     * Returns false at the first permission that is not granted; an empty array returns true.
     */
    final boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void submitFeedback() {
        AppUtil.hideKeyboard(this);
        final String content = feedbackBinding.etContent.getText().toString();
        final String contact = feedbackBinding.etContact.getText().toString();
        // Only the content is required. An empty contact is sent as an empty string.
        if (TextUtils.isEmpty(content)) {
            Snackbar.make(feedbackBinding.getRoot(), "请您输入反馈的内容", Snackbar.LENGTH_SHORT).show();
            return;
        }
        String deviceInfo = TextUtils.isEmpty(contact) ? "" : contact;
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.please_wait_submitting));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        FeedbackEntity feedbackEntity = new FeedbackEntity();
        feedbackEntity.setType("1");
        // The text is encoded before it is serialized into the JSON carried by the Content
        // parameter.
        feedbackEntity.setContent(ContentEncoder.encode(content));
        feedbackEntity.setContact(deviceInfo);
        feedbackEntity.setVersion(AppUtil.getVersion(this));
        RequestParams params = new RequestParams(ApiUrls.FEEDBACK_URL);
        // Multipart lets the optional photo travel in the body while the other fields stay in the
        // query string.
        params.setMultipart(true);
        params.setConnectTimeout(60 * 1000);
        params.addQueryStringParameter("processID", "saveFeedback");
        String contentJson = new Gson().toJson(feedbackEntity);
        params.addQueryStringParameter("Content", contentJson);
        // The date is sent as eight digits: year, month and day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        params.addQueryStringParameter("date", sdf.format(System.currentTimeMillis()));
        // The signature is computed over a map holding the same processID, Content and date values
        // sent in the query, so both must be built from identical strings.
        Map<String, String> param = new HashMap<>();
        param.put("processID", "saveFeedback");
        param.put("Content", contentJson);
        param.put("date", sdf.format(System.currentTimeMillis()));
        params.addQueryStringParameter("sign", SecurityUtil.signParams(this, param));
        param.put("sign", SecurityUtil.signParams(this, param));
        // A file that no longer exists on disk is skipped, and the feedback goes out without a
        // picture.
        if (imageFile != null && imageFile.exists()) {
            params.addBodyParameter("pic", imageFile, "image/jpg", imageFile.getName());
        }
        // The dialog cannot be cancelled by the user, so it stays until one of the callbacks below
        // dismisses it.
        dialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                handleResponse(s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                dialog.dismiss();
                // The entered text stays in place, so the user can submit again.
                Snackbar.make(feedbackBinding.getRoot(), R.string.network_failure, Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                dialog.dismiss();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the dialog closes on every path.
                dialog.dismiss();
            }

            public void handleResponse(String response) {
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's message is shown whatever the state, so failure reasons also
                    // reach the user.
                    Toast.makeText(FeedbackActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    if ("success".equals(jsonObject.optString("state"))) {
                        // Reports the completed feedback action to the app controller before the
                        // screen closes.
                        AppController.getApp().sendMissionRequest(FeedbackActivity.this, true, "feedback");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
