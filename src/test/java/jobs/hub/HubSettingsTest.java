/*
 * Drives the hub pages of the settings screen and checks each result against the platform or the
 * device, not only against the screen. Each test signs in a fresh account and powers on its
 * devices through device() from HubTest. It then taps through the guard switch, sub-device and
 * shared-device deletion, security levels and defence periods. Screens are opened by tapping rows
 * (go, tap) or by the static start methods from a plain page, and every check waits with await
 * because answers arrive later. Sent commands are read back from the log tag that sentCmd filters.
 */
package jobs.hub;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.iotdevice.func.entity.HubDefenceTimeTask;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareRequest;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.superapp.R;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.settings.hubdefence.HubDefenceActivity;
import com.velravik.video.settings.hubdefence.defencetask.DefenceTaskActivity;
import com.velravik.video.settings.hubsecurity.HubSecuritySettingActivity;
import com.velravik.video.settings.repeat.RepeatPlanSelectActivity;
import com.velravik.video.settings.repeat.model.RepeatBean;
import com.velravik.video.settings.repeat.selectweek.SelectWeekActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import host.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The hub's settings: guard mode, removing sub-devices, security levels, defence periods. */
public class HubSettingsTest extends HubTest {

    /**
     * Class-code list passed to device() where a test needs the guard and security rows on the
     * settings page; the other hub tests pass "60611" alone.
     */
    private static final String IPC_HUB = "60000,60611";

    @Test
    public void guardSwitchOfAnIpcHubArmsTheHub() {
        signIn("hub4@test.example");
        device("HUBGRD0001", IPC_HUB, "");
        SettingActivity s = settings("HUBGRD0001");
        assertEquals(View.VISIBLE, s.findViewById(R.id.hub_security_mode_control_rl).getVisibility());
        View guard = s.findViewById(R.id.hub_security_mode_stb);
        // A new device starts with guard off; the click must raise the success toast, compared
        // against the localized string.
        assertFalse(on(guard));
        guard.performClick();
        assertTrue(await(() -> str(R.string.set_security_success).equals(toast())));

        // A second settings page for the same device reads the state again, so passing shows the
        // switch was kept, not just redrawn; its value arrives later, hence the polling.
        SettingActivity again = settings("HUBGRD0001");
        assertTrue(await(() -> on(again.findViewById(R.id.hub_security_mode_stb))));
    }

    @Test
    public void aRemovedSubDeviceIsNoLongerTheHubs() {
        signIn("hub5@test.example");
        device("HUBDEL0001", "60611", "");
        // device() pastes this text right after channel_num inside the JSON object, so it must
        // begin with a comma; the hub_id field ties the device to HUBDEL0001.
        device("HUBDELMAG1", "60601", ",\"hub_id\":\"HUBDEL0001\"");
        remove(settings("HUBDELMAG1"));
        // Removal is checked on the platform: the hub's sub-device list comes back empty, while
        // the hub itself is still found after a reload.
        assertTrue(Velravik.get().getPlatformDeviceService().getSubDeviceList(1, "HUBDEL0001").toBlocking().first()
                .getSubDeviceList().isEmpty());
        assertNotNull(reload("HUBDEL0001"));
    }

    @Test
    public void leavingASharedDeviceKeepsItForItsOwner() {
        signIn("hub6f@test.example");
        // The owner signs in last, so device() adds HUBSHR0001 under the owner and the share below
        // goes from owner to friend.
        signIn("hub6o@test.example");
        device("HUBSHR0001", "60000", "");
        UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();
        share.user_name = "hub6f@test.example";
        share.device_id = "HUBSHR0001";
        share.action = 1;
        DeviceInfoService.getDeviceInfoService().shareDevice2User(1, Collections.singletonList(share)).toBlocking().first();
        signIn("hub6f@test.example");
        assertNotNull(reload("HUBSHR0001"));
        // The friend deletes the device from their own settings; it is then gone from the friend's
        // list but, after switching accounts, still in the owner's.
        remove(settings("HUBSHR0001"));
        assertNull(reload("HUBSHR0001"));
        signIn("hub6o@test.example");
        assertNotNull(reload("HUBSHR0001"));
    }

    @Test
    public void hubSecurityLevelsAreSentAndTheDefencePageOpens() {
        signIn("hub7@test.example");
        device("HUBSEC0001", IPC_HUB, "");
        SettingActivity s = settings("HUBSEC0001");
        assertEquals(View.VISIBLE, s.findViewById(R.id.velravik_setting_hub_security_rl).getVisibility());
        HubSecuritySettingActivity security = go(s, R.id.velravik_setting_hub_security_rl);
        // Opening the security page must first fetch the current alarm setting, which later
        // SetAlarm commands build on.
        assertTrue(answered("GetAlarm"));
        level(security, R.id.velravik_setting_security_motion_rl, R.id.velravik_setting_alarm_popup_level_high);
        assertTrue(await(() -> texts(security).contains(str(R.string.alarm_level_high))));
        // The logged command is the failure message, so a mismatch shows what was sent; choosing
        // high is expected to go out as motion_detection=3.
        assertTrue(sentCmd("SetAlarm"), sentCmd("SetAlarm").contains("motion_detection=3"));
        // sentCmd returns the first matching entry, so without clearing, the next check would read
        // this first SetAlarm again.
        ShadowLog.clear();
        level(security, R.id.velravik_setting_security_sound_rl, R.id.velravik_setting_alarm_popup_level_low);
        assertTrue(await(() -> texts(security).contains(str(R.string.alarm_level_low))));
        // the whole alarm setting is sent: the motion level chosen before is kept
        assertTrue(sentCmd("SetAlarm"), sentCmd("SetAlarm").contains("motion_detection=3, opensound_detection=1"));

        assertTrue(go(security, R.id.hub_security_mode_control_rl) instanceof HubDefenceActivity);
    }

    @Test
    public void aDefencePeriodWithItsDaysIsKeptListedAndSwitchedOff() throws Throwable {
        signIn("hub8@test.example");
        device("HUBDEF0001", "60611", "");
        // The start time is set to 08:30 through the picker's OK button; the end time is left as
        // it is.
        DefenceTaskActivity task = go(defence("HUBDEF0001"), R.id.velravik_hub_task_add_iv);
        tap(task, R.id.velravik_setting_sd_plan_start_time_rl);
        TimePickerDialog picker = (TimePickerDialog) dialog();
        picker.updateTime(8, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the repeat picker (no "once" for a defence period): custom days, Monday and Wednesday
        RepeatPlanSelectActivity repeat = go(task, R.id.velravik_setting_sd_plan_repeat_rl);
        // Position 1 of the repeat list opens the week picker, where the taps on positions 1, 3,
        // 4, 5 and 6 are expected to leave Monday and Wednesday, as the days text check confirms.
        pick(repeat.findViewById(R.id.repeat_plan_select_lv), 1);
        SelectWeekActivity week = (SelectWeekActivity) next();
        for (int i : new int[] {1, 3, 4, 5, 6}) {
            pick(week.findViewById(R.id.repeat_plan_select_lv), i);
        }
        tap(week, R.id.ensure);
        // Closing the week and repeat pages hands the days back to the task page, which shows them
        // in the wording RepeatBean.getRepeatString builds.
        back(repeat, week);
        back(task, repeat);
        String days = RepeatBean.getRepeatString(app(), Arrays.asList(Weekday.Monday, Weekday.Wednesday));
        assertTrue(texts(task).toString(), texts(task).contains(days));
        tap(task, R.id.velravik_setting_sd_manage_ensure_iv);
        assertTrue(await(task::isFinishing));

        HubDefenceActivity list = defence("HUBDEF0001");
        // The list is reopened, so it shows the saved periods; the row reads 08:30 - 23:59 because
        // only the start was changed.
        assertTrue(await(() -> texts(list).containsAll(Arrays.asList("08:30 - 23:59", days))));
        // a second period, all day every day: switching the first off keeps both
        DefenceTaskActivity second = go(list, R.id.velravik_hub_task_add_iv);
        // Saving at once keeps every default, giving a second row.
        tap(second, R.id.velravik_setting_sd_manage_ensure_iv);
        assertTrue(await(second::isFinishing));
        ListView rows = defence("HUBDEF0001").findViewById(R.id.velravik_setting_hubdefence_list_lv);
        assertTrue(await(() -> rows.getChildCount() == 2));
        View toggle = rows.getChildAt(0).findViewById(R.id.sd_manage_toggle);
        assertTrue(on(toggle));
        toggle.performClick();
        // A HubFunc bound to the cached device reads the periods back, so the check does not rest
        // on the list's own state: the first must be off, the second still on.
        HubFunc hub = new HubFunc();
        hub.install(DeviceCache.getInstance().getDevice("HUBDEF0001"));
        assertTrue(await(() -> {
            List<HubDefenceTimeTask> kept = hub.obtainDefenceTime(1).toBlocking().first().getTaskList();
            return kept.size() == 2 && !kept.get(0).isTaskEnable() && kept.get(1).isTaskEnable();
        }));
    }

    /**
     * Starts the defence-period list for the device from a plain page and returns the screen that
     * was started.
     */
    private static HubDefenceActivity defence(String id) {
        HubDefenceActivity.startActivity(page(), id);
        return (HubDefenceActivity) next();
    }

    /** Taps Delete, confirms, and waits for the main page the app goes back to. */
    private static void remove(SettingActivity s) {
        tap(s, R.id.velravik_setting_iot_delete_btn);
        dialog().findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        // Waits until the main page is the next screen started, which ends the delete flow.
        assertTrue(await(() -> MainActivity.class.getName().equals(nextName())));
    }

    /**
     * Opens the row's level dialog, picks the level and confirms; after a short pause it checks
     * the device answered SetAlarm, so each call covers one round trip.
     */
    private static void level(android.app.Activity screen, int row, int level) {
        tap(screen, row);
        dialog().findViewById(level).performClick();
        dialog().findViewById(R.id.velravik_setting_alarm_popup_ok).performClick();
        Screen.pass(50);
        assertTrue(answered("SetAlarm"));
    }

    /**
     * Builds the row for the position from the adapter, not from the visible children, and clicks
     * its text view, so rows not laid out can still be picked; the pause lets each click act
     * before the next one.
     */
    private static void pick(View list, int position) {
        ListView lv = (ListView) list;
        lv.getAdapter().getView(position, null, lv).findViewById(R.id.time_zone_list_tv).performClick();
        Screen.pass(50);
    }
}
