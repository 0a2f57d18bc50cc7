package com.velravik.sdk.http.okhttp.okhttpclient;

import okhttp3.OkHttpClient;

/**
 * This is a default client created for interceptors wrapper.
 */

public class DefaultOkHttpClient implements CustomOkHttpClientInterface {

    /**
     * Plain client with OkHttp's stock settings, without the wrappers' interceptors or timeouts.
     */
    @Override
    public OkHttpClient newOkHttpClient() {
        return new OkHttpClient();
    }
}
