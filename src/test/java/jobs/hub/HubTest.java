package jobs.hub;

import android.app.Activity;
import android.app.Dialog;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.util.LogTool;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.adddevice.model.AddDeviceModelImpl;
import com.velravik.video.settings.SettingActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import host.AppTest;
import host.Screen;
import host.Session;

/** Shared setup of the hub tests: a signed-in owner, a powered-on hub and its sub-devices. */
abstract class HubTest extends AppTest {

    @Before
    public void cmdLog() {
        ShadowLog.clear();
        // the SDK's own command log, to see device commands answer
        LogTool.setDebugCmd(true);
    }

    static void signIn(String account) {
        Session.signIn(cloud, account, "Secret123");
    }

    /** Powers on a device (more: further reported fields), adds it as the add-device screen does, lists the devices. */
    static Device device(String id, String classCode, String more) {
        cloud.powerOn(id, "{\"class_code\":\"" + classCode + "\",\"online\":1,\"channel_num\":1" + more + "}");
        new AddDeviceModelImpl().addDevice(id, "Dev " + id).toBlocking().first();
        return reload(id);
    }

    /** A powered-on sub-device of the hub, not yet on the platform (it joins when the hub pairs). */
    static void subOn(String id, String classCode, String hubId) {
        cloud.powerOn(id, "{\"class_code\":\"" + classCode + "\",\"online\":1,\"channel_num\":1,\"hub_id\":\"" + hubId + "\"}");
    }

    static Device reload(String id) {
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, Integer.MAX_VALUE).toBlocking().first();
        return DeviceCache.getInstance().getDevice(id);
    }

    /** A plain screen to start the app's screens from. */
    static Activity page() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static SettingActivity settings(String id) {
        SettingActivity.toSettingActivity(page(), id);
        return (SettingActivity) next();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T go(Activity from, int id) {
        tap(from, id);
        return (T) next();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static boolean await(BooleanSupplier condition) {
        return Screen.waitFor(condition, 15000);
    }

    /** Whether the device command has answered successfully, as the SDK's command log shows. */
    static boolean answered(String cmd) {
        return await(() -> ShadowLog.getLogsForTag("Velravik-JNI-CMD").stream().anyMatch(i -> i.msg.startsWith(cmd + " succ")));
    }

    static String sentCmd(String cmd) {
        return ShadowLog.getLogsForTag("Velravik-JNI-CMD").stream().filter(i -> i.msg.startsWith(cmd + " begin request:"))
                .map(i -> i.msg).findFirst().orElse("");
    }

    static String str(int id) {
        return app().getString(id);
    }

    /** The child closes; its result goes back to the screen that started it. */
    static void back(Activity parent, Activity child) {
        org.robolectric.shadows.ShadowActivity c = org.robolectric.Shadows.shadowOf(child);
        org.robolectric.Shadows.shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
        Screen.pass(50);
    }
}
