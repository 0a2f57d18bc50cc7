/*
 * Shows the control screen for one light device, whose id arrives in the launch intent. User
 * actions such as tapping the bulb or power area, choosing a colour preset, picking from the
 * colour wheel or releasing the brightness bar go to the presenter. The presenter reports device
 * state back through the LightView callbacks, which recolour the preview circle, enable or disable
 * controls and show the share and timer icons. The preview circle's alpha follows the brightness
 * bar. Data reloads on each resume, and a staggered entrance animation runs once on create.
 */
package com.velravik.video.light;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.iotdevice.func.smartlight.LightColorTheme;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.LightColor;
import com.velravik.sdk.platform.entity.device.extend.LightExtendData;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.light.model.LightModelImpl;
import com.velravik.video.light.presenter.LightPresenter;
import com.velravik.video.light.presenter.LightPresenterImpl;
import com.velravik.video.light.timetask.list.LightTimeTaskListActivity;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.sharedevice.util.ShareUtil;
import com.velravik.video.tip.ErrorDialog;
import com.velravik.video.util.DensityConverter;
import com.velravik.video.view.CircleColorView;

public class LightActivity extends BaseActivity implements LightView, SeekBar.OnSeekBarChangeListener, LightSelectView.OnColorGetCallback {
    /**
     * The class-name prefix keeps this extra from clashing with other screens' keys; startActivity
     * writes it and loadIntent reads it.
     */
    private static final String KEY_DEVICEID = LightActivity.class.getName() + ".KEY_DEVICEID";

    @BindView(R.id.light_activity_power_vg) View powerVg;
    @BindView(R.id.light_activity_light_selector_iv) LightSelectView colorSelectorIv;
    @BindView(R.id.light_activity_brightness) SeekBar brightnessBar;
    @BindView(R.id.light_activity_light_color_iv) CircleColorView colorIv;
    @BindView(R.id.light_activity_brightness_tip_iv) Button brightnessTipBtn;
    @BindView(R.id.light_activity_light_rl) View lightBulbVg;
    @BindView(R.id.light_activity_color_tabs_ll) ViewGroup colorTabs;
    @BindView(R.id.light_activity_seek_ll) ViewGroup seekLayout;
    @BindView(R.id.light_activity_light_bulb_iv) ImageView bulbIv;
    @BindView(R.id.light_activity_timetask_iv) ImageView timeIv;
    @BindView(R.id.velravik_light_title_share) View shareView;
    @BindView(R.id.velravik_light_title_text) TextView titleTv;

    private String mDeivceID;

    @OnClick(R.id.light_activity_timetask_iv)
    void onClickTimeTask() {
        LightTimeTaskListActivity.startActivity(this, mDeivceID);
    }

    private LightPresenter mPresenter;

    public static void startActivity(Context context, String deviceId) {
        Intent i = new Intent(context, LightActivity.class);
        i.putExtra(KEY_DEVICEID, deviceId);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light);
        // Must run before any use of the bound fields below.
        ButterKnife.bind(this);

        loadIntent();

        mPresenter = new LightPresenterImpl(new LightModelImpl(), this);
        brightnessBar.setOnSeekBarChangeListener(this);
        colorSelectorIv.setOnColorGetCallback(this);
        // Prepare sets the hidden, shrunk and offset start values that layoutAnimationStart
        // animates back to normal, so it has to run first.
        layoutAnimationPrepare();
        layoutAnimationStart();
    }

    private void layoutAnimationPrepare() {
        lightBulbVg.setAlpha(0);
        lightBulbVg.setScaleX(0.1f);
        lightBulbVg.setScaleY(0.1f);

        powerVg.setAlpha(0);
        // 50 dp below its final spot; the animation brings it back to translationY 0.
        powerVg.setTranslationY(DensityConverter.dp2px(this, 50));

        seekLayout.setAlpha(0);
        seekLayout.setTranslationY(DensityConverter.dp2px(this, 50));
    }

    /**
     * Steps start in sequence: bulb at 400 ms, power area at 600 ms, then each colour tab 100 ms
     * after the previous one, so with four tabs at 700, 800, 900 and 1000 ms, and the seek bar
     * together with the last tab. Each step lasts 200 ms.
     */
    private void layoutAnimationStart() {
        long delay = 400;
        long duration = 200;
        lightBulbVg.animate()
                .setStartDelay(delay)
                .setDuration(duration)
                .alpha(1)
                .scaleY(1)
                .scaleX(1)
                .setInterpolator(new AccelerateInterpolator())
                .start();

        delay += duration;
        powerVg.animate()
                .setStartDelay(delay)
                .setDuration(duration)
                .alpha(1)
                .translationY(0)
                .setInterpolator(new AccelerateInterpolator())
                .start();

        int childCount = colorTabs.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = colorTabs.getChildAt(i);
            // Tabs are not set up in layoutAnimationPrepare, so their start state is set here.
            child.setAlpha(0);
            child.setTranslationY(DensityConverter.dp2px(this, 50));

            delay += 100;
            child.animate()
                    .setStartDelay(delay)
                    .setDuration(duration)
                    .alpha(1)
                    .translationY(0)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
        }

        seekLayout.animate()
                .alpha(1)
                .translationY(0)
                .setStartDelay(delay)
                .setDuration(duration)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so device state is refreshed each time the screen
        // returns to the front.
        mPresenter.loadData(mDeivceID);
        mPresenter.checkSupportTimeTask(mDeivceID);
        showVoiceHelpDialog(mDeivceID);
    }


    /**
     * If there is no intent the activity is finished and mDeivceID stays null.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeivceID = intent.getStringExtra(KEY_DEVICEID);
        } else {
            finish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void showError(String err) {
        // The err text is not shown; a fixed set-failure message is used, and nothing appears
        // while the activity is paused.
        if (!isActivityPaused()) {
            ErrorDialog.create(this, getString(R.string.set_fail)).show();
        }
    }

    // 显示刚获取下的亮度
    @Override
    public void onGetBrightness(long brightness) {
        // Values outside 0..max are ignored. The value is used directly as bar progress, and alpha
        // is its fraction of max: 30 with max 100 gives 0.3.
        if (brightness >= 0 && brightness <= brightnessBar.getMax()) {
            brightnessBar.setProgress((int) brightness);
            float alpha = (float) brightness / brightnessBar.getMax();
            colorIv.setAlpha(alpha);
        }
    }

    /**
     * The alpha is reapplied from the bar so a new colour keeps the brightness preview.
     */
    @Override
    public void onGetColor(LightColor color) {
        if (color != null) {
            colorIv.setColor(color.getColor());
            // 设置亮度预览透明度
            float alpha = (float) brightnessBar.getProgress() / brightnessBar.getMax();
            colorIv.setAlpha(alpha);
        }
    }

    /**
     * A null status changes nothing. Off shows a grey circle at full opacity; on re-enables
     * controls and restores alpha but leaves the colour to onGetColor.
     */
    @Override
    public void onGetPowerStatus(PowerStatus powerStatus) {
        if (powerStatus != null) {
            if (powerStatus == PowerStatus.ON) {
                setLayoutEnable(colorTabs, true);
                setLayoutEnable(seekLayout, true);
                // 设置亮度预览透明度
                float alpha = (float) brightnessBar.getProgress() / brightnessBar.getMax();
                colorIv.setAlpha(alpha);
            } else {
                setLayoutEnable(colorTabs, false);
                setLayoutEnable(seekLayout, false);
                colorIv.setColor(getResources().getColor(R.color.colorbcbfc1));
                colorIv.setAlpha(1);
            }
        }
    }

    /**
     * Recurses into every descendant, since disabling a ViewGroup alone does not disable its
     * children.
     */
    private void setLayoutEnable(View layout, boolean enabled) {
        layout.setEnabled(enabled);
        if (layout instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) layout;
            int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = vg.getChildAt(i);
                setLayoutEnable(child, enabled);
            }
        }
    }

    @Override
    public void onGetTitle(String title) {
        titleTv.setText(title);
    }

    @Override
    public void showOffline() {
        // Same disabled look as the power-off branch of onGetPowerStatus.
        setLayoutEnable(colorTabs, false);
        setLayoutEnable(seekLayout, false);
        colorIv.setColor(getResources().getColor(R.color.colorbcbfc1));
        colorIv.setAlpha(1);
    }

    @Override
    public void onGetSupportTimeTask(boolean b) {
        if (b) {
            timeIv.setVisibility(View.VISIBLE);
        } else {
            timeIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetDeviceIsMine(boolean myDevice) {
        if (myDevice) {
            shareView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the illumination theme is handled; other themes change nothing. The fixed colour is
     * shown through onGetColor and also written into the cached device's extended data, so later
     * cache reads see it.
     */
    @Override
    public void onGetColorTheme(LightColorTheme colorTheme) {
        if (colorTheme == LightColorTheme.ThemeIllumination) {
            int color = getResources().getColor(R.color.light_color_light);
            LightColor lightColor = new LightColor();
            lightColor.setColor(color);

            onGetColor(lightColor);
            Device device = DeviceCache.getInstance().getDevice(mDeivceID);
            DeviceExtendData extendData = device.getExtendData();
            if (extendData != null && extendData instanceof LightExtendData) {
                LightExtendData led = (LightExtendData) extendData;
                led.setColor(lightColor);
            }
        }
    }

    /**
     * fromUser is not checked, so programmatic setProgress calls also recolour the preview.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float alpha = (float) progress / brightnessBar.getMax();
        colorIv.setAlpha(alpha);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        hideColorSelector();
    }

    /**
     * Only the released position is sent, as 0..100: progress 150 on a max of 200 gives per 0.75
     * and brightness 75, with fractions truncated by the cast.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        float per = (float) progress / seekBar.getMax();
        int brightness = (int) (per * 100);
        mPresenter.setBrightness(mDeivceID, brightness);
    }

    @OnClick(R.id.velravik_light_view_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.velravik_light_view_setting)
    void onClickSetting() {
        SettingActivity.toSettingActivity(this, mDeivceID);
    }

    /**
     * Power toggles from the bulb only while the colour wheel is hidden.
     */
    @OnClick(R.id.light_activity_light_rl)
    void onClickBulb() {
        if (colorSelectorIv.getVisibility() == View.GONE)
            mPresenter.setPowerOnOff(mDeivceID);
    }

    @OnClick(R.id.velravik_light_title_share)
    void onClickShare() {
        ShareUtil.judgeShareDevJumpActivity(this, mDeivceID);
    }

    @OnClick(R.id.light_activity_power_vg)
    void onClickSetPower() {
        hideColorSelector();
        mPresenter.setPowerOnOff(mDeivceID);
    }

    /**
     * Hides at once with no animation, unlike showColorSelectorIv, and leaves alpha and scale as
     * they were.
     */
    private void hideColorSelector() {
        if (colorSelectorIv.getVisibility() == View.VISIBLE) {
            colorSelectorIv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.light_activity_light_color_iv_light)
    void onClickSetLightColorLight() {
        hideColorSelector();
        mPresenter.setColorTheme(mDeivceID, LightColorTheme.ThemeIllumination);
    }

    @OnClick(R.id.light_activity_light_color_iv_warm)
    void onClickSetLightColorWarm() {
        hideColorSelector();
        mPresenter.setLightColor(mDeivceID, getResources().getColor(R.color.light_color_warm));
    }

    @OnClick(R.id.light_activity_light_color_iv_fresh)
    void onClickSetLightColorFresh() {
        hideColorSelector();
        mPresenter.setLightColor(mDeivceID, getResources().getColor(R.color.light_color_fresh));
    }

    @OnClick(R.id.light_activity_light_color_iv_romantic)
    void onClickSetLightColorRomantic() {
        hideColorSelector();
        mPresenter.setLightColor(mDeivceID, getResources().getColor(R.color.light_color_romantic));
    }

    @OnClick(R.id.light_activity_light_color_iv_selector)
    void onClickSetLightColorSelector() {
        showColorSelectorIv();
    }

    /**
     * 显示或者隐藏selector View
     */
    private void showColorSelectorIv() {
        // When visible: resets scale to 1, then grows to 1.2 while fading to 0 over 400 ms, and
        // sets GONE when that ends. Otherwise: makes it visible at scale 1.2 and shrinks it to 1
        // while raising alpha over 400 ms.
        int visibility = colorSelectorIv.getVisibility();

        if (visibility == View.VISIBLE) {
            // 当前是显示. 隐藏之
            colorSelectorIv.setScaleX(1f);
            colorSelectorIv.setScaleY(1f);
            colorSelectorIv.animate().scaleX(1.2f).scaleY(1.2f).alpha(0).setDuration(400).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    colorSelectorIv.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        } else {
            // 当前不是显示.
            colorSelectorIv.setVisibility(View.VISIBLE);
            colorSelectorIv.setScaleX(1.2f);
            colorSelectorIv.setScaleY(1.2f);
            colorSelectorIv.animate().alpha(255).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    colorSelectorIv.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).setDuration(400).scaleX(1f).scaleY(1f).start();
        }
    }

    //================================================================
    // 下面是颜色取色得到的回调.
    //================================================================
    @Override
    public void onTouchUp(LightSelectView view, float x, float y, int color) {
        // Only release sends the colour to the presenter; onTouching and onTouchDown just update
        // the preview.
        if (isColorUseful(color)) {
            colorIv.setColor(color);
            mPresenter.setLightColor(mDeivceID, color);
        }
    }

    /**
     * 所取颜色是否是有效颜色.
     */
    private boolean isColorUseful(int color) {
        // Only exact pure white and pure black are rejected, alpha ignored: 0xFFFFFFFF and
        // 0xFF000000 fail, while 0xFFFEFFFF passes.
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        int wr = Color.red(Color.WHITE);
        int wg = Color.green(Color.WHITE);
        int wb = Color.blue(Color.WHITE);

        int br = Color.red(Color.BLACK);
        int bg = Color.green(Color.BLACK);
        int bb = Color.blue(Color.BLACK);

        boolean isWhite = r == wr && b == wb && g == wg;
        boolean isBlack = r == br && g == bg && b == bb;

        return !isWhite && !isBlack;
    }

    @Override
    public void onTouching(LightSelectView view, float x, float y, int color) {
        if (isColorUseful(color)) {
            colorIv.setColor(color);
        }
    }

    @Override
    public void onTouchDown(LightSelectView view, float x, float y, int color) {
        if (isColorUseful(color)) {
            colorIv.setColor(color);
        }
    }
}
