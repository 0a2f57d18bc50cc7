/*
 * Client kinds with stable integer codes 0, 1 and 2, so a type can be stored as an int and
 * restored.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

public enum OkHttpClientType {
    DEFAULT(0),
    UNSAFE_HTTPS(1),
    SAFE_HTTPS(2);

    private int type;

    OkHttpClientType(int type) {
        this.type = type;
    }

    public int getTypeValue() {
        return type;
    }

    /**
     * Reverse lookup; any other code, such as 3, throws IllegalArgumentException.
     */
    public static OkHttpClientType getOkHttpClientType(int type) {
        if (DEFAULT.type == type) {
            return DEFAULT;
        } else if (UNSAFE_HTTPS.type == type) {
            return UNSAFE_HTTPS;
        } else if (SAFE_HTTPS.type == type) {
            return SAFE_HTTPS;
        }
        throw new IllegalArgumentException("Illegal type value");
    }
}
