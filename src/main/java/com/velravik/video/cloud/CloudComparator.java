/*
 * Orders device cloud entries first by cloud state, with null states first and the rest by enum
 * ordinal ascending. When states are equal, it compares cloud info instead, with null info last
 * and the earlier expiry first.
 */
package com.velravik.video.cloud;

import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.video.cloud.constant.CloudDetailState;
import com.velravik.video.cloud.entity.DeviceCloudInfo;

import java.util.Comparator;

/**
 * 按云服务状态排序，状态相同时按服务过期时间排序
 */

public class CloudComparator implements Comparator<DeviceCloudInfo> {

    @Override
    public int compare(DeviceCloudInfo lhs, DeviceCloudInfo rhs) {
        int cloudCompareResult = compareCloudState(lhs.getCloudState(), rhs.getCloudState());
        return cloudCompareResult == 0 ? compareCloudInfo(lhs.getCloudInfo(), rhs.getCloudInfo()) : cloudCompareResult;
    }

    /**
     * 比较云服务
     */
    private int compareCloudState(CloudDetailState lcloudState, CloudDetailState rcloudState) {
        // Handles the null and same-state cases before ordinal is read, so the later lines never
        // dereference null.
        if (lcloudState == rcloudState) {
            return 0;
        } else if (lcloudState == null && rcloudState != null) {
            return -1;
        } else if (lcloudState != null && rcloudState == null) {
            return 1;
        }
        int lvalue = lcloudState.ordinal();
        int rvalue = rcloudState.ordinal();
        if (lvalue == rvalue) {
            return 0;
        }
        return lvalue > rvalue ? 1 : -1;
    }

    /**
     * 比较云存储是否已使用
     */
    private int compareUsed(boolean lused, boolean rused) {
        return lused == rused ? 0 : lused ? 1 : -1;
    }

    /**
     * 比较服务过期时间
     */
    private int compareCloudInfo(com.velravik.sdk.platform.entity.cloud.UserCloudInfo lcloudInfo, UserCloudInfo rcloudInfo) {

        // Null info sorts after present info, the reverse of the null rule used for states.
        if (lcloudInfo == null || rcloudInfo == null) {
            if (lcloudInfo == null && rcloudInfo != null) {
                return 1;
            } else if (lcloudInfo != null && rcloudInfo == null) {
                return -1;
            } else {
                return 0;
            }
        }
        // The sign of the difference is mapped to -1, 0 or 1 instead of being cast to int, which
        // could truncate large gaps. For example, expiries of 100 and 40 give 60, so the result is
        // 1.
        long ret = lcloudInfo.getExpireTime() - rcloudInfo.getExpireTime();
        return ret == 0 ? 0 : ret > 0 ? 1 : -1;
    }
}
