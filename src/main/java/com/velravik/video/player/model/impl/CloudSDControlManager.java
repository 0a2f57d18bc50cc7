/*
 * Fetches cloud-storage and SD-card recording data for one device and reports each result to
 * onCallbackListener on the Android main thread. setId must run first: it looks up the device,
 * picks the current video device and creates the lists the later calls fill. SD-card timelines
 * come from pages of device command replies. Each page is clipped to a one-day window and added to
 * cloudRecordInfoList, and the next page is requested until the day is covered. Cloud timelines
 * and playback info go through a device-server lookup first. A playback request made while not
 * playing stores its result in cloudNextRecordDevice, and a later playing request for the same
 * start time reuses it.
 */
package com.velravik.video.player.model.impl;

import android.support.annotation.NonNull;
import android.util.Log;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecord;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordType;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetDeviceServersResult;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.cloud.CloudHelper;
import com.velravik.video.cloud.constant.AchieveType;
import com.velravik.video.cloud.entity.DeviceCloudInfo;
import com.velravik.video.player.bean.CloudRecordInfo;
import com.velravik.video.player.bean.VideoDevice;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.player.model.ControlManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 云存储&SD卡管理器
 */
public class CloudSDControlManager extends ControlManager {
    /**
     * Request cursor: seconds on the SD-card path, where it holds the last_time sent to the
     * device, and milliseconds once getDeviceService sets it on the cloud path.
     */
    long timestamp;
    /**
     * Start and end of the SD-card day window in seconds; getSDRecordList sets them and the paging
     * in getSdRecordList clips records against them.
     */
    long startDayTime;
    long endDayTime;
    SdRecordDevice sdRecordDevice;
    /**
     * Every SdRecord handed out by getSDRecordPlayInfo is appended here; it exists only when the
     * data type is DISK.
     */
    List<SdRecord> sdRecordList;
    /**
     * Holds the single playback entry built from a push message; it exists only for the CLOUD and
     * CLOUD_SINGLE data types.
     */
    List<CloudRecordPlayInfo> cloudRecordPlayInfoList;
    /**
     * Raw device records for the current SD-card page; getSdRecordList clears it before each page
     * request.
     */
    ArrayList<RecordInfo> recordInfoList;
    /**
     * Timeline shared by the SD-card and cloud record-list paths: the public list calls clear it,
     * the response handlers append to it, and this same instance is passed to
     * onCloudRecordListCallback.
     */
    ArrayList<CloudRecordInfo> cloudRecordInfoList;
    /**
     * Playback device from the last non-push cloud play request or the last push message that
     * linked straight to a record; error callbacks pass it as it stands.
     */
    CloudRecordDevice cloudRecordDevice;
    /**
     * Result of a request made with isPlaying false, kept so a later playing request with the same
     * start timestamp needs no network call.
     */
    CloudRecordDevice cloudNextRecordDevice;
    /**
     * Set before the first device-server lookup and not reset afterwards, so later play requests
     * skip that lookup.
     */
    boolean isHasGetDeviceServers;

    /**
     * The data type decides which lists setId creates, so it must match the calls made later.
     */
    public CloudSDControlManager(VideoDataType videoDataType) {
        this.videoDataType = videoDataType;
        this.videoPlayModel = new VideoPlayerModel(videoDataType);
    }


    /**
     * Builds a device list of zero or one entries from the cache, because the cache may not know
     * the id, and selects the first entry as the current video device only when it exists. The
     * switch leaves the SD-card lists null for the cloud types and the push-message list null for
     * DISK. Any other data type gets only cloudRecordInfoList.
     */
    @Override
    public void setId(String id) {
        super.setId(id);
        device = DeviceCache.getInstance().getDevice(id);
        List<Device> devices = new ArrayList<>();
        if (device != null) {
            devices.add(device);
        }
        videoPlayModel.setDevices(devices);
        if (videoPlayModel.getDevices() != null && videoPlayModel.getDevices().size() > 0) {
            setCurrentVideoDevice(videoPlayModel.getDevices().get(0));
        }
        switch (videoDataType) {
            case CLOUD_SINGLE:
                cloudRecordPlayInfoList = new ArrayList<>();
                break;
            case CLOUD:
                cloudRecordPlayInfoList = new ArrayList<>();
                break;

            case DISK:
                sdRecordList = new ArrayList<>();
                recordInfoList = new ArrayList<>();
                break;
            default:
                break;
        }
        cloudRecordInfoList = new ArrayList<>();
    }

    @Override
    public void getCloudState() {
        Log.d("cloudinfo", "getCloudState");
        // Owners get the state from the server only. Shared users need the cloud-watch permission
        // and get a per-device state list, and anyone else gets no callback at all.
        if (DeviceHelper.isMyDevice(device)) {
            CloudHelper.getCloudInfoByDevice(device, AchieveType.SERVER_ONLY).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<DeviceCloudInfo>() {
                        @Override
                        public void call(DeviceCloudInfo deviceCloudInfo) {
                            if (deviceCloudInfo != null && onCallbackListener != null) {
                                onCallbackListener.onCloudStateCallback(deviceCloudInfo);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.d("", "");
                        }
                    });
        } else if (DeviceSharePermissionHelper.isGivenCloudWatchPermission(device)) {
            // This request is only observed on the main thread and not moved to io. The handler
            // reports the first entry whose device id matches this device, and reports nothing if
            // no entry matches.
            CloudHelper.getCloudState(device).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetCloudStateResult>() {
                @Override
                public void call(GetCloudStateResult getCloudStateResult) {
                    List<CloudStateInfo> cloudStateInfoList = getCloudStateResult.getCloudStates();
                    if (cloudStateInfoList != null) {
                        for (CloudStateInfo cloudStateInfo : cloudStateInfoList) {
                            if (cloudStateInfo.getDeviceId().equals(device.getDeviceId())) {
                                if (onCallbackListener != null) {
                                    onCallbackListener.onCloudStateCallback(cloudStateInfo.getCloudState());
                                    return;
                                }
                            }
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        }
    }

    /**
     * 获取多个设备的云状态
     *
     * @param devList
     */
    @Override
    public void getCloudStateByList(List<Device> devList) {
        super.getCloudStateByList(devList);
        // Every device in devList is queried in one call, and the whole list of infos is delivered
        // together; errors are dropped without a callback.
        CloudHelper.getCloudInoByDevList(devList, AchieveType.DEFAULT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DeviceCloudInfo>>() {
                    @Override
                    public void call(List<DeviceCloudInfo> deviceCloudInfos) {
                        if (deviceCloudInfos != null && onCallbackListener != null) {
                            onCallbackListener.onCloudStateListCallback(deviceCloudInfos);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    @Override
    public void getSdState() {
        //sdcard request
        super.getSdState();
        new GetSdcStatusRequest().setChannelNo(1);
        // The SD-card state that the listener receives comes from the base-info reply; getBaseInfo
        // reports it.
        getBaseInfo();
    }

    /**
     * Asks the device for channel 1 base info and passes the reply to onSDStateCallback. On
     * failure it passes null, so the listener always hears back when one is set.
     */
    void getBaseInfo() {
        GetBaseInfoRequest getBaseInfoRequest = new GetBaseInfoRequest();
        getBaseInfoRequest.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getBaseInfo(getCmdDeviceInfo(), getBaseInfoRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetBaseInfoResponse>() {
                    @Override
                    public void call(GetBaseInfoResponse getBaseInfoResponse) {
                        if (onCallbackListener != null) {
                            onCallbackListener.onSDStateCallback(getBaseInfoResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (onCallbackListener != null) {
                            onCallbackListener.onSDStateCallback(null);
                        }
                    }
                });
    }

    /**
     * startTime is in milliseconds and is turned into a one-day window in seconds. For startTime
     * 86,400,000 ms the window is startDayTime 86,400 to endDayTime 172,800. The window is fixed
     * here, before getSdRecordList may move the request start for shared devices.
     */
    @Override
    public void getSDRecordList(long startTime, int channel) {
        super.getSDRecordList(startTime, channel);
        Log.d("channel", "channel : " + channel);
        // The timeline starts empty for each day; the paged requests then append to it until the
        // day is covered.
        cloudRecordInfoList.clear();
        timestamp = startTime / 1000;
        startDayTime = timestamp;
        endDayTime = startDayTime + 86400;
        getSdRecordList(startTime, channel);
    }

    /**
     * Channel 1 is used when the caller gives none.
     */
    @Override
    public void getSDRecordList(long startTime) {
        super.getSDRecordList(startTime);
        getSDRecordList(startTime, 1);
    }

    /**
     * Requests one page of up to 30 device records starting at startTime in milliseconds. The page
     * is clipped into cloudRecordInfoList, and the method calls itself for the next page when the
     * day is not yet covered. The permission check runs again on each page.
     */
    private void getSdRecordList(long startTime, final int channel) {
        recordInfoList.clear();
        boolean isHasSDCloudWatchPermission;
        // Owners query from the requested time. A shared user with SD-card watch permission cannot
        // start before the permission time. Without the permission the start moves just past the
        // current time.
        if (DeviceHelper.isMyDevice(device)) {
            isHasSDCloudWatchPermission = true;
        } else {
            isHasSDCloudWatchPermission = DeviceSharePermissionHelper.isGivenSDCloudWatchPermission(device);
            if (isHasSDCloudWatchPermission) {
                long time = DeviceSharePermissionHelper.getSDCloudWatchPermissionTime(device);
                if (time > startTime) {
                    startTime = time;
                }
            } else {
                startTime = System.currentTimeMillis() + 10;
            }
        }
        timestamp = startTime / 1000;
        RecordListRequest recordListRequest = new RecordListRequest();
        recordListRequest.setCh_no(channel);
        // The page size of 30 is what the size check below uses to tell a full page from the last
        // one.
        recordListRequest.setGet_num(30);
        recordListRequest.setGet_type(1);
        recordListRequest.setLast_time(timestamp);
        Velravik.get().getDeviceSdk().command().recordList(getCmdDeviceInfo(), recordListRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<RecordListResponse, Observable<RecordInfo>>() {
                    @Override
                    public Observable<RecordInfo> call(RecordListResponse recordListResponse) {
                        // Copies the page into recordInfoList in its returned order, so the last
                        // element is the latest record of the page.
                        Observable.from(recordListResponse.getRec_lists()).subscribe(new Action1<RecordInfo>() {
                            @Override
                            public void call(RecordInfo recordInfo) {
                                recordInfoList.add(recordInfo);
                            }
                        });
                        // This branch and the next one treat the page as the last one when it has
                        // fewer than 30 records or when its last record starts at or after
                        // endDayTime or ends past it. Otherwise the page lies wholly inside the
                        // day and the final branch asks for more. Records are added to
                        // cloudRecordInfoList and no RecordInfo is emitted, so onNext only logs.
                        if (recordInfoList == null || recordInfoList.size() == 0) {
                            return null;

                        } else if (!(recordInfoList.get(recordInfoList.size() - 1).getStart_time() < endDayTime && recordInfoList.get(recordInfoList.size() - 1).getStart_time() + recordInfoList.get(recordInfoList.size() - 1).getLength() <= endDayTime) ||
                                recordInfoList.size() < 30) {
                            // Last page: records that start at or after the day end, or that have
                            // no length, are skipped, and the rest are clipped to the window.
                            for (int k = 0; k < recordInfoList.size(); k++) {
                                if (recordInfoList.get(k).getStart_time() < endDayTime && recordInfoList.get(k).getLength() > 0) {
                                    RecordInfo recordInfo = recordInfoList.get(k);
                                    // A record that started before the day is cut at startDayTime.
                                    // For start 80,000, length 10,000 and startDayTime 86,400, the
                                    // new length is 10,000 − 6,400 = 3,600 from 86,400. A record
                                    // ending before the day is skipped, and one that also passes
                                    // endDayTime becomes the whole day.
                                    if (recordInfo.getStart_time() < startDayTime) {
                                        if (recordInfo.getStart_time() + recordInfo.getLength() >= startDayTime) {
                                            if (recordInfo.getStart_time() + recordInfo.getLength() < endDayTime) {
                                                recordInfo.setLength((int) (recordInfo.getLength() - (startDayTime - recordInfo.getStart_time())));
                                                recordInfo.setStart_time(startDayTime);
                                            } else {
                                                recordInfo.setLength((int) (endDayTime - startDayTime));
                                                recordInfo.setStart_time(startDayTime);
                                            }
                                        } else {
                                            continue;
                                        }
                                    } else {
                                        // A record inside the day that runs past endDayTime is cut
                                        // so that it ends exactly at endDayTime.
                                        if (recordInfo.getStart_time() + recordInfo.getLength() > endDayTime) {
                                            recordInfo.setLength((int) (endDayTime - recordInfo.getStart_time()));
                                        }
                                    }
                                    // Device times are in seconds and CloudRecordInfo takes
                                    // milliseconds, so start and length are multiplied by 1000.
                                    cloudRecordInfoList.add(new CloudRecordInfo(id, 1, recordInfo.getStart_time() * 1000,
                                            recordInfo.getLength() * 1000, RecordType.getType(recordInfo.getRecord_type())));
                                }
                            }
                            return null;

                        } else {
                            // Full page with its last record inside the day: only the start of the
                            // first records needs clipping, since every record ends no later than
                            // the last one.
                            for (RecordInfo recordInfo : recordInfoList) {
                                if (recordInfo.getLength() > 0) {
                                    if (recordInfo.getStart_time() < startDayTime) {
                                        recordInfo.setLength((int) (recordInfo.getLength() - (startDayTime - recordInfo.getStart_time())));
                                        recordInfo.setStart_time(startDayTime);
                                        cloudRecordInfoList.add(
                                                new CloudRecordInfo(
                                                        id,
                                                        1,
                                                        recordInfo.getStart_time() * 1000,
                                                        recordInfo.getLength() * 1000,
                                                        RecordType.getType(recordInfo.getRecord_type())));
                                    } else {
                                        cloudRecordInfoList.add(new CloudRecordInfo(id, 1,
                                                recordInfo.getStart_time() * 1000,
                                                recordInfo.getLength() * 1000,
                                                RecordType.getType(recordInfo.getRecord_type())));
                                    }

                                }
                            }
                            // The next page starts one second after the last record ends. Last
                            // record start 90,000 and length 600 give 90,601, and since that is
                            // below 172,800 a new request starts from 90,601,000 ms.
                            timestamp = recordInfoList.get(recordInfoList.size() - 1).getStart_time() + recordInfoList.get(recordInfoList.size() - 1).getLength() + 1;
                            if (timestamp < endDayTime) {
                                getSdRecordList(timestamp * 1000, channel);
                                // The error is a marker for the subscriber below: the recursive
                                // call reports the list when it finishes, so this page must not
                                // report success or failure.
                                return Observable.error(new Throwable("next_request"));
                            }
                            return null;
                        }
                    }
                }).subscribe(new Subscriber<RecordInfo>() {
            // The list handed over is the shared cloudRecordInfoList with every page added so far.
            @Override
            public void onCompleted() {
                Log.d("SDRecord", "onCompleted");
                if (onCallbackListener != null) {
                    onCallbackListener.onCloudRecordListCallback(cloudRecordInfoList);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("SDRecord", "onError : " + e.getMessage());
                // Only real failures report null; the next_request marker means a later page is
                // still running.
                if (!"next_request".equals(e.getMessage())) {
                    if (onCallbackListener != null) {
                        onCallbackListener.onCloudRecordListCallback(null);
                    }
                }
            }

            @Override
            public void onNext(RecordInfo recordInfo) {
                Log.d("SDRecord", "onNext");
            }
        });

    }

    /**
     * Playback of the SD card needs no request. A single SdRecord is built with the start in
     * seconds and an id made of the device id joined with that second value, and the listener gets
     * it right away. Nothing happens when no listener is set.
     */
    @Override
    public void getSDRecordPlayInfo(long startTimestamp, int channel) {
        super.getSDRecordPlayInfo(startTimestamp, channel);
        if (onCallbackListener != null) {
            SdRecord sdRecord = new SdRecord();
            sdRecord.setChannelNum(channel);
            sdRecord.setId(id + startTimestamp / 1000);
            sdRecord.setStartTime(startTimestamp / 1000);
            // Also kept in sdRecordList, which exists only for the DISK data type.
            sdRecordList.add(sdRecord);
            List<SdRecord> list = new ArrayList<>();
            list.add(sdRecord);
            sdRecordDevice = new SdRecordDevice(device, list);
            onCallbackListener.onSDRecordStartCallback(sdRecordDevice);
            Log.d("SdRecord", "getSdRecordInfo: startTime = " + sdRecord.getStartTime());
        }
    }

    @Override
    public void getSDRecordPlayInfo(long startTime) {
        super.getSDRecordPlayInfo(startTime);
        getSDRecordPlayInfo(startTime, 1);
    }

    /**
     * Cloud record lists always pass through getDeviceService; the flags route the lookup's result
     * to the 24-hour list query.
     */
    @Override
    public void getCloudRecordList(long startTime, int channel) {
        super.getCloudRecordList(startTime, channel);
        // Cleared here and not in the private query, so each call builds a fresh timeline.
        cloudRecordInfoList.clear();
        getDeviceService(false, startTime, true, channel, true);
    }


    /**
     * The channel comes from currentVideoDevice, which setId sets only when the cache knew the
     * device.
     */
    @Override
    public void getCloudRecordList(long startTimestamp) {
        getCloudRecordList(startTimestamp, currentVideoDevice.getChan_num());
    }

    /**
     * Looks up the device servers for this id and then runs the list query or the playback query,
     * chosen by isGetCloudRecord. The window is startTimestamp to 24 × 3600 × 1000 = 86,400,000 ms
     * later. These locals hide the SD-card second-based fields of the same name.
     */
    private void getDeviceService(final boolean isRecordPlayByPushMsg, final long startTimestamp, final boolean isGetCloudRecord, final int channel, final boolean isPlaying) {
        isHasGetDeviceServers = true;
        timestamp = startTimestamp;
        final long startDayTime = startTimestamp;
        final long endDayTime = startTimestamp + 24 * 3600 * 1000;
        Velravik.get().getCloudService().getDeviceServers(2, Arrays.asList(id)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDeviceServersResult>() {
                    @Override
                    public void onCompleted() {
                        // Both completion and error continue the same way, so a failed server
                        // lookup still lets the list or playback request run; onNext ignores the
                        // result.
                        if (isGetCloudRecord) {
                            getCloudRecordList(startTimestamp, startDayTime, endDayTime, channel);
                        } else {
                            getCloudRecordPlayInfoAfter(isRecordPlayByPushMsg, startTimestamp, channel, isPlaying);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isGetCloudRecord) {
                            getCloudRecordList(startTimestamp, startDayTime, endDayTime, channel);
                        } else {
                            getCloudRecordPlayInfoAfter(isRecordPlayByPushMsg, startTimestamp, channel, isPlaying);
                        }
                    }

                    @Override
                    public void onNext(GetDeviceServersResult getDeviceServersResult) {

                    }
                });
    }

    /**
     * Asks for page 1 with at most 10 records from startDayTime and clips them to the caller's
     * window, which is in the units the cloud service uses. Unlike the public two-argument
     * variant, it does not clear cloudRecordInfoList first. Errors, including a null record list,
     * still report the current list.
     */
    @Override
    public void getCloudRecordList(final long startDayTime, final long endDayTime, final int channel) {
        Velravik.get().getCloudService().getCloudRecordList(1, id, channel, startDayTime, 1, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<GetCloudRecordListResult, Observable<CloudRecord>>() {
                    @Override
                    public Observable<CloudRecord> call(GetCloudRecordListResult getCloudRecordListResult) {
                        List<CloudRecord> cloudRecordList = getCloudRecordListResult.getCloudRecordList();
                        if (cloudRecordList == null) {
                            return Observable.error(new Throwable());
                        }
                        return Observable.from(cloudRecordList);
                    }
                }).subscribe(new Subscriber<CloudRecord>() {
            @Override
            public void onCompleted() {
                if (onCallbackListener != null) {
                    onCallbackListener.onCloudRecordListCallback(cloudRecordInfoList);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (onCallbackListener != null) {
                    onCallbackListener.onCloudRecordListCallback(cloudRecordInfoList);
                }

            }

            @Override
            public void onNext(CloudRecord cloudRecord) {
                // A record that spans startDayTime is moved to start there. If it also passes
                // endDayTime, its length is set to the fixed 120,000 instead of the window size.
                if (cloudRecord.getStartTime() <= startDayTime) {
                    if (cloudRecord.getStartTime() + cloudRecord.getLength() >= startDayTime) {
                        if (cloudRecord.getStartTime() + cloudRecord.getLength() <= endDayTime) {
                            cloudRecord.setLength(cloudRecord.getLength() - (startDayTime - cloudRecord.getStartTime()));
                            cloudRecord.setStartTime(startDayTime);
                        } else {
                            cloudRecord.setStartTime(startDayTime);
                            cloudRecord.setLength(120000L);
                        }
                    }
                } else {
                    // Records starting after the window are dropped. Those that run past its end
                    // are cut so that they end at endDayTime.
                    if (cloudRecord.getStartTime() > endDayTime) {
                        return;
                    }
                    if (cloudRecord.getStartTime() + cloudRecord.getLength() > endDayTime) {
                        cloudRecord.setLength(endDayTime - cloudRecord.getStartTime());
                    }
                }
                // Only records that end inside the window are added after clipping.
                if (cloudRecord.getStartTime() + cloudRecord.getLength() <= endDayTime) {
                    CloudRecordInfo cloudRecordInfo = new CloudRecordInfo();
                    cloudRecordInfo.setStartTime(cloudRecord.getStartTime());
                    cloudRecordInfo.setTimeLen(cloudRecord.getLength());
                    // Cloud PLAN records map to PLAN_RECORD, and every other cloud type maps to
                    // ALERT_RECORD.
                    cloudRecordInfo.setRecordType(cloudRecord.getType() == CloudRecordType.PLAN ? RecordType.PLAN_RECORD : RecordType.ALERT_RECORD);
                    cloudRecordInfoList.add(cloudRecordInfo);
                }
            }
        });

    }

    /**
     * Requests up to 65,535 records from startTimestamp in one page and clips them to the 24-hour
     * millisecond window that getDeviceService computed. A null record list ends in onError, which
     * still delivers what has been collected.
     */
    private void getCloudRecordList(final long startTimestamp, final long startDayTime, final long endDayTime, final int channel) {
        Velravik.get().getCloudService().getCloudRecordList(1, id, channel, startTimestamp, 1, 65535).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<GetCloudRecordListResult, Observable<CloudRecord>>() {
                    @Override
                    public Observable<CloudRecord> call(GetCloudRecordListResult getCloudRecordListResult) {
                        List<CloudRecord> cloudRecordList = getCloudRecordListResult.getCloudRecordList();
                        if (cloudRecordList == null) {
                            return Observable.error(new Throwable());
                        }
                        return Observable.from(cloudRecordList);
                    }
                }).subscribe(new Subscriber<CloudRecord>() {
            @Override
            public void onCompleted() {
                if (onCallbackListener != null) {
                    onCallbackListener.onCloudRecordListCallback(cloudRecordInfoList);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (onCallbackListener != null) {
                    onCallbackListener.onCloudRecordListCallback(cloudRecordInfoList);
                }
            }

            @Override
            public void onNext(CloudRecord cloudRecord) {
                CloudRecordInfo cloudRecordInfo = new CloudRecordInfo();
                if (cloudRecord.getStartTime() < startDayTime) {
                    if (cloudRecord.getStartTime() + cloudRecord.getLength() >= startDayTime) {
                        // A record that started before the window and runs past its end becomes
                        // the whole window, 86,400,000 ms. Otherwise it is cut at startDayTime.
                        // For start 1,000 ms before the window and length 5,000 it keeps 4,000 ms.
                        if (cloudRecord.getStartTime() + cloudRecord.getLength() > endDayTime) {
                            cloudRecord.setStartTime(startDayTime);
                            cloudRecord.setLength(86400000L);

                        } else {
                            // Length is reduced before start is moved, because the reduction uses
                            // the original start time.
                            cloudRecord.setLength(cloudRecord.getLength() - (startDayTime - cloudRecord.getStartTime()));
                            cloudRecord.setStartTime(startDayTime);
                        }
                    }
                } else {
                    if (cloudRecord.getStartTime() > endDayTime) {
                        return;
                    }
                    if (cloudRecord.getStartTime() + cloudRecord.getLength() > endDayTime) {
                        cloudRecord.setLength(endDayTime - cloudRecord.getStartTime());
                    }
                }
                cloudRecordInfo.setStartTime(cloudRecord.getStartTime());
                cloudRecordInfo.setTimeLen(cloudRecord.getLength());
                cloudRecordInfo.setRecordType(cloudRecord.getType() == CloudRecordType.PLAN ? RecordType.PLAN_RECORD : RecordType.ALERT_RECORD);
                cloudRecordInfoList.add(cloudRecordInfo);
            }
        });

    }

    /**
     * Builds the playback device for startTimestamp in milliseconds. When isPlaying is true it
     * reports the device through onCloudRecordStartCallback; otherwise it keeps the device in
     * cloudNextRecordDevice as the next-play cache. Push-message requests use three start times,
     * of which only the first answer is used. Other requests use every returned entry.
     */
    private void getCloudRecordPlayInfoAfter(final boolean isRecordPlayByPushMsg, final long startTimestamp, final int channel, final boolean isPlaying) {
        final List<CloudRecordPlayInfo> list = new ArrayList<>();
        if (isRecordPlayByPushMsg) {
            // try 10s earlier, then 5s earlier, then the exact time
            Velravik.get().getCloudService().getCloudRecordPlayInfo(1, id, channel, startTimestamp - 10 * 1000)
                    .onErrorResumeNext(new Func1<Throwable, Observable<GetCloudRecordPlayInfoResult>>() {
                        @Override
                        public Observable<GetCloudRecordPlayInfoResult> call(Throwable throwable) {
                            return Velravik.get().getCloudService().getCloudRecordPlayInfo(1, id, channel, startTimestamp - 5 * 1000);
                        }
                    })
                    .onErrorResumeNext(new Func1<Throwable, Observable<GetCloudRecordPlayInfoResult>>() {
                        @Override
                        public Observable<GetCloudRecordPlayInfoResult> call(Throwable throwable) {
                            return Velravik.get().getCloudService().getCloudRecordPlayInfo(1, id, channel, startTimestamp);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<GetCloudRecordPlayInfoResult>() {
                        @Override
                        public void call(GetCloudRecordPlayInfoResult getCloudRecordPlayInfoResult) {
                            // Only the first entry is used. Its id is the device id joined with
                            // the entry's start time, so the same recording gets the same id.
                            CloudRecordPlayInfo cloudRecordPlayInfo = getCloudRecordPlayInfoResult.getCloudRecordPlayInfoList().get(0);
                            String id = CloudSDControlManager.this.id + cloudRecordPlayInfo.getStartTime();
                            cloudRecordPlayInfo.setId(id);
                            list.add(cloudRecordPlayInfo);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Errors are reported only for playing requests, with the platform
                            // error code, or -1 for other throwables such as a network error.
                            int errorCode = throwable instanceof PlatformApiError ? ((PlatformApiError) throwable).getPlatformErrorCode() : -1;
                            if (isPlaying && onCallbackListener != null) {
                                onCallbackListener.onCloudRecordStartCallback(true, errorCode, cloudRecordDevice);
                            }
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            // This local device is built from the list filled above. The
                            // cloudRecordDevice field is left as it was, so the error path of
                            // later calls does not see it.
                            CloudRecordDevice cloudRecordDevice = new CloudRecordDevice(DeviceCache.getInstance().getDevice(id), list);
                            cloudRecordDevice.setId(startTimestamp);
                            if (onCallbackListener != null) {
                                if (isPlaying) {
                                    onCallbackListener.onCloudRecordStartCallback(true, 0, cloudRecordDevice);
                                } else {
                                    // Stored only when a listener is set, so a prefetch made
                                    // without a listener leaves the cache unchanged.
                                    cloudNextRecordDevice = cloudRecordDevice;
                                }
                            }
                        }
                    });
        } else {
            // Non-push requests take every returned entry, tag each one in onNext and then build
            // the device in onCompleted.
            Velravik.get().getCloudService().getCloudRecordPlayInfo(1, id, channel, startTimestamp).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<GetCloudRecordPlayInfoResult, Observable<CloudRecordPlayInfo>>() {
                        @Override
                        public Observable<CloudRecordPlayInfo> call(GetCloudRecordPlayInfoResult getCloudRecordPlayInfoResult) {
                            return Observable.from(getCloudRecordPlayInfoResult.getCloudRecordPlayInfoList());
                        }
                    }).subscribe(new Subscriber<CloudRecordPlayInfo>() {
                @Override
                public void onCompleted() {
                    // The field is replaced here, and onError of later calls then reports this
                    // device.
                    cloudRecordDevice = new CloudRecordDevice(DeviceCache.getInstance().getDevice(id), list);
                    cloudRecordDevice.setId(startTimestamp);
                    if (onCallbackListener != null) {
                        if (isPlaying) {
                            onCallbackListener.onCloudRecordStartCallback(true, 0, cloudRecordDevice);
                        } else {
                            cloudNextRecordDevice = cloudRecordDevice;
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Failures while playing report the platform error code, or −1 for any other
                    // throwable; failed prefetches stay silent.
                    int errorCode = e instanceof PlatformApiError ? ((PlatformApiError) e).getPlatformErrorCode() : -1;
                    if (isPlaying) {
                        onCallbackListener.onCloudRecordStartCallback(true, errorCode, cloudRecordDevice);
                    }
                }

                @Override
                public void onNext(CloudRecordPlayInfo cloudRecordPlayInfo) {
                    String id = CloudSDControlManager.this.id + cloudRecordPlayInfo.getStartTime();
                    cloudRecordPlayInfo.setId(id);
                    list.add(cloudRecordPlayInfo);
                }
            });
        }

    }

    /**
     * Three routes: a prefetched device with the same start timestamp is reported at once while
     * playing. After the first server lookup the playback query runs directly, and before it the
     * query waits for getDeviceService. The cached device is kept after reuse, so asking for the
     * same start again reuses it again.
     */
    @Override
    public void getCloudRecordPlayInfo(final boolean isRecordPlayByPushMsg, final long startTimestamp, final int channel, final boolean isPlaying) {
        super.getCloudRecordPlayInfo(isRecordPlayByPushMsg, startTimestamp, channel, isPlaying);
        if (cloudNextRecordDevice != null && isPlaying && cloudNextRecordDevice.getId() == startTimestamp) {
            onCallbackListener.onCloudRecordStartCallback(true, 0, cloudNextRecordDevice);
        } else if (isHasGetDeviceServers) {
            getCloudRecordPlayInfoAfter(isRecordPlayByPushMsg, startTimestamp, channel, isPlaying);
        } else {
            getDeviceService(isRecordPlayByPushMsg, startTimestamp, false, channel, isPlaying);
        }

    }


    @Override
    public void getCloudRecordPlayInfoByPushMsg(PushMsg pushMsg) {
        super.getCloudRecordPlayInfoByPushMsg(pushMsg);
        String pathObj = pushMsg.getRecordPath();
        if (pathObj.contains("https://")) {
            pushMsg.setRecordPath(pathObj.substring("https://".length(), pushMsg.getRecordPath().length()));
        }
        // A message that links straight to a recording is played from its path with no request.
        // Otherwise playback is looked up by the message's create time and channel, with the
        // push-message retry behavior.
        if (CloudRecordPlayback.isMsgLinkToRecord(pushMsg)) {
            cloudRecordPlayInfoList.clear();
            cloudRecordPlayInfoList.add(pushMsg2CloudRecordPlayInfo(pushMsg));
            cloudRecordDevice = new CloudRecordDevice(DeviceCache.getInstance().getDevice(id), cloudRecordPlayInfoList);
            if (onCallbackListener != null) {
                onCallbackListener.onCloudRecordStartCallback(true, 0, cloudRecordDevice);
            }
        } else {
            // isPlaying is true, so the result goes to onCloudRecordStartCallback instead of the
            // prefetch cache.
            getCloudRecordPlayInfo(true, pushMsg.getCreateTime(), pushMsg.getChannel(), true);
        }
    }

    /**
     * Splits a path of the form bucket.host/file: text before the first dot is the bucket, text
     * between that dot and the first slash is the host, and the rest is the file path. For
     * b1.h1/v/r.mp4 this gives b1, h1 and v/r.mp4. The path must have a dot before its first
     * slash, or the host substring throws.
     */
    @NonNull
    private CloudRecordPlayInfo pushMsg2CloudRecordPlayInfo(PushMsg pushMsg) {
        String savePath = pushMsg.getRecordPath();
        int splitIndex = savePath.indexOf(".");
        String bucket = savePath.substring(0, splitIndex);
        int splitFileName = savePath.indexOf("/");
        String host = savePath.substring(splitIndex + 1, splitFileName);
        String fileName = savePath.substring(splitFileName + 1);
        CloudRecordPlayInfo cloudRecordPlayInfo = new CloudRecordPlayInfo();
        cloudRecordPlayInfo.setBucket(bucket);
        cloudRecordPlayInfo.setHost(host);
        cloudRecordPlayInfo.setPath(fileName);
        // The offset is taken from the message's record length, and the id joins the device id
        // with the message's create time.
        cloudRecordPlayInfo.setOffset(pushMsg.getRecordTimeLen());
        cloudRecordPlayInfo.setId(id + pushMsg.getCreateTime());
        return cloudRecordPlayInfo;
    }

    @Override
    public void getCloudRecordPlayInfo(long startTimestamp) {
        getCloudRecordPlayInfo(false, startTimestamp, currentVideoDevice.getChan_num(), true);
    }


    /**
     * Builds the command target for this id as an IPC device on the normal live type; both SD-card
     * requests send their commands to it.
     */
    @NonNull
    private CmdDeviceInfo getCmdDeviceInfo() {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(id);
        cmdDeviceInfo.setDevice_type(DeviceType.IPC);
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        cmdDeviceInfo.setDevice_name("admin");
        cmdDeviceInfo.setDevice_pass("admin");
        return cmdDeviceInfo;
    }

}
