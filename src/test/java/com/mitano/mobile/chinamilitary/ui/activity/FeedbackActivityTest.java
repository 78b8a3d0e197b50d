package com.mitano.mobile.chinamilitary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.provider.MediaStore;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;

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

    private static void chooseSource(Activity screen, int which) {
        screen.findViewById(R.id.iv_photo).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String submit(Activity screen, String content) {
        ((EditText) screen.findViewById(R.id.et_content)).setText(content);
        screen.findViewById(R.id.btn_submit).performClick();
        runner.follow();
        return AppRunner.text(screen);
    }

    @Test
    public void sendsFeedbackWithAPickedPhotoAndReportsTheMission() throws Exception {
        Activity screen = open();
        chooseSource(screen, 1);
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

    @Test
    public void aMissionTheServerLacksIsLookedUpOnce() throws Exception {
        runner.stop();
        runner = new AppRunner(new StandInData(Files.createTempDirectory("nomission").toFile())
                .write("old/mission/classes", "{\"code\":100,\"data\":{\"missionClasses\":[]}}").dir);
        submit(open(), "More maps, please");
        assertEquals(1, runner.server.requests().stream().filter(r -> r.path.endsWith("/old/mission/classes")).count());
    }

    @Test
    public void takingAPhotoAsksForStorageFirstThenSendsThePhoto() throws Exception {
        Activity screen = open();
        chooseSource(screen, 0);
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivityForResult().intent.getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chooseSource(screen, 0);
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app writes the photo where the provider URI points (its "pictures" root).
        File shot = new File(screen.getExternalFilesDir("Pictures"), output.getPath().substring("/pictures/".length()));
        Files.write(shot.toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);

        submit(screen, "Photo of the parade");
        assertTrue(runner.server.last("/old/feedback").body.contains("filename=\"photo_"));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        Activity screen = open();
        assertTrue(submit(screen, "").contains("请您输入反馈的内容"));
        assertNull(runner.server.last("/old/feedback"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aRefusedOrFailedFeedbackKeepsTheScreen() throws Exception {
        runner.stop();
        File data = Files.createTempDirectory("refused").toFile();
        new File(data, "old").mkdirs();
        Files.write(new File(data, "old/feedback.json").toPath(), "{\"state\":\"fail\",\"message\":\"Too often\"}".getBytes());
        runner = new AppRunner(data);
        Activity screen = open();
        submit(screen, "Again");
        assertEquals("Too often", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(runner.server.last("/old/mission/classes"));

        runner.stop();
        assertTrue(submit(screen, "Again").contains(screen.getString(R.string.network_failure)));
        assertFalse(screen.isFinishing());
    }
}
