/*
 * Contract for a source of base OkHttpClient instances before any wrapping.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import okhttp3.OkHttpClient;

public interface CustomOkHttpClientInterface {
    OkHttpClient newOkHttpClient();
}
