/*
 * Wraps one shared Gson instance for object-to-JSON conversion and uses org.json for single-field
 * reads. Parse failures are printed and turned into null (or 0 for ints) instead of being thrown.
 */
package com.mitano.mobile.chinamilitary.utils;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class JsonUtils {
    private static Gson gson = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object obj) {
        if (obj == null) {
            // A null object becomes JSON null, that is, the text "null".
            return gson.toJson(JsonNull.INSTANCE);
        }
        try {
            return gson.toJson(obj);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The result is typed Object despite the Class parameter, so callers must cast it.
     */
    public static <T> Object fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, (Type) cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object fromJsonWithType(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Android's getString also converts non-string values, so a number 5 comes back as "5". A
     * missing key or invalid text returns null.
     */
    public static String getJsonString(String string, String key) {
        try {
            return new JSONObject(string).getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as getJsonString with the fixed key "list".
     */
    public static String getJsonList(String string) {
        try {
            return new JSONObject(string).getString("list");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Double getJsonDouble(String string, String key) {
        try {
            return new JSONObject(string).getDouble(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns 0 on failure, which looks the same as a real 0 value.
     */
    public static int getJsonInt(String string, String key) {
        try {
            return new JSONObject(string).getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
