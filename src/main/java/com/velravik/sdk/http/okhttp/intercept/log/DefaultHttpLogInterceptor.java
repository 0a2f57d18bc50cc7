/*
 * Supplies an OkHttp logging interceptor whose verbosity follows the SDK build state. Its callback
 * pretty-prints each log line that parses as JSON, then writes it to LogUtil under the tag okHttp
 * and to LogFileUtil. The client wrappers obtain it through the shared interface, so each call
 * returns a fresh interceptor.
 */
package com.velravik.sdk.http.okhttp.intercept.log;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.VelravikSDKConfig;
import com.velravik.sdk.utils.LogFileUtil;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import okhttp3.logging.HttpLoggingInterceptor;

public class DefaultHttpLogInterceptor implements HttpLogInterceptorInterface{

    @Override
    public HttpLoggingInterceptor getHttpLogInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                message = formatJsonStr(message);
                // Empty lines are dropped so neither log gets blank entries.
                if (!TextUtils.isEmpty(message)) {
                    LogUtil.i("okHttp", message);
                    LogFileUtil.saveLog(Velravik.get().getBuilder().getContext(), message);
                }
            }
        });

        // DEBUG logs headers and bodies, RELEASE turns logging off so the callback is never
        // invoked, and any other state logs only request and response lines.
        switch (VelravikSDKConfig.SDK_STATE) {
            case DEBUG:
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                break;
            case RELEASE:
                interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                break;
            default:
                interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                break;
        }
        return interceptor;
    }

    // Pretty-prints the message if it is JSON, otherwise returns it unchanged
    private String formatJsonStr(String jsonStr) {
        String sceneJson = jsonStr;
        try {
            // A new pretty-printing Gson is built for every logged line; a parse failure leaves
            // the original text as the result.
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            JsonParser jp = new JsonParser();
            JsonElement je = jp.parse(sceneJson);
            sceneJson = gson.toJson(je);
        } catch (JsonSyntaxException je) {
        }
        return sceneJson;
    }
}
