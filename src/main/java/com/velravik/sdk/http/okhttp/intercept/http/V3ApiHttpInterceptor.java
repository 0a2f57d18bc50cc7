/*
 * Interceptor variant that adds no headers and keeps the base URL handling, so only the
 * connectivity, DNS and port logic apply.
 */
package com.velravik.sdk.http.okhttp.intercept.http;

import java.util.Map;

import okhttp3.RequestBody;

public class V3ApiHttpInterceptor extends PlatformApiHttpInterceptor {
	@Override
	public Map<String, String> getHeaders(RequestBody requestBody) {
		return null;
	}
}
