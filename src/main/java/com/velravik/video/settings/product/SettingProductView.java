/*
 * Callbacks through which the presenter pushes each piece of device info to the screen, one text
 * value per label.
 */
package com.velravik.video.settings.product;

public interface SettingProductView {
    void onGetDeviceAlias(String alias);
    void onGetOwner(String owerAccount);
    void onGetDeviceId(String deviceId);
    void onGetProducer(String producer);
    void onGetProductType(String productType);
}
