package com.mitano.mobile.chinamilitary.ui.main.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentUpdateTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theUpdateDialogDownloadsTheNewVersion() throws Exception {
        StandInData data = new StandInData(folder.newFolder("data")).write("public/checkVersion",
                "{\"code\":100,\"message\":\"ok\",\"data\":{\"is_new\":1,\"force_update\":\"0\",\"update_from_store\":\"0\","
                        + "\"version\":\"280\",\"version_name\":\"2.8.0\",\"intro\":\"Faster pages\",\"preview\":\"\","
                        + "\"url\":\"http://127.0.0.1:18080/static/app-2.8.0.apk\"}}");
        byte[] apk = "APK-2.8.0".getBytes(StandardCharsets.UTF_8);
        new File(data.dir, "static").mkdirs();
        Files.write(new File(data.dir, "static/app-2.8.0.apk").toPath(), apk);
        AppRunner runner = new AppRunner(data.dir);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            SpUtils.putBoolean("first_launch", true);
            runner.launch();
            // the main screen's version check shows the dialog; "update now" starts UpdateService
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_updata).performClick();
            runner.follow();

            assertNotNull(runner.server.last("/static/app-2.8.0.apk"));
            File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app-2.8.0.apk");
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        } finally {
            runner.stop();
        }
    }
}
