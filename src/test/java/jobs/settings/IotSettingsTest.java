/*
 * Drives the IoT settings screens under Robolectric against the test cloud server, and checks what
 * the device or hub holds afterwards as well as what the screen shows. Each test signs in its own
 * account, registers a device by id and class code, and opens its settings screen. The screens
 * under test are reached by a hand-built intent, by their own static starter, or by tapping a
 * settings row. Success is judged by the toast text, the finishing state, the result intent, the
 * cloud requests seen, or a toggle's state on a reopened screen.
 */
package jobs.settings;

import android.content.Intent;
import android.widget.ListView;

import com.velravik.sdk.iotdevice.func.temperaturecontroller.TemperatureControllerFunc;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.superapp.R;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.settings.aqinight.AqiNightActivity;
import com.velravik.video.settings.aqinight.ReportFrequencyActivity;
import com.velravik.video.settings.sensorbellmsg.SensorBellMsgActivity;
import com.velravik.video.settings.unit.UnitSettingActivity;
import com.velravik.video.temperature.model.Unit;
import com.galvotra.toggle.SmoothToggleButton;

import org.junit.Test;
import org.robolectric.Shadows;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings of IoT devices, kept by the cloud: temperature unit, air-monitor night mode, sensor-bell ring. */
public class IotSettingsTest extends SettingsTest {

    @Test
    public void fahrenheitChosenOnTheUnitScreenIsKeptByTheThermostat() throws Throwable {
        signIn("iot1@test.example");
        device("IOTTMP0001", "60102", null);
        SettingActivity s = settings("IOTTMP0001");
        // as the settings row starts it, with the unit the device reported
        Intent i = new Intent().putExtra("deviceId", "IOTTMP0001").putExtra("oldUnit", Unit.C);
        // Celsius is passed as the device's reported unit, so the Fahrenheit tap below is a real
        // change rather than a repeat of the current value.
        UnitSettingActivity unit = open(UnitSettingActivity.class, i);
        tap(unit, R.id.velravik_unit_f_rl);
        assertTrue(until(unit::isFinishing));
        assertEquals(str(R.string.set_unit_success), toast());
        // The chosen unit goes back to the caller as a serializable TEMP_UNIT extra in the result
        // intent.
        assertEquals(Unit.F, Shadows.shadowOf(unit).getResultIntent().getSerializableExtra("TEMP_UNIT"));

        // A fresh function object bound to the cached device reads the unit through the SDK and
        // blocks for the first answer, so the assertion checks what the thermostat now holds
        // rather than screen state.
        TemperatureControllerFunc func = new TemperatureControllerFunc();
        func.install(DeviceCache.getInstance().getDevice("IOTTMP0001"));
        assertEquals(TemperatureUnit.FAHRENHEIT,
                func.obtainTemperatureUnit(0).toBlocking().first().getCurrentTemperatureUnit());
    }

    @Test
    public void unitScreenOpenedByItsStarterChangesTheUnit() {
        signIn("iot4@test.example");
        device("IOTTMP0002", "60102", null);
        SettingActivity s = settings("IOTTMP0002");
        // The screen is started through its static starter from the settings screen instead of a
        // hand-built intent, and the cast on next() expects the unit screen it launched.
        UnitSettingActivity.startActivity(s, "IOTTMP0002", Unit.C);
        UnitSettingActivity unit = (UnitSettingActivity) next();
        tap(unit, R.id.velravik_unit_f_rl);
        assertTrue(until(unit::isFinishing));
        assertEquals(str(R.string.set_unit_success), toast());
    }

    @Test
    public void nightModeSwitchAndFrequencyAreSent() {
        signIn("iot2@test.example");
        device("IOTAQI0001", "0000002", null);
        SettingActivity s = settings("IOTAQI0001");
        AqiNightActivity night = go(s, R.id.velravik_setting_aqi_night_mode_rl);
        SmoothToggleButton toggle = (SmoothToggleButton) night.findViewById(R.id.aqi_night_night_mode_stb);
        // Opening the night-mode screen must already have queried the device's report data, and
        // the toggle click must then send a run command.
        assertTrue(cloudSent("GetDeviceReportData"));
        toggle.performClick();
        assertTrue(cloudSent("IotRunCmd"));

        ReportFrequencyActivity frequency = go(night, R.id.aqi_nightmode_frequency_rl);
        ListView list = (ListView) frequency.findViewById(R.id.lv_frequency);
        // Clicks the second row (position 1, id 1) without passing a row view; the screen is
        // expected to save that frequency and close with a success toast.
        list.performItemClick(null, 1, 1);
        assertTrue(until(frequency::isFinishing));
        assertEquals(str(R.string.success), toast());
    }

    @Test
    public void sensorBellRingSwitchIsKeptByTheHub() {
        signIn("iot3@test.example");
        device("IOTHUB0001", "60611", null);
        // The bell's extra reported field names the hub registered on the line above, which is
        // where the ring setting is stored.
        device("IOTBEL0001", "60616", "\"hub_id\":\"IOTHUB0001\"");
        SettingActivity s = settings("IOTBEL0001");
        SensorBellMsgActivity bell = go(s, R.id.velravik_sensor_bell_msg_rl);
        SmoothToggleButton ring = (SmoothToggleButton) bell.findViewById(R.id.velravik_camera_ring_stb);
        // Ring starts off on a freshly added bell, so the click turns it on.
        assertFalse(on(ring));
        ring.performClick();
        assertTrue(until(() -> str(R.string.success).equals(toast())));

        // The same settings row is opened again, and the new screen must come to show ring on,
        // polled until it has loaded.
        SensorBellMsgActivity again = go(s, R.id.velravik_sensor_bell_msg_rl);
        assertTrue(until(() -> on(again.findViewById(R.id.velravik_camera_ring_stb))));
    }
}
