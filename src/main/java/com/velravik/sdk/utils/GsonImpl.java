/*
 * Backs the Json front with a single Gson instance, created with default settings and reused for
 * every conversion.
 */
package com.velravik.sdk.utils;

import com.google.gson.Gson;

public class GsonImpl extends Json {
    private final Gson gson = new Gson();

    @Override
    public String toJson(Object src) {
        return gson.toJson(src);
    }

    @Override
    public <T> T toObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
