/*
 * Runs two flows against the test cloud. The first adds a four-channel recorder and walks
 * settings, configure and init. It picks channel 3 from a popup and checks in the SDK command log
 * that the reboot and reset requests carry ch_no=3. The second offers an optional app update and
 * closes its prompt with the never-show box checked. It restarts the main page to see the prompt
 * stay away, then runs the check from Settings to see it return. The private helpers poll with
 * await, which moves the clock 16 ms per round, and read the command log by prefix.
 */
package jobs.sysmisc;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bd.update.widget.UpdateGuideDialog;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.util.LogTool;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.model.AddDeviceModelImpl;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.settings.init.InitDeviceActivity;
import com.velravik.video.settings.system.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.VelravikApplication;
import host.AppTest;
import host.Screen;
import host.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A recorder's maintenance commands per channel; the app-update prompt's "never show again". */
public class DeviceAndAppPromptsTest extends AppTest {

    @After
    public void withdrawUpdate() {
        // A null offer withdraws the update after each test, so later tests see none; the 100 ms
        // pass lets pending work run.
        cloud.offerAppUpdate(null, null);
        Screen.pass(100);
    }

    @Test
    public void recorderRebootAndResetGoToThePickedChannel() {
        // Earlier log lines are cleared and the command log turned on, so sent() and log() see
        // only this test's requests.
        ShadowLog.clear();
        LogTool.setDebugCmd(true);
        // Random suffixes give each run a fresh account and device id.
        Session.signIn(cloud, "sys-nvr-" + UUID.randomUUID().toString().substring(0, 8) + "@test.example", "secret12");
        String id = "SN" + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase();
        // The device reports four channels, and the picker below must list exactly that many.
        cloud.powerOn(id, "{\"class_code\":\"60001\",\"online\":1,\"channel_num\":4,\"device_feature\":\"4142\"}");
        new AddDeviceModelImpl().addDevice(id, "Store NVR").toBlocking().first();
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100).toBlocking().first();

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.toSettingActivity(page, id);
        Activity settings = next();
        Activity configure = go(settings, R.id.velravik_setting_iot_configure_rl);
        InitDeviceActivity init = (InitDeviceActivity) go(configure, R.id.velravik_setting_init_rl);
        TextView channel = init.findViewById(R.id.init_channel_selected_channel_no_tv);
        assertEquals(View.VISIBLE, init.findViewById(R.id.velravik_setting_init_channel_rl).getVisibility());
        // Channel 1 is preselected before any pick.
        assertEquals("1", channel.getText().toString());

        tap(init, R.id.velravik_setting_init_channel_rl);
        ListView channels = org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.id_list_channel_num);
        assertEquals(4, channels.getAdapter().getCount());
        // Position 2 is the third entry, and the label shows position plus one, so it becomes "3".
        channels.performItemClick(null, 2, 2);
        Screen.pass(50);
        assertEquals("3", channel.getText().toString());

        tap(init, R.id.velravik_restart_device_rl);
        confirm();
        // The reboot check needs the full request text with ch_no=3 as its only field. The reset
        // check below only needs ch_no=3 somewhere in the first DeviceReset request.
        assertTrue(await(() -> sent("DeviceReboot begin request:DeviceRebootRequest{ch_no=3}"), 5000));
        tap(init, R.id.velravik_reset_rl);
        confirm();
        assertTrue(await(() -> sent("DeviceReset begin request:") && log("DeviceReset begin request:").contains("ch_no=3"), 5000));
    }

    @Test
    public void optionalUpdateDismissedWithNeverShowIsOfferedOnlyWhenTheUserChecks() {
        Session.signIn(cloud, "sys-up@test.example", "secret11");
        cloud.offerAppUpdate("{\"new_version_code\":\"3\",\"new_version_name\":\"9.10\",\"release_time\":\"1700000000000\","
                + "\"change_log\":\"Quieter\",\"is_force_update\":0,\"update_method\":0}", "a newer package".getBytes());
        // the last automatic check was long ago (the prefs object outlives a test)
        GlobalPrefs.getPreferences(app()).putLong("lastUpdateTime", 0);
        // Starting the main page runs the automatic update check, and the 2100 ms clock pass lets
        // its delayed startup work run.
        Robolectric.buildActivity(MainActivity.class).setup();
        Screen.pass(2100);
        Dialog prompt = awaitPrompt();
        assertNotNull(prompt);
        ((CheckBox) prompt.findViewById(R.id.tipsCb)).setChecked(true);
        // Closing with back while the box is checked is the dismissal that the rest of the test
        // relies on.
        prompt.onBackPressed();
        Screen.pass(50);
        assertNull(prompt());

        // the next start checks again and gets the same version, but keeps quiet
        VelravikApplication.get().update = null;
        GlobalPrefs.getPreferences(app()).putLong("lastUpdateTime", 0);
        Robolectric.buildActivity(MainActivity.class).setup();
        Screen.pass(2100);
        // Waiting for the fetched update shows that the check ran, so the null prompt that follows
        // means it was held back, not missing.
        assertTrue(await(() -> VelravikApplication.get().update != null, 10000));
        Screen.pass(100);
        assertNull(prompt());

        // the user's own check in Settings offers it
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        s.findViewById(R.id.version).performClick();
        Dialog again = awaitPrompt();
        assertNotNull(again);
        // The prompt must show the offered version name.
        assertTrue(((TextView) again.findViewById(R.id.versionTv)).getText().toString().contains("9.10"));
    }

    /**
     * Returns whatever prompt() finds after up to 8 seconds, which may be null; the caller makes
     * the null check.
     */
    private static Dialog awaitPrompt() {
        await(() -> prompt() != null, 8000);
        return prompt();
    }

    /** The update prompt showing now, or null. */
    private static Dialog prompt() {
        // Dismissed prompts stay in the shown-dialogs list, so only isShowing tells a live prompt
        // from an old one; the first showing UpdateGuideDialog wins.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (Dialog d : shown) {
            if (d instanceof UpdateGuideDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    private static Activity go(Activity from, int id) {
        tap(from, id);
        return next();
    }

    /** Confirms the last confirmation dialog shown (a loading dialog of the step before may have come after it). */
    private static void confirm() {
        // A one-element array lets the lambda store the found button, since captured locals must
        // be effectively final.
        View[] ok = {null};
        assertTrue(await(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Walks from the newest dialog to the oldest. A showing dialog without the OK button,
            // such as a loading dialog, gives null and the walk goes on to older dialogs.
            for (int i = shown.size() - 1; i >= 0 && ok[0] == null; i--) {
                if (shown.get(i).isShowing()) {
                    ok[0] = shown.get(i).findViewById(R.id.velravik_info_dialog_ok_btn);
                }
            }
            return ok[0] != null;
        }, 5000));
        ok[0].performClick();
        Screen.pass(50);
    }

    /**
     * Returns the first command log line with the prefix, or "" when none matches, which sent()
     * turns into a boolean.
     */
    private static String log(String prefix) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Velravik-JNI-CMD")) {
            if (item.msg.startsWith(prefix)) {
                return item.msg;
            }
        }
        return "";
    }

    private static boolean sent(String prefix) {
        return !log(prefix).isEmpty();
    }

    /**
     * Each poll passes 16 ms of clock before testing, so main-thread work can run between checks.
     */
    private static boolean await(BooleanSupplier condition, long millis) {
        return Screen.waitFor(() -> {
            Screen.pass(16);
            return condition.getAsBoolean();
        }, millis);
    }
}
