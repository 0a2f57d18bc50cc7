/*
 * Callback contract for storage and record results: SD base info, cloud state, cloud record start,
 * SD record start and the cloud record list.
 */
package com.velravik.video.player.listener;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.video.cloud.entity.DeviceCloudInfo;
import com.velravik.video.player.bean.CloudRecordInfo;

import java.util.ArrayList;
import java.util.List;

public interface OnCallbackListener {

    void onSDStateCallback(GetBaseInfoResponse baseInfo);

    /**
     * onCloudStateCallback is overloaded on CloudState and DeviceCloudInfo, so a bare null
     * argument is ambiguous and must be cast to choose one.
     */
    void onCloudStateCallback(CloudState cloudState);

    void onCloudStateListCallback(List<DeviceCloudInfo> cloudStateList);

    void onCloudStateCallback(DeviceCloudInfo cloudState);

    void onCloudRecordStartCallback(boolean haveCloud, int result, CloudRecordDevice cloudRecordDevice);

    void onSDRecordStartCallback(SdRecordDevice sdRecordDevice);

    void onCloudRecordListCallback(ArrayList<CloudRecordInfo> cloudRecordInfoList);

}
