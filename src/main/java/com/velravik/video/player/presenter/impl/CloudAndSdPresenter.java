/*
 * Forwards SD-card and cloud recording requests from a player view to a CloudSDControlManager, and
 * relays the manager's results back to the view. The presenter registers itself as the manager's
 * callback listener, so every result comes back through the OnCallbackListener methods below.
 * Request methods that take a year, month and day first turn them into a single day timestamp with
 * DateTimeUtils.formatDate; the others pass their arguments straight through. The SD state, cloud
 * record list and SD record start callbacks post to the main looper before touching the view,
 * while the rest call the view on whatever thread the manager calls back on. Cloud record lists
 * are sorted by start time before the timeline sees them.
 */
package com.velravik.video.player.presenter.impl;

import android.os.Handler;
import android.os.Looper;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.cloud.entity.DeviceCloudInfo;
import com.velravik.video.player.bean.CloudRecordInfo;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.player.listener.OnCallbackListener;
import com.velravik.video.player.model.ControlManager;
import com.velravik.video.player.model.impl.CloudSDControlManager;
import com.velravik.video.player.presenter.ICloudAndSDPresenter;
import com.velravik.video.player.view.ICloudAndSdView;
import com.velravik.video.player.view.ICloudView;
import com.velravik.video.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 播放器的云回放(sd卡)录像业务展示。
 */
public class CloudAndSdPresenter implements ICloudAndSDPresenter, OnCallbackListener {

    /**
     * Each view field below stays null unless the constructor's view implements that interface, so
     * every callback checks it before use.
     */
    ControlManager controlManager;
    ICloudAndSdView iCloudAndSdView;
    ICloudView iCloudView;

    public CloudAndSdPresenter(IBaseView iBaseView, VideoDataType videoDataType) {
        // The two checks are independent: a view implementing both interfaces fills both fields,
        // and a view implementing neither leaves both null, so callbacks are then dropped
        // silently.
        if (iBaseView instanceof ICloudAndSdView)
            this.iCloudAndSdView = (ICloudAndSdView) iBaseView;
        if (iBaseView instanceof ICloudView)
            this.iCloudView = (ICloudView) iBaseView;
        controlManager = new CloudSDControlManager(videoDataType);
        // Without this registration the manager has no listener to report to, and none of the
        // callback methods here would run.
        controlManager.setOnCallbackListener(this);
    }

    @Override
    public void setData(String deviceId) {
        controlManager.setId(deviceId);
    }

    @Override
    public void getSDState() {
        controlManager.getSdState();
    }

    @Override
    public void getSDRecordList(int year, int month, int day) {
        // The same date-to-timestamp conversion is used by every year/month/day overload, so they
        // all query from the same day boundary.
        long start = DateTimeUtils.formatDate(year, month, day);
        controlManager.getSDRecordList(start);
    }

    @Override
    public void getSDRecordList(int year, int month, int day, int chNo) {
        long start = DateTimeUtils.formatDate(year, month, day);
        controlManager.getSDRecordList(start, chNo);
    }

    @Override
    public void getSDPlayerInfo(long startDayTime) {
        controlManager.getSDRecordPlayInfo(startDayTime);
    }

    @Override
    public void getCloudState() {
        controlManager.getCloudState();
    }

    @Override
    public void getCloudStateList(List<Device> deviceList) {
        controlManager.getCloudStateByList(deviceList);
    }

    @Override
    public void getCloudRecordList(long startDayTime) {
        controlManager.getCloudRecordList(startDayTime);
    }

    @Override
    public void getCloudPlayerInfo(long playTime) {
        controlManager.getCloudRecordPlayInfo(playTime);
    }

    @Override
    public void handleSelectDate(int year, int month, int day) {
        // Only computes the day timestamp and hands it to the view; no request is sent to the
        // manager here.
        long currentTimeTrimTime = DateTimeUtils.formatDate(year, month, day);
        if (iCloudAndSdView != null)
            iCloudAndSdView.selectDateTime(currentTimeTrimTime);
    }


    @Override
    public void getSDRecordList(long startDayTime, int chNo) {
        controlManager.getSDRecordList(startDayTime, chNo);
    }

    @Override
    public void getSDPlayerInfo(long playTime, int chNo) {
        controlManager.getSDRecordPlayInfo(playTime, chNo);
    }

    @Override
    public void getCloudRecordList(int year, int month, int day, int chNo) {
        long start = DateTimeUtils.formatDate(year, month, day);
        controlManager.getCloudRecordList(start, chNo);
    }

    @Override
    public void getCloudRecordList(long start, long end, int chNo) {
        controlManager.getCloudRecordList(start, end, chNo);
    }

    @Override
    public void getCloudPlayerInfo(long playTime, int chNo, boolean containPlayed) {
        // Unlike getCloudPlayerInfo(long), this overload reaches the manager's four-argument
        // variant, passing false as the first argument together with the channel and the
        // containPlayed flag.
        controlManager.getCloudRecordPlayInfo(false, playTime, chNo, containPlayed);
    }

    @Override
    public void getCloudPlayerInfoByPushMsg(PushMsg pushMsg) {
        controlManager.getCloudRecordPlayInfoByPushMsg(pushMsg);
    }


    @Override
    public void onSDStateCallback(final GetBaseInfoResponse response) {
        // The SD state result is posted to the main looper, so the view is updated on the UI
        // thread whichever thread the manager answers on.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (iCloudAndSdView != null)
                    iCloudAndSdView.showSDState(response);
            }
        });
    }

    @Override
    public void onCloudStateCallback(final DeviceCloudInfo response) {
        // No main-thread hop here, so this runs on the manager's callback thread.
        if (iCloudAndSdView != null)
            iCloudAndSdView.showCloudInfo(response);
    }

    @Override
    public void onCloudStateCallback(CloudState response) {
        if (iCloudAndSdView != null)
            iCloudAndSdView.showSharedCloudState(response);
    }

    @Override
    public void onCloudStateListCallback(List<DeviceCloudInfo> deviceCloudInfoList) {
        if (iCloudView != null)
            iCloudView.showCloudInfoList(deviceCloudInfoList);
    }

    @Override
    public void onCloudRecordListCallback(final ArrayList<CloudRecordInfo> recordInfoList) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null list is not sorted but is still passed on to the view. A non-null list is
                // sorted in place, so the caller's list object is reordered as well.
                if (recordInfoList != null)
                    // 按开始时间升序排列
                    Collections.sort(recordInfoList, new Comparator<CloudRecordInfo>() {
                        @Override
                        public int compare(CloudRecordInfo lhs, CloudRecordInfo rhs) {
                            // Compares rather than subtracts, so large start times cannot
                            // overflow. Example: start times 300, 100, 200 become 100, 200, 300.
                            // Equal times return 0, and Collections.sort is stable, so ties keep
                            // their arrival order.
                            return lhs.getStartTime() < rhs.getStartTime() ? -1
                                    : lhs.getStartTime() > rhs.getStartTime() ? 1 : 0;
                        }
                    });
                if (iCloudAndSdView != null)
                    iCloudAndSdView.showTimelineValue(recordInfoList);
            }
        });

    }

    /**
     * The boolean argument is not used; only the device and the result code reach the view.
     */
    @Override
    public void onCloudRecordStartCallback(boolean b, int result, CloudRecordDevice device) {
        if (iCloudAndSdView != null)
            iCloudAndSdView.handleCloudStartVideo(device, result);
    }

    @Override
    public void onSDRecordStartCallback(final SdRecordDevice device) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread through the posted Runnable, like the SD state callback.
                if (iCloudAndSdView != null)
                    iCloudAndSdView.handleSDStartVideo(device);
            }
        });
    }

}
