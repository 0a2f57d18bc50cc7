/*
 * Screen for creating or editing one scheduled power task on a smart socket or smart switch, built
 * on BaseTimeTaskActivity, which supplies the hour, minute, repeat and on/off state used here. A
 * caller opens it through startActivityByAdd or startActivtyByModify. SocketStartHelper puts
 * isAdd, taskPosition and deviceId into the intent, and readDataOnCreate reads them back, resolves
 * the device and, when editing, loads the existing task. A custom row opens
 * SocketItemChooseActivity to pick the outlet or channel. On submit the work is routed by isAdd
 * and product type to the device service, and a successful reply finishes with RESULT_OK carrying
 * isAdd.
 */
package com.velravik.video.socket.timetask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ControlSmartSocketTimeTaskResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.SocketExtendData;
import com.velravik.sdk.platform.entity.device.extend.SwitchExtendData;
import com.velravik.superapp.R;
import com.velravik.video.settings.repeat.model.RepeatBean;
import com.velravik.video.timetask.BaseTimeTaskActivity;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SocketTimeTaskActivity extends BaseTimeTaskActivity implements View.OnClickListener {

    /**
     * True when creating a new task, false when editing the one at taskPostion.
     */
    private boolean isAdd;
    private String deviceId;
    private Device device;
    private ProductType productType;
    /**
     * Index of the socket outlet or switch channel the task controls, as chosen in
     * SocketItemChooseActivity.
     */
    private int whichItem;
    private int taskPostion;
    /**
     * In edit mode this is the task read from the device's task list; the modify paths change it
     * and then send the list.
     */
    private SmartSocketTimeTask task;
    private TextView itemTv;

    public static void startActivityByAdd(Activity activity, int requestCode, String deviceId) {
        SocketStartHelper helper = new SocketStartHelper();
        helper.setAdd(true);
        helper.setFrom(activity);
        helper.setTargetClass(SocketTimeTaskActivity.class);
        helper.setRequestCode(requestCode);
        // A new task defaults to 00:00, runs once and turns the item on.
        helper.setHour(0);
        helper.setMinute(0);
        helper.setRepeatBean(RepeatBean.once());
        helper.setSwitchStatus(true);
        helper.setDeviceId(deviceId);
        helper.startActivity();
    }

    public static void startActivtyByModify(Activity activity, int requestCode, String deviceId, int taskPosition, SmartSocketTimeTask item) {
        SocketStartHelper helper = new SocketStartHelper();
        helper.setAdd(false);
        helper.setTaskPosition(taskPosition);
        helper.setFrom(activity);
        helper.setTargetClass(SocketTimeTaskActivity.class);
        helper.setRequestCode(requestCode);
        helper.setDeviceId(deviceId);
        // The stored time is minutes since midnight, split for the pickers: 450 gives hour 7 and
        // minute 30.
        int minutesOfDay = item.getMinutesOfDay();
        helper.setHour(minutesOfDay / 60);
        helper.setMinute(minutesOfDay % 60);
        helper.setWhichItem(item.getWhichItem());
        helper.setRepeatBean(new RepeatBean(item.getWeekdays()));
        // Any action other than ON shows the switch as off.
        helper.setSwitchStatus(item.getTaskAction() == PowerStatus.ON);
        helper.startActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void readDataOnCreate(Intent data) {
        // Falls back to add mode when the extra is missing.
        isAdd = data.getBooleanExtra("isAdd", true);
        deviceId = data.getStringExtra("deviceId");
        device = DeviceCache.getInstance().getDevice(deviceId);
        productType = device.getProductTypes().get(0);
        if (!isAdd) {
            // Edit mode needs a taskPosition extra that indexes the device's task list; -1 marks
            // it as absent.
            taskPostion = data.getIntExtra("taskPosition", -1);
            task = getTaskInDevice();
            whichItem = task.getWhichItem();
        } else {
            // Add mode starts on item 0 with a blank task object, although submitAdd builds its
            // own task from the form.
            whichItem = 0;
            taskPostion = -1;
            task = new SmartSocketTimeTask();
        }
    }

    /**
     * Reads the task at taskPostion from the socket or switch extend data. Returns null when the
     * extend data is missing or does not match productType.
     */
    private SmartSocketTimeTask getTaskInDevice() {
        if (productType == ProductType.SMART_SOCKET) {
            DeviceExtendData extendData = device.getExtendData();
            if (extendData != null && extendData instanceof SocketExtendData) {
                SocketExtendData sed = (SocketExtendData) extendData;
                return sed.getTimeTasks().get(taskPostion);
            }
        } else if (productType == ProductType.SMART_SWITCH) {
            DeviceExtendData extendData = device.getExtendData();
            if (extendData != null && extendData instanceof SwitchExtendData) {
                SwitchExtendData sed = (SwitchExtendData) extendData;
                return sed.getTimeTasks().get(taskPostion);
            }
        }
        return null;
    }

    @Override
    public View inflateCustomeView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.socket_time_task_custom, null);
        // Taps on the item row go to onClick, which opens the item chooser.
        view.findViewById(R.id.time_task_item_rl).setOnClickListener(this);
        itemTv = (TextView) view.findViewById(R.id.time_task_item_tv);
        // whichItem has already been set by readDataOnCreate, so this shows the initial outlet or
        // channel name.
        itemTv.setText(getItemName(whichItem));
        return view;
    }

    /**
     * Returns the item's display name from the matching extend data, or an empty string when the
     * device type or extend data does not match.
     */
    private String getItemName(int whichItem) {
        if (productType == ProductType.SMART_SOCKET) {
            DeviceExtendData extendData = device.getExtendData();
            if (extendData != null && extendData instanceof SocketExtendData) {
                SocketExtendData sed = (SocketExtendData) extendData;
                return sed.getItemName(whichItem);
            }
        } else if (productType == ProductType.SMART_SWITCH) {
            DeviceExtendData extendData = device.getExtendData();
            if (extendData != null && extendData instanceof SwitchExtendData) {
                SwitchExtendData sed = (SwitchExtendData) extendData;
                return sed.getItemName(whichItem);
            }
        }
        return "";
    }

    @Override
    public String titleBarText() {
        return getString(R.string.timetask);
    }

    /**
     * Add and edit use different device calls: add sends a single new task, while edit sends the
     * updated task list.
     */
    @Override
    public void onClickSubmit() {
        if (isAdd) {
            submitAdd();
        } else {
            submitModify();
        }
    }

    /**
     * Product types other than socket or switch fall through without any request.
     */
    private void submitModify() {
        if (productType == ProductType.SMART_SOCKET) {
            submitSocketTaskModify();
        } else if (productType == ProductType.SMART_SWITCH) {
            submitSwitchTaskModify();
        }
    }

    private void submitSwitchTaskModify() {
        loading();
        if (task != null) {
            // Form values are written into the existing task, with hour and minute turned back
            // into minutes of day (7 and 30 give 450).
            task.setTaskAction(switchStatus ? PowerStatus.ON : PowerStatus.OFF);
            task.setWhichItem(whichItem);
            task.setMinutesOfDay(hour * 60 + minute);
            task.setWeekdays(repeatBean.getWeek());
            // The whole task list from the device's switch extend data is sent, not just the
            // edited task.
            SwitchExtendData extendData = (SwitchExtendData) device.getExtendData();
            List<SmartSocketTimeTask> tasks = extendData.getTimeTasks();
            Velravik.get().getIotDeviceService().getSmartSwitchFunc(device).controlSmartSwitchTimeTask(
                    5362, tasks)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ControlSmartSocketTimeTaskResult>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the loading indicator is cleared and the screen stays
                            // open, so the user can retry.
                            cancelLoading();
                            showError(getString(R.string.set_fail));
                        }

                        @Override
                        public void onNext(ControlSmartSocketTimeTaskResult result) {
                            // Success returns isAdd so the caller can tell an added task from an
                            // edited one.
                            cancelLoading();
                            Intent data = new Intent();
                            data.putExtra("isAdd", isAdd);
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    });
        }
    }

    private void submitSocketTaskModify() {
        loading();
        if (task != null) {
            task.setTaskAction(switchStatus ? PowerStatus.ON : PowerStatus.OFF);
            task.setWhichItem(whichItem);
            task.setMinutesOfDay(hour * 60 + minute);
            task.setWeekdays(repeatBean.getWeek());
            SocketExtendData extendData = (SocketExtendData) device.getExtendData();
            // As in the switch path, the full socket task list is sent after the edit.
            List<SmartSocketTimeTask> tasks = ((SocketExtendData) device.getExtendData()).getTimeTasks();
            try {
                Velravik.get().getIotDeviceService().getSmartSocketFunc(device).controlSmartSocketTimeTask(
                        5362, tasks)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ControlSmartSocketTimeTaskResult>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                cancelLoading();
                                showError(getString(R.string.set_fail));
                            }

                            @Override
                            public void onNext(ControlSmartSocketTimeTaskResult result) {
                                cancelLoading();
                                Intent data = new Intent();
                                data.putExtra("isAdd", isAdd);
                                setResult(RESULT_OK, data);
                                finish();
                            }
                        });
            } catch (NotSupportFuncException e) {
                e.printStackTrace();
            }
        }
    }

    private void submitAdd() {
        if (productType == ProductType.SMART_SOCKET) {
            submitSocketTaskAdd();
        } else if (productType == ProductType.SMART_SWITCH) {
            submitSwitchTaskAdd();
        }
    }

    private void submitSwitchTaskAdd() {
        loading();
        // A fresh task is built from the form and enabled, and the device service receives just
        // this task.
        SmartSocketTimeTask task = new SmartSocketTimeTask();
        task.setWhichItem(whichItem);
        task.setTaskEnable(true);
        task.setTaskAction(switchStatus ? PowerStatus.ON : PowerStatus.OFF);
        task.setWeekdays(repeatBean.getWeek());
        task.setMinutesOfDay(hour * 60 + minute);
        Velravik.get().getIotDeviceService().getSmartSwitchFunc(device).addTimeTask(
                908, task)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ControlSmartSocketTimeTaskResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showError(getString(R.string.set_fail));
                        cancelLoading();
                    }

                    @Override
                    public void onNext(ControlSmartSocketTimeTaskResult result) {
                        cancelLoading();
                        Intent data = new Intent();
                        data.putExtra("isAdd", isAdd);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
    }

    private void submitSocketTaskAdd() {
        loading();
        SmartSocketTimeTask task = new SmartSocketTimeTask();
        task.setWhichItem(whichItem);
        task.setTaskEnable(true);
        task.setTaskAction(switchStatus ? PowerStatus.ON : PowerStatus.OFF);
        task.setWeekdays(repeatBean.getWeek());
        task.setMinutesOfDay(hour * 60 + minute);
        try {
            Velravik.get().getIotDeviceService().getSmartSocketFunc(device).addTimeTask(
                    908, task)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ControlSmartSocketTimeTaskResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Unlike the switch path, this shows the exception's own message.
                            showError(e.getMessage());
                            cancelLoading();
                        }

                        @Override
                        public void onNext(ControlSmartSocketTimeTaskResult result) {
                            cancelLoading();
                            Intent data = new Intent();
                            data.putExtra("isAdd", isAdd);
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    });
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.time_task_item_rl) {
            // 772 is the request code that onActivityResult matches; the current item is passed so
            // it starts checked.
            SocketItemChooseActivity.startActivty(this, 772, deviceId, whichItem);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 772) {
            // -1 stands for a missing extra, so only a real selection changes state.
            int which = data.getIntExtra("which", -1);
            if (which != -1) {
                // Flags the form as changed for the base class, then shows the new item's name.
                ifUserChangedData = true;
                whichItem = which;
                itemTv.setText(getItemName(whichItem));
            }
        }
        // Every result is also passed on to the base class after this handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Carries the socket-specific launch values on top of the base helper's time, repeat and
     * switch settings.
     */
    public static class SocketStartHelper extends BaseTimeTaskActivity.StartHelper {
        private boolean isAdd;
        private String deviceId;
        private int taskPosition;
        private int whichItem;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public int getTaskPosition() {
            return taskPosition;
        }

        public void setTaskPosition(int taskPosition) {
            this.taskPosition = taskPosition;
        }

        public int getWhichItem() {
            return whichItem;
        }

        public void setWhichItem(int whichItem) {
            this.whichItem = whichItem;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        @Override
        public void writeCustomData(Intent intent) {
            intent.putExtra("isAdd", isAdd);
            intent.putExtra("taskPosition", taskPosition);
            intent.putExtra("deviceId", deviceId);
        }
    }
}
