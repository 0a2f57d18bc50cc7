/*
 * Lets the user pick one of four motion alarm levels for a device and hands the choice back to the
 * caller as an activity result. The starting level comes from the safeguard cache entry for the
 * device id in the launch intent. Each tap only changes the in-memory field and the check marks,
 * and nothing is written to the cache here. Leaving through back or confirm goes through the
 * overridden finish, which returns the current field under KEY_MOTION_LEVEL with RESULT_OK.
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

public class MotionLevelActivity extends BaseActivity {

    public static final int REQUEST_MOTION = 0x5d;
    public static final String KEY_MOTION_LEVEL =
            SoundLevelActivity.class.getName() + ".KEY_MOTION_LEVEL";

    @BindView(R.id.alarm_level_close_cb)
    ImageView imgCloseSelect;
    @BindView(R.id.alarm_level_low_cb)
    ImageView imgLowSelect;
    @BindView(R.id.alarm_level_medium_cb)
    ImageView imgMediumSelect;
    @BindView(R.id.alarm_level_high_cb)
    ImageView imgHighSelect;

    /**
     * Working selection, compared against the cached level to detect changes and returned by
     * finish.
     */
    private AlarmLevel motionLevel;
    private int channelNum = 1;

    private String deviceId;

    @OnClick(R.id.title_back)
    void onClickBack() {
        // When the level differs from the cached one, a confirmation dialog is shown before
        // leaving. On OK the field is reset to the cached level, so finish returns the unchanged
        // value. Any other button only dismisses the dialog and keeps the screen open.
        if (checkModified()) {
            new InfoDialog(this).hasTitleView(false)
                    .setInfoMessage(R.string.abandon_all_changes)
                    .onDialogClick(new InfoDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                            dialog.dismiss();
                            if (which == InfoDialog.BUTTON.OK) {
                                //abandon all change
                                motionLevel =
                                        SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(deviceId).getMotionLevel();
                                finish();
                            }
                        }
                    }).show();
        } else {
            finish();
        }
    }

    private boolean checkModified() {
        // Enum constants are singletons, so reference comparison is enough. Going from the cached
        // Low to High and back to Low counts as unmodified.
        return motionLevel !=
                SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(deviceId).getMotionLevel();
    }

    @OnClick(R.id.alarm_level_close_rl)
    void onClickClose() {
        this.updateLevel(AlarmLevel.Close);
    }

    @OnClick(R.id.alarm_level_low_rl)
    void onClickLow() {
        this.updateLevel(AlarmLevel.Low);
    }

    @OnClick(R.id.alarm_level_medium_rl)
    void onClickMedium() {
        this.updateLevel(AlarmLevel.Medium);
    }

    @OnClick(R.id.alarm_level_high_rl)
    void onClickHigh() {
        this.updateLevel(AlarmLevel.High);
    }

    /**
     * Confirm keeps the current selection, because finish returns whatever motionLevel holds.
     */
    @OnClick(R.id.title_ensure)
    void onClickEsure() {
        finish();
    }

    /**
     * The caller passes its own request code and later reads KEY_MOTION_LEVEL from the result. The
     * extra keys used here must match the ones read in loadIntent.
     */
    public static void startActivity(Activity context, String deviceId, int channle,
            int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("channle", channle);
        intent.putExtra("deviceId", deviceId);
        intent.setClass(context, MotionLevelActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motion_level);
        // Binding must happen before updateLevel, which touches the bound check mark views.
        // loadIntent must run before the cache lookup, because that lookup needs deviceId.
        ButterKnife.bind(this);
        loadIntent();
        updateLevel(
                SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(deviceId).getMotionLevel());
    }

    private void loadIntent() {
        // A missing channel extra defaults to 1.
        channelNum = getIntent().getIntExtra("channle", 1);
        deviceId = getIntent().getStringExtra("deviceId");
    }

    private void updateLevel(AlarmLevel alarmLevel) {
        // The field is stored first, so a value outside the four levels, including null, is kept
        // but leaves the check marks as they were.
        this.motionLevel = alarmLevel;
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
        Intent intent = new Intent();
        // Even a back press with no changes reports RESULT_OK, carrying the cached level.
        intent.putExtra(KEY_MOTION_LEVEL, motionLevel);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
