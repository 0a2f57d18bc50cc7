/*
 * Copies a client and appends an HttpLoggingInterceptor taken from the supplied provider, or a
 * body-level one when no provider is given. Since the interceptor goes after existing application
 * interceptors, it logs requests after they pass through those earlier interceptors and responses
 * before those interceptors see them.
 */
package com.velravik.sdk.http.okhttp.okhttpwraper;

import com.velravik.sdk.http.okhttp.intercept.log.HttpLogInterceptorInterface;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Used to wrap HttpLoggingInterceptor to OkHttpClient, See {@link HttpLoggingInterceptor} to get a
 * more detailed information.
 */

public class LoggerOkHttpClient extends OkHttpClientWraper {
    private HttpLogInterceptorInterface mLogInterceptor;

    public LoggerOkHttpClient(OkHttpClient client, HttpLogInterceptorInterface logInterceptor) {
        // Set before wrapClient, which reads it through getHttpLoggingInterceptor.
        mLogInterceptor = logInterceptor;
        mClient = wrapClient(client);
    }

    public LoggerOkHttpClient(OkHttpClientWraper clientWraper, HttpLogInterceptorInterface logInterceptor) {
        this(clientWraper.getOkHttpClient(), logInterceptor);
    }

    @Override
    protected OkHttpClient wrapClient(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            throw new NullPointerException("okHttpClient is null");
        }
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        HttpLoggingInterceptor logInterceptor = getHttpLoggingInterceptor();
        if (logInterceptor != null) {
            builder.interceptors().add(getHttpLoggingInterceptor());
        }
        return builder.build();
    }

    /**
     * With DefaultHttpLogInterceptor each call returns a new interceptor whose level depends on
     * the SDK state; the fallback logs full bodies regardless of build state.
     */
    private HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor logInterceptor;
        if (mLogInterceptor != null) {
            logInterceptor = mLogInterceptor.getHttpLogInterceptor();
        } else {
            logInterceptor = new HttpLoggingInterceptor();
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }
        return logInterceptor;
    }
}
