/*
 * Shows a ringing doorbell call screen over the keyguard. onCreate sets the window flags and click
 * handlers, then passes the launch intent to onNewIntent, so the first ring and any later ring
 * take the same path. That path reads the device id, shows the device's alias, starts the ringtone
 * if it is silent, and restarts the timeout. Either button, or the timeout, finishes the activity.
 * onPause stops the sound and onDestroy drops the pending timeout.
 */
package com.velravik.video.player.category.doorbell;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.account.view.SplashActivity;
import com.velravik.video.base.context.BaseActivity;

/**
 * Incoming doorbell call over the lock screen: rings for up to 30 s; answering opens the doorbell
 * in visitor mode, hanging up closes the screen.
 */
public class DoorBellLockScreenActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 30 * 1000 = 30000 ms, counted again from the start on every new intent.
     */
    private static final long RING_TIME_MS = 30 * 1000;

    /**
     * Replaced on each new intent, so answering opens the device of the most recent ring.
     */
    private String deviceId;
    /**
     * Created once and kept across later rings, so a second ring does not start a second sound.
     */
    private Ringtone ringtone;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so the timeout runs on the UI thread.
     */
    private final Handler handler = new Handler();
    /**
     * Finishing leads to onPause, which stops the ringtone.
     */
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the window show above the lock screen, wake the display and keep it on
        // while ringing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_door_bell_lock_screen);
        findViewById(R.id.bell_answer).setOnClickListener(this);
        findViewById(R.id.bell_hang_up).setOnClickListener(this);
        // Sends the launch intent through the same code as repeat rings.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        deviceId = intent.getStringExtra("device_id");
        // Returns null when the device cache has no entry for the id; the raw id is then shown as
        // the label.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        ((TextView) findViewById(R.id.tv_bell_device)).setText(device != null ? device.getAlias() : deviceId);
        if (ringtone == null) {
            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        }
        // getRingtone can return null, and a ring that arrives while the sound is already playing
        // must not restart it.
        if (ringtone != null && !ringtone.isPlaying()) {
            ringtone.play();
        }
        // Removing before posting keeps one pending timeout, so a ring 10 s after the last one
        // moves the end time to 30 s after the new ring.
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, RING_TIME_MS);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bell_answer) {
            // The cache is checked again at answer time, not reused from when the ring arrived.
            if (DeviceCache.getInstance().getDevice(deviceId) != null) {
                DoorBellActivity.startPlayingActivity(this, deviceId, DoorBellFragment.FROM_VISITOR);
            } else {
                // The app was not running: it starts over at the splash, which loads the devices.
                Intent intent = new Intent(this, SplashActivity.class);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                startActivity(intent);
            }
        }
        // Runs for both buttons, so hanging up only needs to finish.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the sound whenever the screen leaves the foreground, not only on a button press.
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A timeout still pending here would call finish on an activity that is already gone.
        handler.removeCallbacks(timeout);
    }
}
