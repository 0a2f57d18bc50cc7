/*
 * Drives the add-device flow against the test platform `cloud`, following each started activity by
 * class name with awaitNext and then consuming it with next. Every test signs in a fresh account
 * and either powers the device on, binds it elsewhere, or leaves it unknown; that state picks the
 * route. An online device goes from the scan straight to naming, while one that is never powered
 * on leads to Wi-Fi setup or to the cable guide. scan fills the QR screen's manual entry, and
 * nameIt finishes on the main page that shows the alias.
 */
package jobs.devicelist;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.qrcodescan.QrScanActivity;

import host.Screen;

import com.velravik.superapp.R;
import com.velravik.video.adddevice.activity.AddDeviceActivity;
import com.velravik.video.adddevice.activity.AddDeviceTipsActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a device: scan (typed) its id, set up its Wi-Fi, wait for it online, name it, see it listed. */
public class AddDeviceTest extends DeviceListBase {

    /**
     * These are kept as class-name strings because awaitNext and nextName compare the next started
     * activity by name, not by class.
     */
    private static final String QR = "com.velravik.video.qrcodescan.QrScanActivity";
    private static final String ADD = "com.velravik.video.adddevice.activity.AddDeviceActivity";

    /** The QR screen's manual entry takes the id the camera would have decoded. */
    private static void scan(Activity qr, String deviceId) {
        type(qr, R.id.et_qr_device_id, deviceId);
        tap(qr, R.id.btn_qr_manual_ok);
    }

    /**
     * The caller must just have triggered the AddDeviceActivity start, since next consumes it. The
     * returned MainActivity is the one started after the add button, which the caller then checks
     * for the alias.
     */
    private static Activity nameIt(String name) {
        awaitNext(ADD);
        Activity add = next();
        type(add, R.id.ev_dev_alias, name);
        tap(add, R.id.btn_add_device);
        awaitNext("com.velravik.video.mainpage.main.MainActivity");
        return next();
    }

    @Before
    public void cameraAllowed() {
        // The permission is granted before every test, so the QR screen each test reaches finds
        // the camera allowed.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void wiredDeviceFromTipsThroughScanAndNamingToTheList() {
        signInNew("dl-add");
        String id = newDeviceId();
        // The device is powered on and online before the scan, so the id resolves at once and the
        // flow skips Wi-Fi setup, going from the QR screen straight to naming.
        cloud.powerOn(id, "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1}");
        Activity tips = open(AddDeviceTipsActivity.class);
        tap(tips, R.id.btn_next);
        awaitNext(QR);
        scan(next(), id);
        Activity main = nameIt("Shop cam");
        awaitText(main, "Shop cam");
    }

    @Test
    public void offlineDeviceGetsWifiOverAirlinkAndIsNamedOnceOnline() {
        signInNew("dl-wifi");
        onWifi();
        String id = newDeviceId();
        // The QR screen opens in add-device mode over Wi-Fi; the id is not yet powered on, so the
        // scan leads to WifiSettingActivity.
        Intent wifiScan = new Intent().putExtra("scan_type", QrScanActivity.ScanType.ADD_DEVICE)
                .putExtra("connection_mode", ConnectionMode.WIFI);
        scan(open(QrScanActivity.class, wifiScan), id);
        awaitNext("com.velravik.video.adddevice.activity.WifiSettingActivity");
        Activity wifi = next();
        type(wifi, R.id.et_ssid, "HomeNet");
        type(wifi, R.id.et_wifi_psd, "wifi-pass-1");
        tap(wifi, R.id.btn_next);
        awaitNext("com.velravik.video.adddevice.activity.ConnectDevActivity");
        Activity connect = next();
        // Three seconds of clock pass while the platform still does not know the device; the
        // connect screen must not have moved on to naming.
        Screen.pass(3000);
        assertFalse(ADD.equals(nextName()));
        // Only once the device reports online does the connect screen move to AddDeviceActivity,
        // which nameIt waits for.
        cloud.powerOn(id, "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1}");
        Activity main = nameIt("Loft cam");
        awaitText(main, "Loft cam");
    }

    @Test
    public void wiredScanOfAnOfflineDeviceOpensTheCableGuide() {
        // The tag repeats the one above, but signInNew appends a random suffix, so the account is
        // still new.
        signInNew("dl-wifi");
        onWifi();
        String id = newDeviceId();
        Activity tips = open(AddDeviceTipsActivity.class);
        tap(tips, R.id.btn_next);
        awaitNext(QR);
        Activity qr = next();
        // This scan comes from the tips flow with no Wi-Fi mode, and the device is offline, so it
        // opens WireLInkActivity instead of naming.
        scan(qr, id);
        awaitNext("com.velravik.video.adddevice.activity.WireLInkActivity");
    }

    @Test
    public void namingRefusesAnEmptyNameAndADeviceOfAnotherAccount() {
        signInNew("dl-other");
        // The device is bound under the first account; the second account then tries to add the
        // same id.
        String id = bindDevice("60000", "Their cam", 1);
        signInNew("dl-mine");
        Activity add = open(AddDeviceActivity.class, new Intent().putExtra("device_id", id)
                .putExtra("connection_mode", ConnectionMode.WIFI));
        // Typing a character and then clearing it leaves the alias empty after an edit; with an
        // empty alias the add button must stay disabled.
        type(add, R.id.ev_dev_alias, "x");
        type(add, R.id.ev_dev_alias, "");
        assertFalse(add.findViewById(R.id.btn_add_device).isEnabled());
        type(add, R.id.ev_dev_alias, "My cam");
        tap(add, R.id.btn_add_device);
        // The refusal shows up as a toast within ten seconds, and no activity is started.
        assertTrue(await(() -> toast() != null, 10000));
        assertEquals(null, nextName());
    }
}
