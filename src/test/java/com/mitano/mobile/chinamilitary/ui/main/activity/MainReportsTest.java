package com.mitano.mobile.chinamilitary.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.AppRunner;
import com.mitano.mobile.chinamilitary.StandInData;
import com.mitano.mobile.chinamilitary.ui.news.activity.NewDetailsActivity;
import com.mitano.mobile.chinamilitary.utils.IpUtils;
import com.mitano.mobile.chinamilitary.utils.SpUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

/** The reports the app sends on its own: the public IP lookup, the installed-app list and the location. */
@RunWith(RobolectricTestRunner.class)
public class MainReportsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    @Test
    public void theIpLookupFillsTheClientIpAndAFailedOneLeavesItAsItWas() throws Exception {
        runner = new AppRunner();
        IpUtils.fetchPublicIp();
        runner.follow();
        assertEquals("10.0.0.7", App.clientIp);

        runner.stop();
        App.clientIp = "";
        runner = new AppRunner(new StandInData(folder.newFolder("data")).write("cityjson", "busy").dir);
        IpUtils.fetchPublicIp();
        runner.follow();
        assertEquals("", App.clientIp);
    }

    @Test
    public void theMainScreenReportsTheAppListOnceWhenTheConfigAsksForIt() throws Exception {
        JSONArray permissions = new JSONArray().put(new JSONObject().put("name", "permission_intall_list").put("status", "0"));
        runner = new AppRunner(new StandInData(folder.newFolder("data")).config("permission_list", permissions).dir);
        SpUtils.putBoolean("first_launch", true);
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.example.maps";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
        assertTrue(runner.launch() instanceof MainActivity);

        String body = java.net.URLDecoder.decode(runner.server.last("/public/app_list").body, "UTF-8");
        assertTrue(body, body.contains("apps[]=com.example.maps"));
        assertEquals("2", SpUtils.getString("permission_intall_list"));
    }

    @Test
    public void anArticleReadIsReportedOnceAfterReturnsToTheMainScreen() throws Exception {
        runner = new AppRunner();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        for (String id : new String[]{"7", "8"}) {
            main.pause().stop();
            Robolectric.buildActivity(NewDetailsActivity.class, new Intent().putExtra("newId", id)).setup().pause();
            main.restart().start().resume();
        }
        runner.follow();
        // main screens of earlier tests in this JVM still listen on the shared bus, so the two reads are compared
        assertTrue(readReports("7") > 0);
        assertEquals(readReports("7"), readReports("8"));
    }

    private long readReports(String id) {
        return runner.server.requests().stream().filter(r -> r.path.endsWith("/news/read_time") && r.query.startsWith("china_id=" + id + "&")).count();
    }

    @Test
    public void withLocationGrantedTheMainScreenReportsTheLastFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.5);
        fix.setLongitude(116.25);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        runner = new AppRunner();
        SpUtils.putBoolean("first_launch", true);
        assertTrue(runner.launch() instanceof MainActivity);

        assertTrue(runner.server.last("/public/lbs").query.startsWith("longitude=116.25&latitude=39.5&"));
        assertEquals("39.5", SpUtils.getString("Latitude"));
    }

    @Test
    public void withoutTheLocationPermissionNothingIsReported() throws Exception {
        runner = new AppRunner();
        SpUtils.putBoolean("first_launch", true);
        assertTrue(runner.launch() instanceof MainActivity);
        assertNull(runner.server.last("/public/lbs"));
    }
}
