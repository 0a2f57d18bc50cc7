/*
 * Exercises the smart-light screens against the test cloud server. It covers power, brightness,
 * colour and theme on the main screen, and adding, toggling and deleting timer tasks through the
 * list, task, status and colour-picker screens. Before each check of what the light keeps, the
 * device's cached extend data is cleared, so reopened screens must load it again from the light;
 * led() then reads the result from the device cache. Child screens are fetched with next(), and
 * their results are handed back with returnResult, innermost first. Two tests stop the cloud to
 * check that a failed delete leaves the task in place.
 */
package jobs.smarthome;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.galvotra.view.NumberPickerView;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.entity.SmartLightTimeTask;
import com.velravik.sdk.iotdevice.func.smartlight.LightColorTheme;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.LightColor;
import com.velravik.sdk.platform.entity.device.extend.LightExtendData;
import com.velravik.superapp.R;
import com.velravik.video.light.LightActivity;
import com.velravik.video.light.timetask.LightTimeTaskActivity;
import com.velravik.video.light.timetask.list.LightColorSelectActivity;
import com.velravik.video.light.timetask.list.LightTimeTaskChooseStatusActivity;
import com.velravik.video.light.timetask.list.LightTimeTaskListActivity;
import com.velravik.video.tip.ErrorDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import host.Screen;
import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LightTest extends SmartHomeTest {

    private static final String LIGHT = "60608";

    /**
     * The device id travels under an extra key made from the screen's class name plus
     * ".KEY_DEVICEID".
     */
    private static LightActivity openLight(String id) {
        return open(LightActivity.class, new Intent().putExtra(LightActivity.class.getName() + ".KEY_DEVICEID", id));
    }

    /**
     * Reads the light's state from the device cache; it is null until an answer has filled the
     * device's extend data.
     */
    private static LightExtendData led(String id) {
        return (LightExtendData) DeviceCache.getInstance().getDevice(id).getExtendData();
    }

    @Test
    public void powerBrightnessColourAndThemeAreKeptByTheLight() {
        device("light1@test.example", "LIGHT0001", LIGHT, null);
        LightActivity a = openLight("LIGHT0001");
        // Gives the screen time to load the device name and its first state before the title text
        // is checked.
        settle(800);
        assertTrue(texts(a).contains("LIGHT0001-name"));
        tap(a, R.id.light_activity_power_vg);
        assertTrue(Screen.waitFor(() -> led("LIGHT0001").getPowerStatus() == PowerStatus.ON, 5000));
        SeekBar bar = a.findViewById(R.id.light_activity_brightness);
        bar.setProgress(bar.getMax() / 2);
        // setProgress from code does not fire onStopTrackingTouch, so the callback is invoked
        // directly to make the screen act on the new value. With a max of 100 this is 50, the
        // progress expected after reopening.
        a.onStopTrackingTouch(bar);
        tap(a, R.id.light_activity_light_color_iv_warm);
        settle(800);
        // The illumination theme is chosen after the warm colour, yet the reopened light is still
        // expected to report the warm colour.
        tap(a, R.id.light_activity_light_color_iv_light);
        assertTrue(Screen.waitFor(() -> led("LIGHT0001").getTheme() == LightColorTheme.ThemeIllumination, 5000));

        // The app starts afresh: what the screen shows comes from the light.
        DeviceCache.getInstance().getDevice("LIGHT0001").setExtendData(null);
        // Started through the screen's own starter from the first screen; next() returns the new
        // instance.
        LightActivity.startActivity(a, "LIGHT0001");
        LightActivity again = (LightActivity) next();
        SeekBar bar2 = again.findViewById(R.id.light_activity_brightness);
        assertTrue(Screen.waitFor(() -> bar2.getProgress() == 50, 5000));
        // brightness, power and colour are asked for one by one
        Screen.waitFor(() -> led("LIGHT0001").getPowerStatus() != null && led("LIGHT0001").getLightColor().getColor() != 0, 5000);
        assertEquals(PowerStatus.ON, led("LIGHT0001").getPowerStatus());
        // Colours are compared on their low 24 bits, dropping alpha: 0xFF112233 from a resource
        // and 0x00112233 from the light both reduce to 0x112233.
        assertEquals(a.getResources().getColor(R.color.light_color_warm) & 0xFFFFFF, led("LIGHT0001").getLightColor().getColor() & 0xFFFFFF);
    }

    @Test
    public void timerTaskIsAddedWithItsStatusAndColourThenToggledAndDeleted() {
        // The device reports one command entry for the light class, and with it the timer icon is
        // expected to be visible.
        Device d = device("light2@test.example", "LIGHT0002", LIGHT, "[" + cmd("903507", 1, LIGHT) + "]");
        LightActivity light = openLight("LIGHT0002");
        tap(light, R.id.light_activity_light_color_iv_warm);
        // the light has answered with its colour, which a new task starts from
        assertTrue(Screen.waitFor(() -> led("LIGHT0002") != null && led("LIGHT0002").getLightColor() != null, 5000));
        assertEquals(View.VISIBLE, light.findViewById(R.id.light_activity_timetask_iv).getVisibility());
        tap(light, R.id.light_activity_timetask_iv);
        LightTimeTaskListActivity list = (LightTimeTaskListActivity) next();
        settle(800);
        ListView lv = list.findViewById(R.id.velravik_base_time_task_list_lv);
        // A newly added light starts with no timer tasks.
        assertEquals(0, lv.getAdapter().getCount());

        tap(list, R.id.velravik_light_title_setting);
        LightTimeTaskActivity task = (LightTimeTaskActivity) next();
        NumberPickerView hour = task.findViewById(R.id.time_task_hour);
        // Calls the hour picker's change listener directly instead of scrolling it; "07" becomes 7
        // × 60 = 420 minutes of day in the saved task.
        hour.getOnItemChangeListener().onItemChange(hour, "07");
        tap(task, R.id.time_task_item_rl);
        LightTimeTaskChooseStatusActivity status = (LightTimeTaskChooseStatusActivity) next();
        // The status is set to on, and then a touch at the bar's right edge gives the maximum
        // brightness of 100.
        tap(status, R.id.light_choose_status_on_rl);
        SeekBar brightness = status.findViewById(R.id.light_activity_brightness);
        touch(brightness, brightness.getWidth(), brightness.getHeight() / 2f);   // full brightness
        tap(status, R.id.light_time_task_choose_color_selector_fl);
        LightColorSelectActivity picker = (LightColorSelectActivity) next();
        // For a 400 × 300 wheel, the touch lands at x = 200 + 300 / 4 = 275, y = 150.
        View wheel = picker.findViewById(R.id.light_color_select_lsv);
        touch(wheel, wheel.getWidth() / 2f + Math.min(wheel.getWidth(), wheel.getHeight()) / 4f, wheel.getHeight() / 2f);   // half-way out at 3 o'clock: pale red
        // Pressing back on the picker sets its result, and the chosen int colour is read from the
        // result intent before it is handed to the status screen.
        picker.onBackPressed();
        int picked = shadowOf(picker).getResultIntent().getIntExtra("color", 0);
        // Results are returned innermost first: picker to status, status to task, and after
        // saving, task to list.
        returnResult(status, picker);
        status.onBackPressed();
        returnResult(task, status);
        tap(task, R.id.velravik_light_title_setting);
        // The task screen is expected to close once the light has accepted the new task.
        assertTrue(Screen.waitFor(task::isFinishing, 5000));
        returnResult(list, task);

        // The light now keeps the task: the list, loaded again from it, shows it.
        ListView lv2 = reopen(light, d);
        assertEquals(1, lv2.getAdapter().getCount());
        // The single stored task must carry the chosen hour, the ON action, full brightness and
        // the picked colour, and it must be enabled by default.
        SmartLightTimeTask t = led("LIGHT0002").getTimeTasks().get(0);
        assertEquals(7 * 60, t.getMinutesOfDay());
        assertEquals(PowerStatus.ON, t.getTaskAction());
        assertEquals(100, t.getBrightness());
        assertEquals(picked & 0xFFFFFF, t.getColor().getColor() & 0xFFFFFF);
        assertTrue(t.getColor().getGreen() > 100 && t.getColor().getGreen() < 160);   // pale red
        assertTrue(t.isTaskEnable());

        // getView with no convertView inflates a fresh row bound to task 0, and clicking its
        // toggle asks the light to disable that task.
        View row = lv2.getAdapter().getView(0, null, lv2);
        row.findViewById(R.id.velravik_base_time_task_adapter_toggle).performClick();
        settle(800);
        ListView lv3 = reopen(light, d);
        assertFalse(led("LIGHT0002").getTimeTasks().get(0).isTaskEnable());

        ((LightTimeTaskListActivity) lv3.getContext()).onItemLongClick(lv3, row, 0, 0);
        // The list screen itself handles the long press on row 0 by opening a confirm dialog, and
        // this OK click accepts it so the delete is sent.
        clickDialogOk();
        settle(800);
        assertEquals(0, reopen(light, d).getAdapter().getCount());
    }

    @Test
    public void offTimerIsAddedToALightThatHasNotToldItsColour() {
        // No colour is tapped on the main screen first, so the cached light has reported no colour
        // when the OFF task is built.
        Device d = device("light3@test.example", "LIGHT0003", LIGHT, "[" + cmd("903507", 1, LIGHT) + "]");
        LightActivity light = openLight("LIGHT0003");
        settle(800);
        tap(light, R.id.light_activity_timetask_iv);
        LightTimeTaskListActivity list = (LightTimeTaskListActivity) next();
        settle(800);
        tap(list, R.id.velravik_light_title_setting);
        LightTimeTaskActivity task = (LightTimeTaskActivity) next();
        tap(task, R.id.time_task_item_rl);
        LightTimeTaskChooseStatusActivity status = (LightTimeTaskChooseStatusActivity) next();
        // The off row is chosen and the screen is left without picking a brightness or colour.
        tap(status, R.id.light_choose_status_off_rl);
        status.onBackPressed();
        returnResult(task, status);
        tap(task, R.id.velravik_light_title_setting);
        assertTrue(Screen.waitFor(task::isFinishing, 5000));
        returnResult(list, task);

        ListView lv = reopen(light, d);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(PowerStatus.OFF, led("LIGHT0003").getTimeTasks().get(0).getTaskAction());
    }

    @Test
    public void timerTaskDeletedWhileTheCloudIsDownIsKeptAndTheUserIsTold() throws Throwable {
        Device d = device("light4@test.example", "LIGHT0004", LIGHT, "[" + cmd("903507", 1, LIGHT) + "]");
        // The task is added straight through the SDK, blocking until the cloud answers, so the
        // test starts from a light that already holds one task.
        Velravik.get().getIotDeviceService().getSmartLightFunc(d).addLightTimeTask(1000, new SmartLightTimeTask()).toBlocking().first();
        // reopen is started from a bare activity, since the light screen is not needed to reach
        // the list.
        ListView lv = reopen(open(Activity.class), d);
        assertEquals(1, lv.getAdapter().getCount());
        // With the cloud server stopped, the delete request cannot reach the light.
        cloud.stop();
        try {
            ((LightTimeTaskListActivity) lv.getContext()).onItemLongClick(lv, lv.getAdapter().getView(0, null, lv), 0, 0);
            clickDialogOk();
            assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof ErrorDialog));
        } finally {
            // The server is started again in finally, replacing the shared field, so later code
            // still has a cloud even if the wait above fails.
            cloud = CloudServer.start(CloudServer.APP_PORTS);
        }
        // After the failure, both the cached light and the list still hold the task.
        assertEquals(1, led("LIGHT0004").getTimeTasks().size());
        assertEquals(1, lv.getAdapter().getCount());
    }

    @Test
    public void colourPresetChosenForATaskIsReturnedWithIt() {
        // Opens the status screen directly with 1, ON, 50 and white as its starting values; the
        // fresh preset must then replace white in the returned colour.
        LightTimeTaskChooseStatusActivity.startActivity(open(Activity.class), 1, PowerStatus.ON, 50, new LightColor(255, 255, 255));
        LightTimeTaskChooseStatusActivity status = (LightTimeTaskChooseStatusActivity) next();
        tap(status, R.id.light_time_task_choose_color_fresh_rl);
        status.onBackPressed();
        // The preset comes back as a serializable LightColor under "color", unlike the picker,
        // which returns an int extra.
        LightColor color = (LightColor) shadowOf(status).getResultIntent().getSerializableExtra("color");
        assertEquals(status.getResources().getColor(R.color.light_color_fresh) & 0xFFFFFF, color.getColor() & 0xFFFFFF);
    }

    /** Forgets what the app knew of the light and opens its task list again: the list comes from the light. */
    private static ListView reopen(Activity light, Device d) {
        d.setExtendData(null);
        LightTimeTaskListActivity.startActivity(light, d.getDeviceId());
        Activity list = next();
        ListView lv = list.findViewById(R.id.velravik_base_time_task_list_lv);
        // The adapter appears once the load has finished, so waiting up to 5 seconds for it marks
        // the reload as done.
        assertTrue(Screen.waitFor(() -> lv.getAdapter() != null, 5000));
        return lv;
    }

    /**
     * Sends a down and an up at the same view-local point 10 ms apart, a tap that the view's own
     * touch handling turns into a position.
     */
    static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Clicks OK on the newest dialog, giving it 50 ms to show and 50 ms for the click's work to
     * run; the assertion fails if no dialog has been shown.
     */
    static void clickDialogOk() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        Screen.pass(50);
        View ok = dialog.findViewById(R.id.velravik_info_dialog_ok_btn);
        ok.performClick();
        Screen.pass(50);
    }
}
