package com.dranero.sspsdk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** A JSON array as a list of cls; null when the text is no JSON array. */
    public static <T> List<T> parseList(String json, Class<T> cls) {
        try {
            List<T> list = new ArrayList<>();
            Gson gson = new Gson();
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(gson.fromJson(e, cls));
            }
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
