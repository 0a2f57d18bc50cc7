/*
 * Shows one smart light's timer tasks as a list and lets the user add, edit, delete, enable or
 * disable them. The device id comes from the launching Intent under "deviceId". Loading and
 * deleting go through a presenter, which reports back through the LightTimeTaskListView callbacks.
 * Each onGetTimeTasks call installs a fresh adapter that reads tasks from the cached device's
 * LightExtendData rather than from its argument. Toggling a row flips the task flag first, then
 * sends the device's whole task list to it, and restores the flag if the send fails.
 */
package com.velravik.video.light.timetask.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.velravik.sdk.platform.entity.device.extend.LightExtendData;
import com.velravik.superapp.R;
import com.velravik.video.light.timetask.LightTimeTaskActivity;
import com.velravik.video.light.timetask.list.presenter.LightTimeTaskListPresenter;
import com.velravik.video.light.timetask.list.presenter.LightTimeTaskListPresenterImpl;
import com.velravik.video.settings.repeat.model.RepeatBean;
import com.velravik.video.timetask.BaseTimeTaskListActivity;
import com.velravik.video.timetask.BaseTimeTaskListAdapter;
import com.velravik.video.tip.ErrorDialog;
import com.galvotra.toggle.SmoothToggleButton;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LightTimeTaskListActivity extends BaseTimeTaskListActivity implements LightTimeTaskListView {

    /**
     * The two request codes tell add and modify results apart in onActivityResult, though both
     * currently lead to the same refresh.
     */
    private static final int REQUEST_CODE_ADD = 10092;

    private static final int REQUEST_CODE_MODIFY = 10093;

    private String mDeviceId;

    private LightTimeTaskListPresenter mPresenter;

    /**
     * The extra key "deviceId" must match the one read in loadIntent.
     */
    public static void startActivity(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, LightTimeTaskListActivity.class);
        intent.putExtra("deviceId", deviceId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the presenter is created so that mDeviceId is set for the first
        // loadTimeTasks call.
        loadIntent();
        mPresenter = new LightTimeTaskListPresenterImpl(this);
        mPresenter.loadTimeTasks(mDeviceId);
    }

    /**
     * Finishes the screen when there is no Intent or when the id is null or "", since
     * TextUtils.isEmpty treats both as empty.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            mDeviceId = intent.getStringExtra("deviceId");
            if (TextUtils.isEmpty(mDeviceId)) {
                finish();
            }
        }
    }

    @Override
    public void onClickAdd() {
        LightTimeTaskActivity.startAcitivtyByAdd(this, REQUEST_CODE_ADD, mDeviceId);
    }

    @Override
    protected void onItemClick(BaseTimeTaskListAdapter mAdapter, int position) {
        // The clicked position is passed on as the index of the task to edit within the device's
        // task list.
        LightTimeTaskActivity.startActivityByModify(this, REQUEST_CODE_MODIFY, mDeviceId, position);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadTimeTasks(mDeviceId);
    }

    @Override
    protected void onLongClickToDelete(BaseTimeTaskListAdapter mAdapter, int position) {
        // A long press removes the task by its list position through the presenter, which answers
        // through the view callbacks.
        mPresenter.removeTimeTask(mDeviceId, position);
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner as well as the loading indicator, so a refresh started
        // by swiping also ends here.
        mRefreshSwl.setRefreshing(false);
        cancelLoading();
    }

    @Override
    public void showError(String err) {
        // Only the swipe spinner is stopped here; the message goes into an ErrorDialog.
        mRefreshSwl.setRefreshing(false);
        ErrorDialog.create(this, err).show();
    }

    /**
     * taskList is not read: the new adapter pulls tasks from DeviceCache, which is why
     * onActivityResult can pass null.
     */
    @Override
    public void onGetTimeTasks(List<SmartLightTimeTask> taskList) {
        mRefreshSwl.setRefreshing(false);
        getListView().setAdapter(new LightTimeTaskListAdapter(this, mDeviceId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the list as it is; an OK result for either
        // request code rebuilds the adapter from the cache.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD) {
                onGetTimeTasks(null);
            } else if (requestCode == REQUEST_CODE_MODIFY) {
                onGetTimeTasks(null);
            }
        }
    }

    /**
     * Backs the list directly with the task list held in the cached device's extend data, so
     * changes to that list show up after notifyDataSetChanged.
     */
    private class LightTimeTaskListAdapter extends BaseTimeTaskListAdapter {

        private Context context;

        private Device device;

        private LightExtendData led;

        public LightTimeTaskListAdapter(Context context, String deviceId) {
            this.context = context;
            // Throws if the device is not cached. The cast assumes the cached device carries
            // LightExtendData.
            device = DeviceCache.getInstance().getDevice(deviceId);
            if (device == null) throw new RuntimeException("device not in cache");
            led = (LightExtendData) device.getExtendData();
            // An empty list is put in place of null so that getCount returns 0 and row lookups
            // have a list to index into.
            if (led.getTimeTasks() == null) led.setTimeTasks(new ArrayList<>());
        }

        @Override
        protected Context getContext() {
            return context;
        }

        @Override
        protected void fillIn(TextView timeTv, TextView eventTv, SmoothToggleButton toggle, int position) {
            SmartLightTimeTask timeTask = led.getTimeTasks().get(position);
            String timeString = getTimeString(timeTask.getMinutesOfDay());
            timeTv.setText(timeString);
            setEvent(eventTv, timeTask);
            toggle.setChecked(timeTask.isTaskEnable(), false);
        }

        /**
         * Builds text such as "<repeat>,On,80% " from the weekdays, action and brightness. It also
         * puts a 12dp square swatch of the task color at the right of the text.
         */
        private void setEvent(TextView eventTv, SmartLightTimeTask timeTask) {
            StringBuilder sb = new StringBuilder();
            String repeat = RepeatBean.getRepeatString(context, timeTask.getWeekdays());
            sb.append(repeat).append(",");
            PowerStatus action = timeTask.getTaskAction();
            if (action == PowerStatus.ON) {
                sb.append(context.getString(R.string.on));
            } else {
                sb.append(context.getString(R.string.off));
            }
            sb.append(",").append(timeTask.getBrightness()).append("% ");
            eventTv.setText(sb.toString());
            ColorDrawable cb = new ColorDrawable(timeTask.getColor().getColor());
            int dimen = context.getResources().getDimensionPixelSize(R.dimen.dp12);
            // Bounds must be set by hand because setCompoundDrawables draws with the drawable's
            // existing bounds.
            cb.setBounds(0, 0, dimen, dimen);
            eventTv.setCompoundDrawables(null, null, cb, null);
        }

        /**
         * Splits minutes since midnight into hours and minutes: for example 485 gives 8 and 5,
         * shown as "08:05". Values of 1440 or more give hours of 24 or above.
         */
        private String getTimeString(int minutesOfDay) {
            int hour = minutesOfDay / 60;
            int minute = minutesOfDay % 60;
            return String.format("%02d:%02d", hour, minute);
        }

        @Override
        protected void onToggleChecked(int position, View view, boolean b) {
            SmartLightTimeTask timeTask = led.getTimeTasks().get(position);
            // The flag is flipped on the shared task object before the request goes out, so the
            // list sent below already contains the new state.
            timeTask.setTaskEnable(b);
            modifyTimeTask(timeTask, b);
        }

        /**
         * Sends the cached device's entire task list, not just the one task. The task and enable
         * arguments are used only to undo the flag on failure. It returns silently if the device
         * or its light extend data is missing.
         */
        private void modifyTimeTask(final SmartLightTimeTask task, final boolean enable) {
            if (device == null) return;
            DeviceExtendData led = device.getExtendData();
            if (led == null || !(led instanceof LightExtendData)) return;
            try {
                // Results are observed on the main thread because the callbacks redraw the list
                // and may open a dialog.
                Velravik.get().getIotDeviceService()
                        .getSmartLightFunc(device)
                        .controlLightTimeTask(8712, ((LightExtendData) led).getTimeTasks())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ControlLightTimeTaskResult>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // Restores the flag to its value before the toggle, redraws the
                                // rows so the toggle moves back, and shows the error message.
                                task.setTaskEnable(!enable);
                                notifyDataSetChanged();
                                showError(throwable.getMessage());
                            }

                            @Override
                            public void onNext(ControlLightTimeTaskResult result) {
                                // Redraws the rows on success so they show the confirmed state.
                                notifyDataSetChanged();
                            }
                        });
            } catch (NotSupportFuncException e) {
                // Only printed as a stack trace; no error is shown, and the flipped flag is kept.
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            return led.getTimeTasks().size();
        }

        @Override
        public Object getItem(int position) {
            return led.getTimeTasks().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the item id, so ids are not stable across deletions.
            return position;
        }
    }
}
