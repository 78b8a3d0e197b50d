package com.mitano.mobile.chinamilitary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks at a screen as a phone shows it: writes its picture and the place and size of each view
 * with an id to target/walk/, and lists each control (a shown view that takes a click) that is
 * 0 px, off the screen or that no touch on it reaches.
 */
public class Screens {

    public static List<String> check(Activity activity, String name) {
        return check(activity.getWindow().getDecorView(), name);
    }

    public static List<String> check(View root, String name) {
        List<String> faults = new ArrayList<>();
        File dir = new File("target/walk");
        dir.mkdirs();
        try (PrintWriter out = new PrintWriter(new File(dir, name + ".txt"))) {
            visit(root, root, out, faults, name);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return faults;
    }

    /** Touches the centre of a view's shown part, as a finger would. */
    public static void tap(View view) {
        int[] at = centre(view);
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    private static void visit(View root, View v, PrintWriter out, List<String> faults, String name) {
        if (v.getVisibility() != View.VISIBLE) return;
        Rect shown = new Rect();
        boolean any = v.getGlobalVisibleRect(shown);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v.getId() != View.NO_ID) {
            out.println(label(v) + " at " + at[0] + "," + at[1] + " size " + v.getWidth() + "x" + v.getHeight()
                    + (any ? "" : " hidden") + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
        }
        if (v.hasOnClickListeners() && v.isClickable()) {
            String fault = null;
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                fault = "is 0 px";
            } else if (!any || shown.width() < v.getWidth() && shown.height() < v.getHeight() / 2) {
                if (!inScroller(v)) fault = "is off the screen";
            } else if (!reached(root, v)) {
                fault = "is not reached by a touch";
            }
            if (fault != null) faults.add(name + ": " + label(v) + " " + fault);
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) visit(root, group.getChildAt(i), out, faults, name);
        }
    }

    private static String label(View v) {
        String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        return v.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id);
    }

    private static boolean inScroller(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof RecyclerView || p instanceof AbsListView || p instanceof ScrollView || p instanceof NestedScrollView
                    || p instanceof HorizontalScrollView || p instanceof ViewPager || p instanceof androidx.viewpager2.widget.ViewPager2) {
                return true;
            }
        }
        return false;
    }

    private static int[] centre(View v) {
        Rect shown = new Rect();
        v.getGlobalVisibleRect(shown);
        return new int[]{shown.centerX(), shown.centerY()};
    }

    /** Whether a touch somewhere on the shown part of v (a grid of 5 by 5 points) goes to v. */
    private static boolean reached(View root, View v) {
        Rect shown = new Rect();
        v.getGlobalVisibleRect(shown);
        for (int i = 1; i <= 5; i++) {
            for (int j = 1; j <= 5; j++) {
                if (within(hit(root, shown.left + shown.width() * i / 6, shown.top + shown.height() * j / 6), v)) return true;
            }
        }
        return false;
    }

    private static boolean within(View hit, View v) {
        for (View p = hit; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == v) return true;
        }
        return false;
    }

    /** The view that a touch at x, y in the window goes to: the topmost clickable one under it. */
    private static View hit(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE) return null;
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = hit(group.getChildAt(i), x, y);
                if (found != null) return found;
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }
}
