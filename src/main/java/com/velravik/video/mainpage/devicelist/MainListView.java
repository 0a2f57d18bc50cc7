/*
 * Contract a device-list presenter uses to drive its screen: it asks for the product type and
 * reports the title, loading changes, devices, empty or failed loads; AbsMainListFragment
 * implements it.
 */
package com.velravik.video.mainpage.devicelist;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/**
 * loading
 * not loading && not empty
 * not loading && empty
 */
public interface MainListView {

	ProductType getProductType();

	void notifyToDevicePage();

	void onDeviceEmpty();
	void onGetDevices(List<Device> devices);

	void onGetOneDeviceOnline(Device device);

	void showDevicePage(Device device);

	void setTitle(String title);

	void showLoadedFailed(String msg);

	void showLoading();

	void hideLoading();
}
