/*
 * Android screen that lets the user pick 50Hz or 60Hz for one device. onCreate reads the device id
 * from the launching intent and builds a presenter with a model and this activity as its view. It
 * then asks the presenter for the current value and shows a two-row single-check list. The
 * presenter's result moves the check mark. Tapping a row sends the matching frequency straight to
 * the presenter, and a successful save shows a toast and closes the screen.
 */
package com.velravik.video.settings.powerfreq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.OnSingleCheckSelectCallback;
import com.velravik.video.settings.SingleCheckAdapter;
import com.velravik.video.settings.powerfreq.model.PowerFreqModelImpl;
import com.velravik.video.settings.powerfreq.presenter.PowerFreqPresenter;
import com.velravik.video.settings.powerfreq.presenter.PowerFreqPresenterImpl;
import com.velravik.video.tip.ErrorDialog;
import com.velravik.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PowerFrequencyActivity extends BaseActivity implements PowerFreqView, OnSingleCheckSelectCallback {
    /**
     * Device id taken from the "deviceId" extra; both presenter calls use it.
     */
    private String mDeivceId;
    @BindView(R.id.velravik_setting_device_power_freq_lv)
    ListView powerLv;

    PowerFreqPresenter mPresenter;

    public static void startActivity(Activity from, String deviceID) {
        Intent i = new Intent(from, PowerFrequencyActivity.class);
        // The extra key must match the one loadIntent reads.
        i.putExtra("deviceId", deviceID);
        from.startActivity(i);
    }

    @OnClick(R.id.title_left_btn)
    void onClickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_frequency);
        ButterKnife.bind(this);
        loadIntent();
        mPresenter = new PowerFreqPresenterImpl(new PowerFreqModelImpl(), this);

        // Results are delivered on the main-thread scheduler, so they normally arrive after the
        // adapter below is set; onGetPowerFreq still checks for a missing adapter.
        mPresenter.loadData(mDeivceId);
        // Row order is the contract for onGetPowerFreq and onSelect: row 0 is 50Hz and row 1 is
        // 60Hz.
        List<String> list = new ArrayList<>();
        list.add("50Hz");
        list.add("60Hz");
        // Row 0 starts checked until the device's real value arrives.
        powerLv.setAdapter(new SingleCheckAdapter(this, list, 0, this));
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) finish();
        String deviceID = intent.getStringExtra("deviceId");
        if (TextUtils.isEmpty(deviceID)) finish();
        mDeivceId = deviceID;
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
        if (!isActivityPaused()) {
            ErrorDialog.create(this,err).show();
        }
    }

    @Override
    public void onGetPowerFreq(PowerFrequency powerFrequency) {
        ListAdapter adapter = powerLv.getAdapter();
        if (adapter != null) {
            SingleCheckAdapter scAdapter = (SingleCheckAdapter) adapter;
            // Only _60HZ selects row 1; any other value, including null, leaves row 0 checked.
            scAdapter.setSelectItem(powerFrequency == PowerFrequency._60HZ ? 1 : 0);
        }
    }

    @Override
    public void onSetPowerfreqSucc() {
        // Uses the application context because the activity finishes right after.
        ToastUtil.showToast(getApplicationContext(),R.string.success);
        finish();
    }

    @Override
    public void onSelect(View view, String item, int position) {
        // Any position other than 0 maps to 60Hz, for example position 1 gives _60HZ.
        PowerFrequency pw;
        if (position == 0) {
            pw = PowerFrequency._50HZ;
        } else {
            pw = PowerFrequency._60HZ;
        }
        // Saves immediately on selection with no separate confirm step.
        mPresenter.setPowerFreq(mDeivceId, pw);
    }
}
