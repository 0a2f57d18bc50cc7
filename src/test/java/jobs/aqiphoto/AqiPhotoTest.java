package jobs.aqiphoto;

import android.app.Activity;
import android.content.Intent;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.SubscripType;

import host.AppTest;
import host.Screen;
import host.Session;

import static org.robolectric.Shadows.shadowOf;

/** Air monitor and photo frame pages: a signed-in user whose device is powered on and added through the app. */
abstract class AqiPhotoTest extends AppTest {

    /** Signs in, powers the device on with its class code, adds it as the add-device screen does and loads the list. */
    static void device(String account, String deviceId, String classCode) {
        Session.signIn(cloud, account, "pass1234");
        // online 1 and one channel, so the device is added as a working monitor or frame.
        cloud.powerOn(deviceId, "{\"class_code\":\"" + classCode + "\",\"online\":1,\"channel_num\":1}");
        Velravik.get().getDeviceInfoService().addDevice(1, deviceId, deviceId + "-name", ",", "", SubscripType.SUPPORT_SUBSCRIPTION)
                .toBlocking().first();
        // Blocking calls, so the device is in the list before any screen opens.
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 0, 100).toBlocking().first();
    }

    /** Waits for the condition while the clock moves on (answers the app posts to the main thread). */
    static boolean until(java.util.function.BooleanSupplier condition) {
        // At most 75 rounds of a 100 ms wait and a 100 ms pass, about 15 s in all.
        for (int i = 0; i < 75; i++) {
            if (Screen.waitFor(condition, 100)) {
                return true;
            }
            Screen.pass(100);
        }
        // One last check after the clock has moved on.
        return condition.getAsBoolean();
    }

    /** Hands the finished child's result back to the activity that started it for a result. */
    static void returnResult(Activity parent, Activity child) {
        Intent data = shadowOf(child).getResultIntent();
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), data);
        // Lets work the parent posts in its result handling run before the caller asserts.
        Screen.pass(50);
    }
}
