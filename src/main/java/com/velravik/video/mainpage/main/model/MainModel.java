/*
 * Describes main-page data access as RxJava Observables: the device list, optionally refreshed
 * remotely, and a user's info.
 */
package com.velravik.video.mainpage.main.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.user.UserInfo;

import java.util.List;

import rx.Observable;

public interface MainModel {
    public Observable<List<Device>> getDevices(boolean fromRemote);

    Observable<UserInfo> getUserInfo(String username);
}
