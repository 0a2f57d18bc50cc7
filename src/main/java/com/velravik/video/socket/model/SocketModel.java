/*
 * Declares the data sources for the socket screen: device lookup, parsed product configs for
 * sockets and switches, timer tasks, and per-outlet power states. Each is delivered as an RxJava
 * Observable that emits the result or an error.
 */
package com.velravik.video.socket.model;

import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.iotdevice.func.smartsocket.entity.SocketProductConfig;
import com.velravik.sdk.iotdevice.func.smartswitch.entity.SwitchProductConfig;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

import rx.Observable;

public interface SocketModel {
	Observable<Device> getDevice(String deviceId);

	Observable<SocketProductConfig> getSocketProductConfig(String socketDeviceId);

	Observable<List<SmartSocketTimeTask>> getSocketTimeTasks(String deviceId);

	Observable<List<PowerStatus>> getSocketSubItems(String deviceId);

	Observable<List<PowerStatus>> getSwitchSubItems(String deviceId);

	Observable<SwitchProductConfig> getSwitchProductConfig(String deviceId);
}
