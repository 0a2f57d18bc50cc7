/*
 * Produces a copy of a client with one extra application interceptor appended after any it already
 * has, so stacking wrappers builds an ordered chain.
 */
package com.velravik.sdk.http.okhttp.okhttpwraper;

import com.velravik.sdk.http.okhttp.intercept.http.AbstractHttpInterceptor;

import okhttp3.OkHttpClient;

public class InterceptOkHttpClient extends OkHttpClientWraper {
    private AbstractHttpInterceptor mInterceptor;

    public InterceptOkHttpClient(OkHttpClient client, AbstractHttpInterceptor interceptor) {
        // Assigned first because wrapClient reads it; a null interceptor yields a plain copy of
        // the client.
        mInterceptor = interceptor;
        mClient = wrapClient(client);
    }

    /**
     * Unwraps another wrapper so wrappers can be nested, as OkHttpClientManager does.
     */
    public InterceptOkHttpClient(OkHttpClientWraper clientWraper, AbstractHttpInterceptor interceptor) {
        this(clientWraper.getOkHttpClient(), interceptor);
    }

    @Override
    protected OkHttpClient wrapClient(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            throw new NullPointerException("okHttpClient is null");
        }
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        if (mInterceptor != null) {
            builder.addInterceptor(mInterceptor);
        }
        return builder.build();
    }

}
