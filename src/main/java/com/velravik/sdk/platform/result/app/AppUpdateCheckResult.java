/*
 * Turns an app-update-check response into typed answers by passing its body through Gson twice:
 * createBy serializes the body to JSON, keeps that text, and parses it back into an untyped map
 * keyed by the JSON field names. Each getter then reads one key from that map, either casting it
 * to String or converting a Number to int, and the flag getters compare the value with 1. createBy
 * must run before any getter, since the map and the JSON text are set only there.
 */
package com.velravik.sdk.platform.result.app;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.app.AppUpdateCheckResponse;
import com.google.gson.Gson;

import java.util.Map;

public class AppUpdateCheckResult extends PlatformApiResult<AppUpdateCheckResponse> {
    /**
     * Body field names mapped to their parsed values; null until createBy runs.
     */
    Map<String, Object> map;
    String json;

    // Gson parses JSON numbers in an untyped Map as Double, so read them as Number
    public boolean hasNew() {
        // Example: has_new parsed as 1.0 gives intValue 1, so true; 0.0 or any other value gives
        // false. A missing key throws NullPointerException here.
        return ((Number) map.get("has_new")).intValue() == 1;
    }

    public String getNewVersionName() {
        return (String) map.get("new_version_name");
    }

    public String getNewVersionCode() {
        return (String) map.get("new_version_code");
    }

    public String getClientId() {
        return (String) map.get("client_id");
    }

    public int getClientType() {
        return ((Number) map.get("client_type")).intValue();
    }

    public int getChannelCode() {
        return ((Number) map.get("channel_code")).intValue();
    }

    public boolean forceUpdate() {
        return ((Number) map.get("is_force_update")).intValue() == 1;
    }

    public int getUpdateMethod() {
        return ((Number) map.get("update_method")).intValue();
    }

    public String getReleaseTime() {
        return (String) map.get("release_time");
    }

    public String getOldMd5() {
        return (String) map.get("old_md5");
    }

    public String getFullSize() {
        return (String) map.get("full_size");
    }

    public String getFullUrl() {
        return (String) map.get("full_url");
    }

    public String getFullMd5() {
        return (String) map.get("full_md5");
    }

    public String getDiffUrl() {
        return (String) map.get("diff_url");
    }

    public String getDiffMd5() {
        return (String) map.get("diff_md5");
    }

    public String getDiffSize() {
        return (String) map.get("diff_size");
    }

    public String getPackageName() {
        return (String) map.get("package_name");
    }

    public String getChangeLog() {
        return (String) map.get("change_log");
    }

    public String getPatches() {
        return (String) map.get("patchs");
    }

    public String getJson() {
        return json;
    }

    public AppUpdateCheckResult(AppUpdateCheckResponse response) {
        super(response);
    }

    @Override
    public void createBy(AppUpdateCheckResponse response) {
        Gson gson = new Gson();
        json = gson.toJson(response.body);
        map = gson.fromJson(json, Map.class);

    }
}
