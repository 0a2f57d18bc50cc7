/*
 * View contract for a screen that plays recordings from both cloud storage and an SD card. A
 * presenter calls it to start cloud or SD playback with the matching record device, to show SD
 * state from a base-info response, and to show cloud info or a shared cloud state. It also fills a
 * timeline with recording entries and selects a date-time.
 */
package com.velravik.video.player.view;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.cloud.entity.DeviceCloudInfo;
import com.velravik.video.player.bean.CloudRecordInfo;

import java.util.ArrayList;

public interface ICloudAndSdView extends IBaseView {

    /**
     * The cloud state arrives here as a plain int, unlike the CloudState enum taken by
     * showSharedCloudState.
     */
    void handleCloudStartVideo(CloudRecordDevice cloudRecordDevice, int cloudState);

    void handleSDStartVideo(SdRecordDevice sdRecordDevice);

    void showSDState(GetBaseInfoResponse response);

    void showCloudInfo(DeviceCloudInfo deviceCloudInfo);

    void showSharedCloudState(CloudState cloudState);

    void showTimelineValue(ArrayList<CloudRecordInfo> cloudRecordInfos);

    void selectDateTime(long dateTime);

}
