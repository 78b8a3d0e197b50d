package com.mitano.mobile.chinamilitary.utils;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import com.mitano.mobile.chinamilitary.App;

/**
 * Short toasts shown through the application Context.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShortToast(String msg) {
        Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        showShortToast(msg);
    }

    public static void showShort(String msg) {
        showShortToast(msg);
    }

    /** A short toast in the middle of the screen holding only the given drawable. */
    public static void showIcon(int drawableRes) {
        ImageView imageView = new ImageView(App.getAppContext());
        imageView.setImageResource(drawableRes);
        Toast toast = new Toast(App.getAppContext());
        toast.setView(imageView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showImageToast(int drawableRes) {
        showIcon(drawableRes);
    }
}
