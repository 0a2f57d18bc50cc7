/*
 * Lets the user add a new timed task for a smart light, or edit one already stored on the cached
 * device, and sends it through the SDK's smart light function. The two static starters read the
 * device from DeviceCache, fill a LightStatrHelper with the time, repeat, action, brightness and
 * color, and launch this activity; readDataOnCreate reads the same extras back into fields.
 * Tapping the status row opens LightTimeTaskChooseStatusActivity, and its result updates the
 * fields and the summary text. On submit, mIsAdd picks between sending one new task and sending
 * the whole edited task list, and a successful reply finishes with RESULT_OK.
 */
package com.velravik.video.light.timetask;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.entity.SmartLightTimeTask;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlLightTimeTaskResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.LightColor;
import com.velravik.sdk.platform.entity.device.extend.LightExtendData;
import com.velravik.superapp.R;
import com.velravik.video.light.timetask.list.LightTimeTaskChooseStatusActivity;
import com.velravik.video.settings.repeat.model.RepeatBean;
import com.velravik.video.timetask.BaseTimeTaskActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LightTimeTaskActivity extends BaseTimeTaskActivity {

    /**
     * Request code for the status chooser; onActivityResult acts only on this code, so results
     * from any other request are ignored.
     */
    private static final int REQUEST_CODE_CHOOSE_STATUS = 4532;

    /**
     * True when creating a task, false when editing the task at mPosition in the device's time
     * task list; it defaults to true when the extra is absent.
     */
    private boolean mIsAdd;
    private int mPosition;
    private PowerStatus mTaskAction;
    /**
     * Shown as a percentage in the summary text, e.g. 75 is shown as "75%".
     */
    private long mBrightness;
    private LightColor mLightColor;
    private String mDeviceId;

    private TextView mItemTv;

    /**
     * 开启添加事件页面
     *
     * @param activity
     * @param requestCode
     * @param deviceId
     */
    public static void startAcitivtyByAdd(Activity activity, int requestCode,
                                          String deviceId) {
        LightStatrHelper helper = new LightStatrHelper();
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // When the device is not in DeviceCache nothing happens, so no screen opens for an unknown
        // id.
        if (device != null) {

            DeviceExtendData extendData = device.getExtendData();
            // Defaults used when the device has no light extend data: brightness 0 and a freshly
            // constructed LightColor, which is also kept while the light has not told its color.
            long brightness = 0;
            LightColor color = new LightColor();
            if (null != extendData && extendData instanceof LightExtendData) {
                brightness = ((LightExtendData) extendData).getBrightness();
                if (((LightExtendData) extendData).getColor() != null) {
                    color = ((LightExtendData) extendData).getColor();
                }
            }

            // A new task starts as a one-time task at 00:00 that turns the light on with its
            // current brightness and color.
            helper.setRepeatBean(RepeatBean.once());
            helper.setHour(0);
            helper.setMinute(0);
            helper.setSwitchStatus(true);
            helper.setTaskAction(PowerStatus.ON);
            helper.setBrightness(brightness);
            helper.setLightColor(color);
            helper.setFrom(activity);
            helper.setTargetClass(LightTimeTaskActivity.class);
            helper.setRequestCode(requestCode);
            helper.setDeviceId(deviceId);
            helper.setAdd(true);
            helper.startActivity();
        }
    }

    /**
     * 开启修改事件页面
     *
     * @param activity
     * @param requestCode
     * @param deviceId
     * @param position
     */
    public static void startActivityByModify(Activity activity, int requestCode,
                                             String deviceId,
                                             int position) {
        LightStatrHelper helper = new LightStatrHelper();
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (null != device) {
            DeviceExtendData extendData = device.getExtendData();
            LightExtendData lightExtendData = (LightExtendData) extendData;
            // Reads the stored task at position; its minutesOfDay is split into hour and minute,
            // e.g. 450 gives hour 7 and minute 30.
            SmartLightTimeTask task = lightExtendData.getTimeTasks().get(position);

            helper.setRepeatBean(new RepeatBean(task.getWeekdays()));
            int hour = task.getMinutesOfDay() / 60;
            int minute = task.getMinutesOfDay() % 60;
            helper.setHour(hour);
            helper.setMinute(minute);
            // The switch is on only for an ON action; any other action shows it off.
            helper.setSwitchStatus(task.getTaskAction() == PowerStatus.ON);
            helper.setTaskAction(task.getTaskAction());
            helper.setBrightness(task.getBrightness());
            helper.setLightColor(task.getColor());
            helper.setFrom(activity);
            helper.setTargetClass(LightTimeTaskActivity.class);
            helper.setRequestCode(requestCode);
            helper.setDeviceId(deviceId);
            helper.setAdd(false);
            helper.setPosition(position);
            helper.startActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void readDataOnCreate(Intent intent) {

        // These keys match the ones LightStatrHelper.writeCustomData puts into the launch intent.
        mIsAdd = intent.getBooleanExtra("isAdd", true);
        mPosition = intent.getIntExtra("position", 0);
        mTaskAction = (PowerStatus) intent.getSerializableExtra("taskAction");
        mBrightness = intent.getLongExtra("brightness", 0);
        mLightColor = (LightColor) intent.getSerializableExtra("lightColor");
        mDeviceId = intent.getStringExtra("deviceId");
    }

    @Override
    public View inflateCustomeView(LayoutInflater inflater) {
        View customeView = inflater.inflate(R.layout.light_time_task_custom, null);
        // findViewById searches the activity's own layout, not the inflated custom view, so this
        // hides the base screen's alarm row.
        View alarmView = findViewById(R.id.velravik_setting_iot_alarm_rl);
        alarmView.setVisibility(View.GONE);
        mItemTv = (TextView) customeView.findViewById(R.id.time_task_item_tv);
        // Fills the summary before the view is returned, so it shows the starting values at once.
        getEventString(mItemTv);
        View itemClick = customeView.findViewById(R.id.time_task_item_rl);
        // The click passes the current action, brightness and color, so the chooser opens with
        // them preselected.
        itemClick.findViewById(R.id.time_task_item_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //决定状态
                LightTimeTaskChooseStatusActivity.startActivity(LightTimeTaskActivity.this, REQUEST_CODE_CHOOSE_STATUS, mTaskAction, mBrightness, mLightColor);
            }
        });
        return customeView;
    }

    private void getEventString(TextView textView) {
        // For ON, builds text such as "<on> 75% [color]" and covers the seven characters "[color]"
        // with an ImageSpan. The span draws a square ColorDrawable in mLightColor, sp17 pixels on
        // each side. For any other action only the off string is shown.
        if (mTaskAction == PowerStatus.ON) {

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getResources().getString(R.string.on)).append(" ");
            stringBuilder.append(mBrightness).append("% ").append("[color]");

            ColorDrawable drawable = new ColorDrawable(mLightColor.getColor());
            int resizedImageWidth = getResources().getDimensionPixelSize(R.dimen.sp17);
            drawable.setBounds(0, 0, resizedImageWidth, resizedImageWidth );
            String text = stringBuilder.toString();
            SpannableString spannable = new SpannableString(text);
            int start = text.indexOf('[');
            // One is added because the end of a span is exclusive, so the closing bracket is
            // covered too.
            int end = text.indexOf(']') + 1;
            ImageSpan span = new ImageSpan(drawable);
            spannable.setSpan(span, start, end, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

            textView.setText(spannable);
        } else {
            textView.setText(R.string.off);
        }
    }

    @Override
    public String titleBarText() {
        return null;
    }

    @Override
    public void onClickSubmit() {
        // mIsAdd decides whether a new task is sent or the stored list is rewritten. A
        // NotSupportFuncException from the light function is only printed, and the screen stays
        // open.
        if (mIsAdd) {
            try {
                submitAdd();
            } catch (NotSupportFuncException e) {
                e.printStackTrace();
            }
        } else {
            try {
                submitModify();
            } catch (NotSupportFuncException e) {
                e.printStackTrace();
            }
        }
    }

    private void submitModify() throws NotSupportFuncException {
        Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        if (device != null) {
            DeviceExtendData extendData = device.getExtendData();
            if (null != extendData && extendData instanceof LightExtendData) {
                LightExtendData lightExtendData = (LightExtendData) extendData;
                // Edits the cached task object in place inside the device's list, so the list sent
                // below already holds the new values.
                SmartLightTimeTask task = lightExtendData.getTimeTasks().get(mPosition);
                // 修改参数
                task.setTaskAction(mTaskAction);
                // hour, minute and repeatBean are inherited from BaseTimeTaskActivity; e.g. 7:30
                // is stored as 7 * 60 + 30 = 450 minutes of the day.
                task.setMinutesOfDay((hour * 60 + minute));
                task.setBrightness(mBrightness);
                task.setColor(mLightColor);
                task.setWeekdays(repeatBean.getWeek());

                // The loading indicator shown here is removed by cancelLoading in both onNext and
                // onError.
                loading();
                // The whole task list is sent, not just the edited entry. The reply is observed on
                // the main thread because its handlers touch the UI.
                Velravik.get().getIotDeviceService().getSmartLightFunc(device)
                        .controlLightTimeTask(8899, lightExtendData.getTimeTasks())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ControlLightTimeTaskResult>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                cancelLoading();
                                // On failure the screen stays open and shows the error message, so
                                // the user can retry.
                                showError(e.getMessage());
                            }

                            @Override
                            public void onNext(ControlLightTimeTaskResult controlLightTimeTaskResult) {
                                cancelLoading();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });

            }
        }
    }

    private void submitAdd() throws NotSupportFuncException {
        Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        if (device != null) {
            // 添加新的task
            SmartLightTimeTask task = new SmartLightTimeTask();
            task.setColor(mLightColor);
            // New tasks are always created enabled.
            task.setTaskEnable(true);
            task.setBrightness(mBrightness);
            task.setTaskAction(mTaskAction);
            task.setWeekdays(repeatBean.getWeek());
            task.setMinutesOfDay((hour * 60 + minute));

            loading();
            // Only the single new task is sent through addLightTimeTask; the cached task list is
            // not changed here.
            Velravik.get().getIotDeviceService().getSmartLightFunc(device)
                    .addLightTimeTask(8888, task)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ControlLightTimeTaskResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            cancelLoading();
                            showError(e.getMessage());
                        }

                        @Override
                        public void onNext(ControlLightTimeTaskResult controlLightTimeTaskResult) {
                            cancelLoading();
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the status chooser is applied. Each value replaces its field only
        // when it is present, with -1 marking a missing brightness, e.g. a result with no
        // brightness keeps the old 75.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_STATUS:
                    PowerStatus taskAction = (PowerStatus) data.getSerializableExtra("taskAction");
                    if (null != taskAction) {
                        mTaskAction = taskAction;
                    }
                    long brightness = data.getLongExtra("brightness", -1);
                    if (brightness != -1) {
                        mBrightness = brightness;
                    }
                    LightColor color = (LightColor) data.getSerializableExtra("color");
                    if (null != color) {
                        mLightColor = color;
                    }
                    // Redraws the summary with the merged values.
                    getEventString(mItemTv);
                    break;
            }
        }
    }

    /**
     * Carries the light-specific values on top of the base start data; writeCustomData puts them
     * into the launch intent under the keys that readDataOnCreate reads.
     */
    private static class LightStatrHelper extends BaseTimeTaskActivity.StartHelper {
        private boolean isAdd;
        private int position;
        private String mDeviceId;

        private PowerStatus mTaskAction;
        private long mBrightness;
        private LightColor mLightColor;


        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getDeviceId() {
            return mDeviceId;
        }

        public void setDeviceId(String deviceId) {
            mDeviceId = deviceId;
        }

        public PowerStatus getTaskAction() {
            return mTaskAction;
        }

        public void setTaskAction(PowerStatus taskAction) {
            mTaskAction = taskAction;
        }

        public long getBrightness() {
            return mBrightness;
        }

        public void setBrightness(long brightness) {
            mBrightness = brightness;
        }

        public LightColor getLightColor() {
            return mLightColor;
        }

        public void setLightColor(LightColor lightColor) {
            mLightColor = lightColor;
        }

        @Override
        public void writeCustomData(Intent intent) {

            intent.putExtra("taskAction", mTaskAction);
            intent.putExtra("brightness", mBrightness);
            intent.putExtra("lightColor", mLightColor);
            intent.putExtra("isAdd", isAdd);
            intent.putExtra("position", position);
            intent.putExtra("deviceId", mDeviceId);

        }
    }
}
