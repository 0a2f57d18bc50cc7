/*
 * Covers app-wide jobs outside any one screen. These are the crash handler's restart and log file,
 * reactions to connectivity broadcasts, and closing device connections on going to the background
 * but not on rotation. They also include suspending an idle device, taking the last known
 * location, and the home page's LAN search writing a device's IP into the cache. Device commands
 * are seen through the SDK's debug command log, where "begin" marks a command handed to the device
 * library. Cloud calls are seen through the last request body per call. signInWith gives each test
 * a fresh random account and device. Some steps use reflection to run service work and deliver
 * results that in the app come from a worker thread or the native library.
 */
package jobs.push;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;

import com.galnovel.AnalysisService;
import com.galnovel.Category;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.SearchDispatcher;
import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.account.view.SplashActivity;
import com.velravik.video.adddevice.entity.DeviceInfoEntity;
import com.velravik.video.adddevice.util.DevInfoEntityCache;
import com.velravik.video.location.baidu.SearchLanDevIntentService;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.settings.system.AboutUsActivity;
import com.velravik.video.util.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.UUID;

import app.SuspendManager;
import app.VelravikApplication;
import host.AppTest;
import host.Screen;
import host.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Background and system jobs: crash, network changes, going to the background, suspend, location, the home page's load. */
public class BackgroundTest extends AppTest {
    @Test
    public void crashSavesTheLogAndRestartsAtSplash() throws Exception {
        // Calls the installed default handler directly, as a dying thread would. The handler must
        // start SplashActivity with CLEAR_TASK, kill the process and write the exception into the
        // Crash folder.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("bg-crash-7"));
        Intent restart = shadowOf(app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        StringBuilder logs = new StringBuilder();
        for (File f : new File(Environment.getExternalStorageDirectory(), app().getPackageName() + "/Crash").listFiles()) {
            logs.append(new String(Files.readAllBytes(f.toPath())));
        }
        // The unique message identifies the log written by this crash.
        assertTrue(logs.toString().contains("bg-crash-7"));
    }

    @Test
    public void wifiSsidChangeClearsTheAddDeviceCacheButTheSameNetworkKeepsIt() {
        // The first announcement makes HomeNet the known SSID before the cache entry is added.
        wifi("HomeNet");
        DeviceInfoEntity found = new DeviceInfoEntity();
        found.setDeviceId("ADDDEV01");
        DevInfoEntityCache.getInstance().updateDevInfo(found);
        // The same SSID announced again must leave the entry in place. A different SSID must empty
        // the whole list.
        wifi("HomeNet");
        assertNotNull(DevInfoEntityCache.getInstance().getDeviceInfoEntity("ADDDEV01"));
        wifi("GuestNet");
        assertTrue(DevInfoEntityCache.getInstance().getDeviceInfoEntityList().isEmpty());
    }

    @Test
    public void lostNetworkShowsTheSnackbarAndItsReturnHidesIt() {
        Activity about = open(AboutUsActivity.class);
        // the requests under way at the start have ended: each that failed offline would queue an alert of its own
        assertTrue(await(() -> !platformCallsRunning(), 10000));
        String alert = app().getString(R.string.net_disconnected_alert);
        // With a null active network the app sees no connection, and the broadcast tells it so.
        shadowOf(cm()).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // This request is made while offline and its failure is what should raise the alert. Both
        // its outcomes are ignored here.
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 10).subscribe(r -> { }, e -> { });
        assertTrue(await(() -> texts(about).contains(alert), 5000));
        // the failed requests have ended and the snackbars they asked for have come in turn: no late alert comes after the network's return
        assertTrue(await(() -> !platformCallsRunning(), 5000));
        // One more second lets any queued snackbars finish before the network comes back.
        Screen.pass(1000);
        wifi("HomeNet");
        assertTrue(await(() -> !texts(about).contains(alert), 5000));
    }

    @Test
    public void goingToTheBackgroundClosesDeviceConnections() {
        signInWith("{\"class_code\":\"60000\",\"online\":1}");
        // setup runs create, start and resume. Clearing the log afterwards leaves only the
        // commands sent from the pause on.
        ActivityController<AboutUsActivity> screen = Robolectric.buildActivity(AboutUsActivity.class).setup();
        ShadowLog.clear();
        // Pausing and stopping the only screen puts the app in the background, which must send
        // CloseConn.
        screen.pause().stop();
        assertTrue(Screen.waitFor(() -> sent("CloseConn"), 5000));
    }

    @Test
    public void turningTheScreenKeepsDeviceConnections() {
        signInWith("{\"class_code\":\"60000\",\"online\":1}");
        ActivityController<AboutUsActivity> screen = Robolectric.buildActivity(AboutUsActivity.class).setup();
        ShadowLog.clear();
        // the phone turns to landscape: the screen is made anew, as Android does for an activity that does not handle the change itself
        Configuration landscape = new Configuration(screen.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        screen.configurationChange(landscape, screen.get().getResources().getDisplayMetrics(),
                ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_SCREEN_SIZE);
        // waitFor returns false after three seconds with no CloseConn, so the rotation must not
        // close connections.
        assertFalse(Screen.waitFor(() -> sent("CloseConn"), 3000));
        // the turned screen going to the background still closes them
        screen.pause().stop();
        assertTrue(Screen.waitFor(() -> sent("CloseConn"), 5000));
    }

    @Test
    public void idleLowPowerDeviceIsSuspendedAndDisconnected() {
        String dev = signInWith("{\"class_code\":\"60000\",\"online\":1,\"device_feature\":\"8197\"}");
        ShadowLog.clear();
        // The suspend manager is obtained per device id.
        SuspendManager suspend = SuspendManager.getInstance(dev);
        suspend.startTime();
        // the player leaving lets the countdown run out at once, as VideoFragment does
        suspend.setCount(0);
        // The cloud's last SetSuspend body must name the device, and a connection close must
        // follow.
        assertTrue(Screen.waitFor(() -> String.valueOf(cloud.lastBody("SetSuspend")).contains(dev), 5000));
        assertTrue(Screen.waitFor(() -> sent("CloseConn"), 5000));
    }

    @Test
    public void lastKnownPositionBecomesTheAppsLocation() {
        // Cleared so the check below sees only what collectLocation writes into this static field.
        VelravikApplication.addressPair = "";
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.5);
        here.setLongitude(13.25);
        here.setTime(System.currentTimeMillis());
        // A fresh GPS fix at latitude 52.5 and longitude 13.25 is expected back as "52.5,13.25".
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        VelravikApplication.get().collectLocation();
        // Ten milliseconds let posted work run.
        Screen.pass(10);
        assertEquals("52.5,13.25", VelravikApplication.addressPair);
    }

    @Test
    public void homeLoadSearchesTheLanAndRefreshesCapabilities() throws Exception {
        ShadowLog.clear();
        String dev = signInWith("{\"class_code\":\"60000\",\"online\":1}");
        Activity main = open(MainActivity.class);
        // "Yard" is the name signInWith gives the device, so seeing it means the device list has
        // loaded.
        assertTrue(await(() -> texts(main).contains("Yard"), 15000));
        assertTrue("capabilities asked for the listed devices",
                await(() -> String.valueOf(cloud.lastBody("GetDeviceCmd")).contains(dev), 10000));

        // Started services are queued in order. The loop skips the others until it reaches the LAN
        // search service, and null means that service never started.
        Intent search = shadowOf(app()).getNextStartedService();
        while (search != null && !SearchLanDevIntentService.class.getName().equals(search.getComponent().getClassName())) {
            search = shadowOf(app()).getNextStartedService();
        }
        assertNotNull("LAN search started", search);
        SearchDispatcher dispatcher = Velravik.get().getDeviceSdk().cbDispatcher().searchDispatcher();
        // the service's work, on its worker thread
        SearchLanDevIntentService service = Robolectric.buildService(SearchLanDevIntentService.class, search).create().get();
        Method work = SearchLanDevIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        work.setAccessible(true);
        Intent request = search;
        new Thread(() -> {
            try {
                work.invoke(service, request);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }).start();
        // The dispatcher's callback becomes non-null once the search has registered for results.
        // Waiting on it keeps the answer below from arriving before anything listens.
        Field callback = SearchDispatcher.class.getDeclaredField("callback");
        callback.setAccessible(true);
        assertTrue(Screen.waitFor(() -> get(callback, dispatcher) != null, 5000));
        // the device answers the search, as the native library reports it
        LocalDevice answer = new LocalDevice();
        answer.setDevice_id(dev);
        answer.setIp("192.0.2.7");
        // dispathch is the private entry that native search results pass through. It is called
        // here with code 0 and the answering device.
        Method dispatch = SearchDispatcher.class.getDeclaredMethod("dispathch", int.class, LocalDevice.class);
        dispatch.setAccessible(true);
        dispatch.invoke(dispatcher, 0, answer);
        // The IP from the answer must end up on the cached device.
        assertEquals("192.0.2.7", DeviceCache.getInstance().getDevice(dev).getIp());
    }

    private static String signInWith(String report) {
        // An eight-character random prefix makes each account new.
        return signInWith("bg-" + UUID.randomUUID().toString().substring(0, 8) + "@test.example", report);
    }

    /** A new account with one device that is powered on and reports itself, loaded into the app's cache. */
    private static String signInWith(String account, String report) {
        // the device library's command log (off in release) shows which commands reach it
        SdkManager.debug(true, false);
        Session.signIn(cloud, account, "Passw0rd!");
        // The device id is "BG" followed by ten upper-case hex characters from a random UUID.
        String dev = "BG" + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase();
        cloud.powerOn(dev, report);
        Velravik.get().getPlatformDeviceService().addDevice(1, dev, "Yard", "", "", SubscripType.NOT_SUPPORT_SUBSCRIPTION)
                .toBlocking().first();
        // Loading the list puts the device into the app's cache.
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100).toBlocking().first();
        return dev;
    }

    /** Waits as Screen.waitFor does, letting a frame pass each round: a pending layout holds back posts from other threads. */
    private static boolean await(java.util.function.BooleanSupplier condition, long millis) {
        // Each round advances 16 ms, about one frame at 60 Hz, before checking the condition.
        return Screen.waitFor(() -> {
            Screen.pass(16);
            return condition.getAsBoolean();
        }, millis);
    }

    private static ConnectivityManager cm() {
        return (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The phone joins the Wi-Fi network ssid; the system announces it. */
    private static void wifi(String ssid) {
        // The active network becomes a connected Wi-Fi one.
        shadowOf(cm()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Twenty milliseconds let the connectivity receivers run.
        Screen.pass(20);
    }

    /** Whether the device command was handed to the device library since the log was cleared. */
    private static boolean sent(String command) {
        // Matches entries of the form "<command> begin" under the SDK's command-log tag.
        return ShadowLog.getLogsForTag("Velravik-JNI-CMD").stream().anyMatch(l -> l.msg.startsWith(command + " begin"));
    }

    /**
     * Rethrows the checked exception unchecked so the lookup can be used inside a lambda.
     */
    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
