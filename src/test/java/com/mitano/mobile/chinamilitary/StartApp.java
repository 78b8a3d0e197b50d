package com.mitano.mobile.chinamilitary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.mitano.mobile.chinamilitary.ui.main.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the program from its launcher, against the stand-in server, prints each screen it passes
 * through and writes the last one to target/screen.png. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Native graphics look up their Java classes once, on first use: do it here on the main
        // thread, since the image loader's worker threads cannot see them.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.IntBuffer.allocate(1));
        AppRunner runner = new AppRunner();
        try {
            Activity top = runner.launch();
            if (top instanceof GuideActivity) {
                // a first-time user leaves the guide with its start button
                top.findViewById(R.id.btn_start).performClick();
                runner.follow();
            }
            for (Activity screen : runner.screens) {
                System.out.println("=== " + screen.getLocalClassName() + (screen.isFinishing() ? " (finished)" : "") + " ===");
                System.out.print(AppRunner.text(screen));
            }
            System.out.println("=== requests to the stand-in server ===");
            for (Object request : runner.server.requests()) System.out.println(request);
            View root = runner.top().getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            runner.stop();
        }
    }
}
