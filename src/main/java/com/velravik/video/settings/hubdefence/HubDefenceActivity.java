/*
 * Lists a hub's scheduled defence time tasks and lets the user toggle, open or add them. The
 * screen looks up the hub from the device id in the intent, builds a presenter for it and asks for
 * tasks on every resume. The presenter answers through onGetTask, which refills firstPlanList and
 * rebinds the list. The adapter shares that same list, so a toggle edits an entry in place and the
 * whole list is sent back to the hub. Row taps and the add button hand the list to
 * DefenceTaskActivity along with the row index, or -1 from the add button.
 */
package com.velravik.video.settings.hubdefence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.iotdevice.func.entity.HubDefenceTimeTask;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.hubdefence.defencetask.DefenceTaskActivity;
import com.velravik.video.settings.repeat.model.RepeatBean;
import com.velravik.video.util.ToastUtil;
import com.galvotra.toggle.SmoothToggleButton;

import java.util.ArrayList;
import java.util.List;

public class HubDefenceActivity extends BaseActivity implements HubDefenceView {
    /**
     * Extra key prefixed with the class name; startActivity writes the device id under it and
     * loadIntent reads it back.
     */
    private static final String KEY_DEVICE_ID = HubDefenceActivity.class.getName() + ".KEY_DEVICE_ID";
    @BindView(R.id.velravik_setting_hubdefence_list_lv)
    ListView taskLv;
    @BindView(R.id.velravik_hub_task_add_iv)
    View addView;
    @BindView(R.id.velravik_setting_hubdefence_refresh_swl)
    SwipeRefreshLayout refreshSwl;
    /**
     * One list instance shared with the adapter and passed to DefenceTaskActivity; onGetTask
     * clears and refills it rather than replacing it, so those references stay current.
     */
    List<HubDefenceTimeTask> firstPlanList = new ArrayList<HubDefenceTimeTask>();
    private String mDeivceId;
    private boolean isActive = false;
    HubDefencePresenter mPresenter;

    public static void startActivity(Context context, String mDeviceId) {
        Intent intent = new Intent(context, HubDefenceActivity.class);
        intent.putExtra(KEY_DEVICE_ID, mDeviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hub_defence);
        ButterKnife.bind(this);

        loadIntent();

        // The cached device for the intent's id only supplies a hub id, and the presenter is built
        // for that hub device, not for the device itself.
        mPresenter = new HubDefencePresenterImpl(this, DeviceCache.getInstance().getDevice(DeviceCache.getInstance().getDevice(mDeivceId).getHubDeviceId()));
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String deviceID = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID)) {
            finish();
        }
        mDeivceId = deviceID;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads tasks on every resume, so changes made in DefenceTaskActivity show on return; 1
        // is the schedule type, the same value the toggle sends when saving.
        mPresenter.obtainDefenceTime(1);
        taskLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DefenceTaskActivity.startActivity(HubDefenceActivity.this, mDeivceId, firstPlanList, position);
            }
        });
    }

    @OnClick(R.id.velravik_hub_title_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.velravik_hub_task_add_iv)
    void onClickAdd() {
        // Passes -1 as the index, where a row tap passes the row position.
        DefenceTaskActivity.startActivity(this, mDeivceId, firstPlanList, -1);
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void showError(String errorMessage) {
        ToastUtil.showToast(
                getApplicationContext(), errorMessage);
    }

    @Override
    public void onGetTask(List<HubDefenceTimeTask> taskList) {
        // Stops the pull-to-refresh spinner if one is showing.
        if (refreshSwl.isRefreshing())
            refreshSwl.setRefreshing(false);

        taskLv.setVisibility(View.VISIBLE);
        // Copies item by item into the existing list instead of keeping taskList, so the adapter
        // and later DefenceTaskActivity calls see firstPlanList.
        firstPlanList.clear();
        Log.e("hubdefence", "size:" + taskList.size());
        for (int i = 0; i < taskList.size(); i++) {
            firstPlanList.add(taskList.get(i));
        }
        // A new adapter is set on every result, which rebinds all rows from firstPlanList.
        taskLv.setAdapter(new DefenceTaskAdapter(firstPlanList, this));
        // No more tasks can be added once 16 exist
        if (taskList.size() >= 16) {
            addView.setVisibility(View.GONE);
        } else {
            addView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onModifyTaskSucc() {

    }

    @Override
    public void onGetEmpty() {

    }

    class DefenceTaskAdapter extends BaseAdapter {
        private List<HubDefenceTimeTask> planList;
        private Context context;

        public DefenceTaskAdapter(List<HubDefenceTimeTask> planList, Context context) {
            super();
            this.planList = planList;
            this.context = context;
        }

        /**
         * An index outside 0 to getCount()-1 returns without changing the list or the view.
         */
        public void removeItem(int index) {
            if (index < 0 || index >= getCount()) {
                return;
            }
            planList.remove(index);
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return planList.size();
        }

        @Override
        public Object getItem(int position) {
            return planList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only new rows are inflated and tagged with a ViewHolder; recycled rows reuse the
            // holder stored in their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.setting_sd_manage_list_adapter, null);
                ViewHolder holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            setData(holder, position);
            return convertView;
        }

        private void setData(ViewHolder holder, int position) {
            HubDefenceTimeTask hubDefenceTimeTask = planList.get(position);
            // Times are minute counts split into hours and minutes: start 485 gives 8 and 5, end
            // 1290 gives 21 and 30, shown as 08:05 - 21:30.
            int startHour = hubDefenceTimeTask.getStartMinutes() / 60;
            int startMinute = hubDefenceTimeTask.getStartMinutes() % 60;
            int endHour = hubDefenceTimeTask.getEndMinutes() / 60;
            int endMinute = hubDefenceTimeTask.getEndMinutes() % 60;
            String time = parseToTime(startHour) + ":" + parseToTime(startMinute)+" - "
                    + parseToTime(endHour) + ":" + parseToTime(endMinute);
            holder.timeTv.setText(time);
            String day = getPlanString(hubDefenceTimeTask.getWeekdays());
            holder.dayTv.setText(day);

            // The row position is stored on the toggle and read back in onSwitch, so the listener
            // acts on the row the view is bound to now.
            holder.toggle.setTag(position);

            // Sets the toggle to match the task, so a recycled row never keeps a stale state.
            holder.toggle.setChecked(hubDefenceTimeTask.isTaskEnable(), false);
            // A fresh listener is set on each bind, replacing the one from the row's earlier
            // position.
            holder.toggle.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
                @Override
                public void onSwitch(View view, boolean on) {
                    int position = (Integer) view.getTag();
                    HubDefenceTimeTask plan = planList.get(position);
                    // Mutates the shared task in place, then sends the whole list with schedule
                    // type 1; on failure showError shows a toast and the local flag stays changed.
                    plan.setTaskEnable(on);
                    mPresenter.controlDenfenceTime(1, planList);
                }
            });
        }

        private String parseToTime(int time) {
            // Zero-pads single digits: 5 gives "05", 30 stays "30".
            return time < 10 ? "0" + time : "" + time;
        }

        /**
         * Keeps the text before the last colon, so "08:05:00" gives "08:05"; null or empty input
         * gives an empty string.
         */
        private String modifyTime(String timeHMS) {
            String s;
            if (TextUtils.isEmpty(timeHMS)) {
                s = "";
            } else {
                int index = timeHMS.lastIndexOf(":");
                s = timeHMS.substring(0, index);
            }
            return s;
        }

        private String getPlanString(List<Weekday> week) {
            return RepeatBean.getRepeatString(context, week);
        }
    }

    /**
     * Holds the three row views so each inflated row looks them up only once.
     */
    class ViewHolder {
        SmoothToggleButton toggle;
        TextView dayTv;
        TextView timeTv;

        public ViewHolder(View convertView) {
            timeTv = (TextView) convertView.findViewById(R.id.sd_manage_tv_time);
            dayTv = (TextView) convertView.findViewById(R.id.sd_manage_tv_day);
            toggle = (SmoothToggleButton) convertView.findViewById(R.id.sd_manage_toggle);
        }
    }
}
