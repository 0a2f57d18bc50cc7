/*
 * Performs one blocking DNS lookup against a single host. It serialises a new DnsParseRequest with
 * Gson, POSTs it as JSON through the OkHttp client passed in, and turns a successful reply into a
 * DnsParseResult. A missing client or host, a non-2xx status or an I/O error is logged and yields
 * null, so callers must check the return value before using it.
 */
package com.velravik.sdk.dns.host;

import com.velravik.sdk.dns.DnsParseRequest;
import com.velravik.sdk.dns.DnsParseResponse;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DnsParseTask {
    private String       mHost;
    private final OkHttpClient mOkHttpClient;

    public DnsParseTask(OkHttpClient okHttpClient, String host) {
        mOkHttpClient = okHttpClient;
        mHost = host;
    }

    /**
     * Blocks the calling thread until the response or an I/O error arrives, because call.execute()
     * is synchronous.
     */
    public DnsParseResult parse() {
        if (null != mOkHttpClient && null != mHost) {
            LogUtil.i("dnsParse", "into parse，" + " host = " + mHost);
            Gson gson = new Gson();
            // Built anew on each call, so the domain list reflects the configuration at this
            // moment, and the id is always 0.
            DnsParseRequest parseRequest = new DnsParseRequest(0);
            String parseJson = gson.toJson(parseRequest);
            LogUtil.i("dnsParse", "parseJson = " + parseJson);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), parseJson);
            Request request = new Request.Builder().url(mHost).post(body).build();
            Call call = mOkHttpClient.newCall(request);
            Response res = null;
            try {
                res = call.execute();
                LogUtil.i("dnsParse", "res code  = " + res.code());
                if (res.isSuccessful()) {
                    String dnsParseResult = res.body().string();
                    LogUtil.i("dnsParse", "dns parse host = " + mHost + "; dns parse result = " + dnsParseResult);
                    DnsParseResponse parseResponse = gson.fromJson(dnsParseResult, DnsParseResponse.class);
                    return new DnsParseResult(parseResponse);
                } else {
                    LogUtil.i("dnsParse", "dns parse failed, host = " + mHost);
                }
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.i("dnsParse", "dns parse failed IOException, host = " + mHost + "; e : " + e.getMessage());
            } finally {
                // Closing the response on every path, including the early return, releases its
                // connection back to the client.
                if (null != res) {
                    res.close();
                }
            }
        } else {
            LogUtil.i("dnsParse", "mOkHttpClient || host is null");
        }
        return null;
    }
}
