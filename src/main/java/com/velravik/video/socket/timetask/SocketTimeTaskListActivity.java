/*
 * Lists one device's socket time tasks and lets the user add, edit, delete or toggle them. The
 * activity reads the "deviceId" extra, creates the presenter and asks it for a remote fetch on
 * creation. Refresh, long-click delete and OK results from the add or modify screen all ask the
 * presenter again, and it answers through onGetTimeTasks. The inner adapter draws its rows from
 * the cached device's SocketExtendData, so the list passed to onGetTimeTasks only decides whether
 * a new adapter is built. Toggling a row's switch sends the whole cached list to the device
 * straight from the adapter.
 */
package com.velravik.video.socket.timetask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ControlSmartSocketTimeTaskResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.SocketExtendData;
import com.velravik.superapp.R;
import com.velravik.video.settings.repeat.model.RepeatBean;
import com.velravik.video.socket.timetask.presenter.SocketTimeTaskListPresenter;
import com.velravik.video.socket.timetask.presenter.SocketTimeTaskListPresenterImpl;
import com.velravik.video.socket.timetask.view.SocketTimeTaskListView;
import com.velravik.video.timetask.BaseTimeTaskListActivity;
import com.velravik.video.timetask.BaseTimeTaskListAdapter;
import com.velravik.video.tip.ErrorDialog;
import com.galvotra.toggle.SmoothToggleButton;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SocketTimeTaskListActivity extends BaseTimeTaskListActivity implements SocketTimeTaskListView {
    /**
     * Request codes are matched in onActivityResult, where each leads to a cache-only reload.
     */
    private static final int REQUEST_CODE_ADD = 7766;
    private static final int REQUEST_CODE_MODIFY = 7788;

    private String deviceId;
    private SocketTimeTaskListPresenter presenter;


    /**
     * The caller's request code is passed on, and the id is stored under the "deviceId" key that
     * loadIntent reads back.
     */
    public static void startActivity(Activity activity, int requestCode, String deviceId) {
        Intent intent = new Intent(activity, SocketTimeTaskListActivity.class);
        intent.putExtra("deviceId", deviceId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClickAdd() {
        SocketTimeTaskActivity.startActivityByAdd(this, REQUEST_CODE_ADD, deviceId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadIntent must run first so deviceId is set; true asks the presenter to fetch from the
        // device rather than the cache.
        loadIntent();
        presenter = new SocketTimeTaskListPresenterImpl(this);
        presenter.loadTimeTask(deviceId, true);
    }

    /**
     * finish() does not end onCreate, so the presenter is still created and called after this
     * returns.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            this.deviceId = intent.getStringExtra("deviceId");
        }
    }

    @Override
    protected void onItemClick(BaseTimeTaskListAdapter adapter, int position) {
        // The position is also the task's index in the cached list, which the edit screen receives
        // along with the task itself.
        SocketTimeTaskActivity.startActivtyByModify(this, REQUEST_CODE_MODIFY, deviceId, position,
                (SmartSocketTimeTask) adapter.getItem(position));
    }

    @Override
    public void onRefresh() {
        // Refresh reads only the cached extend data and makes no call to the device.
        presenter.loadTimeTask(deviceId, false);
    }

    @Override
    protected void onLongClickToDelete(BaseTimeTaskListAdapter adapter, int position) {
        // The index matches the adapter position because the adapter and the presenter read the
        // same cached list.
        presenter.removeTimeTask(deviceId, position);
    }

    @Override
    public void showLoading() {
        super.loading();
    }

    @Override
    public void hideLoading() {
        super.cancelLoading();
    }

    @Override
    public void onGetTimeTasks(List<SmartSocketTimeTask> timeTaskList) {
        // The pull-to-refresh spinner stops for both remote and cached loads.
        mRefreshSwl.setRefreshing(false);
        // On a null list the old adapter stays; an empty list still replaces it, so no rows show.
        if (timeTaskList != null) {
            // The adapter gets the cached Device, not the list, and reads that device's
            // SocketExtendData each time it draws.
            SocketTimeTaskListAdapter adapter = new SocketTimeTaskListAdapter(DeviceCache.getInstance().getDevice(deviceId), this);
            getListView().setAdapter(adapter);
        }
    }

    @Override
    public void showError(String message) {
        ErrorDialog.create(this, message).show();
    }

    /**
     * Every read goes through getSed(), so the rows mirror the current cached task list, including
     * optimistic edits.
     */
    private class SocketTimeTaskListAdapter extends BaseTimeTaskListAdapter {
        private Device device;
        private Context context;

        public SocketTimeTaskListAdapter(Device device, Context context) {
            this.device = device;
            this.context = context;
        }

        private SocketExtendData getSed() {
            // A null extend data casts to null, which fillIn checks but getCount and getItem do
            // not.
            return (SocketExtendData) device.getExtendData();
        }

        @Override
        protected Context getContext() {
            return context;
        }

        @Override
        protected void fillIn(TextView timeTv, TextView eventTv, SmoothToggleButton toggle, int position) {
            SocketExtendData sed = getSed();
            // With no socket data the row views keep whatever they showed before.
            if (sed != null) {
                SmartSocketTimeTask timeTask = sed.getTimeTasks().get(position);
                int minutesOfDay = timeTask.getMinutesOfDay();
                // Example: minutesOfDay 495 gives hour 8 and minute 15, shown as "08:15".
                int hour = minutesOfDay / 60;
                int minute = minutesOfDay % 60;
                String time = String.format("%02d:%02d", hour, minute);
                timeTv.setText(time);
                List<Weekday> days = timeTask.getWeekdays();
                // The event text is built as repeat days, then the item name, then on or off.
                String eventTxt = RepeatBean.getRepeatString(context, days);
                int whichItem = timeTask.getWhichItem();
                String itemName = sed.getItemName(whichItem);
                eventTxt += " " + itemName;
                PowerStatus taskAction = timeTask.getTaskAction();
                // Any action other than ON, including null, is shown as off.
                if (taskAction == PowerStatus.ON) {
                    eventTxt += " " + context.getResources().getString(R.string.on);
                } else {
                    eventTxt += " " + context.getResources().getString(R.string.off);
                }
                eventTv.setText(eventTxt);
                if (timeTask.isTaskEnable()) {
                    toggle.setChecked(true, false);
                } else {
                    toggle.setChecked(false, false);
                }
            }
        }

        @Override
        protected void onToggleChecked(int position, View toggle, boolean isChecked) {
            // The task is changed in place before the device replies; a failure sets it back before
            // notifyDataSetChanged redraws from the cached list.
            SmartSocketTimeTask task = getSed().getTimeTasks().get(position);
            task.setTaskEnable(isChecked);
            try {
                loading();
                // The full cached list, holding the changed task, is sent in one call.
                Velravik.get().getIotDeviceService()
                        .getSmartSocketFunc(device)
                        .controlSmartSocketTimeTask(128, getSed().getTimeTasks())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ControlSmartSocketTimeTaskResult>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                cancelLoading();
                                // Only this task is set back to its state before the toggle.
                                task.setTaskEnable(!isChecked);
                                notifyDataSetChanged();
                                ErrorDialog.create(getContext(), e.getMessage()).show();
                            }

                            @Override
                            public void onNext(ControlSmartSocketTimeTaskResult result) {
                                cancelLoading();
                                // The redraw shows the state the device accepted.
                                notifyDataSetChanged();
                            }
                        });
            } catch (NotSupportFuncException e) {
                // If the function is unsupported, the exception is only printed and the task keeps
                // its new enable state.
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            // The count comes from the cached list, so it follows removals the presenter makes
            // there.
            return getSed().getTimeTasks().size();
        }

        @Override
        public Object getItem(int position) {
            return getSed().getTimeTasks().get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions and change when a task above is removed.
            return position;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes lead to the same cache-only reload, and a result that is not OK does
        // nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD) {
                presenter.loadTimeTask(deviceId, false);
            } else if (requestCode == REQUEST_CODE_MODIFY) {
                presenter.loadTimeTask(deviceId, false);
            }
        }
    }
}
