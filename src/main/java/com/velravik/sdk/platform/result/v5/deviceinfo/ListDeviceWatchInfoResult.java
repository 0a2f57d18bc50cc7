/*
 * Turns a watch-info list response into WatchInfo objects, one per body entry and in the same
 * order. The constructor hands the response to the base class and then runs createBy, which fills
 * watchInfos. getWatchInfos returns that list as is. If the response or its body is null,
 * watchInfos stays null instead of becoming an empty list.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDeviceWatchInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class ListDeviceWatchInfoResult extends PlatformApiResult<ListDeviceWatchInfoResponse> {

    public List<WatchInfo> getWatchInfos() {
        return watchInfos;
    }

    /**
     * Null until createBy sees a non-null body; an empty body gives an empty list.
     */
    List<WatchInfo> watchInfos;

    public ListDeviceWatchInfoResult(ListDeviceWatchInfoResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(ListDeviceWatchInfoResponse response) {
        // Both null checks guard the loop; a body of three entries yields three WatchInfo objects
        // copying user_id, like_name and wh_start_time.
        if (response != null && response.body != null) {
            watchInfos = new ArrayList<WatchInfo>();
            for (ListDeviceWatchInfoResponse.Body b : response.body) {
                WatchInfo watchInfo = new WatchInfo();
                watchInfo.user_id = b.user_id;
                watchInfo.like_name = b.like_name;
                watchInfo.wh_start_time = b.wh_start_time;
                watchInfos.add(watchInfo);
            }
        }
    }

    /**
     * Plain holder for the three values copied from one response entry.
     */
    public static class WatchInfo {
        @Override
        public String toString() {
            // The text lists user_id and wh_start_time only; like_name is left out.
            return "WatchInfo{" +
                    "user_name='" + user_id + '\'' +
                    ", wh_start_time=" + wh_start_time +
                    '}';
        }

        String user_id;
        String like_name;
        long wh_start_time;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public long getWh_start_time() {
            return wh_start_time;
        }

        public void setWh_start_time(long wh_start_time) {
            this.wh_start_time = wh_start_time;
        }

        public String getLike_name() {
            return like_name;
        }

        public void setLike_name(String like_name) {
            this.like_name = like_name;
        }

    }
}
