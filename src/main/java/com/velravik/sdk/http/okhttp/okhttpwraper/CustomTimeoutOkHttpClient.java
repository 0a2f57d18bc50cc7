/*
 * Copies a client with given connect and read timeouts in milliseconds, leaving other settings,
 * including the write timeout, as the source client had them.
 */
package com.velravik.sdk.http.okhttp.okhttpwraper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class CustomTimeoutOkHttpClient extends OkHttpClientWraper {
    private static final long DEFAULT_CONNECT_TIME_OUT = 8 * 1000;
    private static final long DEFAULT_READ_TIME_OUT = 8 * 1000;

    private long mConnectTimeout = DEFAULT_CONNECT_TIME_OUT;
    private long mReadTimeout = DEFAULT_READ_TIME_OUT;
    private OkHttpClient mClient;

    /**
     * The timeouts are assigned before wrapClient because it reads them; the 8000 ms field
     * defaults are overwritten here.
     */
    public CustomTimeoutOkHttpClient(OkHttpClient httpClient, long connectTimeOut, long readTimeOut) {
        mConnectTimeout = connectTimeOut;
        mReadTimeout= readTimeOut;
        mClient = wrapClient(httpClient);
    }
    public CustomTimeoutOkHttpClient(OkHttpClientWraper httpClientWraper, long connectTimeOut, long readTimeOut) {
        this(httpClientWraper.getOkHttpClient(), connectTimeOut, readTimeOut);
    }

    @Override
    protected OkHttpClient wrapClient(OkHttpClient httpClient) {
        // A null client fails at construction time rather than on first use.
        if (httpClient == null) {
            throw new NullPointerException("OkHttpClient is null");
        }
        // newBuilder shares the source client's connection pool and dispatcher, so the copy is
        // cheap.
        return httpClient.newBuilder()
                .connectTimeout(mConnectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(mReadTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return mClient;
    }
}
