/*
 * Records each battery-status broadcast into static fields, then posts a BatteryChangedEvent on
 * RxBus so other code can react and read the cached values or serialize them with toJson. The
 * fields are shared across the process and keep Java defaults until the first broadcast arrives.
 */
package com.mitano.mobile.chinamilitary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.mitano.mobile.chinamilitary.event.BatteryChangedEvent;
import com.mitano.mobile.chinamilitary.net.RxBus;

import org.json.JSONObject;

public class BatteryStatusReceiver extends BroadcastReceiver {
    /**
     * Static, so every reader sees the values of the most recent broadcast; before any broadcast
     * they hold 0, false or null.
     */
    public static int status;
    public static int health;
    public static boolean present;
    public static int level;
    public static int scale;
    public static int iconSmall;
    public static int plugged;
    public static int voltage;
    public static int temperature;
    public static String technology;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra falls back to 0 (false for present), so a 0 here can mean a reported
        // zero or an absent value.
        status = intent.getIntExtra( BatteryManager.EXTRA_STATUS, 0 );
        health = intent.getIntExtra( BatteryManager.EXTRA_HEALTH, 0 );
        present = intent.getBooleanExtra( BatteryManager.EXTRA_PRESENT, false );
        level = intent.getIntExtra( BatteryManager.EXTRA_LEVEL, 0 );
        scale = intent.getIntExtra( BatteryManager.EXTRA_SCALE, 0 );
        iconSmall = intent.getIntExtra( BatteryManager.EXTRA_ICON_SMALL, 0 );
        plugged = intent.getIntExtra( BatteryManager.EXTRA_PLUGGED, 0 );
        voltage = intent.getIntExtra( BatteryManager.EXTRA_VOLTAGE, 0 );
        temperature = intent.getIntExtra( BatteryManager.EXTRA_TEMPERATURE, 0 );
        technology = intent.getStringExtra( BatteryManager.EXTRA_TECHNOLOGY );
        // Posted only after every field has been written for this broadcast.
        RxBus.getInstance().postByClass(new BatteryChangedEvent());
    }


    public static JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("health", health);
            json.put("present", present);
            json.put("level", level);
            json.put("scale", scale);
            json.put("plugged", plugged);
            json.put("icon_small", iconSmall);
            json.put("voltage", voltage);
            json.put("temperature", temperature);
            // technology is null when the extra was absent, and JSONObject.put with a null value
            // removes the key, so the output then has no technology entry.
            json.put("technology", technology);
        } catch (Exception e) {
        }
        return json;
    }
}
