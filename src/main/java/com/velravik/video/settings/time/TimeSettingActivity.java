/*
 * Shows a device's clock and time zone and lets the user edit either on child screens or copy the
 * phone's clock. The result is sent to the device through a presenter. onCreate reads the device
 * id from the launch intent, binds the views and then asks the presenter to load data. The
 * presenter answers through the TimeSettingView callbacks, which fill time, timeZone and
 * timeZoneNum. Those three fields are the shared state: results from child screens come back
 * through onActivityResult into the same callbacks, and the ensure button sends whatever the
 * fields hold.
 */
package com.velravik.video.settings.time;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.time.aqiseason.SelectSeasonActivity;
import com.velravik.video.settings.time.devicetime.DeviceTimeActivity;
import com.velravik.video.settings.time.devicezone.DeviceTimeZoneActivity;
import com.velravik.video.settings.time.model.TimeSettingModelImpl;
import com.velravik.video.settings.time.presenter.TimeSettingPresenter;
import com.velravik.video.settings.time.presenter.TimeSettingPresenterImpl;
import com.velravik.video.tip.ErrorDialog;
import com.velravik.video.tip.InfoDialog;
import com.velravik.video.util.DateTimeUtil;
import com.velravik.video.util.ToastUtil;

public class TimeSettingActivity extends BaseActivity implements TimeSettingView {

    /**
     * Prefixed with the class name so the extra key cannot clash with extras used by other
     * activities.
     */
    private static final String KEY_DEVICE_ID = TimeSettingActivity.class.getName() + ".KEY_DEVICE_ID";
    private String mDeivceId;
    private TimeSettingPresenter mPresenter;

    @BindView(R.id.velravik_setting_device_time_tv) TextView timeTv;
    @BindView(R.id.velravik_setting_device_zone_tv) TextView zoneTv;
    @BindView(R.id.velravik_setting_aqi_season_rl) RelativeLayout selectSeasonRl;
    @BindView(R.id.velravik_setting_device_time_rl) RelativeLayout deviceTimeRl;
    @BindView(R.id.tv_sync_device_time) TextView tvSyncDevTime;
    /**
     * Device time in seconds since the epoch, the unit both onGetTime and setTime use; it is 0
     * until the first load arrives.
     */
    long time = 0;
    /**
     * Holds only the first whitespace-separated token of the displayed zone text.
     */
    String timeZone = "";
    int timeZoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_setting);
        // loadIntent must run before the device lookup below, because that lookup needs mDeivceId.
        loadIntent();
        ButterKnife.bind(this);
        //根据productType类型显示季节设置
        if (DeviceCache.getInstance().getDevice(mDeivceId).getProductTypes().get(0) == ProductType.SYLPH) {
            selectSeasonRl.setVisibility(View.VISIBLE);
            tvSyncDevTime.setVisibility(View.VISIBLE);
        } else {
            selectSeasonRl.setVisibility(View.GONE);
            tvSyncDevTime.setText("");
        }

        // The presenter is created only after binding, because its callbacks write into the bound
        // views.
        mPresenter = new TimeSettingPresenterImpl(new TimeSettingModelImpl(), this);
        mPresenter.loadData(mDeivceId);
    }


    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack(){
        finish();
    }

    @OnClick(R.id.velravik_setting_aqi_season_rl)
    void onClickSeason(){
        SelectSeasonActivity.startActivity(this, mDeivceId);
    }

    @OnClick(R.id.velravik_setting_sync_phone_rl)
    void onClickSync(){
        InfoDialog.create(this).hasTitleView(false).setInfoMessage(R.string.if_sync_phone).
               onDialogClick(new InfoDialog.OnDialogClickListener() {
                @Override
                public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                    dialog.dismiss();
                    if(which == InfoDialog.BUTTON.OK){
                        // Sends the phone's current clock truncated to seconds (12345678 ms
                        // becomes 12345) but keeps the time zone last loaded or picked.
                        mPresenter.setTime(mDeivceId,System.currentTimeMillis()/1000, timeZone, timeZoneNum);
                    }
                }
            }).show();
    }

    @OnClick(R.id.velravik_socket_title_ensure)
    void onClickEnsure(){
        // Sends the held time and zone, which may be edits returned from the child screens rather
        // than the device's own values.
        mPresenter.setTime(mDeivceId, time, timeZone, timeZoneNum);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public static void startActivity(Context context, String mDeviceId) {
        Intent i = new Intent(context, TimeSettingActivity.class);
        i.putExtra(KEY_DEVICE_ID, mDeviceId);
        context.startActivity(i);
    }

    private void loadIntent(){
        Intent intent = getIntent();
        if(intent==null){
            finish();
        }
        String deviceID = intent.getStringExtra(KEY_DEVICE_ID);
        if(TextUtils.isEmpty(deviceID)){
            finish();
        }
        mDeivceId = deviceID;
    }

    @OnClick(R.id.velravik_setting_device_time_rl)
    void onClickDeviceTime() {
        // Passes the held time, which is in seconds.
        DeviceTimeActivity.startActivity(this, mDeivceId, time);
    }

    @OnClick(R.id.velravik_setting_time_zone_rl)
    void onClickDeviceTimeZone(){
        DeviceTimeZoneActivity.startActivity(this, mDeivceId, timeZone);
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
    public void showError(String err) {
        // An error that arrives while the activity is paused is dropped instead of shown.
        if(!isActivityPaused()) ErrorDialog.create(this, err).show();
    }

    @Override
    public void onGetTime(long time) {
        this.time = time;
        // Multiplies by 1000 because the formatter takes milliseconds while the field holds
        // seconds.
        timeTv.setText(DateTimeUtil.getTimeStringDefaultPattern(time * 1000));
    }


    @Override
    public void onGetTimeZone(String zone, int timeZoneNum) {
        // Splits on runs of whitespace, so "UTC+01:00 Paris" stores "UTC+01:00" while the full
        // text is shown; an empty zone yields one empty token, so timeZone becomes empty.
        String[] split = zone.split("\\s+");
        timeZone = split[0];
        this.timeZoneNum = timeZoneNum;
        zoneTv.setText(zone);
        if (zone.isEmpty()) {

        }
    }

    @Override
    public void onSetTimeZoneSucc() {
        ToastUtil.showToast(this.getApplicationContext(), R.string.set_time_success);
    }

    @Override
    public void onSetTimeSucc() {
        // Reloads from the device, so the screen shows what the device now holds rather than the
        // locally edited values.
        mPresenter.loadData(mDeivceId);
        ToastUtil.showToast(this.getApplicationContext(), R.string.set_time_success);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by the "from" extra, which names the sending activity; results
        // without data or not marked OK are ignored.
        if(data!=null && resultCode == RESULT_OK){
            String from = data.getStringExtra("from");
            if(TextUtils.equals(from,DeviceTimeActivity.class.getName())){
                int year,month,day,hour,minute;
                year = data.getIntExtra("year", 0);
                month = data.getIntExtra("month", 0);
                // Day defaults to 1, unlike the other parts, because 0 is not a day of the month.
                day= data.getIntExtra("day", 1);
                hour = data.getIntExtra("hour", 0);
                minute = data.getIntExtra("minute", 0);
                long timeMillis = DateTimeUtil.getTimeMillis(year, month, day, hour, minute, 0);
                // Converts milliseconds back to seconds and reuses the load callback, so the field
                // and the label change together; nothing reaches the device until ensure is
                // tapped.
                onGetTime(timeMillis / 1000);
            }else if(TextUtils.equals(from,DeviceTimeZoneActivity.class.getName())){
                String timeZone = data.getStringExtra("timeZone");
                int timeZoneNum = data.getIntExtra("timeZoneNum", 0);
                // Reuses the load callback, so timeZone, timeZoneNum and the zone label all change
                // together.
                onGetTimeZone(timeZone, timeZoneNum);
            }
        }
    }
}
