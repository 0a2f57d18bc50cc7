/*
 * Sets a flood light's on-duration from a camera whose product config lists the flood-light
 * hardware feature. The checks read the device SDK's command log rather than a cloud body: command
 * waits for a log line that starts with the command name and matches a regular expression over the
 * values sent. Two light screens are opened directly through their own starters to check their own
 * behaviour.
 */
package jobs.firmflood;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.TimePicker;

import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.superapp.R;
import com.velravik.video.flightplan.LampLSettingActivity;
import com.velravik.video.flightplan.LightMainSettingActivity;
import com.velravik.video.flightplan.LightPlanActivity;
import com.velravik.video.flightplan.presenter.LampLSettingPresenterImpl;
import com.velravik.video.settings.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Flood light: how long the lamp stays on, set from the camera's settings. */
public class FloodLightTest extends FirmFloodBase {

    /**
     * Product config for key 1 whose hardware feature list holds only the flood-light feature
     * number.
     */
    private static final String FLOOD = "\"product_config\":{\"1\":{\"hw_feature\":[" + Feature.SUPPORT_FLOOD_LIGHT.getNum() + "]}}";

    @Test
    public void onDurationChosenInTheDialogIsSentToTheLamp() {
        signIn("ff4@test.example");
        device("FFLMP00001", "60000", FLOOD);
        SettingActivity s = settings("FFLMP00001");
        LampLSettingActivity lamp = go(s, R.id.velravik_setting_flowlight_plan_rl);
        // The lamp page first reads the current configuration; waiting for its success keeps the
        // later set from overlapping that read.
        assertTrue(command("GetFloodLightConfigure", "succ"));

        tap(lamp, R.id.setting_4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TimePicker) dialog.findViewById(R.id.light_timing_timer_picker)).setMinute(3);   // the fourth choice, 5min
        dialog.findViewById(R.id.light_timing_save_and_close).performClick();
        // The fourth choice is 5 min, sent in seconds: 5 × 60 = 300.
        assertTrue(command("SetFloodLightConfigure", "begin request:.*has_duration=true, duration=300,"));
        TextView time = (TextView) lamp.findViewById(R.id.light_on_time);
        assertTrue(until(() -> "5min".contentEquals(time.getText()), 10000));
    }

    @Test
    public void onDurationInSecondsIsSentAsThoseSeconds() {
        signIn("ff6@test.example");
        device("FFLMP00003", "60000", FLOOD);
        SettingActivity s = settings("FFLMP00003");
        LampLSettingActivity lamp = go(s, R.id.velravik_setting_flowlight_plan_rl);
        assertTrue(command("GetFloodLightConfigure", "succ"));
        // ten seconds, written as the screen shows a lamp's ten-second duration
        new LampLSettingPresenterImpl(lamp, lamp, "FFLMP00003").setFloodLightOnTime("10sec");
        assertTrue(command("SetFloodLightConfigure", "begin request:.*has_duration=true, duration=10,"));
    }

    @Test
    public void lightMenuOpensTheOnDurationScreenOfItsDevice() {
        signIn("ff5@test.example");
        device("FFLMP00002", "60000", FLOOD);
        // nothing in the app starts this menu: opened through its own starter
        LightMainSettingActivity.startLightMainSetActivity(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "FFLMP00002");
        LightMainSettingActivity menu = (LightMainSettingActivity) next();
        LampLSettingActivity lamp = go(menu, R.id.light_lamp_setting);
        // The lamp page must receive the menu's device id under device_id.
        assertEquals("FFLMP00002", lamp.getIntent().getStringExtra("device_id"));
        assertTrue(command("GetFloodLightConfigure", "succ"));
    }

    @Test
    public void lightPlanSavedWithNothingSetAsksForTheTimesAndStaysOpen() {
        // nothing in the app starts the light's schedule: opened by itself
        LightPlanActivity plan = open(LightPlanActivity.class);
        // Tapping the title bar's right button saves with no times or days chosen.
        tap(plan, R.id.img_titlebar_right);
        assertEquals("请设置起止时间和重复日期", toast());
        assertFalse(plan.isFinishing());
    }

    /** Waits for the device command's log line (its SDK's debug log) that matches, after the command's name. */
    private static boolean command(String cmd, String rest) {
        return until(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Velravik-JNI-CMD")) {
                // (?s) lets . match line breaks, and matches needs the whole message to match, so
                // the message must begin with the command name, a space and then rest; rest is
                // itself a regular expression.
                if (item.msg.matches("(?s)" + cmd + " " + rest + ".*")) {
                    return true;
                }
            }
            // No matching line yet; until calls this again until its 10 s limit.
            return false;
        }, 10000);
    }
}
