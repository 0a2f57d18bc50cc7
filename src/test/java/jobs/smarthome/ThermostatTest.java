/*
 * Drives the thermostat screens under Robolectric against a device that is registered with a JSON
 * command list and given start values through cloud.report, then checks what the screens show and
 * what the thermostat keeps. Each test registers its own device id before opening any screen. The
 * main screen is only touched after ready has seen the device's capabilities applied. Options are
 * picked by tapping a label that opens a popup and then calling choose on the latest popup. The
 * schedule tests keep the main screen's controller, so they can pause it while the list and editor
 * screens are taken with next and their results passed back with returnResult.
 */
package jobs.smarthome;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.velravik.superapp.R;
import com.velravik.video.temperature.TemperatureMainActivity;
import com.velravik.video.temperature.model.Fan;
import com.velravik.video.temperature.model.Mode;

import android.widget.ListView;

import com.galvotra.view.NumberPickerView;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.TemperatureExtendData;
import com.velravik.video.temperature.timetask.TemperatureTimeTaskActivity;
import com.velravik.video.temperature.timetask.TemperatureTimeTaskListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class ThermostatTest extends SmartHomeTest {

    private static final String THERMO = "60102";

    /** What the thermostat reports it can do: switch, mode, fan, scene, target 5–35 °C and schedules. */
    private static final String CMDS = "[" + arg("903801", "enum", "0,1") + "," + arg("903802", "enum", "1,2,3")
            + "," + arg("903804", "enum", "1,2,3,4") + "," + arg("903817", "enum", "0,1,2")
            + "," + arg("903805", "doublerange", "5,35,0.5") + "," + cmd("903818", 1, THERMO) + "]";

    /**
     * Builds one JSON command entry with cmd_type 1. For example, arg("903801", "enum", "0,1")
     * gives
     * {"cmd_id":"903801","cmd_type":1,"class_code":"60102","arg_type":"enum","arg_value":"0,1"}.
     * Values are inserted unescaped, so they must contain no quote.
     */
    private static String arg(String id, String type, String value) {
        return "{\"cmd_id\":\"" + id + "\",\"cmd_type\":1,\"class_code\":\"" + THERMO + "\",\"arg_type\":\"" + type
                + "\",\"arg_value\":\"" + value + "\"}";
    }

    /**
     * Passes the id as the Device_Id extra and returns only once ready has confirmed the screen
     * applied the device's capabilities.
     */
    private static TemperatureMainActivity openThermostat(String id) {
        TemperatureMainActivity a = open(TemperatureMainActivity.class, new Intent().putExtra("Device_Id", id));
        ready(a);
        return a;
    }

    /** Waits for what the thermostat supports: it reports no indoor temperature, so that line goes. */
    private static void ready(TemperatureMainActivity a) {
        // The hidden indoor line is the sign that capabilities have arrived. Asserting on until's
        // result fails here, rather than letting later taps reach a screen that is not set up.
        assertTrue(until(() -> a.findViewById(R.id.tv_indoor_temp).getVisibility() == View.GONE));
        tick();
    }

    /** Taps an option of the popup the screen shows, then OK. */
    private static void choose(TemperatureMainActivity a, int position) {
        // Takes the popup Robolectric recorded last, so this has to follow the tap that opened the
        // wanted popup.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        RecyclerView rv = popup.getContentView().findViewById(R.id.recycle_view_opts);
        // Creates and binds a holder for the position directly through the adapter, so the click
        // works whether or not the list has laid out that row.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
        rv.getAdapter().bindViewHolder(h, position);
        h.itemView.performClick();
        // OK is pressed after the row click, so the popup confirms the row just picked.
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        tick();
    }

    /** Presses the dial's pointer where it is drawn and lifts the finger there. */
    private static void tapPointer(TemperatureMainActivity a) {
        ViewGroup group = a.findViewById(R.id.temperature);
        // The dial is taken to be the group's last child, so this depends on the dial being added
        // after the other children.
        View dial = group.getChildAt(group.getChildCount() - 1);
        // Scans a 4-pixel grid from the top-left corner and treats the first point whose
        // ACTION_DOWN is consumed as the pointer.
        for (int y = 0; y < dial.getHeight(); y += 4) {
            for (int x = 0; x < dial.getWidth(); x += 4) {
                if (dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))) {
                    // ACTION_UP lands at the same x and y with eventTime 10, so the press ends
                    // without any ACTION_MOVE in between.
                    dial.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
                    return;
                }
            }
        }
        // Reached only when no grid point accepted a press.
        fail("the dial shows no pointer");
    }

    @Test
    public void switchModeAndFanAreSetAndTheThermostatKeepsThem() {
        device("thermo1@test.example", "THERMO0001", THERMO, CMDS);
        cloud.report("THERMO0001", "903805", 21.5);   // its set point
        TemperatureMainActivity a = openThermostat("THERMO0001");
        // The switch is clicked first. The aeration test shows tv_mode disabled while the
        // thermostat is off.
        a.findViewById(R.id.iv_switch).performClick();
        tap(a, R.id.tv_mode);
        choose(a, 1);   // modes in the device's order: cool, heat, heat-cool
        // pressing the dial's pointer without dragging leaves the set point as it is
        TextView setPoint = a.findViewById(R.id.temperature).findViewById(R.id.tv_middle);
        assertTrue(until(() -> setPoint.getText().toString().equals("21.5℃")));
        tapPointer(a);
        tick();
        assertEquals("21.5℃", setPoint.getText().toString());
        tap(a, R.id.tv_fan);
        choose(a, 2);   // high, middle, low, auto
        a.finish();

        // Opened again, the screen shows what the thermostat reports.
        TemperatureMainActivity b = openThermostat("THERMO0001");
        TextView mode = b.findViewById(R.id.tv_mode);
        TextView fan = b.findViewById(R.id.tv_fan);
        // Index 1 of the mode list and index 2 of the fan list must come back as Mode.HEAT and
        // Fan.LOW. The labels are compared through their string resources, so the check follows
        // the app's wording.
        boolean ok = until(() -> mode.getText().toString().equals(b.getString(Mode.HEAT.getResId()))
                && fan.getText().toString().equals(b.getString(Fan.LOW.getResId())));
        assertTrue(ok);
        assertTrue(mode.isEnabled());   // switched on
    }

    @Test
    public void aThermostatThatAlsoReportsItsUnitQueryShowsItsSetPoint() {
        // it can set its unit (°C or °F) and be asked for it; the query carries no arguments
        device("thermo5@test.example", "THERMO0005", THERMO, CMDS.replace("]", "," + arg("903812", "enum", "1,2")
                + "," + cmd("903812", 2, THERMO) + "]"));
        // The unit's set and query entries are added where CMDS has its ']'. The set point must
        // still show once all three values are reported.
        cloud.report("THERMO0005", "903805", 21.5);
        cloud.report("THERMO0005", "903802", 2);   // heating
        cloud.report("THERMO0005", "903812", 1);   // °C
        TemperatureMainActivity a = openThermostat("THERMO0005");
        a.findViewById(R.id.iv_switch).performClick();
        TextView setPoint = a.findViewById(R.id.temperature).findViewById(R.id.tv_middle);
        assertTrue(until(() -> setPoint.getText().toString().equals("21.5℃")));
    }

    @Test
    public void aThermostatThatReportsNoCommandsCanBeLeft() {
        device("thermo3@test.example", "THERMO0003", THERMO, null);   // it reports no commands
        // No assertion follows, so the test passes when setup and pause throw nothing for a device
        // without commands. ready is not called, so nothing waits on capabilities arriving.
        Robolectric.buildActivity(TemperatureMainActivity.class,
                new Intent(app(), TemperatureMainActivity.class).putExtra("Device_Id", "THERMO0003")).setup().pause();
    }

    @Test
    public void aerationDialStaysFixedWhenSwitchedOffAndOnAgain() {
        // Only the mode list's "1,2,3" is followed by a quote. The replace therefore widens that
        // value to "1,2,3,4" and leaves the fan's "1,2,3,4" unchanged, which allows the mode value
        // 4 reported next.
        device("thermo4@test.example", "THERMO0004", THERMO, CMDS.replace("1,2,3\"", "1,2,3,4\""));
        cloud.report("THERMO0004", "903805", 21.5);
        cloud.report("THERMO0004", "903802", 4);   // only blowing air
        TemperatureMainActivity a = openThermostat("THERMO0004");
        TextView setPoint = a.findViewById(R.id.temperature).findViewById(R.id.tv_middle);
        // Three clicks switch the thermostat on, off and on again. The waits on tv_mode's enabled
        // state confirm that each of the last two switches took effect.
        a.findViewById(R.id.iv_switch).performClick();
        assertTrue(until(() -> setPoint.getText().toString().equals("21.5℃")));
        a.findViewById(R.id.iv_switch).performClick();
        assertTrue(until(() -> !a.findViewById(R.id.tv_mode).isEnabled()));
        a.findViewById(R.id.iv_switch).performClick();
        assertTrue(until(() -> a.findViewById(R.id.tv_mode).isEnabled()));
        tick();
        ViewGroup group = a.findViewById(R.id.temperature);
        View dial = group.getChildAt(group.getChildCount() - 1);
        // After switching back on, every 4-pixel grid point must refuse ACTION_DOWN, so no spot on
        // the dial can start a drag in this mode.
        for (int y = 0; y < dial.getHeight(); y += 4) {
            for (int x = 0; x < dial.getWidth(); x += 4) {
                assertFalse(dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)));
            }
        }
    }

    @Test
    public void heatingScheduleIsAddedWithItsTemperatureAndListed() {
        Device d = device("thermo2@test.example", "THERMO0002", THERMO, CMDS);
        // Built through a controller instead of openThermostat, so the main screen can be paused
        // once the schedule list starts.
        ActivityController<TemperatureMainActivity> c = Robolectric.buildActivity(TemperatureMainActivity.class,
                new Intent(app(), TemperatureMainActivity.class).putExtra("Device_Id", "THERMO0002")).setup();
        TemperatureMainActivity a = c.get();
        ready(a);
        tap(a, R.id.tv_mode);
        choose(a, 1);   // heat
        tap(a, R.id.tv_schedule);
        c.pause();   // the schedule list now covers the thermostat
        TemperatureTimeTaskListActivity list = (TemperatureTimeTaskListActivity) next();
        tick();

        tap(list, R.id.velravik_light_title_setting);
        TemperatureTimeTaskActivity task = (TemperatureTimeTaskActivity) next();
        NumberPickerView hour = task.findViewById(R.id.time_task_hour);
        // Calls the picker's listener directly with "06" instead of scrolling the picker, so only
        // the screen's handling of the new hour is exercised.
        hour.getOnItemChangeListener().onItemChange(hour, "06");
        // With the 5 minimum and 0.5 step from CMDS, two presses give 5 + 0.5 + 0.5 = 6.0, the
        // value the row is checked for.
        tap(task, R.id.temp_time_task_plus_iv);
        tap(task, R.id.temp_time_task_plus_iv);
        tap(task, R.id.velravik_light_title_setting);
        assertTrue(until(task::isFinishing));
        returnResult(list, task);

        // The thermostat now keeps the schedule: the list, loaded again from it, shows it.
        ((TemperatureExtendData) d.getExtendData()).setTimeTasks(null);
        TemperatureTimeTaskListActivity.startActivity(a, 1, "THERMO0002");
        ListView lv = next().findViewById(R.id.velravik_base_time_task_list_lv);
        assertTrue(until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1));
        // The first row is rendered to text so the time and the temperature can be checked in one
        // string. The assertion message prints the row if the check fails.
        String row = text(lv.getAdapter().getView(0, null, lv));
        assertTrue(row, row.contains("06:00") && row.contains(" 6.0"));   // 5 °C, the lowest, raised by two steps
    }

    @Test
    public void aScheduleTheThermostatCouldNotTakeIsNotSentAgainWithTheNext() throws Exception {
        Device d = device("thermo6@test.example", "THERMO0006", THERMO, CMDS);
        ActivityController<TemperatureMainActivity> c = Robolectric.buildActivity(TemperatureMainActivity.class,
                new Intent(app(), TemperatureMainActivity.class).putExtra("Device_Id", "THERMO0006")).setup();
        TemperatureMainActivity a = c.get();
        ready(a);
        tap(a, R.id.tv_mode);
        choose(a, 1);   // heat
        tap(a, R.id.tv_schedule);
        c.pause();
        TemperatureTimeTaskListActivity list = (TemperatureTimeTaskListActivity) next();
        tick();
        tap(list, R.id.velravik_light_title_setting);
        TemperatureTimeTaskActivity first = (TemperatureTimeTaskActivity) next();
        // The first schedule is saved with the editor's default values.
        tap(first, R.id.velravik_light_title_setting);
        assertTrue(until(first::isFinishing));
        returnResult(list, first);

        // the next schedule: the cloud can't be reached when it is saved, then can, and it is saved again
        tap(list, R.id.velravik_light_title_setting);
        TemperatureTimeTaskActivity second = (TemperatureTimeTaskActivity) next();
        NumberPickerView hour = second.findViewById(R.id.time_task_hour);
        hour.getOnItemChangeListener().onItemChange(hour, "07");
        // The second save of the same editor follows saveWhileTheCloudIsDown, so the schedule is
        // sent once while the cloud is down and once after.
        saveWhileTheCloudIsDown(second);
        tap(second, R.id.velravik_light_title_setting);
        assertTrue(until(second::isFinishing));
        returnResult(list, second);

        // the thermostat keeps the two schedules, once each
        ((TemperatureExtendData) d.getExtendData()).setTimeTasks(null);
        TemperatureTimeTaskListActivity.startActivity(a, 1, "THERMO0006");
        ListView lv = next().findViewById(R.id.velravik_base_time_task_list_lv);
        // Waits for any rows first, then requires exactly 2. One row would mean a schedule was
        // lost, and three would mean the failed one was sent again with the second.
        assertTrue(until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0));
        assertEquals(2, lv.getAdapter().getCount());
    }
}
