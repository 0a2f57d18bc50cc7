/*
 * Declares accessors for a plain JSON Retrofit and an RxJava Retrofit.
 */
package com.velravik.sdk.http.retrofit;

import retrofit2.Retrofit;

public interface CustomRetrofitInterface {
    Retrofit getJsonRetrofit();
    Retrofit getRxRetrofit();
}
