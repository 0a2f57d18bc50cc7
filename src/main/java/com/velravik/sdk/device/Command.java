/*
 * Declares the command contract that an SDK client uses to talk to devices. Nearly every operation
 * takes a CmdDeviceInfo naming the target device plus a request object, and returns an
 * rx.Observable of a response: BaseCmdResponse for plain commands and acknowledgements, and a
 * dedicated response type for queries and a few writes. Related commands are grouped into nested
 * interfaces (SmartHome, Psp, Liyun, Ring, Flight, Nvr), reached through no-argument accessors on
 * Command; the device is still passed on every grouped call. A handful of members break the
 * Observable pattern: local search and sendMediaDataDirect return an int, getBrinovioTemplate
 * reports through a handler, drawPanormic adds a callback, and upgradeManager hands back a
 * separate manager object. Being an interface it holds no state, so start/stop pairing is left to
 * the caller and the implementation.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.callback.OnPanoramaDataCallback;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.CallPSPRequest;
import com.velravik.sdk.device.service.request.DelEventLinkRequest;
import com.velravik.sdk.device.service.request.DelPairRequest;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.DrawPanoramicRequest;
import com.velravik.sdk.device.service.request.FlightCMDRequest;
import com.velravik.sdk.device.service.request.FlightControlRequest;
import com.velravik.sdk.device.service.request.FlightStatusRequest;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetBatteryStatusRequest;
import com.velravik.sdk.device.service.request.GetBcRequest;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.GetColorRequest;
import com.velravik.sdk.device.service.request.GetCruiseConfRequest;
import com.velravik.sdk.device.service.request.GetCruisePlanRequest;
import com.velravik.sdk.device.service.request.GetDevDirectionRequest;
import com.velravik.sdk.device.service.request.GetDevStatusRequest;
import com.velravik.sdk.device.service.request.GetEventLinkRequest;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.GetFloodLightConfigureRequest;
import com.velravik.sdk.device.service.request.GetFloodLightPlanRequest;
import com.velravik.sdk.device.service.request.GetFloodLightRequest;
import com.velravik.sdk.device.service.request.GetFuncListRequest;
import com.velravik.sdk.device.service.request.GetIcrRequest;
import com.velravik.sdk.device.service.request.GetLayoutRequest;
import com.velravik.sdk.device.service.request.GetLedStatusRequest;
import com.velravik.sdk.device.service.request.GetModetRequest;
import com.velravik.sdk.device.service.request.GetMotimePlanRequest;
import com.velravik.sdk.device.service.request.GetMotionTrackStatusRequest;
import com.velravik.sdk.device.service.request.GetNetInfoRequest;
import com.velravik.sdk.device.service.request.GetNetWorkDiagnosisStatusRequest;
import com.velravik.sdk.device.service.request.GetOsdRequest;
import com.velravik.sdk.device.service.request.GetPSPRequest;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.request.GetPspImageRequest;
import com.velravik.sdk.device.service.request.GetRecordPeriodRequest;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.request.GetSafeGuardPlanRequest;
import com.velravik.sdk.device.service.request.GetScreenShotRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.GetSecKeyRequest;
import com.velravik.sdk.device.service.request.GetSensorStatusRequest;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.request.GetVideoQualityRequest;
import com.velravik.sdk.device.service.request.GetWarningToneStatusRequest;
import com.velravik.sdk.device.service.request.GetWayPointRequest;
import com.velravik.sdk.device.service.request.GetWifiApRequest;
import com.velravik.sdk.device.service.request.GetWifiRequest;
import com.velravik.sdk.device.service.request.ListEventLinkRequest;
import com.velravik.sdk.device.service.request.ListSensorRequest;
import com.velravik.sdk.device.service.request.MakePairRequest;
import com.velravik.sdk.device.service.request.NetworkDiagnosisRequest;
import com.velravik.sdk.device.service.request.NvrAddChannelRequest;
import com.velravik.sdk.device.service.request.NvrDelChannelRequest;
import com.velravik.sdk.device.service.request.NvrGetChannelInfoRequest;
import com.velravik.sdk.device.service.request.NvrGetChannelsRequest;
import com.velravik.sdk.device.service.request.NvrSetChannelInfoRequest;
import com.velravik.sdk.device.service.request.PlayRecordCtrlRequest;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.request.SendDanaDataRequest;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.request.SetBcRequest;
import com.velravik.sdk.device.service.request.SetChanADVRequest;
import com.velravik.sdk.device.service.request.SetChanRequest;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;
import com.velravik.sdk.device.service.request.SetColorRequest;
import com.velravik.sdk.device.service.request.SetCruiseConfRequest;
import com.velravik.sdk.device.service.request.SetCruisePlanRequest;
import com.velravik.sdk.device.service.request.SetDevDirectionRequest;
import com.velravik.sdk.device.service.request.SetDevStatusRequest;
import com.velravik.sdk.device.service.request.SetEventLinkRequest;
import com.velravik.sdk.device.service.request.SetEventRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetFloodLightConfigureRequest;
import com.velravik.sdk.device.service.request.SetFloodLightPlanRequest;
import com.velravik.sdk.device.service.request.SetFloodLightRequest;
import com.velravik.sdk.device.service.request.SetIcrRequest;
import com.velravik.sdk.device.service.request.SetLedStatusRequest;
import com.velravik.sdk.device.service.request.SetModetRequest;
import com.velravik.sdk.device.service.request.SetMotimePlanRequest;
import com.velravik.sdk.device.service.request.SetMotionTrackStatusRequest;
import com.velravik.sdk.device.service.request.SetNetInfoRequest;
import com.velravik.sdk.device.service.request.SetOsdRequest;
import com.velravik.sdk.device.service.request.SetPSPDefRequest;
import com.velravik.sdk.device.service.request.SetPSPRequest;
import com.velravik.sdk.device.service.request.SetPlayRecordSpeedRequest;
import com.velravik.sdk.device.service.request.SetPowerFreqRequest;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.device.service.request.SetSafeGuardPlanRequest;
import com.velravik.sdk.device.service.request.SetSecKeyRequest;
import com.velravik.sdk.device.service.request.SetSensorNameRequest;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.request.SetWarningToneStatusRequest;
import com.velravik.sdk.device.service.request.SetWayPointRequest;
import com.velravik.sdk.device.service.request.SetWifiApRequest;
import com.velravik.sdk.device.service.request.SetWifiRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopAudioRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;
import com.velravik.sdk.device.service.request.StopTalkBackRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.service.response.BrinovioGetTemplateHandler;
import com.velravik.sdk.device.service.response.FlightStatusResponse;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetBatteryStatusResponse;
import com.velravik.sdk.device.service.response.GetBcResponse;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.velravik.sdk.device.service.response.GetColorResponse;
import com.velravik.sdk.device.service.response.GetConnecitonInfoResponse;
import com.velravik.sdk.device.service.response.GetCruiseConfResponse;
import com.velravik.sdk.device.service.response.GetCruisePlanResponse;
import com.velravik.sdk.device.service.response.GetDevDirectionResponse;
import com.velravik.sdk.device.service.response.GetDevStatusResponse;
import com.velravik.sdk.device.service.response.GetEventLinkResponse;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.GetFloodLightConfigureResponse;
import com.velravik.sdk.device.service.response.GetFloodLightPlanResponse;
import com.velravik.sdk.device.service.response.GetFloodLightResponse;
import com.velravik.sdk.device.service.response.GetFuncListResponse;
import com.velravik.sdk.device.service.response.GetIcrResponse;
import com.velravik.sdk.device.service.response.GetLayoutResponse;
import com.velravik.sdk.device.service.response.GetLedStatusResponse;
import com.velravik.sdk.device.service.response.GetModetResponse;
import com.velravik.sdk.device.service.response.GetMotimePlanResponse;
import com.velravik.sdk.device.service.response.GetMotionTrackStatusResponse;
import com.velravik.sdk.device.service.response.GetNetInfoResponse;
import com.velravik.sdk.device.service.response.GetNetWorkDiagnosisStatusResponse;
import com.velravik.sdk.device.service.response.GetOsdResponse;
import com.velravik.sdk.device.service.response.GetPSPResponse;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.device.service.response.GetPspImageResponse;
import com.velravik.sdk.device.service.response.GetRecordPeriodResponse;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.device.service.response.GetSafeGuardPlanResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.device.service.response.GetSecKeyResponse;
import com.velravik.sdk.device.service.response.GetSensorStatusResponse;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;
import com.velravik.sdk.device.service.response.GetWarningToneStatusResponse;
import com.velravik.sdk.device.service.response.GetWayPointResponse;
import com.velravik.sdk.device.service.response.GetWifiApResponse;
import com.velravik.sdk.device.service.response.GetWifiResponse;
import com.velravik.sdk.device.service.response.ListEventLinkResponse;
import com.velravik.sdk.device.service.response.ListSensorResponse;
import com.velravik.sdk.device.service.response.NvrAddChannelResponse;
import com.velravik.sdk.device.service.response.NvrDelChannelResponse;
import com.velravik.sdk.device.service.response.NvrGetChannelInfoResponse;
import com.velravik.sdk.device.service.response.NvrGetChannelsResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.device.service.response.SetEventLinkResponse;
import com.velravik.sdk.device.service.response.SetLedStatusResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.sdk.device.upgrade.UpgradeManger;

import rx.Observable;

/**
 * 封装设备命令
 */
public interface Command {

    /**
     * Begins a search for devices on the local network; unlike the device commands it takes no
     * CmdDeviceInfo, since no device is known yet, and it reports its outcome as an int returned
     * at once rather than through an Observable. Found devices are not returned by this method, so
     * they must reach the caller by some other path in the implementation.
     */
    int startSearchLocalDevice();

    /**
     * Counterpart of startSearchLocalDevice; it also takes no arguments, so it cannot name a
     * particular search and simply ends the local search, returning an int directly.
     */
    int stopSearchLocalDevice();

    /**
     * 开始获取流，此时可获取实时流
     */
    Observable<StartVideoResponse> startVideo(CmdDeviceInfo cmdDeviceInfo, StartVideoRequest
            startVideoRequest);

    /**
     * 开启音频
     */
    Observable<StartAudioResponse> startAudio(CmdDeviceInfo cmdDeviceInfo, StartAudioRequest
            startAudioRequest);

    /**
     * 关闭音频
     */
    Observable<BaseCmdResponse> stopAudio(CmdDeviceInfo cmdDeviceInfo, StopAudioRequest
            stopAudioRequest);

    /**
     * 设置视频参数,设定码流参数,包括分辨率和帧率
     */
    Observable<SetVideoResponse> setVideo(CmdDeviceInfo cmdDeviceInfo, SetVideoRequest
            setVideoRequest);

    /**
     * 停止流
     */
    Observable<BaseCmdResponse> stopVideo(CmdDeviceInfo cmdDeviceInfo, StopVideoRequest
            stopVideoRequest);

    /**
     * 发送媒体数据
     */
    Observable<BaseCmdResponse> sendMediaData(CmdDeviceInfo cmdDeviceInfo,
                                              SendMediaDataRequest sendMediaDataRequest);

    /**
     * Takes the same CmdDeviceInfo and SendMediaDataRequest as sendMediaData but returns an int
     * when the call returns instead of an Observable to subscribe to. This makes it the variant to
     * use when the caller needs the result on the calling thread, for example inside a loop that
     * pushes frames one after another; switching a caller between the two changes how results and
     * failures reach it.
     */
    int sendMediaDataDirect(CmdDeviceInfo cmdDeviceInfo, SendMediaDataRequest sendMediaDataRequest);

    /**
     * 开启对讲
     */
    Observable<StartTalkBackResponse> startTalkBack(CmdDeviceInfo cmdDeviceInfo, StartTalkBackRequest
            startTalkBackRequest);

    /**
     * 关闭对讲
     */
    Observable<BaseCmdResponse> stopTalkBack(CmdDeviceInfo cmdDeviceInfo, StopTalkBackRequest
            stopTalkBackRequest);

    /**
     * 获取状态
     */
    Observable<GetDevStatusResponse> getDevStatus(CmdDeviceInfo cmdDeviceInfo,
                                                  GetDevStatusRequest getDevStatusRequest);

    /**
     * 设置状态
     */
    Observable<BaseCmdResponse> setDevStatus(CmdDeviceInfo cmdDeviceInfo,
                                             SetDevStatusRequest setDevStatusRequest);

    /**
     * 关闭所有连接
     */
    Observable<BaseCmdResponse> closeAllConn();

    /**
     * 关闭与设备的连接
     */
    Observable<BaseCmdResponse> closeConn(CmdDeviceInfo cmdDeviceInfo);


    /**
     * 发送透传数据
     */
    Observable<BaseCmdResponse> sendDanaData(CmdDeviceInfo cmdDeviceInfo, SendDanaDataRequest
            sendDanaDataRequest);

    /**
     * 获取网络连接信息
     */
    Observable<GetConnecitonInfoResponse> getConnectionInfo(CmdDeviceInfo cmdDeviceInfo);

    /**
     * 设置网络参数
     */
    Observable<BaseCmdResponse> setNetInfo(CmdDeviceInfo cmdDeviceInfo, SetNetInfoRequest
            setNetInfoRequest);

    /**
     * 获取网络参数
     */
    Observable<GetNetInfoResponse> getNetInfo(CmdDeviceInfo cmdDeviceInfo, GetNetInfoRequest
            getNetInfoRequest);

    /**
     * 设置wifi
     */
    Observable<BaseCmdResponse> setWifi(CmdDeviceInfo cmdDeviceInfo, SetWifiRequest setWifiRequest);

    /**
     * 获取wifi
     */
    Observable<GetWifiResponse> getWifi(CmdDeviceInfo cmdDeviceInfo, GetWifiRequest getWifiRequest);

    /**
     * 截图操作
     */
    Observable<BaseCmdResponse> getScreenShot(CmdDeviceInfo cmdDeviceInfo, GetScreenShotRequest screenShotRequest);


    /**
     * 设置图像参数
     */
    Observable<BaseCmdResponse> setChan(CmdDeviceInfo cmdDeviceInfo, SetChanRequest setChanRequest);

    /**
     * 设置图像参数(高级)
     */
    Observable<BaseCmdResponse> setChanAdv(CmdDeviceInfo cmdDeviceInfo, SetChanADVRequest setChanAdvRequest);

    /**
     * 获取图像参数
     */
    Observable<GetVideoQualityResponse> getVideoQuality(CmdDeviceInfo cmdDeviceInfo, GetVideoQualityRequest getVideoQualityRequest);


    /**
     * 升级管理
     */
    UpgradeManger upgradeManager();


    /**
     * 支持的功能键表
     */
    Observable<GetFuncListResponse> getFuncList(CmdDeviceInfo cmdDeviceInfo, GetFuncListRequest getFuncListRequest);

    /**
     * Query for the device's base information; like the other getters it returns a typed response
     * (GetBaseInfoResponse) rather than BaseCmdResponse, so the data comes back in the
     * Observable's emitted item and needs no follow-up call.
     */
    Observable<GetBaseInfoResponse> getBaseInfo(CmdDeviceInfo cmdDeviceInfo, GetBaseInfoRequest getBaseInfoRequest);

    /**
     * 云台控制
     */
    Observable<BaseCmdResponse> ptzCtrl(CmdDeviceInfo cmdDeviceInfo, PtzCtrlRequest ptzCtrlRequest);

    /**
     * 获取设备电池信息
     */
    Observable<GetBatteryStatusResponse> getBatteryStatus(CmdDeviceInfo cmdDeviceInfo, GetBatteryStatusRequest getBatteryStatusRequest);

    /**
     * 查询录像列表
     */
    Observable<RecordListResponse> recordList(CmdDeviceInfo cmdDeviceInfo, RecordListRequest recordListRequest);

    /**
     * 获取Eapil模板
     */
    void getBrinovioTemplate(CmdDeviceInfo cmdDeviceInfo, BrinovioGetTemplateHandler getEvtTemplateHandler);

    /**
     * 格式化sd卡
     */
    Observable<BaseCmdResponse> sdFormat(CmdDeviceInfo cmdDeviceInfo, SdFormatRequest sdFormatRequest);

    /**
     * 重启设备
     */
    Observable<BaseCmdResponse> deviceReboot(CmdDeviceInfo cmdDeviceInfo, DeviceRebootRequest deviceRebootRequest);

    /**
     * 重置设备
     */
    Observable<BaseCmdResponse> deviceReset(CmdDeviceInfo cmdDeviceInfo, DeviceResetRequest deviceResetRequest);

    /**
     * 发送扩展数据
     */
    Observable<BaseCmdResponse> sendExtendData(CmdDeviceInfo cmdDeviceInfo, SendExtendDataRequest sendExtendDataRequest);

    //################ 家庭卫士 ###############################################################

    SmartHome smartHome();

    /**
     * Groups the sensor and event commands reached through smartHome(). It covers pairing and
     * unpairing, naming, listing and reading the status of sensors, and listing, reading, setting
     * and deleting event links. Every write in the group returns BaseCmdResponse except
     * setEventLink, which has its own SetEventLinkResponse, so code that reads fields from the
     * result of a write must treat setEventLink separately.
     */
    interface SmartHome {
        /**
         * 设置设备事件
         */
        Observable<BaseCmdResponse> setEvent(CmdDeviceInfo cmdDeviceInfo, SetEventRequest request);

        /**
         * Pairs a sensor with the device; the BaseCmdResponse it returns carries no sensor list,
         * so to see the sensor set after pairing a caller has to issue listSensor.
         */
        Observable<BaseCmdResponse> makePair(CmdDeviceInfo cmdDeviceInfo, MakePairRequest request);

        /**
         * Reverse of makePair; like it, it yields only BaseCmdResponse, so the remaining sensors
         * have to be read back with listSensor.
         */
        Observable<BaseCmdResponse> delPair(CmdDeviceInfo cmdDeviceInfo, DelPairRequest request);

        /**
         * Renames a sensor and returns only BaseCmdResponse; reading the stored state back needs
         * one of the query methods in this group, such as listSensor or getSensorStatus.
         */
        Observable<BaseCmdResponse> setSensorName(CmdDeviceInfo cmdDeviceInfo, SetSensorNameRequest request);

        /**
         * Query returning ListSensorResponse; it is the read side for makePair, delPair and
         * setSensorName, none of which return sensor data themselves.
         */
        Observable<ListSensorResponse> listSensor(CmdDeviceInfo cmdDeviceInfo, ListSensorRequest request);

        /**
         * Deletes an event link and returns BaseCmdResponse, unlike setEventLink, which has a
         * dedicated response type.
         */
        Observable<BaseCmdResponse> delEventLink(CmdDeviceInfo cmdDeviceInfo, DelEventLinkRequest request);

        /**
         * Returns the event links as a ListEventLinkResponse, while getEventLink reads one through
         * its own request and response types; use this one to enumerate before calling
         * getEventLink or delEventLink.
         */
        Observable<ListEventLinkResponse> listEventLink(CmdDeviceInfo cmdDeviceInfo, ListEventLinkRequest request);

        /**
         * Reads sensor status into a GetSensorStatusResponse; it is separate from listSensor, so a
         * caller that needs both the list and the status makes two calls.
         */
        Observable<GetSensorStatusResponse> getSensorStatus(CmdDeviceInfo cmdDeviceInfo, GetSensorStatusRequest request);

        /**
         * Reads a single event link selected by GetEventLinkRequest, in contrast to listEventLink,
         * which returns the list form.
         */
        Observable<GetEventLinkResponse> getEventLink(CmdDeviceInfo cmdDeviceInfo, GetEventLinkRequest request);

        /**
         * The only write in SmartHome that emits its own response type (SetEventLinkResponse)
         * instead of BaseCmdResponse, so its result can be read for fields beyond the base
         * response.
         */
        Observable<SetEventLinkResponse> setEventLink(CmdDeviceInfo cmdDeviceInfo, SetEventLinkRequest request);
    }

    /**
     * Declared directly on Command, not inside SmartHome, even though it sits between the
     * smart-home marker comments; it is therefore called on Command itself, not through
     * smartHome(). It is also a write that returns a dedicated SetLedStatusResponse rather than
     * BaseCmdResponse.
     */
    Observable<SetLedStatusResponse> setLedStatus(CmdDeviceInfo cmdDeviceInfo, SetLedStatusRequest request);

    /**
     * Read side of setLedStatus; like the setter it is a top-level Command method rather than a
     * member of SmartHome.
     */
    Observable<GetLedStatusResponse> getLedStatus(CmdDeviceInfo cmdDeviceInfo, GetLedStatusRequest request);

    /**
     * Top-level query for alarm settings, paired with setAlarm; both are called on Command
     * directly, not through smartHome().
     */
    Observable<GetAlarmResponse> getAlarm(CmdDeviceInfo cmdDeviceInfo, GetAlarmRequest request);

    /**
     * Writes alarm settings and returns only BaseCmdResponse, so the applied values have to be
     * read back with getAlarm.
     */
    Observable<BaseCmdResponse> setAlarm(CmdDeviceInfo cmdDeviceInfo, SetAlarmRequest request);

    //################ End 家庭卫士 ###########################################################

    /**
     * 预置点
     */
    Psp presetPoint();

    /**
     * Preset-point commands, obtained through presetPoint(). Only getPSP and getPspImage return
     * typed responses; callPSP, setPSPDef and setPSP return BaseCmdResponse, so after a write the
     * caller reads state back with getPSP or getPspImage.
     */
    interface Psp {
        /**
         * Acts on a preset chosen by CallPSPRequest and returns only BaseCmdResponse.
         */
        Observable<BaseCmdResponse> callPSP(CmdDeviceInfo cmdDeviceInfo, CallPSPRequest request);

        /**
         * Separate from setPSP, with its own request type; it also returns only BaseCmdResponse.
         */
        Observable<BaseCmdResponse> setPSPDef(CmdDeviceInfo cmdDeviceInfo, SetPSPDefRequest request);

        /**
         * Read side for the preset settings written by setPSP and setPSPDef; the data arrives in
         * GetPSPResponse.
         */
        Observable<GetPSPResponse> getPSP(CmdDeviceInfo cmdDeviceInfo, GetPSPRequest request);

        /**
         * Fetches image data tied to presets, delivered in GetPspImageResponse; it is a different
         * request from getPSP, so reading both takes two calls.
         */
        Observable<GetPspImageResponse> getPspImage(CmdDeviceInfo cmdDeviceInfo, GetPspImageRequest request);

        /**
         * Writes preset settings with SetPSPRequest and returns only BaseCmdResponse; getPSP is
         * the way to read them back.
         */
        Observable<BaseCmdResponse> setPSP(CmdDeviceInfo cmdDeviceInfo, SetPSPRequest request);
    }

    /**
     * Accessor for the Liyun group; it takes no device, because each method of the returned group
     * takes its own CmdDeviceInfo.
     */
    Liyun liyun();

    /**
     * Accessor for the Ring group; as with the other group accessors, the device is passed on each
     * grouped call rather than here.
     */
    Ring ring();

    /**
     * Accessor for the Flight group; the returned object addresses no device by itself.
     */
    Flight flight();

    /**
     * Accessor for the Nvr channel-management group; each of its methods takes the CmdDeviceInfo
     * to act on.
     */
    Nvr nvr();

    /**
     * Controls a playback session by means of PlayRecordCtrlRequest; it belongs with playRecord
     * and stopPlayRecord below and setPlayRecordSpeed further down, and all of them return only
     * BaseCmdResponse, so playback data is not carried in these responses.
     */
    Observable<BaseCmdResponse> playRecordCtrl(CmdDeviceInfo cmdDeviceInfo, PlayRecordCtrlRequest request);

    /**
     * Ends playback and returns BaseCmdResponse; it takes its own StopPlayRecordRequest rather
     * than reusing the request of playRecord.
     */
    Observable<BaseCmdResponse> stopPlayRecord(CmdDeviceInfo cmdDeviceInfo, StopPlayRecordRequest request);

    /**
     * Starts playback of recorded video using PlayRecordRequest; the recordings that can be chosen
     * come from recordList, which returns RecordListResponse.
     */
    Observable<BaseCmdResponse> playRecord(CmdDeviceInfo cmdDeviceInfo, PlayRecordRequest request);

    /**
     * Key get/set pair reached through liyun(); getSecKey returns its data in GetSecKeyResponse
     * while setSecKey returns only BaseCmdResponse.
     */
    interface Liyun {
        /**
         * Reads the key into a GetSecKeyResponse; it is the only way in this group to see the
         * value written by setSecKey.
         */
        Observable<GetSecKeyResponse> getSecKey(CmdDeviceInfo cmdDeviceInfo, GetSecKeyRequest request);

        /**
         * Writes the key and returns only BaseCmdResponse, so confirming the stored value takes a
         * getSecKey call.
         */
        Observable<BaseCmdResponse> setSecKey(CmdDeviceInfo cmdDeviceInfo, SetSecKeyRequest request);
    }

    /**
     * 查询巡航配置
     */
    Observable<GetCruiseConfResponse> getCruiseConf(CmdDeviceInfo cmdDeviceInfo, GetCruiseConfRequest request);

    /**
     * 查询巡航计划
     */
    Observable<GetCruisePlanResponse> getCruisePlan(CmdDeviceInfo cmdDeviceInfo, GetCruisePlanRequest request);

    /**
     * 设置巡航配置
     */
    Observable<BaseCmdResponse> setCruiseConf(CmdDeviceInfo cmdDeviceInfo, SetCruiseConfRequest request);

    /**
     * 设置巡航计划
     */
    Observable<BaseCmdResponse> setCruisePlan(CmdDeviceInfo cmdDeviceInfo, SetCruisePlanRequest request);

    /**
     * 获取录像计划配置
     */
    Observable<GetRecordPlanResponse> getRecordPlan(CmdDeviceInfo cmdDeviceInfo, GetRecordPlanRequest request);

    /**
     * 设置录像计划配置
     */
    Observable<BaseCmdResponse> setRecordPlan(CmdDeviceInfo cmdDeviceInfo, SetRecordPlanRequest request);

    /**
     * 获取设备方向
     */
    Observable<GetDevDirectionResponse> getDevDirection(CmdDeviceInfo cmdDeviceInfo, GetDevDirectionRequest request);

    /**
     * 设置设备方向
     */
    Observable<BaseCmdResponse> setDevDirection(CmdDeviceInfo cmdDeviceInfo, SetDevDirectionRequest request);

    /**
     * Reads the flip setting into a GetFlipResponse; it is the read side of setFlip.
     */
    Observable<GetFlipResponse> getFlip(CmdDeviceInfo cmdDeviceInfo, GetFlipRequest request);

    /**
     * Writes the flip setting and returns only BaseCmdResponse; read it back with getFlip.
     */
    Observable<BaseCmdResponse> setFlip(CmdDeviceInfo cmdDeviceInfo, SetFlipRequest request);

    /**
     * Reads the motion-tracking status into its own response type; paired with
     * setMotionTrackStatus.
     */
    Observable<GetMotionTrackStatusResponse> getMotionTrackStatus(CmdDeviceInfo cmdDeviceInfo,
                                                                  GetMotionTrackStatusRequest request);

    /**
     * Writes the motion-tracking status and returns only BaseCmdResponse, so the applied state is
     * read back with getMotionTrackStatus.
     */
    Observable<BaseCmdResponse> setMotionTrackStatus(CmdDeviceInfo cmdDeviceInfo,
                                                     SetMotionTrackStatusRequest request);


    /**
     * 获取ICR配置
     */
    Observable<GetIcrResponse> getIcr(CmdDeviceInfo cmdDeviceInfo, GetIcrRequest request);

    /**
     * 设置ICR配置
     */
    Observable<BaseCmdResponse> setIcr(CmdDeviceInfo cmdDeviceInfo, SetIcrRequest request);

    /**
     * 获取布局
     */
    Observable<GetLayoutResponse> getLayout(CmdDeviceInfo cmdDeviceInfo, GetLayoutRequest request);

    /**
     * 获得Bc
     */
    Observable<GetBcResponse> getBc(CmdDeviceInfo cmdDeviceInfo, GetBcRequest getBcRequest);

    /**
     * 设置Bc
     */
    Observable<BaseCmdResponse> setBc(CmdDeviceInfo cmdDeviceInfo, SetBcRequest setBcRequest);

    /**
     * 获取颜色配置
     */
    Observable<GetColorResponse> getColor(CmdDeviceInfo cmdDeviceInfo, GetColorRequest request);

    /**
     * 设置颜色配置
     */
    Observable<BaseCmdResponse> setColor(CmdDeviceInfo cmdDeviceInfo, SetColorRequest request);

    /**
     * 获取OSD配置
     */
    Observable<GetOsdResponse> getOsd(CmdDeviceInfo cmdDeviceInfo, GetOsdRequest request);

    /**
     * 设置OSD配置
     */
    Observable<BaseCmdResponse> setOsd(CmdDeviceInfo cmdDeviceInfo, SetOsdRequest request);

    /**
     * 设置回放速度
     */
    Observable<BaseCmdResponse> setPlayRecordSpeed(CmdDeviceInfo cmdDeviceInfo, SetPlayRecordSpeedRequest request);

    /**
     * 获取通道名称
     */
    Observable<GetChannelNameResponse> getChannelName(CmdDeviceInfo cmdDeviceInfo, GetChannelNameRequest request);

    /**
     * 设置通道名称
     */
    Observable<BaseCmdResponse> setChannelName(CmdDeviceInfo cmdDeviceInfo, SetChannelNameRequest request);

    /**
     * 获取sd卡状态信息
     */
    Observable<GetSdcStatusResponse> getSdcStatus(CmdDeviceInfo cmdDeviceInfo, GetSdcStatusRequest request);

    /**
     * 获取设备时间
     */
    Observable<GetTimeResponse> getTime(CmdDeviceInfo cmdDeviceInfo, GetTimeRequest request);

    /**
     * 设置设备时间
     */
    Observable<BaseCmdResponse> setTime(CmdDeviceInfo cmdDeviceInfo, SetTimeRequest request);

    /**
     * 获取网络诊断状态
     */
    Observable<GetNetWorkDiagnosisStatusResponse> getNetworkDiagnosisStatus(CmdDeviceInfo cmdDeviceInfo, GetNetWorkDiagnosisStatusRequest
            request);

    /**
     * 开启网路诊断
     */
    Observable<BaseCmdResponse> networkDiagnosis(CmdDeviceInfo cmdDeviceInfo, NetworkDiagnosisRequest request);

    /**
     * 获取Wifi热点模式
     */
    Observable<GetWifiApResponse> getWifiAp(CmdDeviceInfo cmdDeviceInfo, GetWifiApRequest request);

    /**
     * 设置Wifi热点模式
     */
    Observable<BaseCmdResponse> setWifiAp(CmdDeviceInfo cmdDeviceInfo, SetWifiApRequest request);

    /**
     * 获取录像周期
     */
    Observable<GetRecordPeriodResponse> getRecordPeriod(CmdDeviceInfo cmdDeviceInfo, GetRecordPeriodRequest request);

    /**
     * 开启（关闭）报警声音
     */
    Observable<BaseCmdResponse> setWarningToneStatus(CmdDeviceInfo cmdDeviceInfo, SetWarningToneStatusRequest request);

    /**
     * 获得设备报警声音状态
     */
    Observable<GetWarningToneStatusResponse> getWarningToneStatus(CmdDeviceInfo cmdDeviceInfo, GetWarningToneStatusRequest request);


    /**
     * 设置泛光灯状态
     */
    Observable<BaseCmdResponse> setFloodLightStatus(CmdDeviceInfo cmdDeviceInfo, SetFloodLightRequest request);

    /**
     * 设置泛光灯配置
     */
    Observable<BaseCmdResponse> setFloodLightConfigure(CmdDeviceInfo cmdDeviceInfo, SetFloodLightConfigureRequest request);


    /**
     * 设置泛光灯计划
     */
    Observable<BaseCmdResponse> setFloodLightPlan(CmdDeviceInfo cmdDeviceInfo, SetFloodLightPlanRequest request);

    /**
     * 获取泛光灯状态
     */
    Observable<GetFloodLightResponse> getFloodLightStatus(CmdDeviceInfo cmdDeviceInfo, GetFloodLightRequest request);

    /**
     * 查询泛光灯配置
     */
    Observable<GetFloodLightConfigureResponse> getFloodLightConfigure(CmdDeviceInfo cmdDeviceInfo, GetFloodLightConfigureRequest request);

    /**
     * 查询泛光灯计划
     */
    Observable<GetFloodLightPlanResponse> getFloodLightPlan(CmdDeviceInfo cmdDeviceInfo, GetFloodLightPlanRequest request);

    /**
     * 获取布防计划
     */
    Observable<GetSafeGuardPlanResponse> getSafeGuardPlan(CmdDeviceInfo cmdDeviceInfo, GetSafeGuardPlanRequest request);

    /**
     * 设置布防计划
     */
    Observable<BaseCmdResponse> setSafeGuardPlan(CmdDeviceInfo cmdDeviceInfo, SetSafeGuardPlanRequest request);

    /**
     * 获得工频设置
     */
    Observable<GetPowerFreqResponse> getPowerFreq(CmdDeviceInfo cmdDeviceInfo, GetPowerFreqRequest request);

    /**
     * 设置工频
     */
    Observable<BaseCmdResponse> setPowerFreq(CmdDeviceInfo cmdDeviceInfo, SetPowerFreqRequest request);

    /**
     * Channel management reached through nvr(). Adding and deleting a channel return dedicated
     * response types (NvrAddChannelResponse, NvrDelChannelResponse), listing and single-channel
     * reads return their own responses, and only nvrSetChannelInfo returns plain BaseCmdResponse.
     */
    interface Nvr {
        /**
         * Adds a channel and emits NvrAddChannelResponse rather than BaseCmdResponse, so the
         * result of the add can be read from the response itself.
         */
        Observable<NvrAddChannelResponse> nvrAddChannel(CmdDeviceInfo cmdDeviceInfo, NvrAddChannelRequest request);

        /**
         * Removes a channel and emits its own NvrDelChannelResponse.
         */
        Observable<NvrDelChannelResponse> nvrDelChannel(CmdDeviceInfo cmdDeviceInfo, NvrDelChannelRequest request);

        /**
         * Lists channels; its method name is singular while its request and response types are the
         * plural NvrGetChannelsRequest and NvrGetChannelsResponse, so it is not the single-channel
         * read.
         */
        Observable<NvrGetChannelsResponse> nvrGetChannel(CmdDeviceInfo cmdDeviceInfo, NvrGetChannelsRequest request);

        /**
         * Reads information for one channel selected by NvrGetChannelInfoRequest; it is the read
         * side of nvrSetChannelInfo.
         */
        Observable<NvrGetChannelInfoResponse> nvrGetChannelInfo(CmdDeviceInfo cmdDeviceInfo, NvrGetChannelInfoRequest request);

        /**
         * Writes channel information and, unlike the other writes in Nvr, returns only
         * BaseCmdResponse; read the result back with nvrGetChannelInfo.
         */
        Observable<BaseCmdResponse> nvrSetChannelInfo(CmdDeviceInfo cmdDeviceInfo, NvrSetChannelInfoRequest request);
    }

    /**
     * Two get/set pairs reached through ring(), one for the Motime plan and one for Modet; the
     * getters return typed responses and the setters return only BaseCmdResponse.
     */
    interface Ring {
        /**
         * Reads the Motime plan into GetMotimePlanResponse; it is the read side of setMotimePlan.
         */
        Observable<GetMotimePlanResponse> getMotimePlan(CmdDeviceInfo cmdDeviceInfo, GetMotimePlanRequest request);

        /**
         * Writes the Motime plan and returns only BaseCmdResponse.
         */
        Observable<BaseCmdResponse> setMotimePlan(CmdDeviceInfo cmdDeviceInfo, SetMotimePlanRequest request);

        /**
         * Reads the Modet setting into GetModetResponse; it is paired with setModet.
         */
        Observable<GetModetResponse> getModet(CmdDeviceInfo cmdDeviceInfo, GetModetRequest request);

        /**
         * Writes the Modet setting and returns only BaseCmdResponse, so confirming it takes a
         * getModet call.
         */
        Observable<BaseCmdResponse> setModet(CmdDeviceInfo cmdDeviceInfo, SetModetRequest request);
    }

    /**
     * Commands reached through flight(): control and command writes, a status query and get/set of
     * waypoints; the status and waypoint reads have typed responses and the writes return
     * BaseCmdResponse.
     */
    interface Flight {
        /**
         * Sends a FlightControlRequest; it is separate from flightCMD, which takes its own request
         * type, and both return only BaseCmdResponse.
         */
        Observable<BaseCmdResponse> flightControl(CmdDeviceInfo cmdDeviceInfo, FlightControlRequest request);

        /**
         * The group's status query; its data arrives in FlightStatusResponse, which is the way to
         * observe the effect of flightControl or flightCMD.
         */
        Observable<FlightStatusResponse> flightStatus(CmdDeviceInfo cmdDeviceInfo, FlightStatusRequest request);

        /**
         * Sends a FlightCMDRequest and returns only BaseCmdResponse; it is not the same call as
         * flightControl.
         */
        Observable<BaseCmdResponse> flightCMD(CmdDeviceInfo cmdDeviceInfo, FlightCMDRequest request);

        /**
         * Reads waypoints into GetWayPointResponse; it is the read side of setWayPoint.
         */
        Observable<GetWayPointResponse> getWayPoint(CmdDeviceInfo cmdDeviceInfo, GetWayPointRequest request);

        /**
         * Writes waypoints and returns only BaseCmdResponse, so the stored waypoints are read back
         * with getWayPoint.
         */
        Observable<BaseCmdResponse> setWayPoint(CmdDeviceInfo cmdDeviceInfo, SetWayPointRequest request);
    }

    /**
     * 获取全景图
     */
    Observable<BaseCmdResponse> drawPanormic(CmdDeviceInfo cmdDeviceInfo, DrawPanoramicRequest drawPanormicRequest, OnPanoramaDataCallback cb);


}
