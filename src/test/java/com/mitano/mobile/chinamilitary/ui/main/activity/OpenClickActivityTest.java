package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.mitano.mobile.chinamilitary.ui.news.activity.NewDetailsActivity;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A notification clicked on a vendor channel (Xiaomi, Huawei): JPush opens OpenClickActivity with the push as its data. */
@RunWith(RobolectricTestRunner.class)
public class OpenClickActivityTest {

    @Test
    public void aClickedVendorNotificationRoutesLikeTheReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the intent uri the push names, with the push itself as the data
        Intent click = Intent.parseUri("intent:#Intent;component=" + app.getPackageName() + "/.ui.main.activity.OpenClickActivity;end", 0);
        click.setData(Uri.parse("{\"msg_id\":\"m2\",\"rom_type\":1,"
                + "\"n_extras\":{\"pushType\":\"web\",\"webUrl\":\"http://news.example/a/12\",\"chinaId\":\"12\"}}"));
        assertTrue(app.getPackageManager().resolveActivity(click, 0).activityInfo.exported);

        // the screens started are read as intents
        Activity screen = Robolectric.buildActivity(OpenClickActivity.class, click).setup().get();

        Intent article = shadowOf(app).getNextStartedActivity(); // newest first
        assertEquals(NewDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("12", article.getStringExtra("newId"));
        assertTrue(article.getStringExtra("weburl").startsWith("http://news.example/a/12?version=274&os=android&type=push_news"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("12", SpUtils.getString("chinaId"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aClickedNotificationWithoutExtrasOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent click = new Intent(app, OpenClickActivity.class);
        click.setData(Uri.parse("{\"msg_id\":\"m3\",\"rom_type\":1}"));

        Activity screen = Robolectric.buildActivity(OpenClickActivity.class, click).setup().get();

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
