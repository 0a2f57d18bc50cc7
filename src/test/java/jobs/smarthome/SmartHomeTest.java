package jobs.smarthome;

import android.app.Activity;
import android.content.Intent;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.tip.ErrorDialog;

import org.robolectric.shadows.ShadowDialog;

import host.AppTest;
import host.Screen;
import host.Session;
import stubs.cloud.CloudServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Smart-home pages: a signed-in user whose device is powered on and added through the app. */
abstract class SmartHomeTest extends AppTest {

    /**
     * Signs in, powers the device on (class code, online, and the commands it reports, a JSON
     * array or null), adds it as the add-device screen does and loads the device list.
     */
    static Device device(String account, String deviceId, String classCode, String cmds) {
        return device(account, deviceId, classCode, cmds, "");
    }

    /** As above; more is further fields the device reports (",\"product_config\":..."). */
    static Device device(String account, String deviceId, String classCode, String cmds, String more) {
        Session.signIn(cloud, account, "pass1234");
        cloud.powerOn(deviceId, "{\"class_code\":\"" + classCode + "\",\"online\":1,\"channel_num\":1"
                + (cmds == null ? "" : ",\"device_cmds\":" + cmds) + more + "}");
        Velravik.get().getDeviceInfoService().addDevice(1, deviceId, deviceId + "-name", ",", "", SubscripType.SUPPORT_SUBSCRIPTION)
                .toBlocking().first();
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 0, 100).toBlocking().first();
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    /** One reported command: {"cmd_id":id,"cmd_type":type,"class_code":code}. */
    static String cmd(String id, int type, String classCode) {
        return "{\"cmd_id\":\"" + id + "\",\"cmd_type\":" + type + ",\"class_code\":\"" + classCode + "\"}";
    }

    /** Waits for the condition while the clock moves on (answers the app posts to the main thread). */
    static boolean until(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 50; i++) {
            if (Screen.waitFor(condition, 100)) {
                return true;
            }
            Screen.pass(100);
        }
        return condition.getAsBoolean();
    }

    /** Lets answers arrive for a while, the clock moving on. */
    static void tick() {
        for (int i = 0; i < 8; i++) {
            settle(100);
            Screen.pass(100);
        }
    }

    static void settle(long ms) {
        Screen.waitFor(() -> false, ms);
    }

    /** Hands the finished child's result back to the activity that started it for a result. */
    static void returnResult(Activity parent, Activity child) {
        Intent data = shadowOf(child).getResultIntent();
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), data);
        Screen.pass(50);
    }

    /** Taps save on the task screen while the cloud can't be reached, waits for the error, and brings the cloud back. */
    static void saveWhileTheCloudIsDown(Activity task) throws Exception {
        cloud.stop();
        try {
            tap(task, R.id.velravik_light_title_setting);
            assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof ErrorDialog));
        } finally {
            cloud = CloudServer.start(CloudServer.APP_PORTS);
        }
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** The texts of a view and its children, space-separated (a list row). */
    static String text(android.view.View v) {
        if (v instanceof android.widget.TextView) {
            return ((android.widget.TextView) v).getText().toString();
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                b.append(text(((android.view.ViewGroup) v).getChildAt(i))).append(' ');
            }
        }
        return b.toString();
    }
}
