package com.mitano.mobile.chinamilitary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts screens with their extras, and keeps the stack of reading screens (article and web
 * pages) that add themselves, so a chain of them can be closed at once.
 */
public final class ActivityNavigator {

    private static final List<Activity> activities = new ArrayList<>();

    private ActivityNavigator() {
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    /** Starts {@code cls} with the int extra "index". */
    public static void launchActivityWithIndex(Context context, Class<?> cls, int index) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("index", index);
        start(context, intent);
    }

    /** Starts {@code cls} with the int extra "index" and {@code data} under the extra "Serializable". */
    public static void launchActivityWithSerializable(Context context, Class<?> cls, int index, Serializable data) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("index", index);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Serializable", data);
        intent.putExtras(bundle);
        start(context, intent);
    }

    /** Starts {@code cls} with the String extra "data". */
    public static void launchActivityWithStringData(Context context, Class<?> cls, String data) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("data", data);
        start(context, intent);
    }

    /** Starts {@code cls} with the int extra "index", as launchActivityWithIndex. */
    public static void launchActivityWithIntData2(Context context, Class<?> cls, int index) {
        launchActivityWithIndex(context, cls, index);
    }

    public static void addActivity(Activity activity) {
        removeFinishedActivities();
        activities.add(activity);
    }

    public static int getActivityCount() {
        removeFinishedActivities();
        return activities.size();
    }

    private static void removeFinishedActivities() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity != null && activity.isFinishing()) {
                activities.remove(i);
            }
        }
    }

    /** Removes and finishes the last screen added that is still open. */
    public static void finishTopActivity() {
        removeFinishedActivities();
        if (!activities.isEmpty()) {
            Activity activity = activities.remove(activities.size() - 1);
            activity.finish();
        }
    }

    /** Finishes every screen added and empties the stack. */
    public static void finishAllActivities() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
