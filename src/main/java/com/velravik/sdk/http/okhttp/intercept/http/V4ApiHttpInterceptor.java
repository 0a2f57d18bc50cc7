/*
 * Signs each request. getHeaders reads the body as text, hashes it together with the current time
 * and the cached user's credentials, and returns the time, user id and signature as headers for
 * the base interceptor to add.
 */
package com.velravik.sdk.http.okhttp.intercept.http;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.MD5Util;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

public class V4ApiHttpInterceptor extends PlatformApiHttpInterceptor {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	@Override
	public Map<String, String> getHeaders(RequestBody requestBody) {
		// Insertion order puts the headers on the request as Dana-Time, Auth, Signature; if
		// reading the body fails, the map stays empty and no headers are added.
		LinkedHashMap<String, String> hearderMap = new LinkedHashMap<>();
		long dadaTime = System.currentTimeMillis();
		String userId = UserCache.getCache().getUser().getUserId();
		String signature = null;
		Buffer buffer = new Buffer();
		try {
			// The body must be non-null, because it is copied into a buffer to get its text; a
			// charset in the content type takes precedence over UTF-8.
			requestBody.writeTo(buffer);
			Charset charset = UTF8;
			MediaType contentType = requestBody.contentType();
			if (contentType != null) {
				charset = contentType.charset(UTF8);
			}
			signature = createSignature(dadaTime, buffer.readString(charset));
			hearderMap.put("Dana-Time", String.valueOf(dadaTime));
			hearderMap.put("Auth", userId);
			hearderMap.put("Signature", signature);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return hearderMap;
	}

	private String createSignature(long dadaTime, String stringBody) {
		String userPass = UserCache.getCache().getUser().getPassword();
		String userId = UserCache.getCache().getUser().getUserId();
		LogUtil.d("Signature", "time = " + dadaTime + ";sign = " + String.valueOf(dadaTime));
		LogUtil.d("Signature", "body = " + stringBody);
		LogUtil.d("Signature", "sign = " + MD5Util.MD5Hash(String.valueOf(dadaTime)
				+ MD5Util.MD5Hash(MD5Util.MD5Hash(userPass) + userId) + stringBody));
		// The signature is the MD5 of the time digits, followed by MD5(MD5(password) + userId),
		// followed by the body text; for a time of 1000, the hashed string starts with 1000.
		return MD5Util.MD5Hash(String.valueOf(dadaTime)
				+ MD5Util.MD5Hash(MD5Util.MD5Hash(userPass) + userId) + stringBody);
	}

}
