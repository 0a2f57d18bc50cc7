/*
 * Lets the user pick a sound-detection sensitivity for one device and hands the choice back to the
 * caller. Callers launch it through startActivity with a device id and channel, and onCreate reads
 * those extras and shows the level stored for that device in SafeGuardCache. Each row click goes
 * through updateLevel, which records the pending level in soundLevel and shows only the matching
 * check image. Both title buttons end in finish, which returns soundLevel under KEY_SOUND_LEVEL.
 * Backing out with a changed level first asks whether to drop the change.
 */
package com.velravik.video.settings.safeguard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.safeguard.cache.SafeGuardCache;
import com.velravik.video.tip.InfoDialog;

/**
 * Description : 声音侦测的灵敏度
 */
public class SoundLevelActivity extends BaseActivity {
    public static final int REQUEST_SOUND = 0x005e;
    /**
     * The key is built from the class name so this result extra cannot clash with other keys the
     * caller's intent might carry.
     */
    public static final String KEY_SOUND_LEVEL = SoundLevelActivity.class.getName()+".KEY_SOUND_LEVEL";
    @BindView(R.id.alarm_level_close_cb)
    ImageView imgCloseSelect;
    @BindView(R.id.alarm_level_low_cb)
    ImageView imgLowSelect;
    @BindView(R.id.alarm_level_medium_cb)
    ImageView imgMediumSelect;
    @BindView(R.id.alarm_level_high_cb)
    ImageView imgHighSelect;
    /**
     * Pending selection: compared with the cached value to detect an unsaved change, and sent back
     * to the caller in finish.
     */
    private AlarmLevel soundLevel;
    /**
     * Falls back to 1 when the launching intent has no "channle" extra.
     */
    private int channelNum = 1;
    private String deviceId;

    @OnClick(R.id.title_back)
    void onClickBack() {
        // With no change it finishes at once. With a change, OK discards the change and finishes,
        // while any other button only dismisses the dialog and stays on screen.
        if (checkModified()) {
            InfoDialog dialog = new InfoDialog(this);
            dialog.hasTitleView(false)
                    .setInfoMessage(R.string.abandon_all_changes)
                    .onDialogClick(new InfoDialog.OnDialogClickListener() {
                                       @Override
                                       public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                                           dialog.dismiss();
                                           if (which == InfoDialog.BUTTON.OK) {
                                                   // Restoring the cached level before finish makes the
                                                   // result carry the original level, not the one the
                                                   // user just abandoned.
                                                   soundLevel = SafeGuardCache.getInstance()
                                                           .getSafeGuardDetailByDeviceId(deviceId)
                                                           .getSoundLevel();
                                               finish();
                                           }
                                       }
                                   }
                    )
                    .show();
        } else {
            finish();
        }
    }

    private boolean checkModified() {
        // Compares the pending level with the cached one by reference, so the cache must hold an
        // entry for deviceId.
        return soundLevel!= SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(deviceId).getSoundLevel();
    }

    @OnClick(R.id.alarm_level_close_rl)
    void onClickClose() {
        updateLevel(AlarmLevel.Close);
    }

    @OnClick(R.id.alarm_level_low_rl)
    void onClickLow() {
        updateLevel(AlarmLevel.Low);
    }

    @OnClick(R.id.alarm_level_medium_rl)
    void onClickMedium() {
        updateLevel(AlarmLevel.Medium);
    }

    @OnClick(R.id.alarm_level_high_rl)
    void onClickHigh() {
        updateLevel(AlarmLevel.High);
    }


    /**
     * No cache write happens here; the caller receives the chosen level only through the result
     * intent built in finish.
     */
    @OnClick(R.id.title_ensure)
    void onClickEsure() {
        finish();
    }

    /**
     * Uses startActivityForResult so the caller's onActivityResult gets requestCode back with the
     * KEY_SOUND_LEVEL extra. The extra names "channle" and "deviceId" must match those read in
     * loadIntent.
     */
    public static void startActivity(Activity context, String deviceId, int channle, int requestCode){
        Intent intent = new Intent();
        intent.putExtra("channle", channle);
        intent.putExtra("deviceId", deviceId);
        intent.setClass(context, SoundLevelActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_level);
        // Binding must come before updateLevel, which writes to the bound image views.
        ButterKnife.bind(this);
        // Must run before the cache lookup below, which needs deviceId.
        loadIntent();
        updateLevel(SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(deviceId).getSoundLevel());
    }

    private void loadIntent() {
        channelNum = getIntent().getIntExtra("channle", 1);
        deviceId = getIntent().getStringExtra("deviceId");
    }

    /**
     * soundLevel is set even when the value matches none of the four branches, for example null;
     * in that case no image visibility changes.
     */
    private void updateLevel(AlarmLevel alarmLevel) {
        soundLevel = alarmLevel;
        if (alarmLevel == AlarmLevel.Close) {
            imgCloseSelect.setVisibility(View.VISIBLE);
            imgLowSelect.setVisibility(View.GONE);
            imgMediumSelect.setVisibility(View.GONE);
            imgHighSelect.setVisibility(View.GONE);
        } else if (alarmLevel == AlarmLevel.Low) {
            imgCloseSelect.setVisibility(View.GONE);
            imgLowSelect.setVisibility(View.VISIBLE);
            imgMediumSelect.setVisibility(View.GONE);
            imgHighSelect.setVisibility(View.GONE);
        } else if (alarmLevel == AlarmLevel.Medium) {
            imgCloseSelect.setVisibility(View.GONE);
            imgLowSelect.setVisibility(View.GONE);
            imgMediumSelect.setVisibility(View.VISIBLE);
            imgHighSelect.setVisibility(View.GONE);
        } else if (alarmLevel == AlarmLevel.High) {
            imgCloseSelect.setVisibility(View.GONE);
            imgLowSelect.setVisibility(View.GONE);
            imgMediumSelect.setVisibility(View.GONE);
            imgHighSelect.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        // The result is always RESULT_OK. The caller cannot tell a confirmed choice from a
        // discarded one except by comparing the returned level with its own.
        Intent data = new Intent();
        data.putExtra(KEY_SOUND_LEVEL, soundLevel);
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }
}
