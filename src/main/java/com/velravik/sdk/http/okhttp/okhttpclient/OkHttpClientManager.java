/*
 * Holds one process-wide set of lazily built OkHttpClients: a default client with logging, and one
 * client per platform API version. Each platform client is layered from the inside out: a base
 * client from OkHttpClientFactory, the version-specific interceptor, the logging interceptor, then
 * a 7000 ms connect, read and write timeout. Because the logging interceptor is added after the
 * version interceptor, logs show requests as that interceptor changed them. The singleton and the
 * synchronized getters make each cached client get built at most once.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.okhttp.intercept.http.V3ApiHttpInterceptor;
import com.velravik.sdk.http.okhttp.intercept.http.V4ApiHttpInterceptor;
import com.velravik.sdk.http.okhttp.intercept.http.V5ApiHttpInterceptor;
import com.velravik.sdk.http.okhttp.intercept.log.DefaultHttpLogInterceptor;
import com.velravik.sdk.http.okhttp.okhttpwraper.InterceptOkHttpClient;
import com.velravik.sdk.http.okhttp.okhttpwraper.LoggerOkHttpClient;
import com.velravik.sdk.http.okhttp.okhttpwraper.TimeOutOkHttpClient;

import okhttp3.OkHttpClient;

public class OkHttpClientManager {
    /**
     * Milliseconds, so platform clients time out after 7 seconds for each of connect, read and
     * write.
     */
    public static final long DEFAULT_TIME = 7000L;
    private static volatile OkHttpClientManager mInstance;
    private OkHttpClient mDefaultClient;
    private OkHttpClient mPlatformV3Client;
    private OkHttpClient mPlatformV4Client;
    private OkHttpClient mPlatformV5Client;

    private OkHttpClientManager() {
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly
     * constructed instance.
     */
    public static OkHttpClientManager getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpClientManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpClientManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * 获取默认OkHttpClient，包含日志拦截器
     */
    public synchronized OkHttpClient getDefaultClient() {
        // Built once on first call; unlike the platform clients it gets no timeout wrapper or
        // version interceptor here.
        if (mDefaultClient == null) {
            mDefaultClient = new LoggerOkHttpClient(OkHttpClientFactory.createClient(OkHttpClientType.UNSAFE_HTTPS),
                    new DefaultHttpLogInterceptor()).getOkHttpClient();

        }
        return mDefaultClient;
    }

    /**
     * 获取平台接口OkHttpClient。 每个接口版本缓存一个实例，并使用对应的拦截器以适配不同的接口调用规则
     */
    public synchronized OkHttpClient getPlatformApiClient(ApiVersion.Version apiVersion) {
        // DEFAULT, CMS_V2 and CMS_V3 share the V3 client and interceptor, so a call with CMS_V2
        // after one with CMS_V3 returns the same instance.
        switch (apiVersion) {
            case DEFAULT:
            case CMS_V2:
            case CMS_V3:
                if (mPlatformV3Client == null) {
                    InterceptOkHttpClient interceptOkHttpClient = new InterceptOkHttpClient(OkHttpClientFactory.createClient
                            (OkHttpClientType.UNSAFE_HTTPS), new V3ApiHttpInterceptor());
                    mPlatformV3Client = new TimeOutOkHttpClient(new LoggerOkHttpClient(interceptOkHttpClient, new
                            DefaultHttpLogInterceptor()), DEFAULT_TIME).getOkHttpClient();

                }
                return mPlatformV3Client;
            case CMS_V4:
                if (mPlatformV4Client == null) {
                    InterceptOkHttpClient interceptOkHttpClient = new InterceptOkHttpClient(OkHttpClientFactory.createClient
                            (OkHttpClientType.UNSAFE_HTTPS), new V4ApiHttpInterceptor());
                    mPlatformV4Client = new TimeOutOkHttpClient(new LoggerOkHttpClient(interceptOkHttpClient, new
                            DefaultHttpLogInterceptor()).getOkHttpClient(), DEFAULT_TIME).getOkHttpClient();

                }
                return mPlatformV4Client;
            case CMS_V5:
                if (mPlatformV5Client == null) {
                    InterceptOkHttpClient interceptOkHttpClient = new InterceptOkHttpClient(OkHttpClientFactory.createClient
                            (OkHttpClientType.UNSAFE_HTTPS), new V5ApiHttpInterceptor());
                    mPlatformV5Client = new TimeOutOkHttpClient(new LoggerOkHttpClient(interceptOkHttpClient, new
                            DefaultHttpLogInterceptor()), DEFAULT_TIME).getOkHttpClient();

                }
                return mPlatformV5Client;
            // Versions without a case fall back to the default client.
            default:
                return getDefaultClient();
        }
    }

}
