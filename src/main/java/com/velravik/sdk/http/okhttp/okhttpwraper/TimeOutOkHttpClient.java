/*
 * Copies a client with one timeout in milliseconds applied to connect, read and write;
 * OkHttpClientManager uses it as the outermost layer with 7000 ms.
 */
package com.velravik.sdk.http.okhttp.okhttpwraper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class TimeOutOkHttpClient extends OkHttpClientWraper {
    private final long mTimeOut;
    private OkHttpClient mClient;

    public TimeOutOkHttpClient(OkHttpClient httpClient, long mTime) {
        // Assigned before wrapClient, which reads it.
        this.mTimeOut = mTime;
        mClient = wrapClient(httpClient);
    }


    public TimeOutOkHttpClient(OkHttpClientWraper httpClientWraper, long timeOutMilis) {
        this(httpClientWraper.getOkHttpClient(), timeOutMilis);
    }

    @Override
    protected OkHttpClient wrapClient(OkHttpClient httpClient) {
        // A null client gives a null result instead of an exception, so getOkHttpClient then
        // returns null.
        if (httpClient != null) {
            OkHttpClient.Builder builder = httpClient.newBuilder();
            builder.connectTimeout(mTimeOut, TimeUnit.MILLISECONDS);
            builder.readTimeout(mTimeOut, TimeUnit.MILLISECONDS);
            builder.writeTimeout(mTimeOut, TimeUnit.MILLISECONDS);
            return builder.build();
        }
        return null;
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return mClient;
    }
}
