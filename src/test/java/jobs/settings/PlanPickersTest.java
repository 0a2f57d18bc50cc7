/*
 * Tests the shared pickers for repeat plans and weekdays, and the guard plan's period and
 * alarm-level screens. Setup signs in and adds a camera with security-plan, motion and sound
 * detection, SD and SD record-plan features. Some tests walk from settings through configure and
 * SD management. Others start a screen directly from a bare Robolectric activity with chosen
 * extras and read its result intent through the shadow. Rows are chosen with pick, and back hands
 * a finished child's result to the screen that opened it.
 */
package jobs.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.superapp.R;
import com.velravik.video.settings.configure.ConfigureActivity;
import com.velravik.video.settings.repeat.RepeatPlanSelectActivity;
import com.velravik.video.settings.repeat.model.RepeatBean;
import com.velravik.video.settings.repeat.selectweek.SelectWeekActivity;
import com.velravik.video.settings.safeguard.AlarmPlanActivity;
import com.velravik.video.settings.safeguard.MotionLevelActivity;
import com.velravik.video.settings.safeguard.SoundLevelActivity;
import com.velravik.video.settings.safeguard.cache.SafeGuardCache;
import com.velravik.video.settings.safeguard.model.GuardPlan;
import com.velravik.video.settings.safeguard.model.SafeGuardDetail;
import com.velravik.video.settings.sd_manage.SdManageActivity;
import com.velravik.video.settings.sd_manage.sd_plan.SdPlanActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

import java.util.Arrays;

import host.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The repeat-plan and weekday pickers, and the guard plan's period and alarm-level screens. */
public class PlanPickersTest extends SettingsTest {

    /**
     * Camera id shared by setup, the cached guard detail and the extras passed to screens.
     */
    private static final String CAM = "PLNCAM0001";

    @Before
    public void addCamera() {
        signIn("pln1@test.example");
        device(CAM, "60000", null, Feature.SUPPORT_SECURITY_PLAN_CONTROL, Feature.SUPPORT_DETECTION_MOTION,
                Feature.SUPPORT_DETECTION_VOICE, Feature.SUPPORT_SD, Feature.SUPPORT_MULIT_SDCARD_RECORD_PLAN);
    }

    @Test
    public void customDaysPickedForAnSdPlanAreShownAndSent() {
        ConfigureActivity configure = go(settings(CAM), R.id.velravik_setting_iot_configure_rl);
        SdManageActivity sd = go(configure, R.id.velravik_setting_sd_rl);
        SdPlanActivity plan = go(sd, R.id.velravik_setting_sd_manage_add_iv);
        RepeatPlanSelectActivity repeat = go(plan, R.id.velravik_setting_sd_plan_repeat_rl);
        ListView plans = repeat.findViewById(R.id.repeat_plan_select_lv);
        // an SD plan must repeat: "once" is left out
        assertEquals(2, plans.getAdapter().getCount());
        // With "once" left out, position 1 is the custom-days entry; it opens SelectWeekActivity
        // instead of returning.
        pick(plans, 1);
        SelectWeekActivity week = (SelectWeekActivity) next();
        ListView days = (ListView) week.findViewById(R.id.repeat_plan_select_lv);
        // a new plan repeats every day: untick all but Monday and Wednesday
        for (int i : new int[] {1, 3, 4, 5, 6}) {
            pick(days, i);
        }
        tap(week, R.id.ensure);
        // Once the weekday screen's result reaches it, the repeat picker finishes by itself and
        // passes the days on to the plan screen.
        back(repeat, week);
        assertTrue(repeat.isFinishing());
        back(plan, repeat);
        // The expected label comes from the same RepeatBean formatter the plan screen uses, so the
        // check does not hang on the text's wording.
        String shown = RepeatBean.getRepeatString(app(), Arrays.asList(Weekday.Monday, Weekday.Wednesday));
        assertTrue(texts(plan).toString(), texts(plan).contains(shown));

        tap(plan, R.id.velravik_setting_sd_manage_ensure_iv);
        assertTrue(answered("SetRecordPlan"));
        String req = sent("SetRecordPlan").get(0);
        // Monday and Wednesday go to the device as week=[1, 3], counting Monday as 1.
        assertTrue(req, req.contains("week=[1, 3]"));
    }

    @Test
    public void everyDayIsReturnedAtOnceAndWeekdaysBackOutRestoresTheOldDays() {
        ConfigureActivity configure = go(settings(CAM), R.id.velravik_setting_iot_configure_rl);
        SdManageActivity sd = go(configure, R.id.velravik_setting_sd_rl);
        SdPlanActivity plan = go(sd, R.id.velravik_setting_sd_manage_add_iv);
        RepeatPlanSelectActivity repeat = go(plan, R.id.velravik_setting_sd_plan_repeat_rl);
        // Position 0 is every day. It returns straight to the plan screen without opening the
        // weekday screen.
        pick(repeat.findViewById(R.id.repeat_plan_select_lv), 0);
        back(plan, repeat);
        assertTrue(texts(plan).contains(RepeatBean.everyday().getRepeatString()));

        // the weekday screen asks before dropping a change, and dropping keeps the days it was given
        Intent start = new Intent().putExtra(SelectWeekActivity.KEY_REPEAT_BEAN,
                new RepeatBean(Arrays.asList(Weekday.Friday)));
        // Opened directly, with Friday as the days it was given.
        SelectWeekActivity week = open(SelectWeekActivity.class, start);
        // Ticking position 0 (Monday) makes a change, so going back asks first. Confirming
        // discards the change, and the result still holds [Friday].
        pick(week.findViewById(R.id.repeat_plan_select_lv), 0);
        tap(week, R.id.back);
        confirm();
        assertTrue(week.isFinishing());
        RepeatBean back = (RepeatBean) Shadows.shadowOf(week).getResultIntent()
                .getSerializableExtra(SelectWeekActivity.KEY_REPEAT_BEAN);
        assertEquals(Arrays.asList(Weekday.Friday), back.getWeek());
    }

    @Test
    public void aNewGuardPeriodComesBackWithItsPlanNumberAndDays() {
        Activity guard = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        // as SafeGuardPlanActivity adds a period to a list of one custom plan
        AlarmPlanActivity.startActivity(guard, CAM, null, 1, 3, 1, AlarmPlanActivity.REQUEST_PLAN);
        AlarmPlanActivity period = (AlarmPlanActivity) next();
        // A new period shows 23:59 as its default end.
        assertTrue(texts(period).contains("23:59"));
        SelectWeekActivity week = go(period, R.id.velravik_setting_sd_plan_repeat_rl);
        ListView days = (ListView) week.findViewById(R.id.repeat_plan_select_lv);
        // A new period starts on every day; unticking positions 1 to 6 leaves only Monday.
        for (int i = 1; i < 7; i++) {
            pick(days, i);
        }
        tap(week, R.id.ensure);
        back(period, week);
        tap(period, R.id.title_ensure);
        assertTrue(period.isFinishing());
        Intent result = Shadows.shadowOf(period).getResultIntent();
        GuardPlan plan = (GuardPlan) result.getSerializableExtra(AlarmPlanActivity.KEY_RECORDEPLAN);
        assertEquals(1, result.getIntExtra(AlarmPlanActivity.KEY_LIST_POSITION, -1));
        assertEquals(3, plan.getPlan_num());
        // A new period spans the whole day, 00:00:00 to 23:59:00, with seconds appended to the
        // shown 23:59.
        assertEquals("00:00:00", plan.getStart_time());
        assertEquals("23:59:00", plan.getEnd_time());
        assertEquals(Arrays.asList(Weekday.Monday), plan.getWeek());
    }

    @Test
    public void alarmLevelScreensReturnTheChosenLevel() {
        // what the device answered to GetSafeGuardPlan, as SafeGuardPlanActivity finds it cached
        SafeGuardDetail detail = new SafeGuardDetail();
        detail.setDeviceId(CAM);
        detail.setMotionLevel(AlarmLevel.Low);
        detail.setSoundLevel(AlarmLevel.Close);
        SafeGuardCache.getInstance().updateCache(detail);
        Activity guard = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();

        // The cached Low level is preselected. Tapping the high row moves the tick, and ensure
        // returns High.
        MotionLevelActivity.startActivity(guard, CAM, 1, MotionLevelActivity.REQUEST_MOTION);
        MotionLevelActivity motion = (MotionLevelActivity) next();
        assertEquals(View.VISIBLE, motion.findViewById(R.id.alarm_level_low_cb).getVisibility());
        tap(motion, R.id.alarm_level_high_rl);
        assertEquals(View.VISIBLE, motion.findViewById(R.id.alarm_level_high_cb).getVisibility());
        tap(motion, R.id.title_ensure);
        assertEquals(AlarmLevel.High, Shadows.shadowOf(motion).getResultIntent()
                .getSerializableExtra(MotionLevelActivity.KEY_MOTION_LEVEL));

        SoundLevelActivity.startActivity(guard, CAM, 1, 94);
        SoundLevelActivity sound = (SoundLevelActivity) next();
        // The cached Close level is preselected; choosing medium is the change that makes leaving
        // ask first.
        assertEquals(View.VISIBLE, sound.findViewById(R.id.alarm_level_close_cb).getVisibility());
        tap(sound, R.id.alarm_level_medium_rl);
        // leaving with a change asks first; discarding returns the level the device had
        tap(sound, R.id.title_back);
        confirm();
        assertEquals(AlarmLevel.Close, Shadows.shadowOf(sound).getResultIntent()
                .getSerializableExtra(SoundLevelActivity.KEY_SOUND_LEVEL));
    }

    /** Taps the row of a list (its text view carries the click). */
    private static void pick(View list, int position) {
        // The row view is built through the adapter with no recycled view, so it works whether or
        // not the list has laid out its children. Screen.pass(50) lets the click's work run.
        ListView lv = (ListView) list;
        lv.getAdapter().getView(position, null, lv).findViewById(R.id.time_zone_list_tv).performClick();
        Screen.pass(50);
    }
}
