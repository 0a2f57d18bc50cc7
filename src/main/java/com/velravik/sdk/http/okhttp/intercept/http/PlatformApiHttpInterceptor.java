/*
 * OkHttp interceptor that lets a request through only when the device is connected and adds the
 * headers and URL changes that subclasses supply. Once DNS results are ready, it swaps the host
 * for its resolved IP and tries another port if the first attempt fails. Subclasses provide
 * headers through getHeaders and may rewrite the URL through supplementUrl. The DNS wait depends
 * on DnsManager's parse state and on a per-instance flag, so an interceptor instance shared across
 * requests carries that flag from one request to the next.
 */
package com.velravik.sdk.http.okhttp.intercept.http;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.analysis.google.AnalysisUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.forcelogout.Constant;
import com.velravik.sdk.netport.NetPortManager;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.throwable.NetworkDisconnectedError;
import com.velravik.sdk.utils.LogUtil;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class PlatformApiHttpInterceptor extends AbstractHttpInterceptor {
	/**
	 * Flips each time checkDnsParsed sees a failed parse: while true, the next failure ends the
	 * wait and sets it to false; while false, the next failure starts a new parse and sets it to
	 * true.
	 */
	private boolean mCurrentUrl = true;

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		// With no connection the request never reaches the chain; a disconnected broadcast goes
		// out and NetworkDisconnectedError is thrown.
		if (!NetStateBaseUtil.isConnected()) {
			sendNetworkDisconnectedBroadCast();
			throw new NetworkDisconnectedError();
		}

		Request request = chain.request();
		// Headers are built from the original body before supplementUrl runs; a null or empty map
		// leaves the request unchanged.
		Map<String, String> headers = getHeaders(request.body());
		request = addHeader(request, headers);
		request = supplementUrl(request);

		Response response = null;
		try {
			// If DNS never reaches the parsed state, the request goes out with its original host
			// and without any port retry.
			if (checkDnsParsed()) { //dns解析成功
				response = getRetryPortResponse(chain, convertRequest(request));

			} else {
				response = chain.proceed(request);

			}
		} catch (IOException e) {
			e.printStackTrace();
			// The response passed here is still null, because any exception happens before the
			// assignment; the exception is then rethrown to the caller.
			AnalysisUtil.reportExceptionResult(request, response);
			throw e;
		}
		return response;
	}

	/**
	 * DNS未解析时阻塞请求并尝试DNS解析
	 * 解析状态: 1 解析中, 2 解析成功, 3 解析失败
	 *
	 * @return true: 表示DNS已解析完毕
	 */
	private boolean checkDnsParsed() {
		boolean parsed = false;
		// Waits in 5 ms steps while parsing is in progress (state 1) and keeps looping until state
		// 2; an interrupt ends the wait with false. For example, state 3 with the flag true
		// returns false at once, and the next call that sees state 3 starts a new parse and keeps
		// waiting. Any state other than 1, 2 or 3 also starts a parse.
		while (DnsManager.getInstance().getParseState() != 2) {
			if (DnsManager.getInstance().getParseState() == 1) {
				//当前正在解析dns，当前请求阻塞
				try {
					TimeUnit.MILLISECONDS.sleep(5);
				} catch (InterruptedException e) {
					return parsed;
				}
			} else if (DnsManager.getInstance().getParseState() == 3) {
				if (!mCurrentUrl) {
					mCurrentUrl = true;
					DnsManager.getInstance().parse();
				} else {
					mCurrentUrl = false;
					return parsed;
				}
			} else {
				//否则 重试DNS解析
				mCurrentUrl = true;
				DnsManager.getInstance().parse();
			}
		}
		parsed = true;
		return parsed;
	}

	/**
	 * 获取第一次请求结果
	 * 端口可用时直接返回，不可用时切换端口进行探测
	 *
	 * @param chain   链
	 * @param request 第一次请求
	 * @return 有效请求
	 * @throws IOException IO异常
	 */
	private Response getRetryPortResponse(Interceptor.Chain chain, Request request) throws IOException {
		Response response = null;
		boolean checkPort = false;
		IOException failure = null;
		try {
			// Either a non-2xx response or an IOException starts the port probe; the exception is
			// kept so it can be rethrown if no other port is found.
			response = chain.proceed(request);
			if (!response.isSuccessful()) {
				checkPort = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
			checkPort = true;
			failure = e;

		}
		if (checkPort) {

			LogUtil.e("netport", request);
			// Asks the port manager for another port for this request on the current network; -1
			// means no port is available.
			int nextPort = NetPortManager.get().newTask(request, NetStateDetailUtil.getCurrentNetId()).syncExecute();
			if (nextPort != -1) {
				HttpUrl url = request
						.url()
						.newBuilder()
						.port(nextPort)
						.build();
				// Only one retry is made, on the new port, and its result is returned whether or
				// not it succeeds.
				response = chain.proceed(request.newBuilder()
						.url(url)
						.build());
			} else if (failure != null) {
				throw failure;
			}
		}
		// When no port is found and the first attempt returned an unsuccessful response instead of
		// throwing, that response is returned as it is.
		return response;
	}

	private Request convertRequest(Request oldRequest) {
		HttpUrl httpUrl = oldRequest.url();
		String host = httpUrl.host();
		Map<String, String> dnsParseResult = DnsManager.getInstance().getDnsResult();
		// Only a host that appears as a key in the DNS result is rewritten to its mapped IP,
		// keeping the scheme, port, path and query. A host that already equals one of the IPs, or
		// that is not in the result at all, is left unchanged.
		if (dnsParseResult.keySet().contains(host)) {
			//group后台原地址
			String ip = dnsParseResult.get(host);
			HttpUrl newHttpUrl = oldRequest
					.url()
					.newBuilder()
					.host(ip)
					.build();
			oldRequest = oldRequest.newBuilder()
					.url(newHttpUrl)
					.build();
		} else if (dnsParseResult.values().contains(host)) {
			//group非后台原地址 不处理
		}

		return oldRequest;
	}

	/**
	 * 添加Header
	 *
	 * @param request 请求
	 * @param headers 头部map
	 * @return {@link Request}
	 */
	private Request addHeader(Request request, Map<String, String> headers) {
		if (headers == null || headers.size() == 0) {
			return request;
		}
		Request.Builder builder = request.newBuilder();
		Set<Map.Entry<String, String>> entries = headers.entrySet();
		for (Map.Entry<String, String> entry : entries) {
			// addHeader appends, so a header of the same name already on the request stays
			// alongside the new one.
			builder.addHeader(entry.getKey(), entry.getValue());
		}
		return builder.build();
	}

	/**
	 * 获取Header map
	 *
	 * @param requestBody 请求体通常是参数信息的json
	 * @return 头部map
	 */
	public abstract Map<String, String> getHeaders(RequestBody requestBody);

	/**
	 * 补充请求url
	 *
	 * @param req 请求
	 * @return 请求
	 */
	public Request supplementUrl(Request req) {
		// The default hook returns the request untouched; subclasses override it to rewrite the
		// URL.
		return req;
	}

	private void sendNetworkDisconnectedBroadCast() {
		// Delivered only within this app through LocalBroadcastManager, using the context from the
		// Velravik builder.
		Intent it = new Intent(Constant.ACTION_NETWORK_DISCONNECTED);
		LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(it);

	}
}
