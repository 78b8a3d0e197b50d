/*
 * Static helpers for unit conversion, screen and view sizes, status bar height, layout-parameter
 * changes and screenshots of an activity's window. Conversions read the density from the
 * application context's display metrics and round by adding 0.5 before truncating. Screen sizes
 * come from the default display's metrics, and both capture methods crop the decor view's drawing
 * cache to those sizes.
 */
package com.mitano.mobile.chinamilitary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.mitano.mobile.chinamilitary.App;

import java.lang.reflect.Field;

public class ScreenUtils {

    private ScreenUtils() {
        // Throws so that even a reflective instantiation fails.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * px转dp
     */
    public static int pxToDp(float pxValue) {
        final float scale = App.getAppContext().getResources().getDisplayMetrics().density;
        // 300 px at density 2.75 gives 109.09 + 0.5, truncated to 109. For negative inputs the 0.5
        // and the truncation toward zero don't round to nearest: -1.2 gives 0.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * dp转px
     */
    public static int dpToPx(float dpValue) {
        final float scale = App.getAppContext().getResources().getDisplayMetrics().density;
        // 16 dp at density 2.75 gives 44 + 0.5, truncated to 44.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转sp
     */
    public static int pxToSp(float pxValue) {
        // scaledDensity includes the user's font-size setting, so the result changes with that
        // setting.
        final float fontScale = App.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * sp转px
     */
    public static int spToPx(float spValue) {
        final float fontScale = App.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        // 14 sp at scaledDensity 3 gives 42.5, truncated to 42.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int[] getViewSize(final View view) {
        // Returns the current size at once, which is 0,0 before layout. The same array is
        // overwritten at the next layout pass, so a caller that keeps it sees the new values
        // later.
        final int[] size = new int[]{view.getWidth(), view.getHeight()};
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removed in its first callback, so it runs only once.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                size[0] = view.getWidth();
                size[1] = view.getHeight();
            }
        });
        return size;
    }

    public static int getViewHeight(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // The listener only removes itself, so the result is just the current height, which is 0
        // before layout.
        return view.getHeight();
    }

    public static int getViewWidth(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Same as getViewHeight, for width.
        return view.getWidth();
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Pixel width of the default display in its current orientation.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c;
        Object obj;
        Field field;
        int x;
        int statusBarHeight = -1;
        try {
            // Reads the internal dimension resource id by reflection. Any failure along the way
            // leaves the result at -1.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusBarHeight;
    }

    public static int getMeasuredWidth(View view) {
        // Measuring with UNSPECIFIED on both axes gives the view's own desired size, ignoring any
        // parent limits, and replaces its measured size until the next layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    public static int getMeasuredHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    public static void setViewWidth(View view, int width) {
        // The view's layout params must be LinearLayout.LayoutParams. Params of another kind throw
        // ClassCastException.
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) view.getLayoutParams();
        llp.width = width;
        view.setLayoutParams(llp);
    }

    public static void setViewHeight(View view, int height) {
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) view.getLayoutParams();
        llp.height = height;
        view.setLayoutParams(llp);
    }

    public static Bitmap captureScreen(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // The drawing cache is enabled and built first, so getDrawingCache returns the current
        // window contents.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        // output Bitmap includes status bar
        int width = getScreenWidth(activity);
        int height = getScreenHeight(activity);
        // Crops from the top-left to the full screen size. createBitmap throws when that region
        // exceeds the cache.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, width, height);
        view.destroyDrawingCache();
        return bitmap;
    }

    public static Bitmap captureScreenExcludingStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();

        // output Bitmap excludes status bar
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The visible frame's top stands in for the status bar height, rather than
        // getStatusBarHeight.
        int statusBarHeight = frame.top;

        int width = getScreenWidth(activity);
        int height = getScreenHeight(activity);
        // For example, a 1080x1920 screen with frame.top 63 gives a 1080x1857 bitmap taken from y
        // = 63.
        Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0, statusBarHeight, width, height - statusBarHeight);
        view.destroyDrawingCache();
        return bitmap;
    }
}
