package com.belbeza.picture.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * One shared Gson for the stored JSON and request bodies.
 */
public class GsonUtils {
    private static final Gson mGson = new Gson();

    public static String toJson(Object object) {
        return mGson.toJson(object);
    }

    /**
     * Null for null or unparsable text.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return mGson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
