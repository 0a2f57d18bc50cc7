/*
 * Fetches a Braintree client token in two steps. It first asks the cloud service for the pay web
 * servers, then POSTs the user's login token as JSON to the first server's client-token path with
 * OkHttp. The outcome goes to UserCache when saveCache is true and to the callback otherwise,
 * never both. A lookup error, a network failure, an unparsable reply or an empty token all deliver
 * null by that same route. All callbacks run on background threads, not the main thread.
 */
package com.velravik.sdk.cloud.v5;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ClientTokenHelper {

    /**
     * Receives the parsed token response, or null on failure; it is invoked only when saveCache is
     * false, and a null callback is allowed.
     */
    public interface ClientTokenCallback {

        void clientToken(ClientTokenResponse response);
    }

    public static void fetchClientToken(final boolean saveCache, final ClientTokenCallback callback) {
        // observeOn a new thread so that fetch, including its OkHttp setup, runs off the thread
        // that emitted the server list.
        Velravik.get().getCloudService().getPayWebServers(123)
                .observeOn(Schedulers.newThread())
                .subscribe(new Action1<GetPayWebServersResult>() {
                    @Override
                    public void call(GetPayWebServersResult getPayWebServersResult) {
                        List<PayWebServer> payWebServers = getPayWebServersResult.getPayWebServersList();
                        // A null or empty server list ends the flow with nothing stored and no
                        // callback, so the caller is never answered in that case.
                        if (payWebServers != null && payWebServers.size() > 0) {
                            // Only the first server is used; its URL string becomes the base to
                            // which PATH_GET_CLIENT_TOKEN is appended.
                            String host = payWebServers.get(0).getUrlStringWithPath("");
                            fetch(saveCache, callback, host);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are handled like a failed token request.
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e("Braintree", "获取client_token失败：" + throwable.getMessage());
                        // With saveCache the cached token is set to null; otherwise a non-null
                        // callback receives null.
                        if (saveCache) {
                            UserCache.getCache().setClientTokenResponse(null);
                        } else {
                            if (callback != null)
                                callback.clientToken(null);
                        }
                    }
                });
    }

    private static void fetch(final boolean saveCache, final ClientTokenCallback callback, String hostAndPort) {

        // Logs only whether a login token exists, masking its value as ***.
        LogUtil.e("Braintree", "登录token：" + (UserCache.getCache().getUser().getToken() != null ? "***" : null));

        ClientTokenRequest clientTokenBody =
                new ClientTokenRequest(UserCache.getCache().getUser().getToken(), 1);

        // A new client is built for each fetch, with 10-second read, write and connect timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();

        final Gson gson = new Gson();
        // Gson writes the public fields, giving a body like {"token":"...","create":1}; a null
        // token is left out because Gson skips null fields by default.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(clientTokenBody));
        Request request = new Request.Builder()
                .url(hostAndPort + BraintreeConst.PATH_GET_CLIENT_TOKEN)
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once, and onFailure or onResponse later runs on an OkHttp worker
        // thread, so callbacks that touch UI must switch threads themselves.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage can be null, so "unknown" is logged instead.
                String msg = e.getMessage() == null ? "unknown" : e.getMessage();
                LogUtil.e("Braintree", "获取client_token失败：" + msg);
                if (saveCache) {
                    UserCache.getCache().setClientTokenResponse(null);
                } else {
                    if (callback != null)
                        callback.clientToken(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as text regardless of HTTP status, and any status code is
                // parsed the same way.
                String json = response.body().string();
                LogUtil.e("Braintree", "获取client_token成功");

                try {
                    ClientTokenResponse clientTokenResponse = gson.fromJson(json, ClientTokenResponse.class);
                    // A reply without body.client_token, or with an empty one, is treated as
                    // failure so that null is stored or delivered.
                    if (TextUtils.isEmpty(clientTokenResponse.clientToken())) {
                        clientTokenResponse = null;
                    }
                    if (saveCache) {
                        UserCache.getCache().setClientTokenResponse(clientTokenResponse);
                    } else {
                        if (callback != null)
                            callback.clientToken(clientTokenResponse);
                    }
                } catch (Exception e) {
                    LogUtil.e("Braintree", "解析client_token出错：" + e.getMessage());
                    if (saveCache) {
                        UserCache.getCache().setClientTokenResponse(null);
                    } else {
                        if (callback != null)
                            callback.clientToken(null);
                    }
                }
            }
        });
    }
}
