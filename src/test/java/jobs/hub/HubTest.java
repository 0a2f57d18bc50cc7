package jobs.hub;

import android.app.Activity;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.adddevice.model.AddDeviceModelImpl;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import host.Screen;
import jobs.settings.SettingsTest;

/** Shared setup of the hub tests, beside the settings tests' own: a powered-on hub and its sub-devices. */
abstract class HubTest extends SettingsTest {

    /** Powers on a device (more: further reported fields, none of the settings tests' own), adds it as the add-device screen does, lists the devices. */
    static Device device(String id, String classCode, String more) {
        // more is pasted just before the closing brace, so a non-empty value must begin with a
        // comma, as in ",\"hub_id\":\"X\"". An empty string adds no field.
        cloud.powerOn(id, "{\"class_code\":\"" + classCode + "\",\"online\":1,\"channel_num\":1" + more + "}");
        new AddDeviceModelImpl().addDevice(id, "Dev " + id).toBlocking().first();
        return reload(id);
    }

    /** A powered-on sub-device of the hub, not yet on the platform (it joins when the hub pairs). */
    static void subOn(String id, String classCode, String hubId) {
        cloud.powerOn(id, "{\"class_code\":\"" + classCode + "\",\"online\":1,\"channel_num\":1,\"hub_id\":\"" + hubId + "\"}");
    }

    /**
     * Lists every device as one page of Integer.MAX_VALUE so that the cache holds the device
     * before it is read. It returns whatever the cache has for id.
     */
    static Device reload(String id) {
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, Integer.MAX_VALUE).toBlocking().first();
        return DeviceCache.getInstance().getDevice(id);
    }

    /** A plain screen to start the app's screens from. */
    static Activity page() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static boolean await(BooleanSupplier condition) {
        return Screen.waitFor(condition, 15000);
    }

    /**
     * Returns the first request logged for cmd under the JNI command tag. When cmd was never sent
     * it returns an empty string, never null, so callers can compare without a null check.
     */
    static String sentCmd(String cmd) {
        return ShadowLog.getLogsForTag("Velravik-JNI-CMD").stream().filter(i -> i.msg.startsWith(cmd + " begin request:"))
                .map(i -> i.msg).findFirst().orElse("");
    }
}
