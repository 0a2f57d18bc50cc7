package jobs.devicelist;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.velravik.superapp.R;
import com.velravik.video.adddevice.model.AddDeviceModelImpl;
import com.velravik.video.mainpage.main.MainActivity;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import host.AppTest;
import host.Screen;
import host.Session;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the device-list and add-device tests: a fresh account, devices, the main page. The main
 * layout stacks its side menu under the page, so the screen is tall enough for both.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class DeviceListBase extends AppTest {

    /**
     * Waits as Screen.waitFor does, but lets a frame pass on each round: a pending layout holds a
     * sync barrier on the main queue, so posts from background threads wait for the next frame.
     */
    protected static boolean await(BooleanSupplier condition, long millis) {
        // Each round passes 16 ms of clock, about one frame at 60 frames a second, before the
        // condition is read again.
        return Screen.waitFor(() -> {
            Screen.pass(16);
            return condition.getAsBoolean();
        }, millis);
    }

    /** A new account, signed in. */
    protected static String signInNew(String tag) {
        String account = tag + "-" + UUID.randomUUID().toString().substring(0, 8) + "@test.example";
        Session.signIn(cloud, account, "secret12");
        return account;
    }

    protected static String newDeviceId() {
        // Dashes go first, so the ten characters are all hex, e.g. "DL3F9A0C12B7": twelve
        // characters in all.
        return "DL" + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase();
    }

    /** A device that is powered on and reports its class, bound to the account through the app's add model. */
    protected static String bindDevice(String classCode, String name, int online) {
        String id = newDeviceId();
        // The online value goes into the JSON as given; tests pass 1 or 0.
        cloud.powerOn(id, "{\"class_code\":\"" + classCode + "\",\"online\":" + online + ",\"channel_num\":1}");
        // Blocking on the first result means the device is on the account before the caller opens
        // the main page.
        new AddDeviceModelImpl().addDevice(id, name).toBlocking().first();
        return id;
    }

    protected static MainActivity openMain() {
        return open(MainActivity.class);
    }

    protected static Fragment page(Activity main) {
        // Null while nothing fills the frame; callers test it with instanceof, which is false for
        // null.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.velravik_main_fragment_frame);
    }

    protected static void awaitText(Activity a, String text) {
        // The failure message lists every visible text, to show what the page held instead.
        assertTrue(text + " not shown in " + texts(a), await(() -> texts(a).contains(text), 15000));
    }

    protected static void awaitNext(String activityClass) {
        // The wait's result is ignored: on a timeout, the assertEquals reports the activity that
        // did start.
        await(() -> activityClass.equals(nextName()), 15000);
        org.junit.Assert.assertEquals(activityClass, nextName());
    }

    /** The texts shown inside one view. */
    protected static java.util.List<String> textsOf(android.view.View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // A view that is not VISIBLE drops its whole subtree.
        if (view.getVisibility() == android.view.View.VISIBLE) {
            if (view instanceof android.widget.TextView) {
                // Trimmed, so callers can compare against bare names.
                out.add(((android.widget.TextView) view).getText().toString().trim());
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    out.addAll(textsOf(((android.view.ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out;
    }

    /** The phone is on a Wi-Fi network. */
    protected static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connectivity state and the Wi-Fi connection info are set separately, so code that
        // checks either one sees Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setBSSID("02:11:22:33:44:55");
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

}
