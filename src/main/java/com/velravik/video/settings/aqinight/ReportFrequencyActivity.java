/*
 * Lists four fixed report-interval labels and lets the user pick one for a device. The device id
 * and the current interval label arrive as intent extras written by startActivity. onCreate reads
 * them, hands the cached device to ReportFrequencyPresenterImpl, and fills the list. Tapping a
 * different entry passes it to the adapter, shows loading, and sends the interval in seconds to
 * the presenter, whose result returns through onSetFrequency.
 */
package com.velravik.video.settings.aqinight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.superapp.R;
import com.velravik.video.aqi.AqiUtil;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.ToastUtil;
import com.velravik.video.view.ClickImageView;

import java.util.ArrayList;
import java.util.List;

public class ReportFrequencyActivity extends BaseActivity implements ReportFrequencyView {

    @BindView(R.id.lv_frequency)
    ListView mListView;
    @BindView(R.id.frequency_title_back)
    ClickImageView imgBack;
    private ReportFrequencyPresenterImpl reportFrequencyPresenter;

    // intent
    private String mDeviceId;
    /**
     * Holds the current interval as a display label, not seconds; list entries are compared with
     * it as text.
     */
    private String mIntervalSeconds;
    private ReportFrequencyAdapter mAdapter;
    private List<String> mAdapterData;


    @OnClick(R.id.frequency_title_back)
    void onClickBack() {
        finish();
    }

    /**
     * The extra keys must match those read in initVariables. The time argument is the label of the
     * current interval, so the list can match it.
     */
    public static final void startActivity(Context context, String deviceId, String time) {
        Intent intent = new Intent(context, ReportFrequencyActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("time_interval", time);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_frequency);

        ButterKnife.bind(this);
        // Must run before the presenter and adapter are created, since they use the device id and
        // the list data it fills.
        initVariables();
        reportFrequencyPresenter = new ReportFrequencyPresenterImpl(this);
        // installDevice must come before any controlNightModeFrequency call, which uses the
        // function object it builds.
        reportFrequencyPresenter.installDevice(DeviceCache.getInstance().getDevice(mDeviceId));


        mAdapter = new ReportFrequencyAdapter(this, mAdapterData, mIntervalSeconds);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                String time = mAdapterData.get(position);
                // Tapping the interval already in use does nothing. A null current label counts as
                // different from every entry, so any tap then sends a request.
                if (!TextUtils.equals(time, mIntervalSeconds)) {
                    mAdapter.setTime(mAdapterData.get(position));
                    showloading();
                    // mIntervalSeconds is not updated here, so after a failed attempt, later taps
                    // are still compared with the original value.
                    reportFrequencyPresenter.controlNightModeFrequency(AqiUtil.time2Seconds(ReportFrequencyActivity.this, time));
                }
            }
        });
    }

    @Override
    public void showloading() {
        loading();
    }

    @Override
    public void cancleLoading() {
        cancelLoading();
    }

    @Override
    public void onSetFrequency(String result) {
        // Hides the loading shown on item click. Only the exact string "success" sent by the
        // presenter counts as success. Any other text is shown as the error, with set_fail used
        // when it is null.
        cancelLoading();
        if ("success".equals(result)) {
            ToastUtil.showToast(getApplicationContext(), R.string.success);
            // The screen closes only on success; after a failure the user stays on the list and
            // can pick again.
            finish();

        } else {
            ToastUtil.showToast(getApplicationContext(), result != null ? result : getString(R.string.set_fail));
        }
    }

    private void initVariables() {
        mAdapterData = new ArrayList<>();
        // The order of these four labels fixes the positions that the click handler reads back
        // from mAdapterData.
        mAdapterData.add(getResources().getString(R.string.air_night_mode_frequency_15min));
        mAdapterData.add(getResources().getString(R.string.air_night_mode_frequency_30min));
        mAdapterData.add(getResources().getString(R.string.air_night_mode_frequency_1hour));
        mAdapterData.add(getResources().getString(R.string.air_night_mode_frequency_2hour));

        Intent intent = getIntent();
        mDeviceId = intent.getStringExtra("device_id");
        mIntervalSeconds = intent.getStringExtra("time_interval");
    }


}
