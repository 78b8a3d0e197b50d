package com.mitano.mobile.chinamilitary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Permission checks, and the dialog that sends the user to the app's system settings when a
 * permission was refused for good.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Tells the user that {@code permissionName} is needed; "去设置" opens the app's settings page
     * with {@code requestCode}, "取消" closes the dialog.
     */
    public static void showRationaleDialog(final Activity activity, final int requestCode, String permissionName) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("需要" + permissionName + "才能使用此功能，请在设置-应用-权限中开启")
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, requestCode);
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void showPermissionDialog(Activity activity, int requestCode, String permissionName) {
        showRationaleDialog(activity, requestCode, permissionName);
    }
}
