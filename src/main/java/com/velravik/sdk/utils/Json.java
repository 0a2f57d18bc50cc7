package com.velravik.sdk.utils;

/**
 * JSON front of the SDK; the Gson implementation does the work.
 */
public abstract class Json {
    private static Json sJson;

    public static Json get() {
        // Created on first use and then kept for every later call.
        if (sJson == null) {
            sJson = new GsonImpl();
        }
        return sJson;
    }

    public abstract String toJson(Object src);

    public abstract <T> T toObject(String json, Class<T> clazz);
}
