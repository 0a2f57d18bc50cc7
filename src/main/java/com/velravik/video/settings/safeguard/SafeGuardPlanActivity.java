/*
 * Edits one device channel's alarm schedule, motion and sound sensitivity and push interval, then
 * saves them through SafeGuardPreImpl. The detail taken from SafeGuardCache is changed through its
 * setters, while a copy made at start lets the back button detect unsaved edits. Custom plans live
 * in customDatasource, which backs the swipe list. datasSource is the combined list handed to the
 * detail after each change, and selectAllday rebuilds it with plan 1 either open alone (all-day
 * mode) or closed and followed by the custom plans. Child screens return edited plans and levels
 * through onActivityResult, and the push interval is read and written through
 * PushDurationPresenterImpl.
 */
package com.velravik.video.settings.safeguard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.safeguard.cache.SafeGuardCache;
import com.velravik.video.settings.safeguard.model.GuardPlan;
import com.velravik.video.settings.safeguard.model.SafeGuardDetail;
import com.velravik.video.settings.safeguard.model.SafeGuardStatus;
import com.velravik.video.settings.safeguard.presenter.PushDurationPresenter;
import com.velravik.video.settings.safeguard.presenter.PushDurationPresenterImpl;
import com.velravik.video.settings.safeguard.presenter.SafeGuardPreImpl;
import com.velravik.video.settings.safeguard.view.PushDurationView;
import com.velravik.video.settings.safeguard.view.SafeGuardView;
import com.velravik.video.tip.InfoDialog;
import com.velravik.video.util.ToastUtil;
import com.velravik.video.widget.CustomSeekBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 安防设置
 */

public class SafeGuardPlanActivity extends BaseActivity implements SafeGuardView, PushDurationView {

    /**
     * Looked up from DeviceCache in loadIntent and used only to decide whether the motion and
     * sound rows are shown.
     */
    private Device device;

    @BindView(R.id.img_allday_select)
    ImageView imgAlldaySelected;

    @BindView(R.id.img_custom_select)
    ImageView imgCustomSelected;

    @BindView(R.id.velravik_setting_sd_manage_list_lv)
    ListView alarmPlanLv;

    @BindView(R.id.add_safeguard_time_sustom)
    TextView imgAddPlan;

    @BindView(R.id.safeguard_motion_tv)
    TextView tvMotion;

    @BindView(R.id.safeguard_sound_tv)
    TextView tvSound;

    @BindView(R.id.safeguard_motion_rl)
    RelativeLayout motionRl;

    @BindView(R.id.safeguard_sound_rl)
    RelativeLayout soundRl;

    @BindView(R.id.tv_duration)
    TextView tvDuration;

    @BindView(R.id.seekbar_duration)
    CustomSeekBar seekBar;

    /**
     * Custom plans backing the list adapter; an index in this list is the position the adapter and
     * AlarmPlanActivity pass around.
     */
    private List<GuardPlan> customDatasource = new ArrayList<>();
    /**
     * Combined plan list handed to safeGuardDetail. Edits first remove the custom plans from it,
     * change customDatasource, then append them again, so the entry added by selectAllday stays in
     * front.
     */
    private List<GuardPlan> datasSource = new ArrayList<>();
    private SafeGuardDetail safeGuardDetail;
    /**
     * Snapshot compared by checkModified.
     */
    private SafeGuardDetail originDetail;
    private AlarmPlanAdapter mAdapter;
    private SafeGuardPreImpl safeGuardPre;
    private String deviceId;
    /**
     * Channel passed to every child screen and to the save call; stays 1 when the intent carries
     * none.
     */
    private int channelNum = 1;
    private PushDurationPresenter pushDurationPresenter;

    @OnClick(R.id.safeguard_time_allday_rl)
    void onClickAllDay() {
        selectAllday(true);
    }

    @OnClick(R.id.safeguard_time_custom_rl)
    void onClickCustom() {
        selectAllday(false);
    }

    @OnClick(R.id.add_safeguard_time_sustom)
    void onClickAddPlan() {
        // Five custom plans at most; a sixth tap only shows a tip.
        if (customDatasource.size() >= 5) {
            ToastUtil.showToast(getApplicationContext(), R.string.add_most_plan_tip);
            return;
        }
        // Position equal to the current size tells onActivityResult to append rather than replace.
        // The plan number is the lowest one from 2 not used by a custom plan, because 1 is the
        // all-day plan, so with custom plans 2, 3 and 4 the new one gets position 3 and plan_num 5.
        AlarmPlanActivity.startActivity(this, deviceId, null, customDatasource.size(), nextFreePlanNum(), channelNum,
                AlarmPlanActivity.REQUEST_PLAN);
    }

    /**
     * Checks each candidate from 2 upward against every custom plan. The loop ends because a
     * finite list cannot use every number.
     */
    private int nextFreePlanNum() {
        for (int planNum = 2; ; planNum++) {
            boolean used = false;
            for (GuardPlan plan : customDatasource) {
                if (plan.getPlan_num() == planNum) {
                    used = true;
                }
            }
            if (!used) {
                return planNum;
            }
        }
    }

    @OnClick(R.id.safeguard_motion_rl)
    void onClickMotion() {
        // The chosen level comes back in onActivityResult under REQUEST_MOTION.
        MotionLevelActivity.startActivity(this, deviceId, channelNum, MotionLevelActivity.REQUEST_MOTION);
    }

    @OnClick(R.id.safeguard_sound_rl)
    void onClickSound() {
        // The chosen level comes back in onActivityResult under REQUEST_SOUND.
        SoundLevelActivity.startActivity(this, deviceId, channelNum, SoundLevelActivity.REQUEST_SOUND);
    }

    @OnClick(R.id.title_back)
    void onClickBack() {
        // Without edits the screen closes at once. Otherwise a dialog asks, and only OK finishes
        // and so discards the changes.
        if (checkModified()) {
            new InfoDialog(this)
                    .hasTitleView(false)
                    .setInfoMessage(R.string.abandon_all_changes)
                    .onDialogClick(new InfoDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(InfoDialog infoDialog, View view, InfoDialog.BUTTON button) {

                            infoDialog.dismiss();

                            if (button == InfoDialog.BUTTON.OK) {
                                finish();
                            }
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    /**
     * Relies on SafeGuardDetail.equals, so any setter call that changed safeGuardDetail since the
     * copy in initData counts as a change.
     */
    private boolean checkModified() {
        Log.e("SAFEGUARD", "!safeGuardDetail.equals(originDetail) :" + !safeGuardDetail.equals(originDetail));
        return !safeGuardDetail.equals(originDetail);
    }

    @OnClick(R.id.title_ensure)
    void onClickEnsure() {
        // Refuses to save when the plan list is a single plan that is switched off and there is no
        // custom plan. For example, choosing custom mode and adding nothing leaves only the closed
        // plan 1.
        if( safeGuardDetail.getGuardPlen().size() == 1 && !safeGuardDetail.getGuardPlen().get(0).isStatus_open() && customDatasource.size() < 1){
            ToastUtil.showToast(getApplicationContext(), R.string.least_plan_tip);
            return;
        }
        // Success is reported through onSetSateGuard, which closes the screen.
        safeGuardPre.setSafeGuardDetail(channelNum, DeviceCache.getInstance().getDevice(deviceId),
                safeGuardDetail);
    }

    /**
     * The keys "channle" and "deviceId" must match the ones read in loadIntent.
     */
    public static void startActivity(Context context, String deviceId, int channle) {
        Intent intent = new Intent();
        intent.putExtra("channle", channle);
        intent.putExtra("deviceId", deviceId);
        intent.setClass(context, SafeGuardPlanActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_guar_plan);
        ButterKnife.bind(this);
        // Order matters: loadIntent sets deviceId and device, initData needs deviceId to load the
        // cached detail and creates both presenters, initView reads levels from that detail, and
        // initSeekBar uses the push presenter.
        loadIntent();
        initData();
        initView();
        initSeekBar();
    }

    private void initView() {
        tvMotion.setText(getAlarmString(safeGuardDetail.getMotionLevel()));
        tvSound.setText(getAlarmString(safeGuardDetail.getSoundLevel()));

        // Rows for detection the device does not support are hidden, so their click handlers
        // cannot be reached.
        motionRl.setVisibility(DeviceFeatureHelper.isSupportDetectionMotion(device)?View.VISIBLE:View.GONE);
        soundRl.setVisibility(DeviceFeatureHelper.isSupportDetectionVoice(device)?View.VISIBLE:View.GONE);

    }

    private void initSeekBar() {
        // Only requests the current interval; the answer arrives later in onGetPushDuration, which
        // moves the bar.
        pushDurationPresenter.getPushDuration(deviceId);
        seekBar.setOnProgressChangedListener(new CustomSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(CustomSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnActionUp(CustomSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(CustomSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // Only the final value is sent. The bar works in minutes and the presenter in
                // seconds, so 5 on the bar is sent as 300.
                pushDurationPresenter.setPushDuration(deviceId, progress*60);
            }
        });

        seekBar.setCustomSectionTextArray(new CustomSeekBar.CustomSectionTextArray() {
            @NonNull
            @Override
            public SparseArray<String> onCustomize(int sectionCount, @NonNull SparseArray<String> array) {

                // Replaces the default section labels with marks at 0, 5, 10 and 15 minutes.
                array.clear();
                array.put(0, "0");
                array.put(5, "5");
                array.put(10, "10");
                array.put(15, "15");

                return array;
            }
        });
    }

    private String getAlarmString(AlarmLevel alarmLevel) {
        // Any level other than High, Medium or Low, null included, shows the closed label.
        return alarmLevel == AlarmLevel.High ? getString(R.string.alarm_level_high)
                : alarmLevel == AlarmLevel.Medium ? getString(R.string.alarm_level_medium)
                : (alarmLevel == AlarmLevel.Low ? getString(R.string.alarm_level_low) : getString(R.string.alarm_level_close));
    }

    private void initData() {
        safeGuardPre = new SafeGuardPreImpl(this);
        pushDurationPresenter = new PushDurationPresenterImpl(this);
        // All later edits on this screen go to this object.
        safeGuardDetail = SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(deviceId);
        // The copy is taken before selectAllday below rewrites the plan list.
        originDetail = safeGuardDetail.copy();
        // The adapter is built on customDatasource, and rows are refreshed with
        // notifyDataSetChanged after each change to that list.
        mAdapter = new AlarmPlanAdapter(customDatasource, this);
        customDatasource.addAll(safeGuardDetail.getGuardPlen());
        // Plan 1 is the all-day plan. It is set by the radio choice and is not shown as a list
        // row.
        for(int i = 0; i < customDatasource.size(); i++){
            if(customDatasource.get(i).getPlan_num() == 1)
                customDatasource.remove(i);

        }
        mAdapter.notifyDataSetChanged();
        // The starting mode follows SafeGuardHelper's reading of the cached schedule. selectAllday
        // also writes the plan list back into the detail.
        if(SafeGuardHelper.isAllDay(safeGuardDetail)) {
            selectAllday(true);
        }
        else {
            selectAllday(false);
        }
        alarmPlanLv.setAdapter(mAdapter);
        // Single mode lets only one row be swiped open at a time.
        mAdapter.setMode(Attributes.Mode.Single);
        alarmPlanLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ListAdapter adapter = alarmPlanLv.getAdapter();
                if (adapter == null || !(adapter instanceof AlarmPlanAdapter)) {

                    return;
                }

                AlarmPlanAdapter sdAdapter = (AlarmPlanAdapter) adapter;
                GuardPlan item = (GuardPlan) sdAdapter.getItem(i);
                // An edit passes the row's own position and plan number, so the result replaces
                // that row and keeps its number.
                AlarmPlanActivity.startActivity(SafeGuardPlanActivity.this, deviceId, item, i,item.getPlan_num(), channelNum,
                        AlarmPlanActivity.REQUEST_PLAN);
            }
        });

        mAdapter.setOnDeleteListener(new AlarmPlanAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                Log.e("SAFEGUARD", "position: " + position);
                // Custom plans are pulled out of the combined list before the change and appended
                // after it, which keeps the all-day plan at the front.
                datasSource.removeAll(customDatasource);

                customDatasource.remove(position);

                datasSource.addAll(customDatasource);

                safeGuardDetail.setGuardPlen(datasSource);

                mAdapter.notifyDataSetChanged();
                // Closes the swiped row that showed the delete button.
                mAdapter.closeAllItems();
            }
        });

        mAdapter.setOnSwitchStatusListener(new AlarmPlanAdapter.OnSwitchStatusListener() {
            @Override
            public void onSwitch(boolean on, int position) {
                Log.e("SAFEGUARD", "position: " + position);
                datasSource.removeAll(customDatasource);

                // Toggling only marks the plan on or off locally; nothing is sent until the ensure
                // button.
                customDatasource.get(position).setStatus_open(on);

                datasSource.addAll(customDatasource);

                safeGuardDetail.setGuardPlen(datasSource);

                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void test() {
        List<Weekday> weekdays = new ArrayList<Weekday>();
        weekdays.add(Weekday.Friday);

        GuardPlan guardPlan1 = new GuardPlan();
        guardPlan1.setPlan_num(1);
        guardPlan1.setEnd_time("12:00");
        guardPlan1.setStart_time("10:22");
        guardPlan1.setStatus_open(true);
        guardPlan1.setWeek(weekdays);

        GuardPlan guardPlan2 = new GuardPlan();
        guardPlan2.setPlan_num(2);
        guardPlan2.setStart_time("5:00");
        guardPlan2.setEnd_time("4:00");
        guardPlan2.setStatus_open(false);
        guardPlan2.setWeek(weekdays);

        customDatasource.add(guardPlan1);
        customDatasource.add(guardPlan2);
        customDatasource.addAll(SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(deviceId).getGuardPlen());

        alarmPlanLv.setVisibility(View.VISIBLE);
    }

    private void loadIntent() {
        channelNum = getIntent().getIntExtra("channle", 1);
        deviceId = getIntent().getStringExtra("deviceId");
        device = DeviceCache.getInstance().getDevice(deviceId);
    }

    /**
     * Builds plan 1 covering all seven weekdays from 00:00:00 to 24:00:00 and rewrites
     * datasSource. All-day mode sets the guard status to OPEN and keeps only that open plan.
     * Custom mode closes it and appends the custom plans. customDatasource is left as it is, so
     * switching back to custom restores the list.
     */
    private void selectAllday(boolean isselected) {
        imgAlldaySelected.setImageResource(isselected ? R.drawable.dot_choose : R.drawable.dot_not_choose);
        imgCustomSelected.setImageResource(isselected ? R.drawable.dot_not_choose : R.drawable.dot_choose);
        imgAddPlan.setVisibility(!isselected ? View.VISIBLE : View.GONE);
        alarmPlanLv.setVisibility(!isselected ? View.VISIBLE : View.GONE);

        GuardPlan allDayPlan = new GuardPlan();
        allDayPlan.setPlan_num(1);
        ArrayList<Weekday> weekdays = new ArrayList<>();
        // Asks Weekday.getWeekday for 1 through 7 inclusive.
        for(int i = 1; i < 8; i++) {
            weekdays.add(Weekday.getWeekday(i));
        }
        allDayPlan.setWeek(weekdays);
        allDayPlan.setWeek_count(7);
        allDayPlan.setStart_time("00:00:00");
        allDayPlan.setEnd_time("24:00:00");
        List<GuardPlan> guardPlens_ = new ArrayList<GuardPlan>();

        if(isselected) {
            safeGuardDetail.setSafeGuardStatus(SafeGuardStatus.OPEN);
            allDayPlan.setStatus_open(true);
            datasSource.clear();
            datasSource.add(allDayPlan);
        }
        else {
            allDayPlan.setStatus_open(false);

            datasSource.clear();
            datasSource.add(allDayPlan);
            datasSource.addAll(customDatasource);
        }
        safeGuardDetail.setGuardPlen(datasSource);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // 92: alarm plan, 93: motion level, 94: sound level
        if (requestCode == AlarmPlanActivity.REQUEST_PLAN) {
            datasSource.removeAll(customDatasource);
            Serializable bean = data.getSerializableExtra(AlarmPlanActivity.KEY_RECORDEPLAN);
            // With two custom plans, position 2 appends a third plan and position 0 replaces the
            // first.
            int position = data.getIntExtra(AlarmPlanActivity.KEY_LIST_POSITION, 1);
            if (bean != null && bean instanceof GuardPlan) {
                if (position == customDatasource.size()) {
                    customDatasource.add((GuardPlan) bean);
                }else {
                    customDatasource.set(position, (GuardPlan)bean);
                }
                datasSource.addAll(customDatasource);
                safeGuardDetail.setGuardPlen(datasSource);
                mAdapter.notifyDataSetChanged();
            }
        }

        // Level results also rebuild the plan list from customDatasource, so the combined list
        // stays in step with the custom plans.
        if (requestCode == SoundLevelActivity.REQUEST_SOUND) {
            Serializable bean = data.getSerializableExtra(SoundLevelActivity.KEY_SOUND_LEVEL);
            if (bean != null && bean instanceof AlarmLevel) {
                datasSource.removeAll(customDatasource);
                safeGuardDetail.setSoundLevel((AlarmLevel) bean);
                tvSound.setText(getAlarmString(safeGuardDetail.getSoundLevel()));
                datasSource.addAll(customDatasource);
                safeGuardDetail.setGuardPlen(datasSource);
                mAdapter.notifyDataSetChanged();
            }
        }

        if (requestCode == MotionLevelActivity.REQUEST_MOTION) {
            Serializable bean = data.getSerializableExtra(MotionLevelActivity.KEY_MOTION_LEVEL);
            if (bean != null && bean instanceof AlarmLevel) {
                datasSource.removeAll(customDatasource);
                safeGuardDetail.setMotionLevel((AlarmLevel)bean);
                tvMotion.setText(getAlarmString(safeGuardDetail.getMotionLevel()));
                datasSource.addAll(customDatasource);
                safeGuardDetail.setGuardPlen(datasSource);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetSateGuardDetail(SafeGuardDetail safeGuardDetail) {
    }

    /**
     * Called after a successful save; the screen closes without the unsaved-changes prompt.
     */
    @Override
    public void onSetSateGuard(SafeGuardStatus safeGuardStatus) {
        ToastUtil.showToast(getApplicationContext(), R.string.set_success);
        finish();
    }

    @Override
    public void onError(String err) {

    }

    @Override
    public void onGetPushDuration(int duration) {
        // The duration arrives in seconds and is shown in whole minutes by integer division, so
        // 330 seconds shows 5.
        seekBar.setProgress(duration/60);
        tvDuration.setText(duration/60+getString(R.string.minute));
    }

    @Override
    public void onSeTPushDuration(int duration) {

    }
}
