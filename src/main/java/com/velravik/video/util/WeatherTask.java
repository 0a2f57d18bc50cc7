/*
 * Fetches weather JSON for a location with one asynchronous OkHttp GET and passes the body text or
 * a failure notice to the WeatherCallback given at construction.
 */
package com.velravik.video.util;

import com.velravik.cloud.utils.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WeatherTask {

    private WeatherCallback mCallback;

    public interface WeatherCallback {
        void onResponse(String result);

        void onFailure(String errorMessage);
    }

    public WeatherTask(WeatherCallback callback) {
        mCallback = callback;
    }

    /**
     * at and la are joined with "." to form the city parameter. Callbacks run on OkHttp's worker
     * thread, not the main thread, so UI work must be posted by the receiver.
     */
    public void getWeather(String at, String la, String key) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://free-api.heweather.com/v5/weather?city=" + at + "." + la + "&key=" + key)
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        // 加入队列 异步操作
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (mCallback != null) {
                    // Only the fixed text "onFailure" is passed on; the exception details are
                    // dropped.
                    mCallback.onFailure("onFailure");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status, errors included, reaches onResponse with the raw body. An
                // IOException while reading the body escapes this method instead of reaching
                // onFailure.
                String result = response.body().string();
                LogUtil.d("WeatherTask", result);
                if (mCallback != null) {
                    mCallback.onResponse(result);
                }
            }
        });
    }
}
