/*
 * Adds no headers but rewrites the URL, replacing the literal %1s with the client id read from app
 * metadata and, for logged-in users, appending the session token.
 */
package com.velravik.sdk.http.okhttp.intercept.http;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.MetaDataUtil;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public class V5ApiHttpInterceptor extends PlatformApiHttpInterceptor {

	private final String DEFAULT_TOKEN = "0.notoken";

	@Override
	public Request supplementUrl(Request req) {
		HttpUrl url = req.url();
		Request request;
		// A URL containing the no-token marker gets only the client id substitution and never a
		// token.
		if (url.url().toString().contains(DEFAULT_TOKEN)) {
			String urlWithClientId = url.url()
					.toString()
					.replace("%1s", MetaDataUtil.getClientId(Velravik.get().getBuilder().getContext()));
			request = req.newBuilder()
					.url(urlWithClientId)
					.build();
		} else {
			String urlWithClientId = url.url()
					.toString()
					.replace("%1s", MetaDataUtil.getClientId(Velravik.get().getBuilder().getContext()));
			if (UserCache.getCache().getUser().isLogin()) {
				// The token is appended straight onto the end of the substituted URL, so the URL
				// must already end where the token belongs.
				String urlStr = urlWithClientId + UserCache.getCache().getUser().getToken();
				request = req.newBuilder()
						.url(urlStr)
						.build();
			} else {
				request = req;
			}
		}
		return request;
	}

	@Override
	public Map<String, String> getHeaders(RequestBody requestBody) {
		return null;
	}
}
