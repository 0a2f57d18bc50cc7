package jobs.settings;

import android.widget.ListView;
import android.widget.TextView;

import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.superapp.R;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.settings.configure.ConfigureActivity;
import com.velravik.video.settings.safeguard.AlarmPlanActivity;
import com.velravik.video.settings.safeguard.SafeGuardPlanActivity;
import com.velravik.video.settings.safeguard.cache.SafeGuardCache;
import com.velravik.video.settings.safeguard.model.GuardPlan;
import com.velravik.video.settings.safeguard.model.SafeGuardDetail;
import com.velravik.video.settings.sd_manage.SdManageActivity;
import com.velravik.video.settings.sd_manage.sd_plan.SdPlanActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

import host.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The camera's guard plan, push interval and SD record plans. */
public class SafeGuardSdTest extends SettingsTest {

    private static final String CAM = "SGDCAM0001";

    private SettingActivity settings;

    @Before
    public void openSettings() {
        signIn("sgd1@test.example");
        device(CAM, "60000", null, Feature.SUPPORT_SECURITY_PLAN_CONTROL, Feature.SUPPORT_DETECTION_MOTION,
                Feature.SUPPORT_SD, Feature.SUPPORT_MULIT_SDCARD_RECORD_PLAN);
        settings = settings(CAM);
    }

    @Test
    public void guardPlanAndPushIntervalAreAskedForWhenSettingsOpen() {
        // The plan's detail comes from the device (GetSafeGuardPlan); the stand-in leaves it empty,
        // so the plan rows stay hidden and the plan screen is not reachable here.
        assertTrue(cloudSent("GetPushDuration"));
        assertTrue(answered("GetSafeGuardPlan"));
        assertEquals(android.view.View.VISIBLE, settings.findViewById(R.id.velravik_setting_safeguard_rl).getVisibility());
    }

    @Test
    public void pushIntervalSetWithTheBarShowsWhenThePlanScreenOpensAgain() {
        SafeGuardPlanActivity plan = planScreen();
        android.view.View bar = plan.findViewById(R.id.seekbar_duration);
        // a tap a third along the bar, at the mark labelled 5 (minutes)
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            // A press and a release at the same point make a tap, a third of the width along and
            // one pixel down.
            bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, bar.getWidth() / 3, 1, 0));
        }
        // 300 seconds is the 5 minutes at the tapped mark.
        assertTrue(Screen.waitFor(() -> String.valueOf(cloud.lastBody("SetPushDuration")).contains("\"push_duration\":300"), 10000));
        // Closed and opened again, so the shown value comes from what the screen loads, not from
        // the bar.
        plan.finish();
        TextView shown = planScreen().findViewById(R.id.tv_duration);
        // The wait's result is not checked; the assert below does that.
        Screen.waitFor(() -> ("5" + str(R.string.minute)).equals(String.valueOf(shown.getText())), 5000);
        assertEquals("5" + str(R.string.minute), String.valueOf(shown.getText()));
    }

    @Test
    public void aPeriodAddedAfterADeleteTakesANumberNoOtherPeriodHas() {
        SafeGuardPlanActivity plan = planScreen();
        tap(plan, R.id.safeguard_time_custom_rl);
        addPeriod(plan);
        addPeriod(plan);
        // the first period is deleted: its row's delete button, then OK
        ListView rows = plan.findViewById(R.id.velravik_setting_sd_manage_list_lv);
        // Both added periods are in the list.
        assertEquals(2, rows.getAdapter().getCount());
        // The row view is built fresh for position 0; its delete button acts on the first period.
        rows.getAdapter().getView(0, null, rows).findViewById(com.velravik.ui.R.id.delete).performClick();
        confirm();
        assertEquals(1, rows.getAdapter().getCount());
        GuardPlan kept = (GuardPlan) rows.getAdapter().getItem(0);
        GuardPlan added = addPeriod(plan);
        // If the periods were 1 and 2 and the first is gone, a number taken from the count (1 + 1
        // = 2) would clash with the kept one.
        assertNotEquals(kept.getPlan_num(), added.getPlan_num());
    }

    /** Adds a period through the period screen, as the user saves it, and returns what came back. */
    private static GuardPlan addPeriod(SafeGuardPlanActivity plan) {
        AlarmPlanActivity period = go(plan, R.id.add_safeguard_time_sustom);
        tap(period, R.id.title_ensure);
        // The period screen hands the saved plan back in its result.
        GuardPlan added = (GuardPlan) Shadows.shadowOf(period).getResultIntent()
                .getSerializableExtra(AlarmPlanActivity.KEY_RECORDEPLAN);
        // Returns to the plan screen for the next step.
        back(plan, period);
        return added;
    }

    /** The guard plan screen, opened from settings. */
    private SafeGuardPlanActivity planScreen() {
        // what the device answered to GetSafeGuardPlan, as the plan screen finds it cached
        SafeGuardDetail detail = new SafeGuardDetail();
        detail.setDeviceId(CAM);
        // An empty list, so no periods exist when the screen opens.
        detail.setGuardPlen(new java.util.ArrayList<>());
        // Cached before opening, because the plan screen reads the plan from this cache.
        SafeGuardCache.getInstance().updateCache(detail);
        return go(settings, R.id.velravik_setting_safeguard_plan_rl);
    }

    @Test
    public void addedSdRecordPlanIsSent() {
        ConfigureActivity configure = go(settings, R.id.velravik_setting_iot_configure_rl);
        SdManageActivity sd = go(configure, R.id.velravik_setting_sd_rl);
        assertTrue(answered("GetRecordPlan"));
        SdPlanActivity plan = go(sd, R.id.velravik_setting_sd_manage_add_iv);
        Screen.show("sd plan", plan);
        // The default plan is saved unchanged.
        tap(plan, R.id.velravik_setting_sd_manage_ensure_iv);
        assertTrue(answered("SetRecordPlan"));
        Screen.waitFor(() -> str(R.string.success).equals(toast()), 2000);
        assertEquals(str(R.string.success), toast());
    }
}
