package com.velravik.sdk.http.okhttp.intercept.http;

import okhttp3.Interceptor;

/**
 * okhttp 拦截器的简单封装
 */
public abstract class AbstractHttpInterceptor implements Interceptor {
}
