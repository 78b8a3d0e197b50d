package com.mitano.mobile.chinamilitary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private AppRunner runner;

    @Before
    public void start() throws Exception {
        runner = new AppRunner();
        AppController.getApp().getTempData().login("s1", "Nick", "", "user1");
    }

    @After
    public void stop() {
        runner.stop();
    }

    private Activity open() {
        return runner.start(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
    }

    @Test
    public void sendsFeedbackWithAPickedPhotoAndReportsTheMission() throws Exception {
        Activity screen = open();
        screen.findViewById(R.id.iv_photo).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("shot", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ((EditText) screen.findViewById(R.id.et_content)).setText("More maps, please");
        ((EditText) screen.findViewById(R.id.et_contact)).setText("nick@example.com");
        screen.findViewById(R.id.btn_submit).performClick();
        runner.follow();

        String query = Uri.decode(runner.server.last("/old/feedback").query);
        assertTrue(query.contains("processID=saveFeedback"));
        assertTrue(query.contains("\"Content\":\"More+maps%2C+please\""));
        assertTrue(query.contains("\"Contact\":\"nick@example.com\""));
        assertTrue(runner.server.last("/old/feedback").body.contains("filename=\"picked_"));
        assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertNotNull(runner.server.last("/old/mission/report/6"));
    }
}
