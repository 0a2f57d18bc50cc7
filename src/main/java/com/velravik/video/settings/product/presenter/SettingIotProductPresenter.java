/*
 * Single action the product screen triggers: load everything shown for one device id.
 */
package com.velravik.video.settings.product.presenter;

public interface SettingIotProductPresenter {
    void loadInfos(String deviceId);
}
