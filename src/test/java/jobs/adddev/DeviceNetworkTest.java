/*
 * Robolectric tests that drive a device's settings screens, starting from the signed-in page and
 * ending at the requests the app sends to the test's cloud. Each test signs in a new account and
 * adds a device through AddDevBase helpers. It then moves from screen to screen with go, awaitNext
 * and taps, and checks the requests through cloud.lastBody or answered. The configure helper leads
 * to the configure screen, and back returns a finished child's result to its parent. The Wi-Fi
 * test also sets a GPS fix and runs the recorded location-service intent by hand, because
 * Robolectric only records the services an app starts.
 */
package jobs.adddev;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.velravik.superapp.R;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.adddevice.IntentType;
import com.velravik.video.adddevice.activity.ConnectDevActivity;
import com.velravik.video.adddevice.activity.WifiSettingActivity;
import com.velravik.video.adddevice.entity.WifiInfoEntity;
import com.velravik.video.location.baidu.LocationService;
import com.velravik.video.sdinfo_needchange.NewDeviceSdInfoActivity;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.settings.configure.ConfigureActivity;
import com.velravik.video.settings.network.SettingNetworkActivity;
import com.velravik.video.settings.time.TimeSettingActivity;
import com.velravik.video.settings.time.devicetime.DeviceTimeActivity;

import app.VelravikApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Calendar;

import host.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A device's settings: new Wi-Fi over Airlink (and its location report), the date and time, the SD card. */
public class DeviceNetworkTest extends AddDevBase {

    /**
     * Opens the settings screen through SettingActivity's static starter on the current page and
     * waits for it to appear. It then taps the configure row, so callers can go on from
     * ConfigureActivity to a single setting row. The id must belong to a device this account has
     * already added.
     */
    private static ConfigureActivity configure(String id) {
        SettingActivity.toSettingActivity(page(), id);
        return go(awaitNext(SettingActivity.class), R.id.velravik_setting_iot_configure_rl, ConfigureActivity.class);
    }

    /** The child screen closes; its result goes back to the screen that started it. */
    private static void back(Activity parent, Activity child) {
        // Finishing first fixes the child's result code and result intent before they are read
        // from its shadow.
        child.finish();
        ShadowActivity c = shadowOf(child);
        // The child's own starting intent serves as the request, so the parent's onActivityResult
        // gets the code and data the child set.
        shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
        // Gives the parent 50 ms to handle the result before the caller checks it.
        Screen.pass(50);
    }

    @Test
    public void offlineCameraGetsNewWifiOverAirlinkAndReportsItsLocationOnceOnline() {
        signInNew("ad-net");
        String id = added();
        // The camera is registered as offline (online 0), so the new Wi-Fi has to be sent over
        // Airlink.
        cloud.powerOn(id, "{\"class_code\":\"60000\",\"online\":0,\"channel_num\":1}");
        // Blocks until the device-list call has completed, so the settings screens open after the
        // list is loaded.
        com.velravik.sdk.Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, Integer.MAX_VALUE).toBlocking().first();
        // the phone knows where it is; the app collects that at start
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only latitude 48.1372 and longitude 11.5756 are set; the timestamp is now, so the fix
        // counts as current.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.1372);
        here.setLongitude(11.5756);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // The provider must be enabled and must hold a last known fix, or collectLocation has
        // nothing to read.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ((VelravikApplication) app()).collectLocation();

        SettingNetworkActivity network = go(configure(id), R.id.velravik_setting_net_rl, SettingNetworkActivity.class);
        WifiSettingActivity wifi = go(network, R.id.velravik_setting_wifi_rl, WifiSettingActivity.class);
        // The Wi-Fi screen must be reached in network-reconfigure mode (CONFIG_NET), not in
        // add-device mode.
        assertEquals(IntentType.CONFIG_NET, wifi.getIntent().getSerializableExtra("scan_type"));
        // the user keeps the name of the phone's Wi-Fi, as the screen fills it in
        TextView ssid = wifi.findViewById(R.id.et_ssid);
        // Waits up to 5000 ms for the screen to fill the SSID field with the phone's network name.
        await(() -> ssid.length() > 0, 5000);
        assertEquals("HomeNet", ssid.getText().toString());
        type(wifi, R.id.et_wifi_psd, "new-pass-22");
        tap(wifi, R.id.btn_next);
        ConnectDevActivity connect = awaitNext(ConnectDevActivity.class);
        // The Serial request body must carry both the typed password and the SSID in its JSON
        // form.
        String serial = cloud.lastBody("Serial");
        assertTrue(serial, serial.contains("new-pass-22") && serial.contains("\"ssid\":\"HomeNet\""));

        // the camera took the new Wi-Fi and is online again
        cloud.powerOn(id, "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1}");
        // The connect screen finishes on its own once the camera reports it is online, within 15
        // s.
        assertTrue(await(connect::isFinishing, 15000));
        // Once the connect screen's result reaches the Wi-Fi screen, that screen must finish as
        // well.
        back(wifi, connect);
        assertTrue(wifi.isFinishing());

        Intent started;
        do {
            // Each call removes one recorded start. Starts of other services are skipped, and null
            // means the queue ran out before LocationService appeared.
            started = shadowOf(app()).getNextStartedService();
        } while (started != null && !LocationService.class.getName().equals(started.getComponent().getClassName()));
        assertTrue("the location report was not started", started != null);
        Intent report = started;
        // Handles the recorded intent directly, so the location report is sent before the next
        // line reads it.
        Robolectric.buildIntentService(LocationService.class, report).create().handleIntent();
        String sent = cloud.lastBody("SetLocation");
        // The expected body holds the device id and the pair as longitude then latitude,
        // "11.5756,48.1372". addressPair goes into the message to show what the app collected.
        assertTrue(sent + " at " + VelravikApplication.addressPair, sent != null && sent.contains(id) && sent.contains("11.5756,48.1372"));
    }

    @Test
    public void connectScreenStartedWithTheTransitionWaitsForTheCamera() {
        signInNew("ad-trans");
        String id = added();
        Activity from = page();
        // Starts the connect screen through its transition starter, using the current page's decor
        // view as the shared view.
        ConnectDevActivity.startActivityWithTransition(from, new WifiInfoEntity("HomeNet", "new-pass-33", "[WPA2-PSK-CCMP][ESS]"),
                ConnectionMode.WIFI, IntentType.CONFIG_NET, id, from.getWindow().getDecorView());
        ConnectDevActivity connect = awaitNext(ConnectDevActivity.class);
        // The device-id label must be the dev_id string resource formatted with this id.
        assertEquals(app().getString(R.string.dev_id, id), ((TextView) connect.findViewById(R.id.tv_dev_id)).getText().toString());
        assertTrue(await(connect::isFinishing, 15000));
    }

    @Test
    public void pickedDateAndTimeGoBackToTheTimeScreenAndAreSent() {
        signInNew("ad-time");
        String id = added();
        TimeSettingActivity time = go(configure(id), R.id.velravik_setting_time_rl, TimeSettingActivity.class);
        assertTrue(answered("GetTime"));
        DeviceTimeActivity pick = go(time, R.id.velravik_setting_device_time_rl, DeviceTimeActivity.class);
        tap(pick, R.id.velravik_setting_device_time_date_rl);
        // The date row opens a DatePickerDialog, which is taken as the newest dialog shown.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2030, Calendar.MAY, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(pick, R.id.velravik_setting_device_time_time_rl);
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets 07:45 on the clock; the screen must then show the date as yyyy-MM-dd and the time
        // as HH:mm.
        clock.updateTime(7, 45);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(texts(pick).toString(), texts(pick).contains("2030-05-17") && texts(pick).contains("07:45"));
        back(time, pick);
        // After back, the time screen shows the picked value joined as "2030-05-17 07:45".
        assertTrue(texts(time).toString(), texts(time).stream().anyMatch(t -> t.startsWith("2030-05-17 07:45")));

        // Clears the log so only lines written after the confirm tap are searched.
        ShadowLog.clear();
        tap(time, R.id.velravik_socket_title_ensure);
        assertTrue(answered("SetTime"));
        Calendar picked = Calendar.getInstance();
        // clear zeroes every field, milliseconds included, so the local time 2030-05-17 07:45:00
        // divides into whole seconds exactly.
        picked.clear();
        picked.set(2030, Calendar.MAY, 17, 7, 45, 0);
        String seconds = String.valueOf(picked.getTimeInMillis() / 1000);
        // The SetTime request line in the command log must contain that seconds value.
        assertTrue(ShadowLog.getLogsForTag("Velravik-JNI-CMD").stream()
                .anyMatch(l -> l.msg.startsWith("SetTime begin request:") && l.msg.contains(seconds)));
    }

    @Test
    public void sdCardPageShowsTheReportedCardAndAFormatAsksTheDeviceFirst() {
        signInNew("ad-sd");
        String id = added();
        // the player's SD button opens this page with the sizes the device reported for its card
        NewDeviceSdInfoActivity.startActivity(page(), id, 8L << 30, 3L << 30);
        NewDeviceSdInfoActivity sd = awaitNext(NewDeviceSdInfoActivity.class);
        // 3 of 8 is 37.5% and 5 of 8 is 62.5%; the page shows 8.00G with 37% and 63%, which add up
        // to 100.
        assertTrue(texts(sd).toString(), await(() -> texts(sd).containsAll(Arrays.asList("8.00G", "63%", "37%")), 10000));
        // The format button shows a confirm dialog, and its positive button starts the format.
        sd.findViewById(R.id.title_right_ge_shi_hua).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the format starts by asking the device's API version (the stand-in leaves it unset)
        assertTrue(answered("GetBaseInfo"));
    }
}
