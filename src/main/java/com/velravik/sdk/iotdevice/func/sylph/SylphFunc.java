/*
 * Fetches sensor reports from an air-monitoring device and turns them into typed results. Each
 * public method checks isInstalled() when called, asks the platform IoT service for one command's
 * report data for the bound device, and maps each reply through a result class after calling its
 * handle(). If the check fails, the returned Observable only signals NotInstalledDeviceException.
 * Only the air-quality path writes its readings back to the shared DeviceCache.
 */
package com.velravik.sdk.iotdevice.func.sylph;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.sylph.result.ObtainAirQualityResult;
import com.velravik.sdk.iotdevice.func.sylph.result.ObtainHumidityResult;
import com.velravik.sdk.iotdevice.func.sylph.result.ObtainTemperatureResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.SylphExtentData;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import rx.Observable;
import rx.functions.Func1;

public class SylphFunc extends BaseFunc {

    public SylphFunc() {
        super(ProductType.SYLPH);
    }


    /**
     * requestId goes to the service unchanged; each emitted report yields one result, and the
     * cached device is refreshed before the subscriber receives it.
     */
    public Observable<ObtainAirQualityResult> obtainAirQuality(int requestId) {
        // The ternary is evaluated at call time, not at subscription, so a device installed later
        // needs a fresh call.
        return isInstalled() ? Velravik.get().getIotDeviceService().getDeviceReportData(
                requestId,
                mDevice.getDeviceId(),
                SupportControlCmd.OBTAIN_SENSER_AIR_QUALITY.getCmd()
        ).map(new Func1<GetDeviceReportDataResult, ObtainAirQualityResult>() {
            @Override
            public ObtainAirQualityResult call(GetDeviceReportDataResult entity) {
                ObtainAirQualityResult result = new ObtainAirQualityResult(entity);
                result.handle();
                // Runs inside map after handle(), so the copy reads the handled values and repeats
                // for every report emitted.
                updateExtendData(mDevice.getDeviceId(), result);
                return result;
            }
        }) : Observable.<ObtainAirQualityResult>error(new NotInstalledDeviceException());
    }

    /**
     * Same flow as obtainAirQuality with the humidity command, but nothing is written to the
     * cache.
     */
    public Observable<ObtainHumidityResult> obtainHumidity(int requestId) {
        return isInstalled() ? Velravik.get().getIotDeviceService().getDeviceReportData(
                requestId,
                mDevice.getDeviceId(),
                SupportControlCmd.OBTAIN_SENSER_HUMIDITY.getCmd()
        ).map(new Func1<GetDeviceReportDataResult, ObtainHumidityResult>() {
            @Override
            public ObtainHumidityResult call(GetDeviceReportDataResult entity) {
                ObtainHumidityResult result = new ObtainHumidityResult(entity);
                result.handle();
                return result;
            }
        }) : Observable.<ObtainHumidityResult>error(new NotInstalledDeviceException());
    }

    /**
     * Temperature counterpart of obtainHumidity; its result is not cached either.
     */
    public Observable<ObtainTemperatureResult> obtainTemperature(int requestId) {
        return isInstalled() ? Velravik.get().getIotDeviceService().getDeviceReportData(
                requestId,
                mDevice.getDeviceId(),
                SupportControlCmd.OBTAIN_SENSER_TEMPERATURE.getCmd()
        ).map(new Func1<GetDeviceReportDataResult, ObtainTemperatureResult>() {
            @Override
            public ObtainTemperatureResult call(GetDeviceReportDataResult entity) {
                ObtainTemperatureResult result = new ObtainTemperatureResult(entity);
                result.handle();
                return result;
            }
        }) : Observable.<ObtainTemperatureResult>error(new NotInstalledDeviceException());
    }

    /**
     * Copies each reading from an air-quality result onto the cached device's SylphExtentData; an
     * id missing from the cache is ignored.
     */
    private void updateExtendData(String deviceId, ObtainAirQualityResult result){
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if(device != null){
            DeviceExtendData extendData = device.getExtendData();
            // Missing or differently typed extend data is replaced, so the casts below cannot
            // throw; data of another type is dropped.
            if(extendData == null || !(extendData instanceof SylphExtentData)){
                extendData = new SylphExtentData();
                // Attaching the new object first lets the setters below write directly into the
                // cached device.
                device.setExtendData(extendData);

            }
            ((SylphExtentData) extendData).setTemperature(result.getTemperature());
            ((SylphExtentData) extendData).setHumidity(result.getHumidity());
            ((SylphExtentData) extendData).setAirQuality(result.getAirQuality());
            ((SylphExtentData) extendData).setCO(result.getCO());
            ((SylphExtentData) extendData).setCO2(result.getCO2());
            ((SylphExtentData) extendData).setHCHO(result.getHCHO());
            ((SylphExtentData) extendData).setNO2(result.getNO2());
            ((SylphExtentData) extendData).setO3(result.getO3());
            ((SylphExtentData) extendData).setPM10(result.getPM10());
            ((SylphExtentData) extendData).setPM25(result.getPM25());
            ((SylphExtentData) extendData).setSO2(result.getSO2());
        }
    }

}
