/*
 * Fills the product screen from two independent model streams, both delivered on the Android main
 * thread. The cached device supplies alias, owner, id and product type. The base-info query
 * supplies producer and product type, so both streams set the product-type label and the later one
 * wins. Errors and completion are ignored, so a failed stream just leaves its labels as they were.
 */
package com.velravik.video.settings.product.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.mainpage.util.MainUtil;
import com.velravik.video.settings.product.SettingProductView;
import com.velravik.video.settings.product.model.SettingProductModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SettingIotProductPresenterImpl implements SettingIotProductPresenter{
	SettingProductModel model;
	SettingProductView view;

	public SettingIotProductPresenterImpl(SettingProductModel settingProductModel, SettingProductView settingProductView) {
		this.model = settingProductModel;
		this.view = settingProductView;
	}

	@Override
	public void loadInfos(final String deviceId) {
		// The cache stream yields a single device; observeOn moves its delivery to the main thread
		// so the view can be updated.
		model.getDevice(deviceId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Device>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable throwable) {

					}

					@Override
					public void onNext(Device device) {
						if (view != null) {
							view.onGetDeviceAlias(device.getAlias());
							// Shows the requested id rather than a field of the device record.
							view.onGetDeviceId(deviceId);
							view.onGetOwner(DeviceHelper.getDeviceOwnerAlias(device));
							// Uses the first product type of the cached device, turned into a
							// display name by MainUtil.
							view.onGetProductType(MainUtil.getSpecificProductName(device.getProductTypes().get(0)));
						}

					}
				});

		// Subscribed right after the cache stream, without waiting for it; the two results can
		// arrive in either order.
		model.getDeviceBaseInfo(deviceId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<DeviceBaseInfo>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable throwable) {

					}

					@Override
					public void onNext(DeviceBaseInfo deviceBaseInfo) {
						if (view != null) {
							view.onGetProducer(deviceBaseInfo.getFactoryName());
							// Overwrites the product type set from the cache with the platform's
							// product mode if this result is handled later.
							view.onGetProductType(deviceBaseInfo.getProductMode());
						}
					}
				});
	}

}
