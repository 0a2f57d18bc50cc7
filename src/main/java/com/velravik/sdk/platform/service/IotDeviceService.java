/*
 * Exposes IoT device operations in two forms behind a lazily created singleton. Network calls
 * (running commands, reading reported data, command lists, statistics, and infrared-hub sub-device
 * add, list, edit and delete) each build a request, fetch the call from a fresh Retrofit-backed
 * IotDeviceServiceInterface, and wrap it in a PlatformObservableWrapper whose get() returns an
 * Observable of the result. Two of them register a response callback before get(): listing stamps
 * the hub id onto the response, and a successful delete also purges the sub-device from
 * DeviceCache and DeviceDao. The remaining methods build device Func objects locally and differ in
 * how an unsupported device is reported.
 */
package com.velravik.sdk.platform.service;

import android.util.Log;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.garagedoor.GarageDoorFunc;
import com.velravik.sdk.iotdevice.func.magnet.MagnetFunc;
import com.velravik.sdk.iotdevice.func.sensorbell.SensorBellFunc;
import com.velravik.sdk.iotdevice.func.smartcurtain.SmartCurtainFunc;
import com.velravik.sdk.iotdevice.func.smartlight.SmartLightFunc;
import com.velravik.sdk.iotdevice.func.smartlock.SmartLockFunc;
import com.velravik.sdk.iotdevice.func.smartsocket.SmartSocketFunc;
import com.velravik.sdk.iotdevice.func.smartswitch.SmartSwitchFunc;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.TemperatureControllerFunc;
import com.velravik.sdk.platform.api.IotDeviceServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.constant.base.ResultCode;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.QueryArgType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.iotdevice.EditInfraredDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDataStatisticsRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCmdRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceReportDataRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubAddDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubDelDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubListDevicesRequest;
import com.velravik.sdk.platform.request.iotdevice.IotRunCmdRequest;
import com.velravik.sdk.platform.response.iotdevice.EditInfraredDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDataStatisticsResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCmdResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceReportDataResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubAddDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubDelDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubListDevicesResponse;
import com.velravik.sdk.platform.response.iotdevice.IotRunCmdResponse;
import com.velravik.sdk.platform.result.iotdevice.EditInfraredDeviceResult;
import com.velravik.sdk.platform.result.iotdevice.GetDataStatisticsResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.InfraredHubAddDeviceResult;
import com.velravik.sdk.platform.result.iotdevice.InfraredHubDelDeviceResult;
import com.velravik.sdk.platform.result.iotdevice.InfraredHubListDevicesResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class IotDeviceService extends ModuleService {

    private static IotDeviceService mIotDeviceService;
    private static final String TAG = IotDeviceService.class.getSimpleName();

    private IotDeviceService() {
    }

    /**
     * Same double-checked creation as the other services: an unlocked fast path once the field is
     * set, and a second null test under the class lock.
     */
    public static IotDeviceService getService() {
        if (mIotDeviceService == null) {
            synchronized (IotDeviceService.class) {
                if (mIotDeviceService == null) {
                    mIotDeviceService = new IotDeviceService();
                }
            }
        }
        return mIotDeviceService;
    }

    private IotDeviceServiceInterface getRxCallService() {
        // Builds a new PlatformApiRetrofit per call; no service proxy is kept between requests.
        return new PlatformApiRetrofit<>(IotDeviceServiceInterface.class).getRxCallService();
    }

    /**************************
     * api 功能
     **************************/

    /**
     * SDK 调用 IOT 命令接口
     */
    public Observable<IotRunCmdResult> iotRunCmd(int requestId, String deviceId, String cmd,
                                                 String subDeviceId, ArrayList<Long> arg_long,
                                                 ArrayList<Double> arg_double,
                                                 ArrayList<String> arg_string,
                                                 ArrayList<byte[]> arg_bytes) {
        // Each typed list is passed as given, so an argument's type is set by which of the four
        // lists holds it.
        IotRunCmdRequest req = new IotRunCmdRequest(requestId, deviceId, cmd,
                subDeviceId, arg_long, arg_double, arg_string, arg_bytes);
        // The braces make an anonymous subclass so the concrete Response and Result type arguments
        // stay readable through reflection, as with every wrapper in this class.
        return new PlatformObservableWrapper<IotRunCmdResponse, IotRunCmdResult>(getRxCallService().iotRunCmd(req), req, true) {
        }.get();
    }


    /**
     * 获取设备上报数据
     */
    public Observable<GetDeviceReportDataResult> getDeviceReportData(int requestId, String deviceId, String commands) {
        GetDeviceReportDataRequest req = new GetDeviceReportDataRequest(requestId, deviceId, commands);
        return new PlatformObservableWrapper<GetDeviceReportDataResponse, GetDeviceReportDataResult>(getRxCallService().getDeviceReportData(req), req, true) {
        }.get();
    }

    /**************************
     * func获得功能接口
     **************************/

    /**
     * 获得智能插座 Func
     *
     * @throws NotSupportFuncException 说明该设备不支持该 Func
     */
    public SmartSocketFunc getSmartSocketFunc(Device device) throws NotSupportFuncException {
        // install(device) may throw NotSupportFuncException, which is not caught here, so callers
        // get either an installed Func or the exception.
        SmartSocketFunc smartSocketFunc = new SmartSocketFunc();
        smartSocketFunc.install(device);
        return smartSocketFunc;
    }

    /**
     * 获得智能开关 Func
     *
     * @return 设备不支持该 Func 时返回 null
     */
    public SmartSwitchFunc getSmartSwitchFunc(Device device) {
        SmartSwitchFunc smartSwitchFunc = new SmartSwitchFunc();
        try {
            // Unlike the socket getter, a failed install is caught: the stack trace is printed and
            // null is returned, so callers must null-check the result.
            smartSwitchFunc.install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
            smartSwitchFunc = null;
        }
        return smartSwitchFunc;
    }

    /**
     * 获得车库门 Func.
     * 此接口无 NotSupportException.
     *
     * @param device 设备
     * @return Garage Func
     */
    public GarageDoorFunc getGarageDoorFunc(Device device) {
        // There is no install step: the device goes straight into the constructor, so no
        // unsupported-device check happens in this method.
        return new GarageDoorFunc(device);
    }

    /**
     * 获取智能灯 FUNC
     */
    public SmartLightFunc getSmartLightFunc(Device device) throws NotSupportFuncException {
        SmartLightFunc smartLightFunc = new SmartLightFunc();
        // Same contract as the socket getter: an unsupported device surfaces as a thrown
        // NotSupportFuncException.
        smartLightFunc.install(device);
        return smartLightFunc;
    }

    /**
     * 获取智能门锁 FUNC
     */
    public SmartLockFunc getSmartLockFunc(Device device) throws NotSupportFuncException {
        SmartLockFunc smartLockFunc = new SmartLockFunc();
        smartLockFunc.install(device);
        return smartLockFunc;
    }

    /**
     * 获取设备指令列表
     */
    public Observable<GetDeviceCmdResult> getDeviceCmd(int requestId, List<String> deviceIds) {
        // All device ids go into one request, so a single call covers the whole list.
        GetDeviceCmdRequest req = new GetDeviceCmdRequest(requestId, deviceIds);
        return new PlatformObservableWrapper<GetDeviceCmdResponse, GetDeviceCmdResult>(getRxCallService().getDeviceCmd(req), req, true) {
        }.get();
    }

    /**
     * 获得数据上报历史值
     */
    public Observable<GetDataStatisticsResult> getDataStatistics(int requestId, String deviceId,
                                                                 SupportControlCmd cmd, QueryArgType argType,
                                                                 long endTime, int hours) {
        // cmd and argType are handed to the request as enum objects, unlike the infrared methods
        // that convert enums to raw values first; endTime and hours pass through unchanged.
        GetDataStatisticsRequest req = new GetDataStatisticsRequest(requestId, deviceId, cmd, argType, endTime, hours);
        return new PlatformObservableWrapper<GetDataStatisticsResponse, GetDataStatisticsResult>(getRxCallService().getDataStatistics(req), req, true) {
        }.get();
    }


    /**
     * 新增红外语音遥控器子设备
     */
    public Observable<InfraredHubAddDeviceResult> addInfraredSubDevice(int requestId, String hubDeviceId, String subDevName, ProductType type) {
        // type.getType() turns the ProductType into its raw value; a null type throws
        // NullPointerException before the request is built.
        InfraredHubAddDeviceRequest req = new InfraredHubAddDeviceRequest(requestId, hubDeviceId, subDevName, type.getType());
        return new PlatformObservableWrapper<InfraredHubAddDeviceResponse, InfraredHubAddDeviceResult>(getRxCallService().addInfraredSubDevice(req), req, true) {
        }.get();
    }

    /**
     * 红外语音遥控器子设备列表
     */
    public Observable<InfraredHubListDevicesResult> listInfraredSubDevices(int requestId, final String hubDeviceId) {
        InfraredHubListDevicesRequest req = new InfraredHubListDevicesRequest(requestId, hubDeviceId);
        // The callback is registered on the wrapper before get() is called, so it is in place by
        // the time the Observable is returned.
        return new PlatformObservableWrapper<InfraredHubListDevicesResponse, InfraredHubListDevicesResult>(getRxCallService().listInfraredSubDevices(req), req, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<InfraredHubListDevicesResponse>() {
            @Override
            public void doWithResponse(InfraredHubListDevicesResponse infraredHubListDevicesResponse) {
                // Copies the hubDeviceId argument onto the response so whatever is built from it
                // knows which hub was listed; the parameter is final because this anonymous class
                // captures it.
                infraredHubListDevicesResponse.hubDeviceId = hubDeviceId;
            }
        }).get();
    }

    /**
     * 编辑红外语音遥控器子设备
     */
    public Observable<EditInfraredDeviceResult> editInfraredDevice(int requestId, String hubDeviceId, String subDeviceId,
                                                                   String subDevName) {
        EditInfraredDeviceRequest req = new EditInfraredDeviceRequest(requestId, hubDeviceId, subDeviceId, subDevName);
        return new PlatformObservableWrapper<EditInfraredDeviceResponse, EditInfraredDeviceResult>(getRxCallService().editInfraredSubDevice(req), req, true) {
        }.get();
    }

    /**
     * 删除红外语音遥控器的子设备
     */
    public Observable<InfraredHubDelDeviceResult> deleteInfraredDevice(int request_id, String hubDeviceId, final String subDeviceId, String subDeviceName) {
        InfraredHubDelDeviceRequest request = new InfraredHubDelDeviceRequest(request_id, hubDeviceId, subDeviceId, subDeviceName);
        return new PlatformObservableWrapper<InfraredHubDelDeviceResponse, InfraredHubDelDeviceResult>(getRxCallService().deleteInfraredSubDevices(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<InfraredHubDelDeviceResponse>() {
            @Override
            public void doWithResponse(InfraredHubDelDeviceResponse infraredHubDelDeviceResponse) {
                // Local copies are purged only for a non-null response whose code is RESULT_OK;
                // any other outcome leaves the cache and DeviceDao untouched, so a failed delete
                // keeps the sub-device visible locally.
                if (infraredHubDelDeviceResponse != null && infraredHubDelDeviceResponse.getCode() == ResultCode.RESULT_OK) {
                    // Removed from the in-memory DeviceCache first, then through DeviceDao; both
                    // use the captured subDeviceId, which is why that parameter is final.
                    DeviceCache.getInstance().removeDevice(subDeviceId);
                    DeviceDao.getInstance().deleteDevice(subDeviceId);
                    // Records each local purge under the IRDELETE tag.
                    Log.e("IRDELETE", "subDeviceId : " + subDeviceId);
                }
            }
        }).get();
    }


    /**
     * 获取窗帘FUNC
     */
    public SmartCurtainFunc getSmartCurtainFunc(Device device) throws NotSupportFuncException {
        // The curtain, sensor bell and door magnet getters share the throwing contract: install
        // either succeeds or NotSupportFuncException reaches the caller.
        SmartCurtainFunc smartCurtainFunc = new SmartCurtainFunc();
        smartCurtainFunc.install(device);
        return smartCurtainFunc;
    }

    /**
     * 获取感应门铃Func
     */
    public SensorBellFunc getSensorBellFunc(Device device) throws NotSupportFuncException {
        SensorBellFunc sensorBellFunc = new SensorBellFunc();
        sensorBellFunc.install(device);
        return sensorBellFunc;
    }

    /**
     * 获取门磁 Func
     */
    public MagnetFunc getMagnetFunc(Device device) throws NotSupportFuncException {
        MagnetFunc magnetFunc = new MagnetFunc();
        magnetFunc.install(device);
        return magnetFunc;
    }

    /**
     * 获取温控线控器 Func
     */
    public TemperatureControllerFunc getTemperatureControllerFunc(Device device) {
        TemperatureControllerFunc temperatureControllerFunc = new TemperatureControllerFunc();
        try {
            // A failed install only prints its stack trace; the instance is still returned rather
            // than null, unlike the smart-switch getter, so the return value does not show whether
            // install succeeded.
            temperatureControllerFunc.install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
        return temperatureControllerFunc;
    }
}
