/*
 * Drives motion and sound detection settings and checks the requests the test device receives,
 * read back as strings through sent(). The first test sets a two-channel recorder's motion and
 * sound levels one after the other; each change sends the whole alarm setting. The doorbell tests
 * open the motion screen through doorbellDetect, choose times in the time popup with chooseTime,
 * tick days and switches, save, and match parts of the SetMotimePlan and SetModet requests.
 * Matching is on substrings of each request's text, so field order and spacing in those strings
 * are part of what is checked.
 */
package jobs.settings;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TimePicker;

import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.superapp.R;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.settings.doorbell.MotionDetectActivity;
import com.velravik.video.settings.doorbell.MotionSensitivityActivity;
import com.velravik.video.settings.security.SettingSecurityActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import host.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Motion and sound detection of a camera's channel, and a doorbell's PIR schedule and sensitivity. */
public class DetectionTest extends SettingsTest {

    @Test
    public void chosenMotionAndSoundLevelsAreSentForTheChannel() {
        signIn("det1@test.example");
        device("DETNVR0001", "60001", "\"channel_num\":2", Feature.SUPPORT_DETECTION_MOTION,
                Feature.SUPPORT_DETECTION_VOICE);
        SettingActivity s = settings("DETNVR0001");
        SettingSecurityActivity security = go(s, R.id.velravik_setting_iot_security_rl);
        // Opening the security screen fetches the current alarm setting first.
        assertTrue(answered("GetAlarm"));
        Screen.pass(100);
        // With two channels, the screen shows the channel row.
        assertEquals(View.VISIBLE, security.findViewById(R.id.velravik_setting_security_channel_rl).getVisibility());

        tap(security, R.id.velravik_setting_security_motion_rl);
        dialog().findViewById(R.id.velravik_setting_alarm_popup_level_high).performClick();
        dialog().findViewById(R.id.velravik_setting_alarm_popup_ok).performClick();
        Screen.pass(50);
        assertTrue(answered("SetAlarm"));
        assertTrue(until(() -> texts(security).contains(str(R.string.alarm_level_high))));
        String req = sent("SetAlarm").get(0);
        // The high motion level is sent as 3 for channel 1.
        assertTrue(req, req.contains("ch_no=1, motion_detection=3"));

        tap(security, R.id.velravik_setting_security_sound_rl);
        dialog().findViewById(R.id.velravik_setting_alarm_popup_level_low).performClick();
        dialog().findViewById(R.id.velravik_setting_alarm_popup_ok).performClick();
        Screen.pass(50);
        assertTrue(until(() -> texts(security).contains(str(R.string.alarm_level_low))));
        // the whole alarm setting is sent: the motion level set before is kept
        req = sent("SetAlarm").get(1);
        // Low sound is sent as 1, next to the motion level of 3 kept from before.
        assertTrue(req, req.contains("motion_detection=3, opensound_detection=1"));
    }

    @Test
    public void doorbellScheduleAndSensitivityAreSent() {
        MotionDetectActivity detect = doorbellDetect("det2@test.example", "DETBEL0001");
        tap(detect, R.id.motion_detect_start_time_rl);
        chooseTime(6, 30);
        tap(detect, R.id.motion_detect_end_time_rl);
        // An end at 5:00, before the 6:30 start, is refused with the toast below, so the end is
        // then set again.
        chooseTime(5, 0);
        assertEquals(str(R.string.air_night_mode_toast), toast());
        tap(detect, R.id.motion_detect_end_time_rl);
        chooseTime(22, 15);
        tap(detect, R.id.btn_motion_tue);
        tap(detect, R.id.btn_motion_sat);
        tap(detect, R.id.motion_title_save);
        assertTrue(answered("SetMotimePlan"));
        String plan = sent("SetMotimePlan").get(0);
        // Tuesday and Saturday are sent as days 2 and 6, with week_count equal to the number of
        // days.
        assertTrue(plan, plan.contains("start_time='06:30:00', end_time='22:15:00', week_count=2, week=[2, 6]"));

        MotionSensitivityActivity sensitivity = go(detect, R.id.motion_detect_sensitivity_rl);
        ((SeekBar) sensitivity.findViewById(R.id.sb_bell_sensitivity_distance)).setProgress(25);
        // Saving with the distance bar at 25 must send time=5 with length=6, as the assertion
        // below checks.
        tap(sensitivity, R.id.img_sensitivity_save);
        assertTrue(answered("SetModet"));
        String modet = sent("SetModet").get(0);
        assertTrue(modet, modet.contains("length=6, hasTime=true, time=5"));
    }

    @Test
    public void doorbellStartChosenAfterTheEndIsKeptWhenEarlier() {
        MotionDetectActivity detect = doorbellDetect("det3@test.example", "DETBEL0002");
        // the end first, then a start before it
        tap(detect, R.id.motion_detect_end_time_rl);
        chooseTime(20, 0);
        tap(detect, R.id.motion_detect_start_time_rl);
        chooseTime(8, 0);
        tap(detect, R.id.btn_motion_mon);
        tap(detect, R.id.motion_title_save);
        assertTrue(answered("SetMotimePlan"));
        String plan = sent("SetMotimePlan").get(0);
        // A start chosen after the end is kept as long as it comes before that end.
        assertTrue(plan, plan.contains("start_time='08:00:00', end_time='20:00:00'"));
    }

    @Test
    public void doorbellMotionSwitchShowsOffWhenTheDoorbellReportsItOff() {
        // the stand-in's doorbell answers GetModet with flag 0: motion detection off
        MotionDetectActivity detect = doorbellDetect("det4@test.example", "DETBEL0003");
        Screen.pass(100);
        // on() reads the state of the switch.
        assertFalse(on(detect.findViewById(R.id.motion_detect_mode_stb)));
    }

    @Test
    public void doorbellScheduleSwitchedOffIsSentOff() {
        MotionDetectActivity detect = doorbellDetect("det5@test.example", "DETBEL0004");
        tap(detect, R.id.motion_detect_start_time_rl);
        chooseTime(8, 0);
        tap(detect, R.id.motion_detect_end_time_rl);
        chooseTime(20, 0);
        tap(detect, R.id.btn_motion_mon);
        tap(detect, R.id.motion_detect_time_stb);
        tap(detect, R.id.motion_title_save);
        assertTrue(answered("SetMotimePlan"));
        // With the time switch on, the plan is sent with status 1.
        assertTrue(sent("SetMotimePlan").get(0), sent("SetMotimePlan").get(0).contains("status=1,"));
        // the time switch turned off again: the plan is sent as not in use, with its one day
        tap(detect, R.id.motion_detect_time_stb);
        tap(detect, R.id.motion_title_save);
        // The second save sends its request asynchronously, so the test waits for a second
        // SetMotimePlan.
        assertTrue(until(() -> sent("SetMotimePlan").size() == 2));
        String plan = sent("SetMotimePlan").get(1);
        // Turning the switch off keeps the times and the chosen Monday and sends them with status
        // 0.
        assertTrue(plan, plan.contains("status=0, start_time='08:00:00', end_time='20:00:00', week_count=1, week=[1]"));
    }

    @Test
    public void doorbellScheduleIsSentWithItsPlanCount() {
        MotionDetectActivity detect = doorbellDetect("det6@test.example", "DETBEL0005");
        tap(detect, R.id.motion_detect_start_time_rl);
        chooseTime(9, 0);
        tap(detect, R.id.motion_detect_end_time_rl);
        chooseTime(18, 0);
        tap(detect, R.id.btn_motion_fri);
        tap(detect, R.id.motion_title_save);
        assertTrue(answered("SetMotimePlan"));
        String plan = sent("SetMotimePlan").get(0);
        // A single schedule is sent as a list of one plan, numbered 1.
        assertTrue(plan, plan.contains("plans_count=1, plans=[SingleTimePlan{plan_no=1,"));
    }

    /** A doorbell's motion screen; the settings row is hidden for every device type, so it is opened by its own starter. */
    private static MotionDetectActivity doorbellDetect(String account, String deviceId) {
        signIn(account);
        // A doorbell with PIR support and no extra description fields.
        device(deviceId, "60004", null, Feature.SUPPORT_PIR);
        // The settings screen is only the context that starts the motion screen.
        MotionDetectActivity.startActivity(settings(deviceId), deviceId);
        MotionDetectActivity detect = (MotionDetectActivity) next();
        // Opening the motion screen fetches the doorbell's current setting first.
        assertTrue(answered("GetModet"));
        return detect;
    }

    /**
     * Sets the time in the most recently shown time popup and saves it, then lets the screen take
     * the choice; it must follow the tap that opens the popup.
     */
    private static void chooseTime(int hour, int minute) {
        PopupWindow pop = Shadows.shadowOf(app()).getLatestPopupWindow();
        TimePicker picker = pop.getContentView().findViewById(R.id.tp_choose_time);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        pop.getContentView().findViewById(R.id.tv_choose_time_save).performClick();
        Screen.pass(50);
    }
}
