/*
 * Supplies socket and switch data as RxJava Observables, reading devices from the DeviceCache
 * singleton first. getDevice falls back to requesting the device list and then checks the cache
 * again, and both product-config methods build on it. A config string already on the device is
 * parsed directly; otherwise a command is sent and the config is read from the cache once that
 * command emits. The timer-task and sub-item methods need the device to be cached already and
 * return an error Observable when it is not. The instance keeps no state.
 */
package com.velravik.video.socket.model;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.iotdevice.func.smartsocket.SmartSocketFunc;
import com.velravik.sdk.iotdevice.func.smartsocket.entity.SocketProductConfig;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ObtainSmartSocketTimeTaskResult;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ObtainSocketOnOffStatusResult;
import com.velravik.sdk.iotdevice.func.smartswitch.SmartSwitchFunc;
import com.velravik.sdk.iotdevice.func.smartswitch.entity.SwitchProductConfig;
import com.velravik.sdk.iotdevice.func.smartswitch.result.ObtainSwitchOnOffStatusResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceCmdResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SocketModelImpl implements SocketModel {
	/**
	 * Command codes passed to the device service; the product-config code is shared by the socket
	 * and switch paths.
	 */
	private static final int CMD_GET_PRODUCT_CONFIG = 10782;
	private static final int CMD_GET_SMART_SOCKET_TIMETASK = 101812;
	private static final int CMD_OBTAIN_SOCKET_ON_OFF_STATUS = 1001;
	private static final int CMD_OBTAIN_SWITCH_ON_OFF_STATUS = 1002;

	@Override
	public Observable<Device> getDevice(final String deviceId) {
		// A cache hit returns at once with a single emission and no network call.
		final boolean isContain = DeviceCache.getInstance().containDevice(deviceId);
		if (isContain) {
			return Observable.just(DeviceCache.getInstance().getDevice(deviceId));
		}
		// The list result itself is not read. The device is taken from the cache after the call
		// emits, and a device still absent there becomes an error rather than a null emission.
		return Velravik.get().getPlatformDeviceService().getDeviceList(101, 1, Integer.MAX_VALUE).flatMap(new Func1<GetDeviceListResult, Observable<Device>>() {
			@Override
			public Observable<Device> call(GetDeviceListResult getDeviceListResult) {
				if (DeviceCache.getInstance().containDevice(deviceId)) {
					return Observable.just(DeviceCache.getInstance().getDevice(deviceId));
				} else {
					return Observable.error(new Throwable(SocketModelImpl.class.getName() + " get socket failed"));
				}
			}
		});
	}

	@Override
	public Observable<SocketProductConfig> getSocketProductConfig(final String socketDeviceId) {
		return getDevice(socketDeviceId).flatMap(new Func1<Device, Observable<SocketProductConfig>>() {
			@Override
			public Observable<SocketProductConfig> call(Device device) {
				// An empty or null config string both count as missing, since TextUtils.isEmpty is
				// true for either.
				String productConfig = device.getProductConfig();
				if (!TextUtils.isEmpty(productConfig)) {
					return Observable.just(SmartSocketFunc.parseProductConfig(productConfig));

				} else {
					// The command takes the device id as its only argument.
					List<String> cmds = new ArrayList<>();
					cmds.add(socketDeviceId);
					return Velravik.get().getIotDeviceService().getDeviceCmd(CMD_GET_PRODUCT_CONFIG, cmds).flatMap(new Func1<GetDeviceCmdResult, Observable<SocketProductConfig>>() {
						@Override
						public Observable<SocketProductConfig> call(GetDeviceCmdResult getDeviceCmdResult) {
							// The config is read again from the cache, not from the command
							// result, so this step depends on the cache holding the device for
							// socketDeviceId. A config that is still empty here ends in an error.
							String productConfig = DeviceCache.getInstance().getDevice(socketDeviceId).getProductConfig();
							if (!TextUtils.isEmpty(productConfig)) {
								return Observable.just(SmartSocketFunc.parseProductConfig(productConfig));
							} else {
								return Observable.error(new Throwable("getSocketProductConfig fail"));
							}
						}
					});
				}
			}
		});
	}

	@Override
	public Observable<SwitchProductConfig> getSwitchProductConfig(final String deviceId) {
		// Same two-step lookup as getSocketProductConfig, but the string is parsed as a switch
		// config.
		return getDevice(deviceId).flatMap(new Func1<Device, Observable<SwitchProductConfig>>() {
			@Override
			public Observable<SwitchProductConfig> call(Device device) {
				String productConfig = device.getProductConfig();
				if (!TextUtils.isEmpty(productConfig)) {
					return Observable.just(SmartSwitchFunc.parseProductConfig(productConfig));

				} else {
					List<String> cmds = new ArrayList<>();
					cmds.add(deviceId);
					return Velravik.get().getIotDeviceService().getDeviceCmd(CMD_GET_PRODUCT_CONFIG, cmds).flatMap(new Func1<GetDeviceCmdResult, Observable<SwitchProductConfig>>() {
						@Override
						public Observable<SwitchProductConfig> call(GetDeviceCmdResult getDeviceCmdResult) {
							String productConfig = DeviceCache.getInstance().getDevice(deviceId).getProductConfig();
							if (!TextUtils.isEmpty(productConfig)) {
								return Observable.just(SmartSwitchFunc.parseProductConfig(productConfig));
							} else {
								return Observable.error(new Throwable("getSwitchProductConfig fail"));
							}
						}
					});
				}
			}
		});
	}

	@Override
	public Observable<List<SmartSocketTimeTask>> getSocketTimeTasks(String deviceId) {
		// If the device is cached but does not support the smart socket function, the exception is
		// logged and returned as an error Observable.
		Observable<List<SmartSocketTimeTask>> ret = null;
		// Unlike getDevice, this does not fall back to the device list, so an id that is not
		// cached goes straight to the error branch.
		final Device device = DeviceCache.getInstance().getDevice(deviceId);
		if (device != null) {
			try {
				ret = Velravik.get().getIotDeviceService().getSmartSocketFunc(device).obtainSmartSocketTimeTask(CMD_GET_SMART_SOCKET_TIMETASK)
						.flatMap(new Func1<ObtainSmartSocketTimeTaskResult, Observable<List<SmartSocketTimeTask>>>() {
							@Override
							public Observable<List<SmartSocketTimeTask>> call(ObtainSmartSocketTimeTaskResult obtainSmartSocketTimeTaskResult) {
								// The task list is emitted exactly as the result returns it, with
								// no filtering in this method.
								return Observable.just(obtainSmartSocketTimeTaskResult.getTaskList());
							}
						});
			} catch (NotSupportFuncException e) {
				e.printStackTrace();
				ret = Observable.error(e);
			}
		} else {
			ret = Observable.error(new Throwable("device can't be found in cache in method getSocketTimeTasks"));
		}
		return ret;
	}

	@Override
	public Observable<List<PowerStatus>> getSocketSubItems(String deviceId) {
		final Device device = DeviceCache.getInstance().getDevice(deviceId);
		if (device != null) {
			device.getExtendData();

			try {
				return Velravik.get().getIotDeviceService().getSmartSocketFunc(device).obtainSocketOnOffStatus(CMD_OBTAIN_SOCKET_ON_OFF_STATUS)
						.flatMap(new Func1<ObtainSocketOnOffStatusResult, Observable<List<PowerStatus>>>() {
							@Override
							public Observable<List<PowerStatus>> call(ObtainSocketOnOffStatusResult result) {
								// The list is passed on unchanged as the single emission.
								List<PowerStatus> list = result.getSubItemsStatus();
								return Observable.just(list);
							}
						});
			} catch (NotSupportFuncException e) {
				e.printStackTrace();
			}
		}
		return Observable.error(new Throwable("getSocketSubItems ,cache not found device id:" + deviceId));
	}

	@Override
	public Observable<List<PowerStatus>> getSwitchSubItems(String deviceId) {
		Observable<List<PowerStatus>> ret;
		// Switch counterpart of getSocketSubItems, using the switch function and its own command
		// code; an id that is not cached yields an error Observable.
		final Device device = DeviceCache.getInstance().getDevice(deviceId);
		if (device != null) {
			device.getExtendData();
			ret = Velravik.get().getIotDeviceService().getSmartSwitchFunc(device).obtainSwitchOnOffStatus(CMD_OBTAIN_SWITCH_ON_OFF_STATUS)
					.flatMap(new Func1<ObtainSwitchOnOffStatusResult, Observable<List<PowerStatus>>>() {
						@Override
						public Observable<List<PowerStatus>> call(ObtainSwitchOnOffStatusResult result) {
							return Observable.just(result.getSubItemsStatus());
						}
					});
		} else {
			ret = Observable.error(new Throwable("getSwitchSubItems ,cache not found device id:" + deviceId));
		}
		return ret;

	}
}
