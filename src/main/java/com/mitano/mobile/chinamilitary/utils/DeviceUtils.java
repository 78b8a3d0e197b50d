/*
 * Provides a per-install device identifier, MD5 hex helpers, a screen-size class, an emulator
 * check and a JSON device summary. getAndroidId checks a static in-memory cache first, then the
 * private "device_info" preferences, then the system secure setting, and last a random value.
 * Whatever it finds is written back to the preferences, so later calls and later process starts
 * return the same string. getDeviceInfoJson combines that identifier and the emulator flag with
 * build fields into one object string.
 */
package com.mitano.mobile.chinamilitary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * 设备
 */
public class DeviceUtils {

    /**
     * Process-wide copy of the identifier. Once it is non-empty, every later getAndroidId call
     * returns it without reading preferences.
     */
    private static String cachedAndroidId;
    private static final String DEVICE_INFO_PREFS = "device_info";

    public static String getAndroidId(Context context){
        if(!TextUtils.isEmpty(cachedAndroidId)){
            return cachedAndroidId;
        }
        // An empty default means no earlier call has stored a value yet, so the lookup continues.
        SharedPreferences sharedPreferences = context.getSharedPreferences(DEVICE_INFO_PREFS, Context.MODE_PRIVATE);
        cachedAndroidId = sharedPreferences.getString("android_id", "");
        if(!TextUtils.isEmpty(cachedAndroidId))
            return cachedAndroidId;

        try{
            // The settings lookup can throw or return null or empty. The catch forces "" so that
            // the random fallback below runs.
            cachedAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }catch (Exception e){
            cachedAndroidId = "";
        }
        if(TextUtils.isEmpty(cachedAndroidId)){
            String uuid = UUID.randomUUID().toString();
            // md5 with key "" adds no extra bytes, so this is the plain MD5 of a fresh random
            // UUID, and only the first 16 of its 32 hex characters are kept.
            cachedAndroidId = md5(uuid,"").substring(0,16);
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("android_id", cachedAndroidId);
        // Every value is stored here, including one read from the secure setting, so the
        // preferences answer all later cold starts. commit writes synchronously before returning.
        editor.commit();
        return cachedAndroidId;
    }
    /**
     * Digests the UTF-8 bytes of string followed by those of key, and skips key when it is null.
     * So md5("ab", null), md5("ab", "") and md5("a", "b") all give the same 32-character lowercase
     * hex. Any exception is printed and returns "" rather than null.
     */
    public static String md5(String string,String key) {
        StringBuilder builder = new StringBuilder();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(string.getBytes("UTF-8"));
            if(key != null){
                messageDigest.update(key.getBytes("UTF-8"));
            }
            builder.append(bytesToHex(messageDigest.digest()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
    /**
     * Writes each byte as two lowercase hex digits, so the output is twice the array length. A
     * negative byte is shifted into 0..255 (-1 becomes 255, "ff"), and values under 16 get a
     * leading zero (10 becomes "0a").
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i];
            if (v < 0)
                v += 256;
            if (v < 16)
                builder.append("0");
            builder.append(Integer.toHexString(v));
        }
        return builder.toString();
    }

    //获取屏幕尺寸级别 返回0:未知,1:小屏,2:大屏
    public static int getScreenSizeLevel(Activity context){
        //获取分辨率
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // densityDpi is dots per inch, so pixels divided by it gives inches.
        int screenDensity = metrics.densityDpi;
        //计算公式： √ (( 长 /density)^2 +( 宽 /density)^2)
        double screenInches = Math.sqrt(Math.pow((double) screenWidth / screenDensity, 2) + Math.pow((double) screenHeight / screenDensity, 2));
        // Worked case: 1080x1920 at 480 dpi gives 2.25 and 4 inches, and a diagonal of sqrt(5.0625
        // + 16) ≈ 4.59, which is level 1. Only a 0x0 display reaches level 0, and 6 inches or more
        // is level 2.
        if(screenInches == 0) return 0;
        if(screenInches >= 6D) return 2;
        return 1;
    }

    /** True when the build properties or the phone operator are those of an emulator. */
    public static boolean isEmulator(Context context) {
        // Compares fingerprint, model, manufacturer, brand with device, product and hardware
        // against a fixed set of prefixes, substrings and exact names. Any single match is enough.
        boolean emulatorBuild = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE);
        if (emulatorBuild) {
            return true;
        }
        // Reached only when the build fields look like real hardware. Then a network operator
        // named "android" (ignoring case) also counts, and a missing telephony service counts as
        // not an emulator.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && "android".equalsIgnoreCase(tm.getNetworkOperatorName());
    }

    /** The device description sent with the start requests, as a JSON object string. */
    public static String getDeviceInfoJson(Context context) {
        // getAndroidId below may read and write preferences, so this can do disk I/O on the
        // calling thread.
        JSONObject json = new JSONObject();
        try {
            json.put("brand", Build.BRAND);
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("model", Build.MODEL);
            json.put("os_version", Build.VERSION.RELEASE);
            json.put("sdk_int", Build.VERSION.SDK_INT);
            json.put("android_id", getAndroidId(context));
            // The flag is sent as the number 1 or 0, not as a JSON boolean.
            json.put("emulator", isEmulator(context) ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
