/*
 * Maps a client type to a fresh base OkHttpClient from the matching implementation; types without
 * a case throw IllegalArgumentException, so callers must pass DEFAULT or UNSAFE_HTTPS.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import okhttp3.OkHttpClient;

public class OkHttpClientFactory {

    public static OkHttpClient createClient(OkHttpClientType clientType) {
        OkHttpClient client;
        switch (clientType) {
            case DEFAULT:
                client = new DefaultOkHttpClient().newOkHttpClient();
                break;
            case UNSAFE_HTTPS:
                client = new UnSafeOkHttpsClient().newOkHttpClient();
                break;
            default:
                throw new IllegalArgumentException("OkHttpClientFactory : Illegal type value");
        }
        return client;
    }
}
