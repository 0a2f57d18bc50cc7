/*
 * Sends garage-door control and state-query commands to one installed device as JSON extend data
 * and hands each reply to the caller's handler. Each call registers a fresh extend-data callback
 * for the device, then sends a request holding the command name, the caller's request id and the
 * device id. The callback waits for the reply with the same cmd and request_id, parses it into the
 * result type chosen by cmd, passes it to handler.onSuccess and unregisters itself. A failed send
 * is reported through handler.onFailed with a numeric code, and the pending callback is dropped.
 */
package com.velravik.sdk.iotdevice.func.garagedoor;

import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.garagedoor.request.GarageDoorRequest;
import com.velravik.sdk.iotdevice.func.garagedoor.result.BaseGarageDoorResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.ControlGarageDoorResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.GetGarageDoorStateResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.Json;
import com.velravik.sdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 用来控制车库门的功能
 */
public class GarageDoorFunc extends BaseFunc {

    /**
     * If the device doesn't support this function, the exception is only printed, so a failed
     * install shows up later through isInstalled. A request on an uninstalled instance returns
     * without sending anything or calling its handler.
     */
    public GarageDoorFunc(Device device) {
        super(ProductType.VISUAL_GARAGE_DOOR);
        try {
            install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends GarageDoorControl with only the device id in its body; a matching reply reaches
     * handler.onSuccess as a ControlGarageDoorResult.
     */
    public void controlGarageDoor(int requestId, GarageDoorHandler handler) {
        garageDoorMethod(requestId, handler, "GarageDoorControl");
    }

    /**
     * Same flow with GetGarageDoorState; the reply arrives as a GetGarageDoorStateResult, whose
     * getState gives the door state.
     */
    public void getGarageDoorState(int requestId, GarageDoorHandler handler) {
        garageDoorMethod(requestId, handler, "GetGarageDoorState");
    }

    private void garageDoorMethod(int requestId, final GarageDoorHandler handler, final String cmd) {
        if (isInstalled()) {
            // A fresh one-shot callback per request. It removes itself after the reply whose cmd
            // and request_id are this request's; other extend-data messages are passed over.
            final OnExtendDataCallback callback = new OnExtendDataCallback() {
                @Override
                public void onRecieve(String devid, MsgType type, byte[] data) {
                    Log.i("garageDoorMethod", devid + "\n" + type + "\n" + data);
                    try {
                        // The reply bytes are decoded with the platform default charset. A body
                        // that isn't JSON, or that lacks cmd or request_id, throws JSONException
                        // and is ignored, so the callback stays registered for the real reply.
                        JSONObject reply = new JSONObject(new String(data));
                        if (!cmd.equals(reply.getString("cmd"))
                                || reply.getInt("request_id") != getModifiedRequestId(requestId, cmd)) {
                            return;
                        }
                    } catch (JSONException e) {
                        return;
                    }
                    handleReceive(devid, type, data, requestId, handler, cmd);
                    unregisterCallback(devid, this);
                }
            };

            // Registered before the send, so a reply that comes back quickly still finds the
            // callback waiting.
            registerCallback(mDevice.getDeviceId(), callback);

            // Equals requestId because getModifiedRequestId returns it unchanged. The callback
            // compares replies through the same function, so the sent id and the matched id stay
            // in step.
            int reqId = getModifiedRequestId(requestId, cmd);
            GarageDoorRequest garageDoorRequest = new GarageDoorRequest(
                    cmd, reqId, new GarageDoorRequest.Body(mDevice.getDeviceId()));

            String json = Json.get().toJson(garageDoorRequest);
            LogUtil.d("Garage", "json = " + json);
            SendExtendDataRequest sendExtendDataRequest = new SendExtendDataRequest();
            sendExtendDataRequest.setCh_no(1);
            sendExtendDataRequest.setData(json.getBytes());
            // onNext only logs the transport response; success reaches the handler solely through
            // the extend-data callback above.
            Velravik.get().getDeviceSdk()
                    .command()
                    .sendExtendData(mDevice.getCmdDeviceInfo(), sendExtendDataRequest)
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i("garageDoorMethod", "" + e);
                            if (handler != null) {
                                String msg = e.getMessage();
                                int code = -1;
                                // The error message becomes the failure code only when it is all
                                // digits, so "1003" gives 1003. A null, empty or text message such
                                // as "timeout", or a signed one like "-5", gives -1.
                                if (!TextUtils.isEmpty(msg) && TextUtils.isDigitsOnly(msg)) {
                                    code = Integer.parseInt(msg);
                                }
                                handler.onFailed(code);
                                // Removes this request's callback after reporting failure, so a
                                // late reply is not also delivered as a success.
                                unregisterCallback(mDevice.getDeviceId(), callback);
                            }
                        }

                        @Override
                        public void onNext(BaseCmdResponse response) {
                            Log.i("garageDoorMethod", "" + response.getCode());
                        }
                    });
        }
    }

    private void unregisterCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk()
                .cbDispatcher()
                .extendDispatcher()
                .unregister(deviceId, callback);
    }

    private void registerCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk()
                .cbDispatcher()
                .extendDispatcher()
                .register(deviceId, callback);
    }

    /**
     * 对车库门传回的信息进行处理
     * 包括控制车库门开/关,与查询车库门的状态
     *
     * @param deviceId  车库门设备ID
     * @param msgType   消息类型
     * @param data      传回的json数据
     * @param requestId 请求ID
     * @param handler   结果回调
     * @param cmd       命令字
     */
    private void handleReceive(String deviceId, MsgType msgType, byte[] data,
                               int requestId, GarageDoorHandler handler, String cmd) {
        // Any cmd other than the two known names leads to no handler call, although the caller
        // still unregisters the callback afterwards.
        String jsonStr = new String(data);
        if ("GarageDoorControl".equals(cmd)) {
            ControlGarageDoorResult controlGarageDoorResult =
                    Json.get().toObject(jsonStr, ControlGarageDoorResult.class);
            if (handler != null) {
                handler.onSuccess(controlGarageDoorResult);
            }
        } else if ("GetGarageDoorState".equals(cmd)) {
            GetGarageDoorStateResult getGarageDoorStateResult =
                    Json.get().toObject(jsonStr, GetGarageDoorStateResult.class);
            if (handler != null) {
                handler.onSuccess(getGarageDoorStateResult);
            }
        }
    }

    // 目前原样返回请求ID
    private int getModifiedRequestId(int requestId, String cmd) {
        return requestId;
    }

    /**
     * onFailed carries the send error code, or -1 when none can be parsed. onSuccess receives the
     * concrete result for the command, which callers downcast from BaseGarageDoorResult.
     */
    public static interface GarageDoorHandler {
        void onFailed(int code);
        void onSuccess(BaseGarageDoorResult result);
    }
}
