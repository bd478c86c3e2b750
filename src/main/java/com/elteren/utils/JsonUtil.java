/*
 * Parses JSON text with one shared Gson into a list, or into a single object, of a given class.
 */
package com.elteren.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class JsonUtil {
    private static final Gson gson = new Gson();

    /** A JSON array of cls objects */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> getJsonNoSourceList(String json, Class<T> cls) {
        // The parameterised type makes Gson build cls items, not generic maps.
        return (ArrayList<T>) gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
    }

    /** One JSON object of cls */
    public static <T> T getJsonSource(String json, Context context, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
