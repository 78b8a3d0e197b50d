/*
 * Tracks the app's open activities on one shared stack, newest on top, and finishes them singly,
 * by class, down to a class, or all at once. push adds to the top; finishActivity removes and
 * calls finish, while removeActivity only removes. The Stack is a static field created by
 * getInstance or, if still null, by push, so one of these must run before the other methods read
 * it.
 */
package com.mitano.mobile.chinamilitary;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Stack;

public class ActivityStack {
    private static volatile ActivityStack instance;
    private static Stack<Activity> activities;

    private ActivityStack() {
    }

    /**
     * 使用单例模式，获取ActivityStack
     */
    public static ActivityStack getInstance() {

        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                    activities = new Stack<Activity>();
                }
            }
        }

        return instance;
    }

    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        activities.add(activity);
    }

    public Activity getTopActivity() { // 获取栈顶Activity
        try {
            // lastElement throws on an empty stack, and a null stack throws too; either way the
            // caller gets null.
            return activities.lastElement();
        } catch (Exception ex) {
            return null;
        }
    }

    public Activity getPreviousActivity() {
        // Second entry from the top: with three entries this is index 1, and fewer than two
        // entries give null.
        int size = activities.size() - 2;
        if (size < 0) {
            return null;
        }
        return activities.get(size); // 获取前一个
    }

    public void finishTopActivity() {
        // Needs a non-empty stack; lastElement throws NoSuchElementException otherwise.
        Activity activity = activities.lastElement();
        finishActivity(activity);
    }

    public void finishActivity(Activity activity) {
        // 结束指定的Activity
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    /**
     * Iterates over a snapshot, so removing entries inside the loop does not disturb it and every
     * match is finished.
     */
    public void finishActivitiesOf(Class<?> cls) {
        // 结束指定类名的Activity
        try {
            for (Activity activity : activities.toArray(new Activity[0])) {
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishAllActivities() {
        // 结束所有Activity
        int size = activities.size();
        // Finishes by index without removing, so indices stay fixed during the loop; the stack is
        // emptied in one step afterwards.
        for (int i = 0; i < size; i++) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    public void finishAbove(Class<?> cls) {
        // 除去某个，其他都finish
        while (activities.size() != 0) {
            // Exact class match with ==, so a subclass does not stop the loop. Activities are
            // finished from the top until one of cls is on top; if none matches, every entry is
            // finished and the stack ends empty.
            if (activities.peek().getClass() == cls) {
                break;
            } else {
                finishActivity(activities.peek());
            }
        }
    }

    public boolean hasActivityOf(Class<?> cls) {
        if (activities != null) {
            int size = activities.size();
            for (int i = 0; i < size; i++) {
                // Exact class comparison; returns false when the stack is null or holds no such
                // entry.
                if (activities.get(i) != null && cls == activities.get(i).getClass()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void restartApp(Context context, Boolean ignoreLife) {
        try {
            finishAllActivities();
            android.app.ActivityManager mngr;
            mngr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            mngr.restartPackage(context.getPackageName());

        } catch (Exception ex) {
            if (!ignoreLife)
                System.exit(0);
        } finally {

            // Unless ignoreLife is true, the process ends with System.exit(0) here whether or not
            // the restart call threw.
            if (!ignoreLife)
                System.exit(0);
        }

    }

}
