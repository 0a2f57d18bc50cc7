/*
 * Shows a smoke alarm over the lock screen for one device id and plays a looping alarm sound for
 * about 30 seconds. Both onCreate and every later intent go through onNewIntent, which stores the
 * id, wakes the screen on the first intent, shows the device alias and starts the timer and sound
 * if they are not already running. A once-a-second timer stops itself and the sound after its
 * count passes 30, and onPause stops both early. Confirm opens either the hub's video or the
 * device's warning messages, and cancel just closes.
 */
package com.velravik.video.sensor.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.message.WarningMessageActivity;
import com.velravik.video.player.category.ipc_hub.IpcHubActivity;
import com.velravik.video.util.PlayRingUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 烟雾报警提示框
 */
public class SmokeSensorLockScreenActivity extends BaseActivity implements View.OnClickListener {
    private PowerManager pm;
    private TextView alarmTime;
    private TextView alarmType;
    private TextView deviceName;

    private String deviceId;
    /**
     * Counts timer ticks; reset to 0 by stopTime so the next alarm counts from the start.
     */
    private int timeCount;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * 播放报警铃声工具类
     */
    PlayRingUtil mPlayRingUtil = new PlayRingUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(android.R.id.title).setVisibility(View.GONE);
        setContentView(R.layout.activity_smoke_detector);
        deviceId = getIntent().getStringExtra("device_id");
        // These flags let the window show above the keyguard, turn the screen on and keep it on
        // while the alarm is displayed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        initView();
        // Called directly so the first launch takes the same path as intents delivered to an
        // already-running instance.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        deviceId = getIntent().getStringExtra("device_id");
        // pm stays set after the first intent, so the screen-wake step below runs at most once per
        // instance.
        if (pm == null) {
            pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (!pm.isScreenOn()) {
                // Acquiring a bright wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on;
                // releasing it straight away leaves the window flags to keep it on.
                PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
                wl.acquire();
                wl.release();
            }
        }
        initData();
        startTime();
    }

    private void initData() {
        //通过deviceId查找设备
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null) {
            //设备别名
            deviceName.setText(device.getAlias());
        }

    }

    private void initView() {
        TextView cancel = (TextView) findViewById(R.id.alarm_cancel);
        TextView confirm = (TextView) findViewById(R.id.alarm_confirm);
        deviceName = (TextView) findViewById(R.id.alarm_device);
        alarmTime = (TextView) findViewById(R.id.alarm_time);
        alarmType = (TextView) findViewById(R.id.alarm_type);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * The task and the sound are created only when missing, so a repeated intent during an alarm
     * neither restarts the sound nor adds a second timer. The first tick is after 1000 ms and then
     * every 1000 ms; the count passes 30 on the 31st tick, about 31 seconds in. The task runs on
     * the Timer's daemon thread.
     */
    private void startTime() {
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    timeCount++;
                    if (timeCount > 30) {
                        stopTime();
                        if (mPlayRingUtil.isPlaying()) {
                            stopRing();
                        }
                    }
                }
            };
        }
        if (timer == null) {
            mPlayRingUtil.play(this,"ZAlarmFire.mp3", true);
            timer = new Timer(true);
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    /**
     * Clears both objects so that a later startTime builds a new task and timer, since a cancelled
     * Timer cannot be scheduled again.
     */
    public void stopTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timeCount = 0;
    }

    @Override
    public void onClick(View v) {
        // Cancel only closes; the ring is stopped by onPause as the activity leaves.
        if (v.getId() == R.id.alarm_cancel) {
            finish();
        } else if (v.getId() == R.id.alarm_confirm) {
            Device callGetDevice = DeviceCache.getInstance().getDevice(deviceId);
            // A device not in the cache (not loaded yet, or removed) has no hub to look up, so its
            // messages open.
            String hubDeviceId = callGetDevice != null ? callGetDevice.getHubDeviceId() : null;
            Device hubDevice = DeviceCache.getInstance().getDevice(hubDeviceId);
            if (hubDevice != null) {
                // The video screen opens only when the hub's product types hold both IPC and HUB;
                // any other hub falls back to the messages screen.
                if ((hubDevice.getProductTypes().contains(ProductType.IPC)) && (hubDevice.getProductTypes().contains(ProductType.HUB))) {
                    gotoVideo(hubDevice);
                } else {
                    gotoMessage();
                }
            } else {
                gotoMessage();
            }
            finish();
        } else {
            // Reached for any other view id; it opens the messages and closes like confirm.
            gotoMessage();
            finish();
        }
    }

    public void gotoVideo(Device device) {
        IpcHubActivity.startActivity(this, device.getDeviceId(), false, true);
    }

    public void gotoMessage() {
        WarningMessageActivity.startActivity(this, deviceId);
    }

    private void stopRing() {
        mPlayRingUtil.stop();
    }

    /**
     * Leaving the foreground ends the alarm sound and the timer; a new intent later starts them
     * again through onNewIntent.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopRing();
        stopTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
