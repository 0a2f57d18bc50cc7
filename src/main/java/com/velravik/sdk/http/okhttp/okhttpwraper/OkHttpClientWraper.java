package com.velravik.sdk.http.okhttp.okhttpwraper;

import okhttp3.OkHttpClient;

/**
 * Wraper class,that can wrap any interceptor to original
 * {@link okhttp3.OkHttpClient}
 */
public abstract class OkHttpClientWraper {
    /**
     * Each subclass constructor must assign this from wrapClient; getOkHttpClient throws while it
     * is null.
     */
    protected OkHttpClient mClient;

    protected abstract OkHttpClient wrapClient(OkHttpClient originClient);

    public OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            throw new NullPointerException("OkHttpClientWraper is null");
        }
        return mClient;
    }

}
