/*
 * Top-level settings screen for a device. Tapping the light_lamp_setting row forwards the
 * device_id extra to LampLSettingActivity, and the close image backs out.
 */
package com.velravik.video.flightplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.view.ClickImageView;

public class LightMainSettingActivity extends BaseActivity {

    @BindView(R.id.light_lamp_setting)
    RelativeLayout light_lamp_setting;
    @BindView(R.id.tv_titlebar_title)
    TextView tv_titlebar_title;
    @BindView(R.id.img_titlebar_left)
    ClickImageView click_to_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_main_setting_layout);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        tv_titlebar_title.setText("设置");
    }

    @OnClick(R.id.light_lamp_setting)
    public void clickToLampLSetting() {
        // The id is read from the intent when the row is tapped, not stored. It is whatever the
        // device_id extra holds, or null if the extra is absent.
        String deviceId = getIntent().getStringExtra("device_id");
        LampLSettingActivity.startSettingActivity(this,deviceId);
    }

    /**
     * Opens this screen with the device_id extra that clickToLampLSetting later forwards.
     */
    public static void startLightMainSetActivity(Context context,String deviceId) {
        Intent toThisActivity = new Intent(context, LightMainSettingActivity.class);
        toThisActivity.putExtra("device_id",deviceId);
        context.startActivity(toThisActivity);
    }

    @OnClick(R.id.img_titlebar_left)
    public void clickToClose(){
        onBackPressed();
    }
}
