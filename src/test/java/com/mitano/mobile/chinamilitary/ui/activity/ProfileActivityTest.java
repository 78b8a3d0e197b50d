package com.mitano.mobile.chinamilitary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mitano.mobile.chinamilitary.AppController;
import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.ui.main.activity.SetPassWordActivity;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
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
        return runner.start(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
    }

    /** Types a nickname into the nickname dialog and presses OK. */
    private void rename(Activity screen, String nickname) {
        screen.findViewById(R.id.nickname_item).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = findEditText(dialog.getWindow().getDecorView());
        field.setText(nickname);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runner.follow();
    }

    private static EditText findEditText(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void loadsRenamesUploadsAvatarChangesPasswordAndLogsOut() throws Exception {
        ProfileActivity screen = (ProfileActivity) open();
        assertEquals("Old Soldier", ((TextView) screen.findViewById(R.id.nickname)).getText().toString());
        assertTrue(runner.server.last("/userplatform/getUserInfo").body.contains("session=s1"));
        assertEquals("Old Soldier", AppController.getApp().getTempData().getNickname());

        rename(screen, "Captain");
        assertTrue(runner.server.last("/userplatform/changeNickname").body.contains("nickname=Captain"));
        assertEquals("Captain", ((TextView) screen.findViewById(R.id.nickname)).getText().toString());

        // the crop screen hands back the cropped picture, which is uploaded and stored as the avatar
        File cropped = new File(screen.getCacheDir(), "cropped");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write(new byte[]{1, 2, 3});
        }
        int loads = runner.server.requests().size();
        screen.onActivityResult(6709, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropped)));
        runner.follow();
        assertEquals("POST", runner.server.last("/userplatform/uploadImage").method);
        assertTrue(runner.server.last("/userplatform/updateUserInfo").body.contains("headiconURL=http%3A%2F%2F127.0.0.1%3A18080%2Fstatic%2Favatar2.png"));
        // after the update the profile is loaded again
        assertTrue(runner.server.requests().subList(loads, runner.server.requests().size()).toString().contains("getUserInfo"));

        screen.findViewById(R.id.password_item).performClick();
        assertEquals(SetPassWordActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.logout).performClick();
        runner.follow();
        assertTrue(runner.server.last("/userplatform/logout").body.contains("session=s1"));
        assertFalse(AppController.getApp().getTempData().isLogin());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPictureFromTheGalleryGoesToTheCropper() {
        ProfileActivity screen = (ProfileActivity) open();
        screen.findViewById(R.id.avatar_item).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // item 1 is the gallery
        dialog.getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        Uri picture = Uri.parse("content://media/external/images/1");
        Shadows.shadowOf(screen.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        screen.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(picture));
        Intent crop = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(1024, crop.getIntExtra("max_x", 0));
    }

    @Test
    public void aNicknameOfSixteenCharactersIsNotSentButFifteenAre() {
        Activity screen = open();
        rename(screen, "abcdefghijklmnop");
        assertNull(runner.server.last("/userplatform/changeNickname"));
        rename(screen, "abcdefghijklmno");
        assertTrue(runner.server.last("/userplatform/changeNickname").body.contains("nickname=abcdefghijklmno"));
    }

    @Test
    public void aGuestIsSentBack() {
        AppController.getApp().getTempData().logout();
        Activity screen = open();
        assertTrue(screen.isFinishing());
    }
}
