/*
 * Declares the device-list data source: cached devices of one product type, devices read again
 * after a server request, and the category label.
 */
package com.velravik.video.mainpage.devicelist.model;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

import rx.Observable;

public interface MainListModel {

    Observable<List<Device>> getDevicesByProductType(ProductType productType);

    Observable<List<Device>> getDevicesByProductTypeRemote(ProductType productType);

    String getText(ProductType productType);

}
