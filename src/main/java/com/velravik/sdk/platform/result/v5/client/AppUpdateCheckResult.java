/*
 * Exposes an app update check response as typed getters over an untyped map. createBy serialises
 * the body to JSON with Gson, keeps that text for getJson, and parses it back into a map. Unlike
 * most sibling results, the constructor does not call createBy, so it must have run before any
 * getter reads map.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.client.AppUpdateCheckResponse;
import com.google.gson.Gson;

import java.util.Map;

public class AppUpdateCheckResult extends PlatformApiResult<AppUpdateCheckResponse> {

    Map<String, Object> map;
    String json;

    // Gson parses untyped JSON numbers as Double, so numeric values are read through Number
    public boolean hasNew() {
        // A value of 1.0 gives intValue 1 and so true; 0.0 or 2.0 give false. A missing key gives
        // null, and calling intValue on it throws NullPointerException; the same holds for every
        // numeric getter here.
        return (((Number) map.get("has_new")).intValue() == 1) ? true : false;
    }

    public String getNewVersionName() {
        return (String) map.get("new_version_name");
    }

    public int getNewVersionCode() {
        return ((Number) map.get("new_version_code")).intValue();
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
        return (((Number) map.get("is_force_update")).intValue() == 1) ? true : false;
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

    /**
     * intValue truncates toward zero, so 1234.9 becomes 1234. Sizes beyond int range do not
     * survive the conversion intact.
     */
    public int getFileSize() {
        return ((Number) map.get("file_size")).intValue();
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

    public String getPackageName() {
        return (String) map.get("package_name");
    }

    public String getChangeLog() {
        return (String) map.get("change_log");
    }

    public String getPatches() {
        // Reads the key spelled patchs, which must match the JSON field name produced from the
        // body.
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
        // The round trip through JSON turns whatever body type arrives into plain maps, lists,
        // strings, Doubles and Booleans. This lets the getters work by key name.
        json = gson.toJson(response.body);
        map = (Map<String, Object>) gson.fromJson(json, Map.class);
    }

}
