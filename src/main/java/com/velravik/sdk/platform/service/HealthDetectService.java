/*
 * Checks whether a server answers by sending one blocking GET to its /health path, and returns
 * true only for a successful HTTP status. getClient supplies an OkHttp client wrapped with the
 * requested timeout. IO failures and a null client both turn into false.
 */
package com.velravik.sdk.platform.service;

import android.text.TextUtils;

import com.velravik.sdk.http.okhttp.okhttpclient.DefaultOkHttpClient;

import com.velravik.sdk.http.okhttp.okhttpwraper.TimeOutOkHttpClient;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.utils.LogUtil;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HealthDetectService extends ModuleService {

    static final String HEALTH = "health";

    public boolean healthDetect(String schema, String baseUrl, int port, long timeout) {
        StringBuilder builder = new StringBuilder(schema);
        builder.append("://").append(baseUrl).append(":").append(port).append("/").append(HEALTH);
        Request request = new Request.Builder()
                .url(builder.toString())
                .get()
                .build();
        OkHttpClient okHttpClient = getClient(schema,timeout);
        try {
            // execute() blocks the calling thread until a reply or the timeout. Any 2xx status
            // counts as healthy, and the response is closed to release its connection.
            Response response = okHttpClient.newCall(request).execute();
            boolean healthy = response.isSuccessful();
            response.close();
            return healthy;
        } catch (IOException e) {
            LogUtil.e("test", "healthDetect :" +"IOException");
            e.printStackTrace();
        }catch (NullPointerException e){
            LogUtil.e("test", "healthDetect :" +"NullPointerException");
            e.printStackTrace();
        }
        return false;
    }

    private OkHttpClient getClient(String schema,long timeout) {
        // A zero or negative timeout falls back to 2000 before the wrapper is built.
        if (timeout <= 0) {
            timeout = 2000;
        }
        if(TextUtils.isEmpty(schema)){
           return  null;
        }

        OkHttpClient originOkHttpClient = null;
        if (schema.equalsIgnoreCase("http")){
            originOkHttpClient =  new DefaultOkHttpClient().newOkHttpClient();
        }else if(schema.equalsIgnoreCase("https")){
            originOkHttpClient =  new DefaultOkHttpClient().newOkHttpClient();
        }else {
            throw new IllegalArgumentException("illegal request protocol " + schema + " neither http nor https");
        }

        return new TimeOutOkHttpClient(originOkHttpClient, timeout).getOkHttpClient();
    }

}
