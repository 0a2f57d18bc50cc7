/*
 * Screen that lets the user switch a device's temperature unit between C and F. startActivity
 * packs the device id and current unit into the intent; onCreate binds the views, then initData
 * reads those extras back, looks the device up in DeviceCache, hands it to a TempPresenterImpl and
 * marks the current unit. A tap on the other unit marks it, shows loading and asks the presenter
 * to change it. The presenter answers through controlTempUnit, which on success returns the new
 * unit as the TEMP_UNIT result and closes, and on failure puts the marker back on oldUnit.
 */
package com.velravik.video.settings.unit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.temperature.model.Unit;
import com.velravik.video.temperature.presenter.TempPresenterImpl;
import com.velravik.video.view.ClickImageView;

/**
 * @desction: 选择温度单位C或F
 */
public class UnitSettingActivity extends BaseActivity implements UnitSettingView {

    @BindView(R.id.unit_temperature_title_back)
    ClickImageView imgBack;
    @BindView(R.id.velravik_unit_c_rl)
    RelativeLayout unitCRl;
    @BindView(R.id.tv_unit_c)
    TextView tvUnitC;
    @BindView(R.id.velravik_unit_f_rl)
    RelativeLayout unitFRl;
    @BindView(R.id.tv_unit_f)
    TextView tvUnitF;

    private String deviceId;
    private TempPresenterImpl tempPresenter;
    //传入的温度单位
    private Unit oldUnit;

    /**
     * Puts the extras initData reads: "deviceId" and the device's current unit as "oldUnit".
     */
    public static void startActivity(Context context, String deviceId, Unit oldUnit) {
        Intent intent = new Intent();
        intent.setClass(context, UnitSettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("oldUnit", oldUnit);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_setting);
        // Binding must come before initData, because selectUnit writes to the bound TextViews.
        ButterKnife.bind(this);
        initData();

    }

    /**
     *  数据初始化
     */
    private void initData(){
        tempPresenter = new TempPresenterImpl(this);
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        oldUnit = (Unit) intent.getSerializableExtra("oldUnit");
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // The presenter needs the device before either click handler calls controlUnit.
        tempPresenter.installDevice(device);

        selectUnit(oldUnit);
    }

    @OnClick(R.id.unit_temperature_title_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.velravik_unit_c_rl)
    void onClickUnitC() {
        // Acts only when the passed-in unit is F, so tapping C while C is already the unit does
        // nothing.
        if (oldUnit == Unit.F){
            selectUnit(Unit.C);
            loading();
            // The marker moves before the result arrives; controlTempUnit moves it back to oldUnit
            // if the request fails.
            tempPresenter.controlUnit(0,Unit.C);
        }

    }

    @OnClick(R.id.velravik_unit_f_rl)
    void onClickUnitF() {
        if (oldUnit == Unit.C){
            selectUnit(Unit.F);
            loading();
            tempPresenter.controlUnit(1,Unit.F);
        }
    }

    /**
     *  选择当前设备的Temperature温度单位
     * @param unit
     */
    private void selectUnit(Unit unit){
        // At most one of the two labels is visible; a null or other unit leaves both as they were.
        if (unit == Unit.C){
            tvUnitC.setVisibility(View.VISIBLE);
            tvUnitF.setVisibility(View.GONE);
        }else if (unit == Unit.F){
            tvUnitC.setVisibility(View.GONE);
            tvUnitF.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void controlTempUnit(Unit unit, Throwable throwable) {
        cancelLoading();
        // A non-null unit means success; if both arguments are null, only the loading indicator is
        // dismissed.
        if (unit != null){
            Toast.makeText(VelravikApplication.mContext, R.string.set_unit_success, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("TEMP_UNIT",unit);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }else if (throwable != null){
            Toast.makeText(VelravikApplication.mContext, getString(R.string.set_unit_failed) + throwable.getMessage(), Toast.LENGTH_SHORT).show();
            selectUnit(oldUnit);
        }
    }
}
