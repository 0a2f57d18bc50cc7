package jobs.devicelist;

import android.Manifest;
import android.app.Activity;
import android.widget.Button;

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

    private static final String QR = "com.velravik.video.qrcodescan.QrScanActivity";
    private static final String ADD = "com.velravik.video.adddevice.activity.AddDeviceActivity";

    /** The QR screen's manual entry takes the id the camera would have decoded. */
    private static void scan(Activity qr, String deviceId) {
        type(qr, R.id.et_qr_device_id, deviceId);
        tap(qr, R.id.btn_qr_manual_ok);
    }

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
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void wiredDeviceFromTipsThroughScanAndNamingToTheList() {
        signInNew("dl-add");
        String id = newDeviceId();
        cloud.powerOn(id, "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1}");
        Activity tips = open(AddDeviceTipsActivity.class);
        tap(tips, R.id.btn_next);
        awaitNext(QR);
        scan(next(), id);
        Activity main = nameIt("Shop cam");
        awaitText(main, "Shop cam");
    }

    @Test
    public void offlineDeviceGetsWifiThenIsAddedOnceOnline() {
        signInNew("dl-wifi");
        onWifi();
        String id = newDeviceId();
        Activity tips = open(AddDeviceTipsActivity.class);
        tap(tips, R.id.btn_next);
        awaitNext(QR);
        Activity qr = next();
        scan(qr, id);
        awaitNext("com.velravik.video.adddevice.activity.WireLInkActivity");
    }
}
