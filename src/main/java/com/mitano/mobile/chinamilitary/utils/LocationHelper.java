package com.mitano.mobile.chinamilitary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.mitano.mobile.chinamilitary.Constants;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;

/**
 * Finds the device's position once: stores it under Constants.latitude / Constants.longitude
 * (read by the ad requests) and reports it to the server. The last known position is used when
 * there is one; otherwise one fresh fix is asked for. Throws SecurityException without the
 * location permission.
 */
public final class LocationHelper {

    private LocationHelper() {
    }

    @SuppressLint("MissingPermission")
    public static void start(Context context) {
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location location = null;
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (location == null && manager.isProviderEnabled(provider)) {
                location = manager.getLastKnownLocation(provider);
            }
        }
        if (location != null) {
            save(location);
            return;
        }
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                manager.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location fix) {
                        save(fix);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                }, Looper.getMainLooper());
                return;
            }
        }
    }

    private static void save(Location location) {
        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());
        SpUtils.putString(Constants.latitude, latitude);
        SpUtils.putString(Constants.longitude, longitude);
        // The report's answer is not used.
        ApiClient.getApi().reportLocation(longitude, latitude)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribe(response -> {
                }, error -> {
                });
    }
}
