/*
 * Contract for supplying the HttpLoggingInterceptor that LoggerOkHttpClient installs.
 */
package com.velravik.sdk.http.okhttp.intercept.log;

import okhttp3.logging.HttpLoggingInterceptor;

public interface HttpLogInterceptorInterface {
    HttpLoggingInterceptor getHttpLogInterceptor();
}
