/*
 * Connects the season screen to the device. installDevice builds a function object for the device;
 * obtainSeason then reads the current season and selectSeason writes a new one. Each call is an Rx
 * stream observed on the Android main thread, so results reach the view on the UI thread.
 * installDevice must run first, since both other calls dereference the object it creates.
 */
package com.velravik.video.settings.time.aqiseason;

import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.base.constants.TimeSeason;
import com.velravik.sdk.iotdevice.func.base.result.ControlTimeSeasonResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainTimeSeasonResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @Description: 空气监护仪夏冬令时的Presenter接口实现类
 */

public class SelectSeasonPresenterImpl implements ISelectSeasonPresenter {


    /**
     * Receives every read and write outcome; each callback checks it for null before use.
     */
    private SelectSeasonView selectSeasonView;

    private BaseFunc baseFunc;

    public SelectSeasonPresenterImpl(SelectSeasonView selectSeasonView) {
        this.selectSeasonView = selectSeasonView;
    }


    /**
     * 获取基本服务
     *
     * @param device
     */
    public void installDevice(Device device) {
        // The anonymous subclass only delegates install to the parent. If install throws
        // NotSupportFuncException, the trace is printed and the object is kept uninstalled.
        baseFunc = new BaseFunc(ProductType.SYLPH) {
            @Override
            public void install(Device device) throws NotSupportFuncException {
                super.install(device);
            }
        };
        try {
            baseFunc.install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void obtainSeason(final TimeSeason currentSeason) {
        // A failed read goes to the empty error handler, so the view keeps whatever checkmark it
        // already shows.
        baseFunc.obtainTimeSeason(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ObtainTimeSeasonResult>() {
            @Override
            public void call(ObtainTimeSeasonResult obtainTimeSeasonResult) {
                if (null != selectSeasonView) {
                    selectSeasonView.onGetSeason(obtainTimeSeasonResult.getTimeSeason());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }


    @Override
    public void selectSeason(TimeSeason selectSeason) {
        baseFunc.controlTimeSeason(1, selectSeason).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<ControlTimeSeasonResult>() {
                    @Override
                    public void call(ControlTimeSeasonResult controlTimeSeasonResult) {
                            // The result object is not inspected: any emission counts as success,
                            // while an error becomes fail.
                            if (null != selectSeasonView) {
                                selectSeasonView.onSelectSeason("success");
                            }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (null != selectSeasonView) {
                            selectSeasonView.onSelectSeason("fail");
                        }

                    }
                });

    }
}
