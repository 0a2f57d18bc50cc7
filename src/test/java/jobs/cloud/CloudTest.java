package jobs.cloud;

import android.app.Activity;
import android.content.Intent;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.SubscripType;

import host.Screen;
import host.Session;
import jobs.services.ServicesTest;

import static org.robolectric.Shadows.shadowOf;

/** A signed-in user with a powered-on camera named Porch. */
abstract class CloudTest extends ServicesTest {

    /**
     * Signs in and powers on the camera before adding it, so the add finds the device already
     * reported to the cloud.
     */
    static void camera(String account, String deviceId) {
        Session.signIn(cloud, account, "Passw0rd!");
        cloud.powerOn(deviceId, "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1,\"device_feature\":\"\"}");
        Velravik.get().getPlatformDeviceService().addDevice(1, deviceId, "Porch", "", "", SubscripType.NOT_SUPPORT_SUBSCRIPTION)
                .toBlocking().first();
        // Fetched after the add so the camera is in the account's device list before any screen
        // opens.
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 65534).toBlocking().first();
    }

    /** Waits until the app starts a screen of this class (passing over others' requests), and launches it. */
    static Activity awaitScreen(Class<? extends Activity> cls) {
        // A one-slot array, because the lambda can only capture effectively final locals.
        Intent[] started = new Intent[1];
        await(() -> {
            // Each call takes a request off the queue, so requests for other classes are dropped
            // rather than kept.
            Intent i = shadowOf(app()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                started[0] = i;
            }
            return started[0] != null;
        });
        // Null when no request for the class was seen.
        return started[0] == null ? null : Screen.launch(started[0]);
    }

    /** The screen the app started last, passing over system requests (permission dialogs). */
    static Activity nextScreen() {
        Intent intent;
        do {
            intent = shadowOf(app()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent == null ? null : Screen.launch(intent);
    }
}
