/*
 * Implements the device command facade: almost every operation pairs a command class with a
 * CmdDeviceInfo and request object and hands them to a new RxHelper, returning an RxJava
 * Observable typed to that command's response. Local device search instead forwards to native
 * calls on the stored DeviceManager, and the sub-feature getters hand out instances built once per
 * CommandImpl. Two flows work through the SDK's extend-data dispatcher instead of a plain
 * response. registerPanormic keeps exactly one registered wrapper per device id in
 * panoramaCallbacks. getBrinovioTemplate registers a one-shot listener before sending its JSON
 * request over sendExtendData, then removes that listener when a matching reply or a send error
 * arrives.
 */
package com.velravik.sdk.device;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.callback.OnPanoramaDataCallback;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.CloseAllConn;
import com.velravik.sdk.device.service.cmd.CloseConn;
import com.velravik.sdk.device.service.cmd.DeviceReboot;
import com.velravik.sdk.device.service.cmd.DeviceReset;
import com.velravik.sdk.device.service.cmd.DrawPanoramic;
import com.velravik.sdk.device.service.cmd.GetAlarm;
import com.velravik.sdk.device.service.cmd.GetBaseInfo;
import com.velravik.sdk.device.service.cmd.GetBatteryStatus;
import com.velravik.sdk.device.service.cmd.GetBc;
import com.velravik.sdk.device.service.cmd.GetChannelName;
import com.velravik.sdk.device.service.cmd.GetColor;
import com.velravik.sdk.device.service.cmd.GetConnectionInfo;
import com.velravik.sdk.device.service.cmd.GetCruiseConf;
import com.velravik.sdk.device.service.cmd.GetCruisePlan;
import com.velravik.sdk.device.service.cmd.GetDevDirection;
import com.velravik.sdk.device.service.cmd.GetDevStatus;
import com.velravik.sdk.device.service.cmd.GetFlip;
import com.velravik.sdk.device.service.cmd.GetFloodLightConfigure;
import com.velravik.sdk.device.service.cmd.GetFloodLightPlan;
import com.velravik.sdk.device.service.cmd.GetFloodLightStatus;
import com.velravik.sdk.device.service.cmd.GetFuncList;
import com.velravik.sdk.device.service.cmd.GetIcr;
import com.velravik.sdk.device.service.cmd.GetLedStatus;
import com.velravik.sdk.device.service.cmd.GetMotionTrackStatus;
import com.velravik.sdk.device.service.cmd.GetNetInfo;
import com.velravik.sdk.device.service.cmd.GetNetWorkDiagnosisStatus;
import com.velravik.sdk.device.service.cmd.GetOsd;
import com.velravik.sdk.device.service.cmd.GetPowerFreq;
import com.velravik.sdk.device.service.cmd.GetRecordPeriod;
import com.velravik.sdk.device.service.cmd.GetRecordPlan;
import com.velravik.sdk.device.service.cmd.GetSafeGuardPlan;
import com.velravik.sdk.device.service.cmd.GetScreenShot;
import com.velravik.sdk.device.service.cmd.GetSdcStatus;
import com.velravik.sdk.device.service.cmd.GetTime;
import com.velravik.sdk.device.service.cmd.GetVideoQuality;
import com.velravik.sdk.device.service.cmd.GetWarningToneStatus;
import com.velravik.sdk.device.service.cmd.GetWifi;
import com.velravik.sdk.device.service.cmd.GetWifiAp;
import com.velravik.sdk.device.service.cmd.NetworkDiagnosis;
import com.velravik.sdk.device.service.cmd.PlayRecord;
import com.velravik.sdk.device.service.cmd.PlayRecordCtrl;
import com.velravik.sdk.device.service.cmd.PtzCtrl;
import com.velravik.sdk.device.service.cmd.RecordList;
import com.velravik.sdk.device.service.cmd.SdFormat;
import com.velravik.sdk.device.service.cmd.SendDanaData;
import com.velravik.sdk.device.service.cmd.SendExtendData;
import com.velravik.sdk.device.service.cmd.SendMediaData;
import com.velravik.sdk.device.service.cmd.SetAlarm;
import com.velravik.sdk.device.service.cmd.SetBc;
import com.velravik.sdk.device.service.cmd.SetChan;
import com.velravik.sdk.device.service.cmd.SetChannelName;
import com.velravik.sdk.device.service.cmd.SetColor;
import com.velravik.sdk.device.service.cmd.SetCruiseConf;
import com.velravik.sdk.device.service.cmd.SetCruisePlan;
import com.velravik.sdk.device.service.cmd.SetDevDirection;
import com.velravik.sdk.device.service.cmd.SetDevStatus;
import com.velravik.sdk.device.service.cmd.SetFlip;
import com.velravik.sdk.device.service.cmd.SetFloodLightConfigure;
import com.velravik.sdk.device.service.cmd.SetFloodLightPlan;
import com.velravik.sdk.device.service.cmd.SetFloodLightStatus;
import com.velravik.sdk.device.service.cmd.SetIcr;
import com.velravik.sdk.device.service.cmd.SetLedStatus;
import com.velravik.sdk.device.service.cmd.SetMotionTrackStatus;
import com.velravik.sdk.device.service.cmd.SetNetInfo;
import com.velravik.sdk.device.service.cmd.SetOsd;
import com.velravik.sdk.device.service.cmd.SetPlayRecordSpeed;
import com.velravik.sdk.device.service.cmd.SetPowerFreq;
import com.velravik.sdk.device.service.cmd.SetRecordPlan;
import com.velravik.sdk.device.service.cmd.SetSafeGuardPlan;
import com.velravik.sdk.device.service.cmd.SetTime;
import com.velravik.sdk.device.service.cmd.SetVideo;
import com.velravik.sdk.device.service.cmd.SetWarningToneStatus;
import com.velravik.sdk.device.service.cmd.SetWifi;
import com.velravik.sdk.device.service.cmd.SetWifiAp;
import com.velravik.sdk.device.service.cmd.StartAudio;
import com.velravik.sdk.device.service.cmd.StartTalkBack;
import com.velravik.sdk.device.service.cmd.StartVideo;
import com.velravik.sdk.device.service.cmd.StopAudio;
import com.velravik.sdk.device.service.cmd.StopPlayRecord;
import com.velravik.sdk.device.service.cmd.StopTalkBack;
import com.velravik.sdk.device.service.cmd.StopVideo;
import com.velravik.sdk.device.service.cmd.psp.GetLayout;
import com.velravik.sdk.device.service.cmd.psp.SetChanADV;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.DrawPanoramicRequest;
import com.velravik.sdk.device.service.request.BrinovioGetTemplateRequest;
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
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.GetFloodLightConfigureRequest;
import com.velravik.sdk.device.service.request.GetFloodLightPlanRequest;
import com.velravik.sdk.device.service.request.GetFloodLightRequest;
import com.velravik.sdk.device.service.request.GetFuncListRequest;
import com.velravik.sdk.device.service.request.GetIcrRequest;
import com.velravik.sdk.device.service.request.GetLayoutRequest;
import com.velravik.sdk.device.service.request.GetLedStatusRequest;
import com.velravik.sdk.device.service.request.GetMotionTrackStatusRequest;
import com.velravik.sdk.device.service.request.GetNetInfoRequest;
import com.velravik.sdk.device.service.request.GetNetWorkDiagnosisStatusRequest;
import com.velravik.sdk.device.service.request.GetOsdRequest;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.request.GetRecordPeriodRequest;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.request.GetSafeGuardPlanRequest;
import com.velravik.sdk.device.service.request.GetScreenShotRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.request.GetVideoQualityRequest;
import com.velravik.sdk.device.service.request.GetWarningToneStatusRequest;
import com.velravik.sdk.device.service.request.GetWifiApRequest;
import com.velravik.sdk.device.service.request.GetWifiRequest;
import com.velravik.sdk.device.service.request.NetworkDiagnosisRequest;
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
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetFloodLightConfigureRequest;
import com.velravik.sdk.device.service.request.SetFloodLightPlanRequest;
import com.velravik.sdk.device.service.request.SetFloodLightRequest;
import com.velravik.sdk.device.service.request.SetIcrRequest;
import com.velravik.sdk.device.service.request.SetLedStatusRequest;
import com.velravik.sdk.device.service.request.SetMotionTrackStatusRequest;
import com.velravik.sdk.device.service.request.SetNetInfoRequest;
import com.velravik.sdk.device.service.request.SetOsdRequest;
import com.velravik.sdk.device.service.request.SetPlayRecordSpeedRequest;
import com.velravik.sdk.device.service.request.SetPowerFreqRequest;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.device.service.request.SetSafeGuardPlanRequest;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.request.SetWarningToneStatusRequest;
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
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.GetFloodLightConfigureResponse;
import com.velravik.sdk.device.service.response.GetFloodLightPlanResponse;
import com.velravik.sdk.device.service.response.GetFloodLightResponse;
import com.velravik.sdk.device.service.response.GetFuncListResponse;
import com.velravik.sdk.device.service.response.GetIcrResponse;
import com.velravik.sdk.device.service.response.GetLayoutResponse;
import com.velravik.sdk.device.service.response.GetLedStatusResponse;
import com.velravik.sdk.device.service.response.GetMotionTrackStatusResponse;
import com.velravik.sdk.device.service.response.GetNetInfoResponse;
import com.velravik.sdk.device.service.response.GetNetWorkDiagnosisStatusResponse;
import com.velravik.sdk.device.service.response.GetOsdResponse;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.device.service.response.GetRecordPeriodResponse;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.device.service.response.GetSafeGuardPlanResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;
import com.velravik.sdk.device.service.response.GetWarningToneStatusResponse;
import com.velravik.sdk.device.service.response.GetWifiApResponse;
import com.velravik.sdk.device.service.response.GetWifiResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.device.service.response.SetLedStatusResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.sdk.device.upgrade.UpgradeManger;
import com.velravik.sdk.device.util.RxHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

class CommandImpl implements Command {

    /**
     * Set once by the constructor; in this class it is used only by upgradeManager and by the two
     * local-search methods.
     */
    private DeviceManager deviceManager;

    /**
     * The sub-feature objects are created eagerly, one set per CommandImpl, so each accessor below
     * returns the same instance on every call and any state those objects hold is shared by all
     * callers.
     */
    private Ring ring = new CommandRingImpl();
    private SmartHome smartHome = new CommandSmartHomeImpl();
    private Liyun liyun = new CommandLiyunImpl();
    private Nvr nvr = new CommandNvrImpl();
    private Flight flight = new CommandFlightImpl();
    private Psp psp = new CommandPspImpl();

    /**
     * The panorama wrapper currently registered for each device id.
     */
    private final Map<String, OnExtendDataCallback> panoramaCallbacks = new HashMap<>();


    /**
     * Package-private, so only code in this package can build the facade; the DeviceManager is
     * stored without a null check and is first touched when upgradeManager or a search method
     * runs.
     */
    CommandImpl(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    @Override
    public UpgradeManger upgradeManager() {
        // Unlike the other accessors, this builds a new UpgradeMangerImpl on every call, so a
        // caller that needs to keep upgrade state between calls must hold on to the returned
        // object.
        return new UpgradeMangerImpl(deviceManager);
    }

    @Override
    public Ring ring() {
        // Returns the single Ring instance created with this object; the same holds for the
        // accessors that follow.
        return ring;
    }

    @Override
    public SmartHome smartHome() {
        return smartHome;
    }

    @Override
    public Liyun liyun() {
        return liyun;
    }

    @Override
    public Nvr nvr() {
        return nvr;
    }

    @Override
    public Flight flight() {
        return flight;
    }

    @Override
    public Psp presetPoint() {
        // The Psp instance is exposed under the accessor name presetPoint; it is the same object
        // on every call.
        return psp;
    }


    @Override
    public int startSearchLocalDevice() {
        // The native status code is returned unchanged; this class attaches no meaning to its
        // values.
        return deviceManager.native_startLocalSearch();
    }

    @Override
    public int stopSearchLocalDevice() {
        // Counterpart to startSearchLocalDevice, also passing the native status code straight
        // through.
        return deviceManager.native_stopLocalSearch();
    }


    @Override
    public Observable<StartAudioResponse> startAudio(CmdDeviceInfo deviceInfo, StartAudioRequest request) {
        // Calls in this class take one of two RxHelper forms. This three-argument form passes the
        // command class, target device and request, and is used where the method returns a
        // specific response type such as StartAudioResponse.
        return new RxHelper<StartAudioResponse>().call(StartAudio.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> stopAudio(CmdDeviceInfo deviceInfo, StopAudioRequest request) {
        // The four-argument form also supplies a response object. A fresh BaseCmdResponse is built
        // on each call, so no response instance is shared between calls or devices.
        return new RxHelper<BaseCmdResponse>().call(StopAudio.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> deviceReboot(CmdDeviceInfo deviceInfo, DeviceRebootRequest rebootRequest) {
        // Emits only the base response; nothing about the device's state after the reboot is
        // reported through this Observable.
        return new RxHelper<BaseCmdResponse>().call(DeviceReboot.class, deviceInfo, rebootRequest, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> deviceReset(CmdDeviceInfo deviceInfo, DeviceResetRequest resetRequest) {
        // Same four-argument pattern as reboot, with a new BaseCmdResponse per call.
        return new RxHelper<BaseCmdResponse>().call(DeviceReset.class, deviceInfo, resetRequest, new BaseCmdResponse());
    }

    @Override
    public Observable<GetAlarmResponse> getAlarm(CmdDeviceInfo deviceInfo, GetAlarmRequest request) {
        // Typed getter: the Observable emits GetAlarmResponse, and no response object is passed
        // in, matching the other typed getters below.
        return new RxHelper<GetAlarmResponse>().call(GetAlarm.class, deviceInfo, request);
    }

    @Override
    public Observable<GetBaseInfoResponse> getBaseInfo(CmdDeviceInfo deviceInfo, GetBaseInfoRequest request) {
        // Same typed three-argument form, emitting GetBaseInfoResponse.
        return new RxHelper<GetBaseInfoResponse>().call(GetBaseInfo.class, deviceInfo, request);
    }

    @Override
    public Observable<GetChannelNameResponse> getChannelName(CmdDeviceInfo deviceInfo, GetChannelNameRequest request) {
        return new RxHelper<GetChannelNameResponse>().call(GetChannelName.class, deviceInfo, request);
    }

    @Override
    public Observable<GetColorResponse> getColor(CmdDeviceInfo deviceInfo, GetColorRequest request) {
        return new RxHelper<GetColorResponse>().call(GetColor.class, deviceInfo, request);
    }

    @Override
    public Observable<GetFlipResponse> getFlip(CmdDeviceInfo deviceInfo, GetFlipRequest request) {
        return new RxHelper<GetFlipResponse>().call(GetFlip.class, deviceInfo, request);
    }

    @Override
    public Observable<GetFuncListResponse> getFuncList(CmdDeviceInfo deviceInfo, GetFuncListRequest request) {
        // Typed getter for the function list; the emitted type is fixed by the RxHelper generic
        // parameter.
        return new RxHelper<GetFuncListResponse>().call(GetFuncList.class, deviceInfo, request);
    }

    @Override
    public Observable<GetNetInfoResponse> getNetInfo(CmdDeviceInfo deviceInfo, GetNetInfoRequest request) {
        return new RxHelper<GetNetInfoResponse>().call(GetNetInfo.class, deviceInfo, request);
    }

    @Override
    public Observable<GetOsdResponse> getOsd(CmdDeviceInfo deviceInfo, GetOsdRequest request) {
        return new RxHelper<GetOsdResponse>().call(GetOsd.class, deviceInfo, request);
    }

    @Override
    public Observable<GetPowerFreqResponse> getPowerFreq(CmdDeviceInfo deviceInfo, GetPowerFreqRequest request) {
        return new RxHelper<GetPowerFreqResponse>().call(GetPowerFreq.class, deviceInfo, request);
    }

    @Override
    public Observable<GetRecordPlanResponse> getRecordPlan(CmdDeviceInfo deviceInfo, GetRecordPlanRequest request) {
        return new RxHelper<GetRecordPlanResponse>().call(GetRecordPlan.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> getScreenShot(CmdDeviceInfo deviceInfo, GetScreenShotRequest request) {
        // Despite being a getter, this uses the four-argument form with a plain BaseCmdResponse,
        // so the Observable carries no typed screenshot result.
        return new RxHelper<BaseCmdResponse>().call(GetScreenShot.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<GetTimeResponse> getTime(CmdDeviceInfo deviceInfo, GetTimeRequest request) {
        return new RxHelper<GetTimeResponse>().call(GetTime.class, deviceInfo, request);
    }

    @Override
    public Observable<GetWifiResponse> getWifi(CmdDeviceInfo deviceInfo, GetWifiRequest request) {
        return new RxHelper<GetWifiResponse>().call(GetWifi.class, deviceInfo, request);
    }

    @Override
    public Observable<GetWifiApResponse> getWifiAp(CmdDeviceInfo deviceInfo, GetWifiApRequest request) {
        return new RxHelper<GetWifiApResponse>().call(GetWifiAp.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> playRecord(CmdDeviceInfo deviceInfo, PlayRecordRequest request) {
        // Playback start emits only the base response; the separate control, speed and stop
        // commands below act on playback once it is running.
        return new RxHelper<BaseCmdResponse>().call(PlayRecord.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> playRecordCtrl(CmdDeviceInfo deviceInfo, PlayRecordCtrlRequest request) {
        // Uses the same base-response form as playRecord.
        return new RxHelper<BaseCmdResponse>().call(PlayRecordCtrl.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> ptzCtrl(CmdDeviceInfo deviceInfo, PtzCtrlRequest request) {
        // PTZ control reports only the base response for the command.
        return new RxHelper<BaseCmdResponse>().call(PtzCtrl.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<RecordListResponse> recordList(CmdDeviceInfo deviceInfo, RecordListRequest request) {
        // Typed form emitting RecordListResponse for the records the request asks for.
        return new RxHelper<RecordListResponse>().call(RecordList.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> sdFormat(CmdDeviceInfo deviceInfo, SdFormatRequest request) {
        // Formatting emits only a base response object, built fresh on this call.
        return new RxHelper<BaseCmdResponse>().call(SdFormat.class, deviceInfo, request, new BaseCmdResponse());
    }


    /**
     * Sends raw bytes over the extend-data channel. getBrinovioTemplate sends its JSON request
     * through this method and reads the reply from the extend dispatcher.
     */
    @Override
    public Observable<BaseCmdResponse> sendExtendData(CmdDeviceInfo deviceInfo, SendExtendDataRequest request) {
        // Uses the four-argument form with a new BaseCmdResponse; the Observable reports only on
        // the send itself, since any reply payload goes to the extend dispatcher.
        return new RxHelper<BaseCmdResponse>().call(SendExtendData.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> sendDanaData(CmdDeviceInfo deviceInfo, SendDanaDataRequest request) {
        // Same base-response form as sendExtendData, but through the SendDanaData command class.
        return new RxHelper<BaseCmdResponse>().call(SendDanaData.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> sendMediaData(CmdDeviceInfo deviceInfo, SendMediaDataRequest request) {
        // The one caller of callImmediate in this class; unlike call it is given no response
        // object, only the command class, device and request.
        return new RxHelper<BaseCmdResponse>().callImmediate(SendMediaData.class, deviceInfo, request);
    }

    /**
     * A single SendMediaData reused by every sendMediaDataDirect call, whatever the device or
     * request; it stays null until the first such call.
     */
    private SendMediaData sendMediaDataUtil;
    @Override
    public int sendMediaDataDirect(CmdDeviceInfo deviceInfo, SendMediaDataRequest request) {
        // Built lazily on first use and kept for all later calls.
        if (sendMediaDataUtil == null) {
            sendMediaDataUtil = new SendMediaData();
        }
        // Skips RxHelper and runs the command synchronously on the caller's thread, passing null
        // as the third argument and returning the command's int result as is.
        return sendMediaDataUtil.call(deviceInfo, request, null);
    }

    @Override
    public Observable<BaseCmdResponse> setAlarm(CmdDeviceInfo deviceInfo, SetAlarmRequest request) {
        // Setters from here on mostly use the four-argument form with a fresh BaseCmdResponse.
        return new RxHelper<BaseCmdResponse>().call(SetAlarm.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setChan(CmdDeviceInfo deviceInfo, SetChanRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetChan.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setChannelName(CmdDeviceInfo deviceInfo, SetChannelNameRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetChannelName.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setColor(CmdDeviceInfo deviceInfo, SetColorRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetColor.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setFlip(CmdDeviceInfo deviceInfo, SetFlipRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetFlip.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setNetInfo(CmdDeviceInfo deviceInfo, SetNetInfoRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetNetInfo.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setOsd(CmdDeviceInfo deviceInfo, SetOsdRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetOsd.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setPlayRecordSpeed(CmdDeviceInfo deviceInfo, SetPlayRecordSpeedRequest request) {
        // Adjusts speed of an ongoing playback started through playRecord; only a base response is
        // emitted.
        return new RxHelper<BaseCmdResponse>().call(SetPlayRecordSpeed.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setPowerFreq(CmdDeviceInfo deviceInfo, SetPowerFreqRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetPowerFreq.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setRecordPlan(CmdDeviceInfo deviceInfo, SetRecordPlanRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetRecordPlan.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setTime(CmdDeviceInfo deviceInfo, SetTimeRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetTime.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<SetVideoResponse> setVideo(CmdDeviceInfo deviceInfo, SetVideoRequest request) {
        // Unlike the neighbouring setters, this uses the typed three-argument form and emits
        // SetVideoResponse.
        return new RxHelper<SetVideoResponse>().call(SetVideo.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setWifi(CmdDeviceInfo deviceInfo, SetWifiRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetWifi.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setWifiAp(CmdDeviceInfo deviceInfo, SetWifiApRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetWifiAp.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<StartTalkBackResponse> startTalkBack(CmdDeviceInfo deviceInfo, StartTalkBackRequest request) {
        // Typed form emitting StartTalkBackResponse; stopTalkBack below ends the session with a
        // base response.
        return new RxHelper<StartTalkBackResponse>().call(StartTalkBack.class, deviceInfo, request);
    }

    @Override
    public Observable<StartVideoResponse> startVideo(CmdDeviceInfo deviceInfo, StartVideoRequest request) {
        // Typed form emitting StartVideoResponse; stopVideo is its base-response counterpart.
        return new RxHelper<StartVideoResponse>().call(StartVideo.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> stopPlayRecord(CmdDeviceInfo deviceInfo, StopPlayRecordRequest request) {
        return new RxHelper<BaseCmdResponse>().call(StopPlayRecord.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> stopTalkBack(CmdDeviceInfo deviceInfo, StopTalkBackRequest request) {
        return new RxHelper<BaseCmdResponse>().call(StopTalkBack.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> stopVideo(CmdDeviceInfo deviceInfo, StopVideoRequest request) {
        return new RxHelper<BaseCmdResponse>().call(StopVideo.class, deviceInfo, request, new BaseCmdResponse());
    }


    @Override
    public Observable<GetBcResponse> getBc(CmdDeviceInfo deviceInfo, GetBcRequest request) {
        // Typed getter paired with setBc below, which uses the base-response form.
        return new RxHelper<GetBcResponse>().call(GetBc.class, deviceInfo, request);
    }

    @Override
    public Observable<GetIcrResponse> getIcr(CmdDeviceInfo deviceInfo, GetIcrRequest request) {
        // Typed getter paired with setIcr below.
        return new RxHelper<GetIcrResponse>().call(GetIcr.class, deviceInfo, request);
    }

    @Override
    public Observable<GetSdcStatusResponse> getSdcStatus(CmdDeviceInfo deviceInfo, GetSdcStatusRequest request) {
        // Typed getter emitting GetSdcStatusResponse.
        return new RxHelper<GetSdcStatusResponse>().call(GetSdcStatus.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setBc(CmdDeviceInfo deviceInfo, SetBcRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetBc.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setIcr(CmdDeviceInfo deviceInfo, SetIcrRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetIcr.class, deviceInfo, request, new BaseCmdResponse());
    }


    @Override
    public Observable<GetConnecitonInfoResponse> getConnectionInfo(CmdDeviceInfo deviceInfo) {
        // Takes no request from the caller: an empty BaseCmdRequest and a new
        // GetConnecitonInfoResponse are built here for each call.
        return new RxHelper<GetConnecitonInfoResponse>().call(GetConnectionInfo.class, deviceInfo, new BaseCmdRequest(), new GetConnecitonInfoResponse());
    }

    @Override
    public Observable<GetLayoutResponse> getLayout(CmdDeviceInfo deviceInfo, GetLayoutRequest request) {
        // Command class from the psp package, used with the typed three-argument form.
        return new RxHelper<GetLayoutResponse>().call(GetLayout.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setChanAdv(CmdDeviceInfo deviceInfo, SetChanADVRequest request) {
        // Also a psp command, using the base-response form with the caller's SetChanADVRequest.
        return new RxHelper<BaseCmdResponse>().call(SetChanADV.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> closeConn(CmdDeviceInfo deviceInfo) {
        // Like getConnectionInfo, builds its own empty BaseCmdRequest, since the caller supplies
        // only the device.
        return new RxHelper<BaseCmdResponse>().call(CloseConn.class, deviceInfo, new BaseCmdRequest(), new BaseCmdResponse());
    }

    /*
    * 关闭所有连接
    * */
    @Override
    public Observable<BaseCmdResponse> closeAllConn() {
        // Closes all connections, not one device's, so a blank CmdDeviceInfo is passed in place of
        // a target device together with an empty request and response.
        return new RxHelper<BaseCmdResponse>().call(CloseAllConn.class, new CmdDeviceInfo(), new BaseCmdRequest(), new BaseCmdResponse());
    }

    @Override
    public Observable<GetBatteryStatusResponse> getBatteryStatus(CmdDeviceInfo deviceInfo, GetBatteryStatusRequest request) {
        // Typed getter emitting GetBatteryStatusResponse.
        return new RxHelper<GetBatteryStatusResponse>().call(GetBatteryStatus.class, deviceInfo, request);
    }

    @Override
    public Observable<GetVideoQualityResponse> getVideoQuality(CmdDeviceInfo deviceInfo, GetVideoQualityRequest request) {
        return new RxHelper<GetVideoQualityResponse>().call(GetVideoQuality.class, deviceInfo, request);
    }

    @Override
    public Observable<GetLedStatusResponse> getLedStatus(CmdDeviceInfo deviceInfo, GetLedStatusRequest request) {
        return new RxHelper<GetLedStatusResponse>().call(GetLedStatus.class, deviceInfo, request);
    }

    @Override
    public Observable<SetLedStatusResponse> setLedStatus(CmdDeviceInfo deviceInfo, SetLedStatusRequest request) {
        // One of the setters that uses the typed form and emits its own SetLedStatusResponse
        // instead of the base type.
        return new RxHelper<SetLedStatusResponse>().call(SetLedStatus.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> drawPanormic(CmdDeviceInfo deviceInfo, DrawPanoramicRequest request, OnPanoramaDataCallback callback) {
        // The panorama listener is registered before the command is built, so data the device
        // sends once drawing starts has a callback to reach. Nothing in this class unregisters it
        // except a later registerPanormic for the same device id.
        registerPanormic(deviceInfo, callback);
        // Uses the three-argument form; the drawing result itself comes through the registered
        // callback, not through this Observable.
        return new RxHelper<BaseCmdResponse>().call(DrawPanoramic.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setDevDirection(CmdDeviceInfo deviceInfo, SetDevDirectionRequest request) {
        // Setters from here to the end use the three-argument form, typed as BaseCmdResponse, with
        // no response object supplied.
        return new RxHelper<BaseCmdResponse>().call(SetDevDirection.class, deviceInfo, request);
    }

    @Override
    public Observable<GetDevDirectionResponse> getDevDirection(CmdDeviceInfo deviceInfo, GetDevDirectionRequest request) {
        // Typed getter paired with setDevDirection.
        return new RxHelper<GetDevDirectionResponse>().call(GetDevDirection.class, deviceInfo, request);
    }

    /**
     * Adapts OnPanoramaDataCallback to the extend-data dispatcher for this device id. Each call
     * registers a new wrapper and unregisters the one registered before for the same device id.
     */
    public void registerPanormic(CmdDeviceInfo deviceInfo, OnPanoramaDataCallback dataCallback) {
        // The wrapper only forwards to the panorama callback, renaming onRecieve to onReceiver. A
        // null dataCallback is accepted: the wrapper is still registered and then drops every
        // payload.
        OnExtendDataCallback callback = new OnExtendDataCallback() {
            @Override
            public void onRecieve(String deviceId, MsgType type, byte[] bs) {
                if (dataCallback != null) {
                    dataCallback.onReceiver(deviceId, type, bs);
                }
            }
        };
        // Locking the map makes the put, unregister and register one step for concurrent calls, so
        // two threads registering the same device id leave only one wrapper registered.
        synchronized (panoramaCallbacks) {
            // For example, a first call for device id d puts wrapper A and gets null back, so A is
            // just registered; a second call puts B, gets A back, unregisters A, then registers B.
            OnExtendDataCallback previous = panoramaCallbacks.put(deviceInfo.getDevice_id(), callback);
            if (previous != null) {
                SdkManager.get().cbDispatcher().extendDispatcher().unregister(deviceInfo.getDevice_id(), previous);
            }
            // Registration comes after removing the previous wrapper so the device never has two
            // panorama wrappers receiving the same data.
            SdkManager.get().cbDispatcher().extendDispatcher().register(deviceInfo.getDevice_id(), callback);
        }
    }

    /**
     * Builds a JSON template request, listens on the extend dispatcher for the matching reply,
     * then sends the request through sendExtendData. The outcome reaches the handler through
     * onGetTemplateSucceed or onGetTemplateFailed, and the listener removes itself once it has
     * handled a reply.
     */
    @Override
    public void getBrinovioTemplate(final CmdDeviceInfo deviceInfo,
                               final BrinovioGetTemplateHandler handler) {
        //构造模板json字符串并通过透传通道发给设备
        BrinovioGetTemplateRequest getTemplateRequest = new BrinovioGetTemplateRequest(deviceInfo.getDevice_id(), 1);
        // The JSON text is produced by BrinovioGetTemplateRequest from the device id and the
        // channel number 1.
        String requestJsonStr = getTemplateRequest.getRequestJsonStr();

        //模板响应回调
        final OnExtendDataCallback callback = new OnExtendDataCallback() {
            @Override
            public void onRecieve(String device_id, MsgType msgType, byte[] datas) {
                // Bytes are decoded with the platform default charset, matching the getBytes call
                // used when the request is sent.
                String result = new String(datas);
                try {
                    // Every payload this listener receives is logged, including replies to other
                    // requests on the same device.
                    Log.e("getBrinovioTemplate", "result = " + result);
                    // A payload that is not valid JSON, or lacks request_id, throws JSONException;
                    // it is caught below and the listener stays registered for the next payload.
                    JSONObject jobj = new JSONObject(result);

                    //模板获取信息响应
                    if (jobj.getInt("request_id") == 600213) {
                        // A non-zero code is treated as failure and handed unchanged to
                        // onGetTemplateFailed; zero leads to parsing the body.
                        final int code = jobj.getInt("code");
                        if (code != 0) {
                            //模板获取失败
                            if (handler != null) {
                                // The handler is called on the main thread by posting to a Handler
                                // bound to the main Looper, whatever thread delivered the payload.
                                new Handler(Looper.getMainLooper())
                                        .post(new Runnable() {
                                            @Override
                                            public void run() {
                                                handler.onGetTemplateFailed(code);
                                            }
                                        });
                            }
                        } else {
                            //模板获取成功
                            JSONObject body = jobj.getJSONObject("body");
                            // A missing body, euid or eptemplate key throws JSONException, which
                            // is caught below before anything is posted; a value that is not a
                            // String throws ClassCastException, which that catch does not cover.
                            final String euid = (String) body.get("euid");
                            final String eptemplate = (String) body.get("eptemplate");

                            if (handler != null) {
                                // The success callback is posted to the main Looper, the same as
                                // the failure callback above.
                                new Handler(Looper.getMainLooper())
                                        .post(new Runnable() {
                                            @Override
                                            public void run() {
                                                handler.onGetTemplateSucceed(euid, eptemplate);
                                            }
                                        });
                            }

                        }

                        // Runs after both the success and failure branches, so the listener
                        // handles one matching reply and then removes itself; this refers to the
                        // anonymous listener.
                        SdkManager.get().cbDispatcher().extendDispatcher().unregister(deviceInfo.getDevice_id(), this);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // Registered before the send so a fast reply cannot arrive while no listener exists.
        SdkManager.get().cbDispatcher().extendDispatcher().register(deviceInfo.getDevice_id(), callback);

        // The payload travels as raw bytes of the JSON text inside a SendExtendDataRequest.
        SendExtendDataRequest req = new SendExtendDataRequest();
        // The request is sent on channel 1, the same channel number given to
        // BrinovioGetTemplateRequest.
        req.setCh_no(1);
        // Encoded with the platform default charset, the same one the listener uses to decode
        // replies.
        req.setData(requestJsonStr.getBytes());
        // Goes through the command facade held by SdkManager. retry(2) resubscribes after an error
        // up to twice, so the error action runs only once three subscriptions have failed.
        SdkManager.get().command().sendExtendData(deviceInfo, req)
                .retry(2)
                .subscribe(new Action1<BaseCmdResponse>() {
                    // Success needs no action here: a successful send only means the data went
                    // out, and the template result arrives through the registered listener.
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a send error the handler gets -1, called directly on whichever thread
                        // delivers the error rather than posted to the main Looper.
                        if (handler != null) {
                            handler.onGetTemplateFailed(-1);
                        }
                        // Removes the listener after a failed send, so it does not stay registered
                        // waiting for a reply to a request that was never delivered.
                        SdkManager.get().cbDispatcher().extendDispatcher().unregister(deviceInfo.getDevice_id(), callback);
                    }
                });
    }

    /** 移动追踪 */
    @Override
    public Observable<GetMotionTrackStatusResponse> getMotionTrackStatus(CmdDeviceInfo devInfo, GetMotionTrackStatusRequest request) {
        // Motion tracking getter, typed to GetMotionTrackStatusResponse.
        return new RxHelper<GetMotionTrackStatusResponse>().call(GetMotionTrackStatus.class, devInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setMotionTrackStatus(CmdDeviceInfo devInfo, SetMotionTrackStatusRequest request) {
        // Setter paired with getMotionTrackStatus, emitting the base response type.
        return new RxHelper<BaseCmdResponse>().call(SetMotionTrackStatus.class, devInfo, request);
    }

    /** 录影计划 */
    @Override
    public Observable<GetRecordPeriodResponse> getRecordPeriod(CmdDeviceInfo devInfo, GetRecordPeriodRequest request) {
        // Recording schedule getter, typed to GetRecordPeriodResponse.
        return new RxHelper<GetRecordPeriodResponse>().call(GetRecordPeriod.class, devInfo, request);
    }

    @Override
    public Observable<GetWarningToneStatusResponse> getWarningToneStatus(CmdDeviceInfo devInfo, GetWarningToneStatusRequest request) {
        // Warning tone getter; setWarningToneStatus below changes the same setting.
        return new RxHelper<GetWarningToneStatusResponse>().call(GetWarningToneStatus.class, devInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setWarningToneStatus(CmdDeviceInfo devInfo, SetWarningToneStatusRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetWarningToneStatus.class, devInfo, request);
    }

    @Override
    public Observable<GetSafeGuardPlanResponse> getSafeGuardPlan(CmdDeviceInfo devInfo, GetSafeGuardPlanRequest request) {
        // Safeguard plan getter paired with setSafeGuardPlan.
        return new RxHelper<GetSafeGuardPlanResponse>().call(GetSafeGuardPlan.class, devInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setSafeGuardPlan(CmdDeviceInfo devInfo, SetSafeGuardPlanRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetSafeGuardPlan.class, devInfo, request);
    }

    @Override
    public Observable<GetDevStatusResponse> getDevStatus(CmdDeviceInfo devInfo, GetDevStatusRequest request) {
        // Device status getter paired with setDevStatus below.
        return new RxHelper<GetDevStatusResponse>().call(GetDevStatus.class, devInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setDevStatus(CmdDeviceInfo devInfo, SetDevStatusRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetDevStatus.class, devInfo, request);
    }

    /** 探照灯管理 */
    @Override
    public Observable<BaseCmdResponse> setFloodLightStatus(CmdDeviceInfo deviceInfo, SetFloodLightRequest request) {
        // Floodlight control: status, plan and configuration each come as a setter and a typed
        // getter.
        return new RxHelper<BaseCmdResponse>().call(SetFloodLightStatus.class, deviceInfo, request);
    }

    @Override
    public Observable<GetFloodLightResponse> getFloodLightStatus(CmdDeviceInfo deviceInfo, GetFloodLightRequest request) {
        return new RxHelper<GetFloodLightResponse>().call(GetFloodLightStatus.class, deviceInfo, request);
    }

    @Override
    public Observable<GetFloodLightPlanResponse> getFloodLightPlan(CmdDeviceInfo deviceInfo, GetFloodLightPlanRequest request) {
        // Typed getter for the floodlight plan.
        return new RxHelper<GetFloodLightPlanResponse>().call(GetFloodLightPlan.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setFloodLightPlan(CmdDeviceInfo deviceInfo, SetFloodLightPlanRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetFloodLightPlan.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setFloodLightConfigure(CmdDeviceInfo deviceInfo, SetFloodLightConfigureRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetFloodLightConfigure.class, deviceInfo, request);
    }

    @Override
    public Observable<GetFloodLightConfigureResponse> getFloodLightConfigure(CmdDeviceInfo deviceInfo, GetFloodLightConfigureRequest request) {
        // Typed getter for the floodlight configuration set through setFloodLightConfigure.
        return new RxHelper<GetFloodLightConfigureResponse>().call(GetFloodLightConfigure.class, deviceInfo, request);
    }

    /** 云巡航 */
    @Override
    public Observable<BaseCmdResponse> setCruiseConf(CmdDeviceInfo deviceInfo, SetCruiseConfRequest request) {
        // Cruise configuration and cruise plan each come as a base-response setter and a typed
        // getter.
        return new RxHelper<BaseCmdResponse>().call(SetCruiseConf.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setCruisePlan(CmdDeviceInfo deviceInfo, SetCruisePlanRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetCruisePlan.class, deviceInfo, request);
    }

    @Override
    public Observable<GetCruiseConfResponse> getCruiseConf(CmdDeviceInfo deviceInfo, GetCruiseConfRequest request) {
        return new RxHelper<GetCruiseConfResponse>().call(GetCruiseConf.class, deviceInfo, request);
    }

    @Override
    public Observable<GetCruisePlanResponse> getCruisePlan(CmdDeviceInfo deviceInfo, GetCruisePlanRequest request) {
        return new RxHelper<GetCruisePlanResponse>().call(GetCruisePlan.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> networkDiagnosis(CmdDeviceInfo deviceInfo, NetworkDiagnosisRequest request) {
        // Starts network diagnosis and emits only the base response; getNetworkDiagnosisStatus
        // reads its status.
        return new RxHelper<BaseCmdResponse>().call(NetworkDiagnosis.class, deviceInfo, request);
    }

    @Override
    public Observable<GetNetWorkDiagnosisStatusResponse> getNetworkDiagnosisStatus(CmdDeviceInfo deviceInfo, GetNetWorkDiagnosisStatusRequest request) {
        // Typed status query for the diagnosis started by networkDiagnosis.
        return new RxHelper<GetNetWorkDiagnosisStatusResponse>().call(GetNetWorkDiagnosisStatus.class, deviceInfo, request);
    }
}
