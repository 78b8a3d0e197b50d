package com.mitano.mobile.chinamilitary.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.mitano.mobile.chinamilitary.R;

/** Asks, before the feedback screen takes a photo, for the storage permission the photo needs. */
public class PermissionRequestDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.message_request_storage_permission)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(getActivity(), FeedbackActivity.STORAGE_PERMISSIONS,
                                FeedbackActivity.PERMISSION_REQUEST_CODE);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
