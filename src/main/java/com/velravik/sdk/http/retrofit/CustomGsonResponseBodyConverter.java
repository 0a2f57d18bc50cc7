/*
 * Turns a Retrofit response body into T only when the platform envelope reports success. Otherwise
 * it sends a token-expired or force-logout broadcast where the code calls for one, then fails the
 * call with the platform code.
 */
package com.velravik.sdk.http.retrofit;

import com.velravik.sdk.forcelogout.ForceLogoutUtil;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.constant.base.ResultCode;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.tokenexpired.TokenExpiredUtil;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        Gson gson = new Gson();
        // The body is read once into a string because it is parsed twice, first as the
        // BaseResponse envelope and then as T.
        String stringValue = value.string();
        try {
            BaseResponse baseResponse = gson.fromJson(stringValue, BaseResponse.class);
            // Token expiry is tested before force logout, so a code matching both sends only the
            // token broadcast; every non-OK code ends in PlatformApiError.
            if (baseResponse.getCode() != ResultCode.RESULT_OK) {
                if (TokenExpiredUtil.isTokenExpired(baseResponse.getCode())) {
                    TokenExpiredUtil.sentTokenExpiredBroadcast();
                } else if (ForceLogoutUtil.isForceLogout(baseResponse.getCode())) {
                    ForceLogoutUtil.sentForceLogoutBroadcast();
                }
                throw new PlatformApiError(baseResponse.getCode());
            } else {
                return adapter.fromJson(stringValue);
            }
        } finally {
            // Closes the body on success and on every thrown error.
            value.close();
        }

    }
}
