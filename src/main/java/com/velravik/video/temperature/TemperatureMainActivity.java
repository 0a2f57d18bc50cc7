/*
 * Runs the control screen for one temperature-controller device, found in DeviceCache by the id
 * passed in the intent. The presenter first reports what the device supports through the
 * onSupported callbacks, then reports live state through the onUpdate callbacks; the activity
 * keeps both in fields and draws them on the dial view and the option labels. A tap on the switch,
 * dial or an option popup updates the screen at once, then hands the old and new values to a
 * presenter control call. Polling starts in onResume and is cancelled in onPause, which also
 * copies the held state back into the cached device. Supported units and temperature ranges must
 * arrive before readings can be shown, because the update methods skip work while those fields are
 * null.
 */
package com.velravik.video.temperature;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.TemperatureExtendData;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.sharedevice.util.ShareUtil;
import com.velravik.video.temperature.model.Fan;
import com.velravik.video.temperature.model.Mode;
import com.velravik.video.temperature.model.Scene;
import com.velravik.video.temperature.model.Switch;
import com.velravik.video.temperature.model.Temp;
import com.velravik.video.temperature.model.TempOpt;
import com.velravik.video.temperature.model.Unit;
import com.velravik.video.temperature.presenter.TempPresenterImpl;
import com.velravik.video.temperature.timetask.TemperatureTimeTaskListActivity;
import com.velravik.video.temperature.view.TempViewSupportInterface;
import com.velravik.video.temperature.view.TempViewUpdateInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TemperatureMainActivity extends BaseActivity implements TempViewUpdateInterface, TempViewSupportInterface {

    private TempPresenterImpl mPresenter;

    /**
     * Public request code and result key for a unit selection; this class does not read either
     * itself.
     */
    public static final int TEMP_UNIT_REQUEST_CODE = 1;
    public static final String TEMP_UNIT_KEY = "TEMP_UNIT";

    /**
     * Latest known state. The onUpdate callbacks set these, and so do the single-choice cases of
     * the onSupported callbacks.
     */
    private Switch mSwitch;
    private Mode mMode;
    private Temp mHeatTemp;
    private Temp mCoolTemp;
    /**
     * Set to the same object as mHeatTemp in onSupportedTemp, so changing one also changes the
     * other.
     */
    private Temp mAerationTemp;
    private Unit mUnit;
    private Fan mFan;
    private Scene mScene;

    /**
     * Options the device supports, as the presenter reports them; the popups list exactly these
     * entries.
     */
    private List<Switch> mSwitchList;
    private List<Mode> mModeList;
    private List<Fan> mFanList;
    private List<Scene> mSceneList;
    private List<Unit> mUnitList;

    private Device mDevice;

    /**
     * Fixed value passed to the dial with every setTemp call and saved as the dead temperature in
     * onPause.
     */
    private static final float DEAD_TEMP = 2f;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.temperature)
    TemperatureViewGroup temperature;
    @BindView(R.id.tv_indoor_temp)
    TextView tvIndoorTemp;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_fan)
    TextView tvFan;
    @BindView(R.id.tv_scene)
    TextView tvScene;
    @BindView(R.id.tv_schedule)
    TextView tvSchedule;
    @BindView(R.id.temperature_title_share)
    ImageView imgShare;
    @BindView(R.id.temperature_title_setting)
    ImageView imgSet;
    @BindView(R.id.activity_temperature_main)
    RelativeLayout activityTemperatureMain;

    /**
     * Shows the mode, fan, scene and schedule labels with the entrance animation. The onSupported
     * callbacks post what values 0 to 3 with delays of 0, 100, 200 and 300 ms, so the labels
     * appear one after another.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                tvMode.setVisibility(View.VISIBLE);
                anim(tvMode);
            } else if (msg.what == 1) {
                tvFan.setVisibility(View.VISIBLE);
                anim(tvFan);
            } else if (msg.what == 2) {
                tvScene.setVisibility(View.VISIBLE);
                anim(tvScene);
            } else if (msg.what == 3) {
                tvSchedule.setVisibility(View.VISIBLE);
                anim(tvSchedule);
            }
        }
    };

    private TempOptsWindow tempOptsWindow;

    /**
     * The id is passed under "Device_Id", which init reads back. It must name a device in
     * DeviceCache, because init uses the result without a null check.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, TemperatureMainActivity.class);
        intent.putExtra("Device_Id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature_main);
        ButterKnife.bind(this);
        init();
        // Asks the presenter which commands the device supports; the answers come back through the
        // onSupported callbacks.
        mPresenter.requestSupportedCmd(mDevice.getDeviceId());
        tvMiddle.setText(mDevice.getAlias());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the presenter's repeated state requests. onPause cancels them, so polling runs
        // only while the screen is in the foreground.
        mPresenter.requestPer3Seconds();
    }

    /**
     * Writes the last known state back into the cached device's extend data, so other screens
     * reading DeviceCache see current values. The unit list and temperature ranges are written only
     * once the presenter has reported supported units and temperatures.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling before the state is copied, so the values saved are the last ones shown.
        mPresenter.cancelRequest();
        TemperatureExtendData extraData = (TemperatureExtendData) mDevice.getExtendData();
        // A device with no extend data gets a new object attached, so the writes below always have
        // a place to go.
        if (extraData == null) {
            extraData = new TemperatureExtendData();
            mDevice.setExtendData(extraData);
        }
        List<TemperatureUnit> unitList = new ArrayList<>();
        // A null unit maps to CENTIGRADE here, since only Unit.F maps to FAHRENHEIT.
        extraData.setUnit(mUnit == Unit.F ? TemperatureUnit.FAHRENHEIT : TemperatureUnit.CENTIGRADE);
        if (mUnitList != null) {
            for (Unit unit : mUnitList) {
                unitList.add(unit == Unit.F ? TemperatureUnit.FAHRENHEIT : TemperatureUnit.CENTIGRADE);
            }
            extraData.setUnitList(unitList);
        }
        if (mHeatTemp != null) {
            extraData.setCurTemperatureHeat(mHeatTemp.current);
            extraData.setMaxTemperatureHeat(mHeatTemp.max);
            extraData.setMinTemperatureHeat(mHeatTemp.min);
        }
        if (mCoolTemp != null) {
            extraData.setCurTemperatureCold(mCoolTemp.current);
            extraData.setMaxTemperatureCold(mCoolTemp.max);
            extraData.setMinTemperatureCold(mCoolTemp.min);
        }
        extraData.setMode(TemperatureTransform.appMode2SdkMode(mMode));
        extraData.setSpeed(TemperatureTransform.appWind2SdkWind(mFan));
        extraData.setPowerStatus(TemperatureTransform.appSwitch2SdkSwitch(mSwitch));
        extraData.setSceneMode(TemperatureTransform.appScene2SdkScene(mScene));
        extraData.setDeadTemperature(DEAD_TEMP);
        if (mHeatTemp != null) {
            // Only the heat range's step is saved; the cool range's step is not written.
            extraData.setStepLength(mHeatTemp.step);
        }
    }

    private void init() {
        // The activity serves as both the update view and the support view of the presenter.
        mPresenter = new TempPresenterImpl(this, this);
        mDevice = DeviceCache.getInstance().getDevice(getIntent().getStringExtra("Device_Id"));
        tvMiddle.setText(mDevice.getAlias());
        mPresenter.installDevice(mDevice);

        temperature.setOnClickSwitchListener(new TemperatureViewGroup.OnClickSwitchListener() {
            @Override
            public void onClickSwitch(Switch oldSwitch, Switch newSwitch) {
                // The dial shows the new switch state first, then the presenter gets the old and
                // new states along with a fixed command code.
                onUpdateSwitch(newSwitch);
                mPresenter.controlSwitch(9101, oldSwitch, newSwitch);
            }
        });

        temperature.setOnTempChangeListener(new TemperatureViewGroup.OnTempChangeListener() {
            @Override
            public void onTempChange(Mode oldMode, float firstTempUi, float secondTempUi) {
                // oldMode picks which target moved. HEAT and COOL send the held value as old and
                // the first dial value as new. HEAT_COOL sends both pairs, first for heat and
                // second for cool. Other modes, such as AERATION, send nothing.
                if (oldMode == com.velravik.video.temperature.model.Mode.HEAT) {
                    mPresenter.controlHeatOrCool(9106, mHeatTemp.current, firstTempUi);
                } else if (oldMode == com.velravik.video.temperature.model.Mode.COOL) {
                    mPresenter.controlHeatOrCool(9107, mCoolTemp.current, firstTempUi);
                } else if (oldMode == com.velravik.video.temperature.model.Mode.HEAT_COOL) {
                    mPresenter.controlHeatAndCool(9108, mHeatTemp.current, firstTempUi,
                            mCoolTemp.current, secondTempUi);
                }
            }
        });

        tempOptsWindow = new TempOptsWindow(this);
        tempOptsWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Returns the window to full brightness after the popup was dimmed to 0.5.
                dim(1f);
            }
        });
        tempOptsWindow.setOnSelectFunctionListener(new TempOptsWindow.OnSelectFunctionListener() {
            @Override
            public void onSelectFunction(String functionName) {
                // A popup option carries its enum name, so the name lists tell mode, fan and scene
                // choices apart, and valueOf turns the name back into the constant. Each branch
                // keeps the old value, updates the screen, then sends old and new to the
                // presenter.
                if (Arrays.asList(Mode.HEAT.name(), Mode.COOL.name(), Mode.HEAT_COOL.name(), Mode.AERATION.name()).contains(functionName)) {
                    Mode oldMode = mMode;
                    Mode newMode = Mode.valueOf(functionName);
                    onUpdateMode(newMode);
                    mPresenter.controlMode(9102, oldMode, newMode);
                } else if (Arrays.asList(Fan.AUTO.name(), Fan.HIGH.name(), Fan.MIDDLE.name(), Fan.LOW.name(), Fan.OPEN.name()).contains(functionName)) {
                    Fan oldFan = mFan;
                    Fan newFan = Fan.valueOf(functionName);
                    onUpdateFan(newFan);
                    mPresenter.controlFan(9103, oldFan, newFan);
                } else if (Arrays.asList(Scene.ECT.name(), Scene.AWAY.name(), Scene.EXIT_SCENE.name()).contains(functionName)) {
                    Scene oldScene = mScene;
                    Scene newScene = Scene.valueOf(functionName);
                    onUpdateScene(newScene);
                    mPresenter.controlScene(9104, oldScene, newScene);
                }
            }
        });

        // The share icon shows only when DeviceHelper.isMyDevice returns true for this device.
        if (DeviceHelper.isMyDevice(mDevice)) {
            imgShare.setVisibility(View.VISIBLE);
        } else {
            imgShare.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the mode, fan and scene labels on or off together; the schedule label stays as it is.
     */
    private void setOptsEnable(boolean enable) {
        tvMode.setEnabled(enable);
        tvFan.setEnabled(enable);
        tvScene.setEnabled(enable);
    }

    /**
     * Setting the window's alpha dims the whole activity behind the popup; 0.5 is used to open it
     * and 1 to restore it.
     */
    private void dim(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @OnClick({R.id.iv_left, R.id.tv_mode, R.id.tv_fan, R.id.tv_scene, R.id.tv_schedule, R.id.temperature_title_share, R.id.temperature_title_setting})
    public void onClick(View view) {
        if (view.getId() == ivLeft.getId()) {
            finish();
        } else if (view.getId() == tvMode.getId()) {
            showModePopup(mMode);
        } else if (view.getId() == tvFan.getId()) {
            showFanPopup(mFan);
        } else if (view.getId() == tvScene.getId()) {
            showScenePopup(mScene);
        } else if (view.getId() == tvSchedule.getId()) {
            // Schedules are refused in AERATION mode with a toast; all other modes open the
            // time-task list.
            if (mMode == Mode.AERATION) {
                Toast.makeText(getApplicationContext(), R.string.not_support_time_tip, Toast.LENGTH_SHORT).show();
            } else {
                TemperatureTimeTaskListActivity.startActivity(this, 18999, mDevice.getDeviceId());
            }
        } else if (view.getId() == imgSet.getId()) {
            SettingActivity.toSettingActivity(this, mDevice.getDeviceId());
        } else if (view.getId() == imgShare.getId()) {
            ShareUtil.judgeShareDevJumpActivity(this, mDevice.getDeviceId());
        }
    }

    private void showModePopup(Mode mode) {
        dim(0.5f);
        // The popup is shown first and filled after, through resetData, with a title and one
        // option per supported entry.
        tempOptsWindow.showAtLocation(activityTemperatureMain, Gravity.BOTTOM, 0, 0);
        List<TempOpt> opts = new ArrayList<>();
        for (Mode m : mModeList) {
            // The current value is marked as selected. If the current value is not in the list, no
            // option is marked.
            if (m == mode) {
                opts.add(new TempOpt(getResources().getString(m.getResId()), true, m.name()));
            } else {
                opts.add(new TempOpt(getResources().getString(m.getResId()), false, m.name()));
            }
        }
        tempOptsWindow.resetData(getResources().getString(R.string.temp_mode0), opts);
    }

    private void showFanPopup(Fan fan) {
        dim(0.5f);
        tempOptsWindow.showAtLocation(activityTemperatureMain, Gravity.BOTTOM, 0, 0);
        List<TempOpt> opts = new ArrayList<>();
        for (Fan f : mFanList) {
            if (f == fan) {
                opts.add(new TempOpt(getResources().getString(f.getResId()), true, f.name()));
            } else {
                opts.add(new TempOpt(getResources().getString(f.getResId()), false, f.name()));
            }
        }
        tempOptsWindow.resetData(getResources().getString(R.string.temp_fan0), opts);
    }

    private void showScenePopup(Scene scene) {
        dim(0.5f);
        tempOptsWindow.showAtLocation(activityTemperatureMain, Gravity.BOTTOM, 0, 0);
        List<TempOpt> opts = new ArrayList<>();
        for (Scene s : mSceneList) {
            if (s == scene) {
                opts.add(new TempOpt(getResources().getString(s.getResId()), true, s.name()));
            } else {
                opts.add(new TempOpt(getResources().getString(s.getResId()), false, s.name()));
            }
        }
        tempOptsWindow.resetData(getResources().getString(R.string.temp_scene0), opts);
    }

    @Override
    public void onUpdateSwitch(@NonNull com.velravik.video.temperature.model.Switch s) {
        mSwitch = s;
        temperature.setSwitch(mSwitch);
        // Options are enabled only when the switch is ON; OFF or any other value disables them.
        setOptsEnable(mSwitch == Switch.ON);
    }

    @Override
    public void onUpdateMode(@NonNull Mode mode) {
        mMode = mode;
        tvMode.setText(getResources().getString(mMode.getResId()));
    }

    @Override
    public void onUpdateFan(@NonNull Fan fan) {
        mFan = fan;
        tvFan.setText(getResources().getString(fan.getResId()));
    }

    @Override
    public void onUpdateScene(@NonNull Scene scene) {
        mScene = scene;
        tvScene.setText(getResources().getString(scene.getResId()));
        // Each scene gets its own top drawable. A scene outside these three keeps whatever
        // drawable it had.
        if (mScene == Scene.ECT) {
            tvScene.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ect), null, null);
        } else if (mScene == Scene.AWAY) {
            tvScene.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.away), null, null);
        } else if (mScene == Scene.EXIT_SCENE) {
            tvScene.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.sce), null, null);
        }
    }

    @Override
    public void onUpdateUnit(@NonNull Unit unit) {
        // Only stores the unit; the dial and the indoor text use it on their next update.
        mUnit = unit;
    }

    private void onUpdateHeat(float heat) {
        // Skipped until the unit and the heat range are known, so early readings are dropped and
        // not shown.
        if (mUnit != null && mHeatTemp != null) {
            mHeatTemp.current = heat;
            temperature.setTemp(Mode.HEAT, mHeatTemp, null, DEAD_TEMP, mUnit);
        }
    }

    @Override
    public void onUpdateHeatOrCool(float temp) {
        // The current mode picks which target this single value is for. HEAT_COOL is ignored here
        // and comes through onUpdateHeatAndCool.
        if (mMode == com.velravik.video.temperature.model.Mode.HEAT) {
            onUpdateHeat(temp);
        } else if (mMode == com.velravik.video.temperature.model.Mode.COOL) {
            onUpdateCool(temp);
        } else if (mMode == com.velravik.video.temperature.model.Mode.AERATION) {
            onUpdateAeration(temp);
        }
    }

    private void onUpdateAeration(float aeration) {
        // Checks mHeatTemp because mAerationTemp is that same object, so this write also changes
        // mHeatTemp.current.
        if (mUnit != null && mHeatTemp != null) {
            mAerationTemp.current = aeration;
            temperature.setTemp(Mode.AERATION, mAerationTemp, null, DEAD_TEMP, mUnit);
        }
    }

    private void onUpdateCool(float cool) {
        if (mUnit != null && mCoolTemp != null) {
            mCoolTemp.current = cool;
            temperature.setTemp(Mode.COOL, mCoolTemp, null, DEAD_TEMP, mUnit);
        }
    }

    @Override
    public void onUpdateHeatAndCool(float heat, float cool) {
        // Applied only while the mode is HEAT_COOL and both ranges and the unit are known;
        // otherwise the pair is dropped.
        if (mUnit != null && mHeatTemp != null && mCoolTemp != null && mMode == com.velravik.video.temperature.model.Mode.HEAT_COOL) {
            mHeatTemp.current = heat;
            mCoolTemp.current = cool;
            temperature.setTemp(Mode.HEAT_COOL, mHeatTemp, mCoolTemp, DEAD_TEMP, mUnit);
        }
    }

    @Override
    public void onUpdateIndoorTemp(float indoorTemp) {
        if (mUnit != null) {
            // The label animates only the first time it gets text; later readings replace the text
            // with no animation.
            if (TextUtils.isEmpty(tvIndoorTemp.getText())) {
                tvIndoorTemp.setText(getResources().getString(R.string.temp_indoor, MathUtil.formatTemp(mUnit, indoorTemp)));
                anim(tvIndoorTemp);
            } else {
                tvIndoorTemp.setText(getResources().getString(R.string.temp_indoor, MathUtil.formatTemp(mUnit, indoorTemp)));
            }
        }
    }

    @Override
    public void onSupportedSwitch(List<Switch> switches) {
        if (switches != null && switches.size() > 0) {
            mSwitchList = switches;
            temperature.showSwitch(true);
            // With exactly one option the device's value is taken as known; with more, it waits
            // for an update. The same rule applies to mode, fan, scene and unit.
            if (switches.size() == 1) {
                mSwitch = switches.get(0);
            }
        } else {
            temperature.showSwitch(false);
        }
    }

    @Override
    public void onSupportedMode(List<Mode> modes) {
        if (modes != null && modes.size() > 0) {
            mModeList = modes;
            handler.sendEmptyMessageDelayed(0, 0);
            if (modes.size() == 1) {
                mMode = modes.get(0);
            }
        } else {
            // A device that reports no modes is treated as COOL, and the mode label stays hidden.
            mMode = Mode.COOL;
            tvMode.setVisibility(View.GONE);
        }
    }

    private void anim(View view) {
        // Slides the view up from half its own height below into place while fading it in over 500
        // ms. fillAfter keeps the final state.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        AlphaAnimation aa = new AlphaAnimation(0f, 1f);
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(true);
        set.setDuration(500);
        set.addAnimation(ta);
        set.addAnimation(aa);
        view.setAnimation(set);
    }

    @Override
    public void onSupportedFan(List<Fan> fans) {
        if (fans != null && fans.size() > 0) {
            mFanList = fans;
            handler.sendEmptyMessageDelayed(1, 100);
            if (fans.size() == 1) {
                mFan = fans.get(0);
            }
        } else {
            tvFan.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSupportedScene(List<Scene> scenes) {
        if (scenes != null && scenes.size() > 0) {
            mSceneList = scenes;
            handler.sendEmptyMessageDelayed(2, 200);
            if (scenes.size() == 1) {
                mScene = scenes.get(0);
            }
        } else {
            tvScene.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSupportedUnit(List<Unit> units) {
        if (units != null && units.size() > 0) {
            mUnitList = units;
            if (units.size() == 1) {
                mUnit = units.get(0);
            }
        }
    }

    @Override
    public void onSupportedIndoorTemp(boolean supported) {
        tvIndoorTemp.setVisibility(supported ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSupportedTemp(@NonNull Temp tempHeat, @NonNull Temp tempCool) {
        mHeatTemp = tempHeat;
        mCoolTemp = tempCool;
        // Aeration reuses the heat range object, not a copy.
        mAerationTemp = tempHeat;
    }

    @Override
    public void onSupportedTiming(boolean supported) {
        if (supported) {
            handler.sendEmptyMessageDelayed(3, 300);
        } else {
            tvSchedule.setVisibility(View.GONE);
        }
    }
}
