/*
 * Polls an air-quality device for live readings and fetches hourly history, handing both to view
 * callbacks. Each of the two constructors sets only one callback, so one instance serves either
 * live readings or history. installDevice must run before any live request, because
 * requestAirQuality uses the SylphFunc it creates. timingRequest starts a Timer that calls
 * requestAirQuality every 3 seconds until cancelRequest stops it. Every result is observed on the
 * Android main thread before it reaches a callback.
 */
package com.velravik.video.aqi.presenter;

import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.sylph.SylphFunc;
import com.velravik.sdk.iotdevice.func.sylph.result.ObtainAirQualityResult;
import com.velravik.sdk.platform.constant.iotdevice.QueryArgType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.iotdevice.DataStatistics;
import com.velravik.sdk.platform.result.iotdevice.GetDataStatisticsResult;
import com.velravik.sdk.platform.service.IotDeviceService;
import com.velravik.video.aqi.AqiUtil;
import com.velravik.video.aqi.view.AqiHistoryDataInterface;
import com.velravik.video.aqi.view.AqiParamsUpdateInterface;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AqiMainPresenter {
    /**
     * Created by installDevice; requestAirQuality dereferences it, so installDevice must have run
     * first.
     */
    private SylphFunc sylphFunc;
    /**
     * Non-null only while polling; timingRequest and cancelRequest treat null as "not running", so
     * at most one timer is active at a time.
     */
    private Timer timer;
    /**
     * Formats a millisecond time as its two-digit hour, 00 to 23, in the default time zone;
     * requestHistory parses that hour as an array index. All four history callbacks share this one
     * formatter, and each runs on the main thread.
     */
    private DateFormat df = new SimpleDateFormat("HH", Locale.getDefault());

    private AqiHistoryDataInterface aqiHistoryDataInterface;
    private AqiParamsUpdateInterface aqiParamsUpdateInterface;

    /**
     * Only the history callback is set, so this instance is for requestHistory and not for live
     * readings.
     */
    public AqiMainPresenter(AqiHistoryDataInterface aqiHistoryDataInterface) {
        this.aqiHistoryDataInterface = aqiHistoryDataInterface;
    }

    /**
     * Only the live-reading callback is set; requestHistory needs an instance from the other
     * constructor.
     */
    public AqiMainPresenter(AqiParamsUpdateInterface aqiParamsUpdateInterface) {
        this.aqiParamsUpdateInterface = aqiParamsUpdateInterface;
    }

    /**
     * 安装设备到sylphFunc，之后的参数请求都通过它进行。
     * @param device 空气设备
     */
    public void installDevice(Device device) {
        sylphFunc = new SylphFunc();
        try {
            // If the device does not support the function, the exception is printed and the method
            // returns normally, leaving sylphFunc assigned to the new instance.
            sylphFunc.install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    /**
     * 定时去访问当前的空气设备的数据.
     */
    public void timingRequest() {
        // The null check makes repeated calls harmless: a second call while polling starts no
        // second timer.
        if (timer == null) {
            timer = new Timer();
            // The first run is immediate (delay 0), then one every 3000 ms. run() executes on the
            // Timer's own background thread, and requestAirQuality moves the result to the main
            // thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    requestAirQuality();
                }
            }, 0, 3000);
        }

    }

    public void cancelRequest() {
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, so the field is cleared and the next
            // timingRequest builds a fresh one.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 请求设备的参数.
     */
    public void requestAirQuality() {
        // Each call subscribes a new request, and observeOn(mainThread) delivers its result on the
        // UI thread where the callbacks run. A failure goes to the empty error action, so that
        // poll produces no update calls.
        sylphFunc.obtainAirQuality(1234)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObtainAirQualityResult>() {
                    @Override
                    public void call(ObtainAirQualityResult result) {
                        aqiParamsUpdateInterface.onUpdatePM25(result.getPM25());
                        // IAQI is not read from the device but computed by AqiUtil from the same
                        // PM2.5 value.
                        aqiParamsUpdateInterface.onUpdateIAQI(AqiUtil.getIAQIValue(result.getPM25()));
                        aqiParamsUpdateInterface.onUpdateHCHO(result.getHCHO());
                        aqiParamsUpdateInterface.onUpdateHumidity(result.getHumidity());
                        aqiParamsUpdateInterface.onUpdateTemp(result.getTemperature());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Sends four independent statistics queries (PM2.5, HCHO, temperature and humidity), each
     * asking for 24 points and passing seconds through unchanged. Each result goes to its own
     * callback as a 24-slot array indexed by hour of day. A failed query produces no callback for
     * that quantity, so the view may get only some of the four arrays.
     */
    public void requestHistory(String deviceId, long seconds){
        IotDeviceService.getService().getDataStatistics(81, deviceId, SupportControlCmd.OBTAIN_SENSER_AIR_QUALITY, QueryArgType.PM25, seconds, 24).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDataStatisticsResult>() {
                    @Override
                    public void call(GetDataStatisticsResult getDataStatisticsResult) {
                        List<DataStatistics> dataStatisticsList = getDataStatisticsResult.getDataStatisticsList();
                        // Hours without a sample stay 0, because Java zero-fills a new float
                        // array.
                        float[] pm25Values = new float[24];
                        if (dataStatisticsList != null && dataStatisticsList.size() > 0) {
                            for (DataStatistics dataStatistics : dataStatisticsList) {
                                // getTime() is in seconds, so it is multiplied by 1000 for Date;
                                // "HH" then gives the local hour, e.g. a sample at 14:30 local
                                // time lands in slot 14. If two samples share an hour, the later
                                // one in the list overwrites the earlier.
                                int hour = Integer.parseInt(df.format(new Date(dataStatistics.getTime() *
                                        1000)));
                                pm25Values[hour] = dataStatistics.getValue();
                            }
                        }
                        aqiHistoryDataInterface.onGetPM25Values(pm25Values);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        //TODO 根据不同的返回码实现不同的逻辑
                    }
                });

        IotDeviceService.getService().getDataStatistics(82, deviceId, SupportControlCmd.OBTAIN_SENSER_AIR_QUALITY, QueryArgType.HCHO, seconds, 24).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDataStatisticsResult>() {
                    @Override
                    public void call(GetDataStatisticsResult getDataStatisticsResult) {
                        List<DataStatistics> dataStatisticsList = getDataStatisticsResult.getDataStatisticsList();
                        float[] hchoValues = new float[24];
                        if (dataStatisticsList != null && dataStatisticsList.size() > 0) {
                            for (DataStatistics dataStatistics : dataStatisticsList) {
                                int hour = Integer.parseInt(df.format(new Date(dataStatistics.getTime() *
                                        1000)));
                                hchoValues[hour] = dataStatistics.getValue();
                            }
                        }
                        aqiHistoryDataInterface.onGetHCHOValues(hchoValues);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        //TODO 根据不同的返回码实现不同的逻辑
                    }
                });

        IotDeviceService.getService().getDataStatistics(83, deviceId, SupportControlCmd.OBTAIN_SENSER_AIR_QUALITY, QueryArgType.Temperature, seconds, 24).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDataStatisticsResult>() {
                    @Override
                    public void call(GetDataStatisticsResult getDataStatisticsResult) {
                        List<DataStatistics> dataStatisticsList = getDataStatisticsResult.getDataStatisticsList();
                        float[] temperatureValues = new float[24];
                        // hours without data are marked with -20
                        for (int i = 0; i < 24; i++) {
                            temperatureValues[i] = -20.0F;
                        }
                        if (dataStatisticsList != null && dataStatisticsList.size() > 0) {
                            for (DataStatistics dataStatistics : dataStatisticsList) {
                                int hour = Integer.parseInt(df.format(new Date(dataStatistics.getTime() *
                                        1000)));
                                temperatureValues[hour] = dataStatistics.getValue();
                            }
                        }
                        aqiHistoryDataInterface.onGetTemperatureValues(temperatureValues);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        //TODO 根据不同的返回码实现不同的逻辑
                    }
                });

        IotDeviceService.getService().getDataStatistics(84, deviceId, SupportControlCmd.OBTAIN_SENSER_AIR_QUALITY, QueryArgType.HUMIDITY, seconds, 24).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDataStatisticsResult>() {
                    @Override
                    public void call(GetDataStatisticsResult getDataStatisticsResult) {
                        List<DataStatistics> dataStatisticsList = getDataStatisticsResult.getDataStatisticsList();
                        float[] humidityValues = new float[24];
                        if (dataStatisticsList != null && dataStatisticsList.size() > 0) {
                            for (DataStatistics dataStatistics : dataStatisticsList) {
                                int hour = Integer.parseInt(df.format(new Date(dataStatistics.getTime() *
                                        1000)));
                                // Humidity is scaled by 100 before storing, e.g. 0.45 becomes 45;
                                // hours without a sample stay 0.
                                humidityValues[hour] = dataStatistics.getValue() * 100;
                            }
                        }
                        aqiHistoryDataInterface.onGetHumidityValues(humidityValues);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        //TODO 根据不同的返回码实现不同的逻辑
                    }
                });
    }
}
