package jobs.adddev;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.util.LogTool;
import com.velravik.video.adddevice.model.AddDeviceModelImpl;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowScanResult;

import java.util.Collections;
import java.util.UUID;

import jobs.devicelist.DeviceListBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the add-device and device-network tests, beside the device-list tests' own: a fresh account on the phone's Wi-Fi, devices, screens. */
abstract class AddDevBase extends DeviceListBase {

    @Before
    public void watchCommands() {
        // Empties the log so answered() sees only lines from this test.
        ShadowLog.clear();
        // the SDK's own command log, to see which commands reach the device layer
        LogTool.setDebugCmd(true);
    }

    /** A new account, signed in, on a phone connected to the Wi-Fi "HomeNet" (the only one in its scan). */
    protected static String signInNew(String tag) {
        String account = DeviceListBase.signInNew(tag);
        onWifi();
        // The scan holds only this network, so screens that read the phone's Wi-Fi find "HomeNet".
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("HomeNet", "02:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -50, 2437)));
        return account;
    }

    /** A powered-on, online camera that reports itself (its model and maker too). */
    static String poweredOn() {
        // A 12-character id: "AD" and the first 10 upper-cased hex digits of a random UUID, so
        // tests do not share devices.
        String id = "AD" + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase();
        cloud.powerOn(id, "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1,\"product_mode\":\"VC-200\",\"fac_name\":\"Acme Cameras\"}");
        return id;
    }

    /** A powered-on camera added to the signed-in account through the app's add model; the list is loaded. */
    static String added() {
        String id = poweredOn();
        new AddDeviceModelImpl().addDevice(id, "Cam " + id).toBlocking().first();
        // Reloads the whole list, with a page size of Integer.MAX_VALUE, so screens opened later
        // know the device.
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, Integer.MAX_VALUE).toBlocking().first();
        return id;
    }

    /** A plain screen of the app's task, from which starters are called. */
    static Activity page() {
        // Starters need an activity to start from; this one has no content of its own.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Waits until the app has started the screen, then launches it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T awaitNext(Class<T> cls) {
        // Waits up to 15 s. The assert then fails with both names when the wait ran out.
        await(() -> cls.getName().equals(nextName()), 15000);
        assertEquals(cls.getName(), nextName());
        // Launches the started intent as the given screen; a mismatch was already rejected above.
        return (T) next();
    }

    /** Taps the view and launches the screen it starts. */
    static <T extends Activity> T go(Activity from, int id, Class<T> cls) {
        tap(from, id);
        return awaitNext(cls);
    }

    /** Waits until the device command has answered (code 0) through the SDK. */
    static boolean answered(String cmd) {
        // Passes once any SDK command line starts with "<cmd> succ". Returns false after 5 s, and
        // callers assert on it.
        return await(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Velravik-JNI-CMD")) {
                if (item.msg.startsWith(cmd + " succ")) {
                    return true;
                }
            }
            return false;
        }, 5000);
    }
}
