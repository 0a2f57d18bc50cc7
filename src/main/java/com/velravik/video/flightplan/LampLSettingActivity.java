/*
 * Light settings screen for one device, whose id arrives in the device_id extra. After the layout
 * is bound, init builds the presenter with this activity as both context and view and asks it for
 * the flood light on-time; setLightOnTime shows the time string it is given. Tapping the setting_4
 * row opens LightOnTimeDialog, and saving there passes the chosen time to the presenter's
 * setFloodLightOnTime. The unbinder kept from onCreate is released in onDestroy.
 */
package com.velravik.video.flightplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.flightplan.presenter.ILampLSettingPresenter;
import com.velravik.video.flightplan.presenter.LampLSettingPresenterImpl;
import com.velravik.video.flightplan.view.ILampLSettingView;
import com.velravik.video.view.ClickImageView;

public class LampLSettingActivity extends BaseActivity implements ILampLSettingView {

    @BindView(R.id.setting_4)
    RelativeLayout setting_4;
    @BindView(R.id.light_on_time)
    TextView light_on_time;
    @BindView(R.id.tv_titlebar_title)
    TextView tv_titlebar_title;
    @BindView(R.id.img_titlebar_left)
    ClickImageView click_to_close;

    private ILampLSettingPresenter iSettingPresenter;
    /**
     * Kept so onDestroy can release the view bindings made in onCreate.
     */
    private Unbinder unbinder;
    private static final int DIALOG_PADDING = 20;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_setting);
        unbinder = ButterKnife.bind(this);
        initTitle();
        init();
    }

    private void initTitle() {
        tv_titlebar_title.setText("灯光设置");
    }

    private void init() {
        // Null if the extra is absent; the value is passed to the presenter unchanged.
        String deviceId = getIntent().getStringExtra("device_id");
        iSettingPresenter = new LampLSettingPresenterImpl(this, this, deviceId);
        iSettingPresenter.getFloodLightOnTime();
    }

    /**
     * Entry point that supplies the device_id extra read by init. The same context both builds the
     * intent and starts it.
     */
    public static void startSettingActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, LampLSettingActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void setLightOnTime(String time) {
        light_on_time.setText(time);
    }

    @Override
    public void setLightStatus(int status) {

    }

    @Override
    public void openSetLightOnPlan() {
        // Each tap builds a new dialog. Its close listener either just cancels the dialog or first
        // hands the chosen time to the presenter.
        final LightOnTimeDialog lightOnTimeDialog = new LightOnTimeDialog(this,R.style.RadiusDialog);
        lightOnTimeDialog.show();
        lightOnTimeDialog.setOnCloseListener(new LightOnTimeDialog.OnCloseListener() {
            @Override
            public void onClose() {
                lightOnTimeDialog.cancel();
            }

            @Override
            public void onSaveAndClose(String time) {
                // Saving forwards the time string before cancelling. Closing without saving leaves
                // the presenter untouched.
                iSettingPresenter.setFloodLightOnTime(time);
                lightOnTimeDialog.cancel();
            }
        });

        // After the dialog is shown, its window is set to the full screen width in pixels and
        // anchored to the bottom edge, so it spans the bottom of the screen.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = lightOnTimeDialog.getWindow().getAttributes();
        lp.width = dm.widthPixels;

        lp.gravity = Gravity.BOTTOM;
        lightOnTimeDialog.getWindow().setAttributes(lp);
    }

    @OnClick(R.id.setting_4)
    public void clickToSetLightOnTime() {
        openSetLightOnPlan();
    }

    @OnClick(R.id.img_titlebar_left)
    public void clickToClose() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears the bound fields, so no bound view may be used
        // once this returns.
        unbinder.unbind();
    }
}
