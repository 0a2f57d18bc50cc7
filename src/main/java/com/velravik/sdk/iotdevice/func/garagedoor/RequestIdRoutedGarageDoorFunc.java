/*
 * Sends the same garage-door commands but routes every reply through one long-lived extend-data
 * callback, with the command type packed into the last decimal digit of request_id.
 * controlGarageDoor sends requestId*10 and getGarageDoorState sends requestId*10+1. onRecieve
 * reads that digit to choose the result type, restores the caller's id, and passes the result to
 * the registered OnGarageDoorCallback. Replies are delivered only between
 * registerGarageDoorCallback and unregisterGarageDoorCallback; the returned Observables carry only
 * the transport response.
 */
package com.velravik.sdk.iotdevice.func.garagedoor;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.garagedoor.request.GarageDoorRequest;
import com.velravik.sdk.iotdevice.func.garagedoor.result.ControlGarageDoorResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.GetGarageDoorStateResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.Json;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class RequestIdRoutedGarageDoorFunc extends BaseFunc implements OnExtendDataCallback {
    /**
     * Set by registerGarageDoorCallback and cleared by unregisterGarageDoorCallback. While it is
     * null, sendToMethod neither parses nor delivers replies.
     */
    private OnGarageDoorCallback onGarageDoorCallback;

    /**
     * As in GarageDoorFunc, an unsupported device only prints the exception. The send methods then
     * emit NotInstalledDeviceException when isInstalled is false.
     */
    public RequestIdRoutedGarageDoorFunc(Device device) {
        super(ProductType.VISUAL_GARAGE_DOOR);
        try {
            install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果控制车库门时将requestId设为 10 20 30 ... 余数为0
     * 如果获取车库门状态时将requestId设为 11 21 31 ... 余数为1
     * 因此,可通过requestId来判断返回值是哪种类型的结果
     */
    @Override
    public void onRecieve(String deviceId, MsgType msgType, byte[] data) {
        // Only extend_data messages from the installed device are routed; anything else returns at
        // once.
        if (!deviceId.equals(mDevice.getDeviceId()) || msgType != MsgType.extend_data) {
            return;
        }

        String jsonStr = new String(data);
        int request_id = 0;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A reply without an integer request_id throws JSONException and is dropped after
            // printing. The reply's cmd field is never read, so the last digit alone decides the
            // type, and last digits other than 0 or 1 are ignored.
            request_id = jsonObject.getInt("request_id");
            if (request_id % 10 == 0) {
                sendToMethod("controlGarageDoor", deviceId, request_id, msgType, jsonStr);
            } else if (request_id % 10 == 1) {
                sendToMethod("getGarageDoorState", deviceId, request_id, msgType, jsonStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 对车库门传回的信息进行处理
     * 包括控制车库门开/关,与查询车库门的状态
     *
     * @param deviceId  车库门设备ID
     * @param msgType   消息类型
     * @param data      传回的json数据
     * @param requestId 请求ID
     */
    private void sendToMethod(String cmd, String deviceId, int requestId, MsgType msgType, String data) {
        // cmd here is an internal routing name, not the command string sent to the device.
        if ("controlGarageDoor".equals(cmd)) {
            if (onGarageDoorCallback != null) {
                ControlGarageDoorResult controlGarageDoorResult =
                        Json.get().toObject(data, ControlGarageDoorResult.class);
                // Undoes the encoding: reply id 70 gives 70 / 10 = 7, the caller's id.
                controlGarageDoorResult.setRequestId(requestId / 10);
                onGarageDoorCallback.onControlGarageDoor(controlGarageDoorResult);
            }
        } else if ("getGarageDoorState".equals(cmd)) {
            if (onGarageDoorCallback != null) {
                GetGarageDoorStateResult getGarageDoorStateResult =
                        Json.get().toObject(data, GetGarageDoorStateResult.class);
                // Reply id 71 gives (71 - 1) / 10 = 7, matching the id the caller passed to
                // getGarageDoorState.
                getGarageDoorStateResult.setRequestId((requestId - 1) / 10);
                onGarageDoorCallback.onGetGarageDoorState(getGarageDoorStateResult);
            }
        }
    }

    /**
     * Stores the listener before registering this object, so a reply dispatched right after
     * registration finds it set.
     */
    public void registerGarageDoorCallback(OnGarageDoorCallback onGarageDoorCallback) {
        this.onGarageDoorCallback = onGarageDoorCallback;
        Velravik.get().getDeviceSdk()
                .cbDispatcher()
                .extendDispatcher()
                .register(mDevice.getDeviceId(), RequestIdRoutedGarageDoorFunc.this);
    }

    /**
     * Clears the listener first. A reply dispatched before the unregister takes effect is then
     * dropped by the null checks in sendToMethod.
     */
    public void unregisterGarageDoorCallback() {
        onGarageDoorCallback = null;
        Velravik.get().getDeviceSdk()
                .cbDispatcher()
                .extendDispatcher()
                .unregister(mDevice.getDeviceId(), this);
    }

    /**
     * The reply arrives through OnGarageDoorCallback, not through this Observable.
     */
    public Observable<BaseCmdResponse> controlGarageDoor(int requestId) {
        if (isInstalled()) {
            GarageDoorRequest garageDoorRequest = new GarageDoorRequest(
                    "GarageDoorControl", requestId * 10, new GarageDoorRequest.Body(mDevice.getDeviceId()));

            String json = Json.get().toJson(garageDoorRequest);
            SendExtendDataRequest sendExtendDataRequest = new SendExtendDataRequest();
            sendExtendDataRequest.setCh_no(1);
            sendExtendDataRequest.setData(json.getBytes());
            return Velravik.get().getDeviceSdk().command().sendExtendData(mDevice.getCmdDeviceInfo(), sendExtendDataRequest);
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    public Observable<BaseCmdResponse> getGarageDoorState(int requestId) {
        if (isInstalled()) {
            GarageDoorRequest garageDoorRequest = new GarageDoorRequest(
                    "GetGarageDoorState", requestId * 10 + 1, new GarageDoorRequest.Body(mDevice.getDeviceId()));

            String json = Json.get().toJson(garageDoorRequest);
            SendExtendDataRequest sendExtendDataRequest = new SendExtendDataRequest();
            sendExtendDataRequest.setCh_no(1);
            sendExtendDataRequest.setData(json.getBytes());
            return Velravik.get().getDeviceSdk().command().sendExtendData(mDevice.getCmdDeviceInfo(), sendExtendDataRequest);
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Each method receives its result with requestId already set back to the caller's value.
     */
    public interface OnGarageDoorCallback {
        void onControlGarageDoor(ControlGarageDoorResult result);

        void onGetGarageDoorState(GetGarageDoorStateResult result);
    }
}
