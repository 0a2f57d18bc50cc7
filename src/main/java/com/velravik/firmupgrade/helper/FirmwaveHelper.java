package com.velravik.firmupgrade.helper;

import android.content.Context;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 获取固件信息
 */

public class FirmwaveHelper {

    /**
     * 通过RxJava来获取固件信息
     *
     * @param context 上下文
     * @param account 账号
     * @param devId   设备id
     * @return Observable<List<DevFirmwaveInfo>>
     */
    public static Observable<List<DevFirmwaveInfo>> getDevFirmwaveInfoRx(final Context context,
                                                                         final String account, final String devId) {

        // Runs the query on a fresh thread per subscription, emitting one list then completing; an
        // exception thrown by the query reaches the subscriber as onError through
        // Observable.create.
        return Observable.create(new Observable.OnSubscribe<List<DevFirmwaveInfo>>() {
            @Override
            public void call(Subscriber<? super List<DevFirmwaveInfo>> subscriber) {
                List<DevFirmwaveInfo> infos = FirmUpgradeDao.queryDevFirmwaveInfos(context, account, devId);
                subscriber.onNext(infos);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread());
    }

    /**
     * 获取固件信息
     *
     * @param context 上下文
     * @param account 账号
     * @param devId   设备id
     * @return List<DevFirmwaveInfo>
     */
    public static List<DevFirmwaveInfo> getDevFirmwaveInfo
    (final Context context, final String account, final String devId) {
        // Runs on the calling thread, so avoid calling it from the main thread.
        return FirmUpgradeDao.queryDevFirmwaveInfos(context, account, devId);
    }

    /**
     * 通过固件类型获取固件信息
     *
     * @param context  上下文
     * @param account  账号
     * @param devId    设备id
     * @param firmType 固件类型
     * @return DevFirmwaveInfo
     */
    public static DevFirmwaveInfo getDevFirmwaveInfoByType(final Context context, final String account, final String devId, final int firmType)
    {
        // Same lookup narrowed to one firmware type, also run on the calling thread.
        return FirmUpgradeDao.queryDevFirmwaveInfoByType(context, account, devId, firmType);
    }

}
