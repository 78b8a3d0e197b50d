package com.mitano.mobile.chinamilitary.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.mitano.mobile.chinamilitary.R;

/** Tells why the camera needs storage permission, then asks the system for it. */
public class RationaleDialogFragment extends DialogFragment {
    private static final int STORAGE_REQUEST_CODE = 2341;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.storage_rationale)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(getActivity(), ProfileActivity.STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
