package com.velravik.firmupgrade.helper;

import android.content.Context;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 获取升级状态帮助类
 */
public class UpgradeStatusHelper {

    /**
     * rx化获取升级结果
     *
     * @param context 上下文
     * @param devId   设备id
     * @return Observable<Integer>
     */
    public static Observable<Integer> getUpgradeStatusRx(final Context context, final String devId) {
        // Each subscription starts a new thread and emits exactly one status value before
        // completing.
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                subscriber.onNext(FirmUpgradeDao.getDevUpgradeStatus(context, devId));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread());
    }

    /**
     * 获取升级状态
     *
     * @param context 上下文
     * @param devId   设备id
     * @return 升级状态
     */
    public static int getUpgradeStatus(Context context, String devId) {
        // Blocking database read on the caller's thread.
        return FirmUpgradeDao.getDevUpgradeStatus(context, devId);
    }

    /**
     * 获取设备升级状态
     *
     * @param context 上下文
     * @param devIds  设备id的集合
     */
    public static Map<String, Integer> getDevsUpgradeStatus(final Context context, final List<String> devIds) {
        // Devices with no stored state are missing from the returned map rather than mapped to 0.
        return FirmUpgradeDao.getDevsUpgradeStatus(context, devIds);
    }

}
