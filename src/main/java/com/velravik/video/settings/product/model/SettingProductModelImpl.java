/*
 * Supplies the product screen's data from two places. getDevice wraps whatever DeviceCache
 * currently holds for the id. getDeviceBaseInfo sends a one-id query to the platform device-info
 * service and unwraps the first returned entry.
 */
package com.velravik.video.settings.product.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SettingProductModelImpl implements SettingProductModel {

	@Override
	public Observable<Device> getDevice(String deviceId) {
		// The cache is read when getDevice is called, not when the observable is subscribed, so
		// the value is a snapshot from call time.
		return Observable.just(DeviceCache.getInstance().getDevice(deviceId));
	}

	@Override
	public Observable<DeviceBaseInfo> getDeviceBaseInfo(String diviceId) {
		// The service takes a list of ids, so the single id is wrapped in a one-element list.
		List<String> devIds = new ArrayList<>();
		devIds.add(diviceId);
		return Velravik.get().getPlatformDeviceInfoService()
				.getDeviceBaseInfo(729, devIds)
				.flatMap(new Func1<DeviceBaseInfoResultV4, Observable<DeviceBaseInfo>>() {
					@Override
					public Observable<DeviceBaseInfo> call(DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
						List<DeviceBaseInfo> list = deviceBaseInfoResultV4.getDeviceBaseInfoList();
						// A missing or empty result becomes an error instead of an empty stream,
						// so subscribers get onError rather than onNext.
						if (list == null || list.isEmpty()) {
							return Observable.error(new Throwable("get device base info fail"));
						}
						// Only the first entry is used, which matches the single id sent.
						return Observable.just(list.get(0));
					}
				});
	}
}
