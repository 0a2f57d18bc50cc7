/*
 * Builds the screen that adds or edits one timed task of a temperature controller. The two static
 * starters put the device id, add flag, list position, time, repeat rule and on/off action into an
 * Intent through TempStartHelper. readDataOnCreate reads those extras back, loads mode, limits and
 * temperatures from the cached device's TemperatureExtendData, and converts them to Fahrenheit
 * when the device uses it. inflateCustomeView builds a RangeBar from those values, so they must be
 * loaded first; its listeners keep currTemp1 and currTemp2 current. onClickSubmit converts both
 * back to Celsius, sends an add or a full-list update through the SDK, and returns RESULT_OK on
 * success.
 */
package com.velravik.video.temperature.timetask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.appyvet.rangebar.IRangeBarFormatter;
import com.appyvet.rangebar.RangeBar;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.WindSpeed;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlTemperatureTimeTaskResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.TemperatureExtendData;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.superapp.R;
import com.velravik.video.settings.repeat.model.RepeatBean;
import com.velravik.video.timetask.BaseTimeTaskActivity;
import com.velravik.video.tip.ErrorDialog;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class TemperatureTimeTaskActivity extends BaseTimeTaskActivity {

    /**
     * These come from the Intent extras. position indexes the device's time task list and only
     * matters when isAdd is false.
     */
    private String deviceId;
    private boolean isAdd;
    private int position;
    private ImageView minusIv;
    private ImageView plusIv;
    /**
     * A single control for one or two thumbs. The plus and minus buttons move its pins by one tick
     * index.
     */
    private RangeBar tempRb;
    /**
     * These are the heat limits (T1) and cold limits (T2), stored for AUTO, BLAST and
     * DEHUMIDIFIERS. The bar itself uses the merged minTemp and maxTemp.
     */
    private float autoModeT1Max;
    private float autoModeT2Min;
    private float autoModeT1Min;
    private float autoModeT2Max;

    private static final float DEFAULT_TEMPERATURE_MIN = 0;
    private static final float DEFAULT_TEMPERATURE_MAX = 50;

    /**
     * Target temperatures in the display unit. In AUTO, currTemp1 is the left, red, heat pin and
     * currTemp2 the right, blue, cold pin; the single-thumb modes use only currTemp1.
     */
    private float currTemp1, currTemp2;
    /**
     * Null until setDataOnCreate takes it from the device or from the stored task.
     */
    private Mode mode = null;
    private float minTemp, maxTemp;
    /**
     * Starts as Celsius; setDataOnCreate replaces it with the device's unit.
     */
    private TemperatureUnit unit = TemperatureUnit.CENTIGRADE;
    private float tempStep;//温度值步长
    private float deadLength;//控温死区，rangebar 显示pin的间距

    /**
     * 添加一个定时任务
     */
    public static void startActivityByAddNew(Activity from, int requestCode, String deviceId) {
        // A new task defaults to action on, repeat once, 00:00 and position 0. No task is looked
        // up by position because isAdd is true.
        TempStartHelper helper = new TempStartHelper();
        helper.setFrom(from);
        helper.setTargetClass(TemperatureTimeTaskActivity.class);
        helper.setRequestCode(requestCode);
        helper.setSwitchStatus(true);
        helper.setRepeatBean(RepeatBean.once());
        helper.setDeviceId(deviceId);
        helper.setAdd(true);
        helper.setHour(0);
        helper.setMinute(0);
        helper.setPosition(0);
        helper.startActivity();
    }

    /**
     * 修改一个已有的定时任务
     */
    public static void startActivityByTask(Activity from, int requestCode, String deviceId, int positionInList) {
        // If any check fails, this logs and returns without starting the screen.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if(device == null) {
            LogUtil.e("device not in cache ");
            return;
        }
        DeviceExtendData extendData = device.getExtendData();
        if(extendData == null || !(extendData instanceof TemperatureExtendData)) {
            LogUtil.e("device extendData not illegal ");
            return;
        }
        TemperatureExtendData ted = (TemperatureExtendData) extendData;
        List<TemperatureTimeTask> timeTasks = ted.getTimeTasks();
        // Valid positions run from 0 to size - 1; with 3 tasks, position 3 is rejected.
        if((timeTasks.size() <= positionInList) || positionInList < 0) {
            LogUtil.e("argument positionInList not illegal");
            return;
        }
        TemperatureTimeTask task = timeTasks.get(positionInList);
        TempStartHelper helper = new TempStartHelper();
        helper.setFrom(from);
        helper.setTargetClass(TemperatureTimeTaskActivity.class);
        helper.setRequestCode(requestCode);
        // The switch shows on only when the stored action is PowerStatus.ON.
        helper.setSwitchStatus(task.getTaskAction() == PowerStatus.ON);
        helper.setRepeatBean(new RepeatBean(task.getWeekdays()));
        helper.setDeviceId(deviceId);
        helper.setAdd(false);
        int minutesOfDay = task.getMinutesOfDay();
        // Splits minutes since midnight into hour and minute; 545 gives hour 9 and minute 5.
        int hour = minutesOfDay / 60;
        int minute = minutesOfDay % 60;
        helper.setHour(hour);
        helper.setMinute(minute);
        helper.setPosition(positionInList);
        helper.startActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * When an extra is absent, isAdd defaults to true and position to 0. It then loads the device
     * data that inflateCustomeView depends on.
     */
    @Override
    public void readDataOnCreate(Intent data) {

        deviceId = data.getStringExtra("deviceId");
        isAdd = data.getBooleanExtra("isAdd", true);
        position = data.getIntExtra("position", 0);

        setDataOnCreate();
    }

    /**
     * 根据模式获取对应的最大最小值，并进行华氏度摄氏度换算
     */
    private void setDataOnCreate() {
        // Without a cached device or temperature data it returns silently, leaving limits, step
        // and temperatures at their defaults and mode null.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if(device == null) {
            return;
        }
        DeviceExtendData extendData = device.getExtendData();
        if(extendData == null || !(extendData instanceof TemperatureExtendData)) {
            return;
        }
        TemperatureExtendData ted = (TemperatureExtendData) extendData;
        // A new task starts from the device's live mode and setpoints. currTemp2 is filled only
        // for the three dual-range modes and otherwise keeps its current value, 0 at first.
        if(isAdd) {//如果是添加新的时间任务
            mode = ted.getMode();
            switch (mode) {
                case HEATING:
                    minTemp = ted.getMinTemperatureHeat();
                    maxTemp = ted.getMaxTemperatureHeat();
                    currTemp1 = ted.getCurTemperatureHeat();
                    break;
                case REFRIGETATION:
                    minTemp = ted.getMinTemperatureCold();
                    maxTemp = ted.getMaxTemperatureCold();
                    currTemp1 = ted.getCurTemperatureCold();
                    break;
                case AUTO:
                case BLAST:
                case DEHUMIDIFIERS:
                    // The bar spans both ranges: heat 5 to 30 and cold 10 to 35 give 5 to 35.
                    minTemp = Math.min(ted.getMinTemperatureCold(), ted.getMinTemperatureHeat());
                    maxTemp = Math.max(ted.getMaxTemperatureCold(), ted.getMaxTemperatureHeat());
                    autoModeT1Min = ted.getMinTemperatureHeat();
                    autoModeT1Max = ted.getMaxTemperatureHeat();
                    autoModeT2Min = ted.getMinTemperatureCold();
                    autoModeT2Max = ted.getMaxTemperatureCold();
                    currTemp1 = ted.getCurTemperatureHeat();
                    currTemp2 = ted.getCurTemperatureCold();
                    break;
            }
        } else {
            // Editing takes mode and both temperatures from the stored task, but limits still come
            // from the device. The position is not range-checked here; startActivityByTask checks
            // it before starting.
            List<TemperatureTimeTask> timeTasks = ted.getTimeTasks();
            TemperatureTimeTask task = timeTasks.get(position);
            mode = task.getMode();
            currTemp1 = task.getTemperature1();
            currTemp2 = task.getTemperature2();

            switch (mode) {
                case HEATING:
                    minTemp = ted.getMinTemperatureHeat();
                    maxTemp = ted.getMaxTemperatureHeat();
                    break;
                case REFRIGETATION:
                    minTemp = ted.getMinTemperatureCold();
                    maxTemp = ted.getMaxTemperatureCold();
                    break;
                case AUTO:
                case BLAST:
                case DEHUMIDIFIERS:
                    minTemp = Math.min(ted.getMinTemperatureCold(), ted.getMinTemperatureHeat());
                    maxTemp = Math.max(ted.getMaxTemperatureCold(), ted.getMaxTemperatureHeat());
                    autoModeT1Min = ted.getMinTemperatureHeat();
                    autoModeT1Max = ted.getMaxTemperatureHeat();
                    autoModeT2Min = ted.getMinTemperatureCold();
                    autoModeT2Max = ted.getMaxTemperatureCold();
                    break;
            }
        }
        // Conversion comes after every value is read, because it rewrites min, max, both
        // temperatures, step and dead band together.
        unit = ted.getUnit();
        tempStep = ted.getStepLength();
        deadLength = ted.getDeadTemperature();
        convertDataByUnit();
    }

    /**
     * 根据当前温度单位换算最大值和最小值
     */
    private void convertDataByUnit() {
        // Device values arrive in Celsius. Absolute temperatures go through CTOF, while step and
        // dead band, being spans, go through CTOFSTEP. This runs once per load; a second call
        // would convert values that are already converted.
        if(unit == TemperatureUnit.FAHRENHEIT) {//如果采用华氏度，将摄氏度具体的值换算为华氏度
            minTemp = TemperatureUnit.CTOF(minTemp);
            maxTemp = TemperatureUnit.CTOF(maxTemp);
            currTemp1 = TemperatureUnit.CTOF(currTemp1);
            currTemp2 = TemperatureUnit.CTOF(currTemp2);

            tempStep = TemperatureUnit.CTOFSTEP(tempStep);
            deadLength = TemperatureUnit.CTOFSTEP(deadLength);
        }
    }

    @Override
    public View inflateCustomeView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.temp_time_task_custom_layout, null);
        minusIv = (ImageView) view.findViewById(R.id.temp_time_task_minus_iv);
        plusIv = (ImageView) view.findViewById(R.id.temp_time_task_plus_iv);
        tempRb = (RangeBar) view.findViewById(R.id.temp_time_task_rangebar);

        // Appends the Fahrenheit or Celsius unit string to each pin label.
        tempRb.setFormatter(new IRangeBarFormatter() {
            @Override
            public String format(String value) {
                return String.valueOf(value + (unit == TemperatureUnit.FAHRENHEIT ?
                        getString(R.string.temp_unit_f) : getString(R.string.temp_unit_c)));
            }
        });
        tempRb.setTickInterval(tempStep);
        // Sets the pin spacing in ticks, truncated: a dead band of 2 with a step of 0.5 gives 4.
        tempRb.setPinInterval((int) (deadLength / tempStep));
        tempRb.setTickEnd(maxTemp);
        tempRb.setTickStart(minTemp);
        // Only Mode.AUTO gets two thumbs. BLAST and DEHUMIDIFIERS get the merged range but fall
        // into the single-thumb branch.
        if(mode == Mode.AUTO) {//自动模式，有两个温度值，滑块分别设置为红圈和蓝圈，SeekBar模式不可用
            tempRb.setRangeBarEnabled(true);//双滑块模式可用
            tempRb.setLeftThumbDrawableRes(R.drawable.temperature_red_circle);
            tempRb.setRightThumbDrawableRes(R.drawable.temperature_blue_circle);
            tempRb.setRangePinsByValue(currTemp1, currTemp2);

        } else {//采用单滑块模式，SeekBar可用，制热时滑块为红色，否则为蓝色
            tempRb.setRangeBarEnabled(false);//双滑块模式不可用
            if(mode == Mode.HEATING) {
                tempRb.setRightThumbDrawableRes(R.drawable.temperature_red_circle);
            } else {
                tempRb.setRightThumbDrawableRes(R.drawable.temperature_blue_circle);
            }
            // In single-thumb mode the right pin carries the value, which is why the buttons and
            // the listener read the right index.
            tempRb.setProgressValueAsSeekBar(currTemp1);
        }
        minusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the form as changed by the user.
                ifUserChangedData = true;
                if(mode == Mode.AUTO) {
                    // In AUTO, minus lowers the left pin by one tick and plus raises the right pin
                    // by one tick, so both widen the range.
                    tempRb.setRangePinsByIndices(tempRb.getLeftIndex() - 1, tempRb.getRightIndex());
                } else {
                    tempRb.setProgressIndexAsSeekBar(tempRb.getRightIndex() - 1);
                }
            }
        });
        plusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ifUserChangedData = true;
                if(mode == Mode.AUTO) {
                    tempRb.setRangePinsByIndices(tempRb.getLeftIndex(), tempRb.getRightIndex() + 1);
                } else {
                    tempRb.setProgressIndexAsSeekBar(tempRb.getRightIndex() + 1);
                }
            }
        });
        tempRb.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                // Parses each pin string back into a float in the display unit.
                Log.i("RangeBarChangeListener", leftPinValue + " ; " + rightPinValue);
                ifUserChangedData = true;
                if(mode == Mode.AUTO) {
                    float t1 = getPinValue(leftPinValue);
                    float t2 = getPinValue(rightPinValue);
                    currTemp1 = t1;
                    currTemp2 = t2;
                } else {
                    // Single-thumb mode leaves currTemp2 untouched.
                    currTemp1 = getPinValue(rightPinValue);
                }
                Log.i("RangeBarChangeListener", "mode :" + String.valueOf(mode) + "; temp: " + currTemp1 + " ; " +
                        currTemp2);
            }
        });
        return view;
    }

    /**
     * Empty text gives 0. A digits-only string goes through Integer.parseInt and anything else
     * through Float.parseFloat: "22" gives 22.0, and "22.5" or "-3" take the float path. Text that
     * is not a number throws NumberFormatException.
     */
    private float getPinValue(String pinValue) {
        if(TextUtils.isEmpty(pinValue)) {
            return 0;
        } else {
            if(TextUtils.isDigitsOnly(pinValue)) {
                return (float) Integer.parseInt(pinValue);
            } else {
                return Float.parseFloat(pinValue);
            }
        }
    }

    @Override
    public String titleBarText() {
        return getResources().getString(R.string.timetask);
    }

    /**
     * 根据标志位isAdd判断是增加任务还是修改任务
     */
    @Override
    public void onClickSubmit() {
        // Shows the loading state, then chooses the add or the modify request by isAdd.
        loading();
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if(isAdd) {
            submitAdd(device);
        } else {
            submitModify(device);
        }
    }

    /**
     * 修改已添加的任务
     *
     * @param device
     */
    private void submitModify(Device device) {
        // Converts copies of the stored fields back to Celsius before sending.
        float celsius1 = currTemp1;
        float celsius2 = currTemp2;
        // Only Fahrenheit needs converting; Celsius values are sent as they are held.
        if(unit == com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit.FAHRENHEIT) {
            celsius1 = TemperatureUnit.FTOC(currTemp1);
            celsius2 = TemperatureUnit.FTOC(currTemp2);
        }
        DeviceExtendData extendData = device.getExtendData();
        if(extendData != null && extendData instanceof TemperatureExtendData) {
            TemperatureExtendData ted = (TemperatureExtendData) extendData;
            List<TemperatureTimeTask> timeTasks = ted.getTimeTasks();
            // This task object lives inside the device's list, so it is changed in place and the
            // whole list, with this edit, is sent. Fields not set here, such as wind speed, keep
            // their stored values.
            TemperatureTimeTask task = timeTasks.get(position);

            task.setTemperature1(celsius1);
            task.setTemperature2(celsius2);
            task.setWeekdays(getRepeatBean().getWeek());
            // 7:30 becomes 450 minutes.
            task.setMinutesOfDay(getHour() * 60 + getMinute());
            task.setTaskAction(switchStatus ? PowerStatus.ON : PowerStatus.OFF);

            loading();
            //调用SDK 修改定时任务
            Velravik.get().getIotDeviceService().getTemperatureControllerFunc(device)
                    .controlTemperatureTimeTask(1212, timeTasks)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ControlTemperatureTimeTaskResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        // On error the loading state ends, the message is shown, and the screen
                        // stays open.
                        @Override
                        public void onError(Throwable e) {
                            cancelLoading();
                            ErrorDialog.create(TemperatureTimeTaskActivity.this, e.getMessage()).show();
                        }

                        // On success it returns RESULT_OK with isAdd, so the caller can tell an
                        // add from an edit, and closes the screen.
                        @Override
                        public void onNext(ControlTemperatureTimeTaskResult controlTemperatureTimeTaskResult) {
                            cancelLoading();
                            Intent data = new Intent();
                            data.putExtra("isAdd", isAdd);
                            TemperatureTimeTaskActivity.this.setResult(RESULT_OK, data);
                            finish();
                        }
                    });
        } else {
            // With no temperature data nothing is sent; only a log line is written.
            LogUtil.e("submitModify fail because extend data illegal");
        }

    }

    /**
     * 添加新的任务
     *
     * @param device
     */
    private void submitAdd(Device device) {
        // Same conversion of copies to Celsius as when modifying.
        float celsius1 = currTemp1;
        float celsius2 = currTemp2;
        if(unit == TemperatureUnit.FAHRENHEIT) {
            celsius1 = TemperatureUnit.FTOC(currTemp1);
            celsius2 = TemperatureUnit.FTOC(currTemp2);
        }
        // A new task is enabled, uses automatic wind speed and takes the screen's current mode.
        TemperatureTimeTask task = new TemperatureTimeTask();
        task.setTaskEnable(true);
        task.setTaskAction(switchStatus ? PowerStatus.ON : PowerStatus.OFF);
        task.setSpeed(WindSpeed.AUTO);
        task.setMode(mode);
        task.setTemperature1(celsius1);
        task.setTemperature2(celsius2);
        // Minutes since midnight: hour 7 and minute 30 give 450.
        task.setMinutesOfDay(hour * 60 + minute);
        task.setWeekdays(repeatBean.getWeek());
        //调用SDK
        Velravik.get().getIotDeviceService().getTemperatureControllerFunc(device)
                .addTemperatureTimeTask(1211, task)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ControlTemperatureTimeTaskResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorDialog.create(TemperatureTimeTaskActivity.this, e.getMessage()).show();
                    }

                    // Handles the result the same way as an edit: hides loading, returns RESULT_OK
                    // with isAdd, and finishes.
                    @Override
                    public void onNext(ControlTemperatureTimeTaskResult controlTemperatureTimeTaskResult) {
                        cancelLoading();
                        Intent data = new Intent();
                        data.putExtra("isAdd", isAdd);
                        TemperatureTimeTaskActivity.this.setResult(RESULT_OK, data);
                        finish();
                    }
                });
    }

    /**
     * 跳转定时任务页面入参帮助类
     */
    public static class TempStartHelper extends BaseTimeTaskActivity.StartHelper {
        /**
         * These mirror the extras that the activity reads back.
         */
        private String deviceId;
        private boolean isAdd;
        private int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * The keys must match those read in readDataOnCreate: deviceId, isAdd and position.
         */
        @Override
        public void writeCustomData(Intent intent) {// 必须实现额外数据的写入
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("isAdd", isAdd);
            intent.putExtra("position", position);
        }
    }
}
