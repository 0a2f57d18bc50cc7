/*
 * Wraps one device firmware upgrade session on top of a DeviceManager, turning its native start,
 * pause, restore, cancel and confirm calls into RxJava Observables that emit this same Upgrade. A
 * manager must be set through setDeviceManager or setManager before any listener registration or
 * control call, because each of them dereferences it. Each native call runs with argument 0 when
 * the method itself is called, not on subscription, since Observable.just receives the already
 * computed result. start fails the stream on a bad code, while the other controls only store the
 * code in errorNo for the caller to read.
 */
package com.velravik.sdk.device.upgrade;

import android.util.Log;

import com.velravik.sdk.device.DeviceManager;

import rx.Observable;
import rx.functions.Func1;

/**
 * <pre>
 *     用于设备升级，外部可以获取该类从而进行升级操作
 * </pre>
 */
public class Upgrade {

    private long upgradeTime;

    private DeviceManager manager;
    private String deviceId;
    /**
     * Holds the last code stored by help or setErrorNo; it stays 0 until one of them runs.
     */
    private int errorNo;

    public void setErrorNo(int errorNo) {
        this.errorNo = errorNo;
    }

    /**
     * The constructor is private, so no code outside this class can call new Upgrade().
     */
    private Upgrade() {

    }

    public void setDeviceManager(DeviceManager manager) {
        this.manager = manager;
    }

    /**
     * The listener is registered on the manager rather than on this object, so manager must
     * already be set or this throws NullPointerException.
     */
    public void setOnProgressListener(OnProgressListener onProgressListener) {
        manager.registerUpgradeProgressListener(onProgressListener);
    }

    public void setOnUpgradeFailedListener(OnUpgradeFailedListener onUpgradeFailedListener) {
        manager.registerUpgradeFailedListener(onUpgradeFailedListener);
    }

    public long getUpgradeTime() {
        return upgradeTime;
    }

    /**
     * 开始升级
     *
     * @return Observable&lt;Upgrade&gt;
     */
    public Observable<Upgrade> start() {
        // native_startUpgrade runs as soon as start() is called; a later subscription only replays
        // the stored code.
        return Observable.just(manager.native_startUpgrade(0))
                .flatMap(new Func1<Integer, Observable<? extends Upgrade>>() {
                    @Override
                    public Observable<? extends Upgrade> call(Integer integer) {
                        Observable<Upgrade> observable;
                        Log.e("Firmware", "native_startUpgrade == " + integer);
                        // 0 and 9502 are both treated as success
                        if (integer != 0 && integer != 9502) {
                            // Any other code ends the stream with a Throwable whose message is the
                            // code as text; for example, a code of 7 gives the message "7".
                            observable = Observable.error(new Throwable("" + integer));
                        } else {
                            Log.e("CHECKROM", "integer" + integer);
                            // On 0 or 9502 the stream emits this Upgrade and completes.
                            observable = Observable.just(Upgrade.this);
                        }
                        return observable;
                    }
                });
    }

    /**
     * 暂停升级
     *
     * @return Observable&lt;Upgrade&gt;
     */
    public Observable<Upgrade> pause() {
        // Unlike start, a non-zero code is not an error here; help stores it in errorNo and still
        // emits this Upgrade.
        return this.help(Observable.just(manager.native_pauseUpgrade(0)));
    }

    /**
     * 继续升级
     *
     * @return Observable&lt;Upgrade&gt;
     */
    public Observable<Upgrade> restore() {
        return this.help(Observable.just(manager.native_restoreUpgrade(0)));
    }

    /**
     * 取消升级
     *
     * @return Observable&lt;Upgrade&gt;
     */
    public Observable<Upgrade> cancel() {
        return this.help(Observable.just(manager.native_cancelUpgrade(0)));
    }

    public Observable<Upgrade> confirmUpgrade() {
        // Passes this Upgrade to the native call together with 0; help stores the result code in
        // errorNo, as it does for the other controls.
        return this.help(Observable.just(manager.native_confirmUpgrade(0, this)));
    }

    public void destroy() {
        // Unlike the other controls, the native result is not captured and no Observable is
        // returned.
        manager.native_destroyUpgrade(0);
    }

    public int getErrorNo() {
        return errorNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Shared by pause, restore, cancel and confirmUpgrade: copies each emitted code into errorNo,
     * then emits this Upgrade, so callers read getErrorNo() to learn the outcome.
     */
    private Observable<Upgrade> help(Observable<Integer> observable) {
        return observable.flatMap(new Func1<Integer, Observable<Upgrade>>() {
            @Override
            public Observable<Upgrade> call(Integer integer) {
                Upgrade.this.errorNo = integer;
                return Observable.just(Upgrade.this);
            }
        });
    }


    /**
     * Same effect as setDeviceManager; either one replaces the manager used by every later call.
     */
    public void setManager(DeviceManager deviceManager) {
        manager = deviceManager;
    }
}
