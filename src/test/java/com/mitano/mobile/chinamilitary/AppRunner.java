package com.mitano.mobile.chinamilitary;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * Runs the app as Android would under Robolectric: starts the stand-in server, launches activities and
 * services the way the system does, and follows each one the app starts.
 */
public class AppRunner {
    public final StandInServer server;
    public final List<Activity> screens = new ArrayList<>();

    public AppRunner() throws Exception {
        this(new File("stubs/server/data"));
    }

    /** Serves the JSON files under dataDir instead of the stand-in server's own data. */
    public AppRunner(File dataDir) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = new StandInServer(app.getString(R.string.host), dataDir).start();
    }

    public void stop() {
        server.stop();
    }

    /** Starts the manifest's launcher activity and follows the app until nothing new starts. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts one activity from an intent, then follows what it starts; returns the screen on top. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup().visible();
            screens.add(controller.get());
            return follow();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper, starting each activity and service the app asks for, until nothing
     * has started and no request has reached the server for a while (at most 15 s, as a screen
     * may poll).
     */
    @SuppressWarnings("unchecked")
    public Activity follow() {
        ShadowApplication shadow = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        long quiet = 0;
        int requests = server.requests().size();
        long end = System.currentTimeMillis() + 15000;
        while (quiet < 1500 && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Intent next = shadow.getNextStartedActivity();
            Intent service = shadow.getNextStartedService();
            if (next == null && service == null && requests == server.requests().size()) {
                sleep(50);
                quiet += 50;
                continue;
            }
            quiet = 0;
            requests = server.requests().size();
            try {
                if (service != null) {
                    Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                    Robolectric.buildService(cls, service).create().startCommand(0, 1);
                }
                if (next != null && next.getComponent() != null) {
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    screens.add(Robolectric.buildActivity(cls, next).setup().visible().get());
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return top();
    }

    public Activity top() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).isFinishing()) return screens.get(i);
        }
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    /** The visible text of a screen, one view a line. */
    public static String text(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return text(root);
    }

    /** The visible text under a view, one view a line. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        dump(view, out);
        return out.toString();
    }

    private static void dump(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
