package jobs.firmflood;

import android.app.Activity;
import android.view.View;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.util.LogTool;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.adddevice.model.AddDeviceModelImpl;
import com.velravik.video.settings.SettingActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import host.AppTest;
import host.Screen;
import host.Session;

/** Shared steps of the firmware and flood-light tests: an owner signed in, a powered-on device added through the app. */
abstract class FirmFloodBase extends AppTest {

    /** The firmware package the platform serves. */
    static final byte[] ROM = "firmware package".getBytes(java.nio.charset.StandardCharsets.UTF_8);

    @Before
    public void clearLog() {
        ShadowLog.clear();
        // the SDK's own command log, to see which commands reach the device layer
        LogTool.setDebugCmd(true);
    }

    static void signIn(String account) {
        Session.signIn(cloud, account, "Secret123");
    }

    /** Powers on a device that reports itself (class code and the extra fields, JSON), adds it through the app and lists the devices. */
    static Device device(String id, String classCode, String extra) {
        cloud.powerOn(id, "{\"class_code\":\"" + classCode + "\",\"online\":1,\"channel_num\":1,\"hub_id\":\"" + id + "\""
                + (extra == null ? "" : "," + extra) + "}");
        new AddDeviceModelImpl().addDevice(id, "Dev " + id).toBlocking().first();
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, Integer.MAX_VALUE).toBlocking().first();
        return DeviceCache.getInstance().getDevice(id);
    }

    /** The settings screen, opened the way device pages open it. */
    static SettingActivity settings(String id) {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.toSettingActivity(page, id);
        return (SettingActivity) next();
    }

    /** Taps a view and launches the screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T go(Activity from, int id) {
        tap(from, id);
        return (T) next();
    }

    /** Waits while the clock runs (frames, posts) and background threads answer. */
    static boolean until(BooleanSupplier condition, long millis) {
        return Screen.waitFor(() -> {
            Screen.pass(16);
            return condition.getAsBoolean();
        }, millis);
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    static String str(int id, Object... args) {
        return app().getString(id, args);
    }

    /** Whether the app sent the cloud this cmd for the device (its last such request names the device). */
    static boolean sent(String cmd, String deviceId) {
        return until(() -> String.valueOf(cloud.lastBody(cmd)).contains(deviceId), 15000);
    }
}
