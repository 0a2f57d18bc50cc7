/*
 * Exercises background work behind the main page: thumbnail capture from live video for each card,
 * a screenshot replacing a stored thumbnail, and analytics hits for add-device timing. Each test
 * signs in a fresh random account in signIn, adds devices with bind, starts MainActivity and polls
 * with await, which passes 16 ms of clock per round. Results are read from three places: the SDK
 * command log through sent, thumbnail files through FileUtil, and the tracker's sent hits. hits()
 * first runs the analytics service's queued intents by reflection.
 */
package jobs.sysmisc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;

import com.galnovel.Action;
import com.galnovel.AnalysisService;
import com.galnovel.Category;
import com.galnovel.TrackerHelper;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.VideoDispatcher;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.util.LogTool;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.activity.AddDeviceActivity;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.adddevice.model.AddDeviceModelImpl;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.thumb.task.obtianDeviceThumb.PreObtainDeviceThumbTaskManager;
import com.velravik.video.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import host.AppTest;
import host.Screen;
import host.Session;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** System jobs behind the main page: card thumbnails, screenshots turned thumbnails, analytics. */
@Config(qualifiers = "w360dp-h1600dp")
public class SystemJobsTest extends AppTest {

    /**
     * Set per test in signIn; the thumbnail file paths are keyed by it.
     */
    private String account;

    @Before
    public void signIn() {
        // Clears earlier log lines and enables the command log so sent() sees only this test's
        // requests.
        ShadowLog.clear();
        LogTool.setDebugCmd(true);
        account = "sys-" + UUID.randomUUID().toString().substring(0, 8) + "@test.example";
        Session.signIn(cloud, account, "secret12");
    }

    @Test
    public void cardsCaptureTheirThumbnailFromTheVideoAndStopItWhenNoPictureComes() throws Exception {
        String cam = bind("{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1}", "Porch cam");
        // The recorder reports four channels, and the SetChan check below expects "1, 2, 3, 4" in
        // a request.
        String nvr = bind("{\"class_code\":\"60001\",\"online\":1,\"channel_num\":4,\"device_feature\":\"4142\"}", "Shop recorder");
        // a new process has its own task manager (the host keeps statics across tests)
        PreObtainDeviceThumbTaskManager.setSingleInstance(new PreObtainDeviceThumbTaskManager.Builder().setMaxSize(3).builder());
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(await(() -> Screen.texts(main).contains("Porch cam"), 15000));
        VideoDispatcher video = Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher();
        // the pool takes one card at a time; each device sends only frames that give no picture
        for (int i = 0; i < 2; i++) {
            // A card's capture is running while the video dispatcher holds a callback for its
            // device; the sum covers whichever card the pool picked.
            assertTrue("a card's capture starts", await(() -> video.getCallbacksCount(cam) + video.getCallbacksCount(nvr) > 0, 15000));
            // When both devices have callbacks, the camera is handled first; the outer loop
            // expects two captures in turn.
            String dev = video.getCallbacksCount(cam) > 0 ? cam : nvr;
            // Feeds up to 202 unusable frames and stops as soon as the callback is removed; the
            // cap keeps the loop finite if capture never gives up.
            for (int f = 0; f < 202 && video.getCallbacksCount(dev) > 0; f++) {
                frame(video, dev);
            }
            // Then waits up to 10 seconds for the dispatcher to drop the device's callback.
            assertTrue(dev + " given up", await(() -> video.getCallbacksCount(dev) == 0, 10000));
        }
        // The recorder's channel request lists all four of its channels.
        assertTrue(sent("SetChan").stream().anyMatch(r -> r.contains("1, 2, 3, 4")));
        // At least one StartVideo per capture; StopVideo is polled because it can be logged after
        // the callback is gone.
        assertTrue(sent("StartVideo").size() >= 2);
        assertTrue(await(() -> sent("StopVideo").size() >= 2, 5000));
    }

    @Test
    public void screenshotReplacesTheDeviceThumbnail() throws Exception {
        String cam = bind("{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1}", "Yard cam");
        // the card's thumbnail from an earlier capture, recent enough that the card doesn't capture again
        FileUtil.saveDeviceThumb(account, cam, 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(await(() -> Screen.texts(main).contains("Yard cam"), 15000));
        // the player's capture of the last frame, written to the capture folder and announced
        FileUtil.saveDeviceThumb(account, cam, 0, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888), true);
        // With true the path points at the capture-folder copy rather than the card's thumbnail.
        String capture = FileUtil.getDeviceThumbAbsolutePath(account, cam, 0, true);
        // The bytes are read before the broadcast because the capture file is expected to be gone
        // afterwards.
        byte[] picture = Files.readAllBytes(new File(capture).toPath());
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent("Action_Screent_Shot").putExtra("Extra_File_Path", capture));
        // the card shows the channel's newest thumbnail file
        assertTrue(await(() -> !new File(capture).exists() && Arrays.equals(picture, thumbnail(account, cam)), 5000));
        Device device = DeviceCache.getInstance().getDevice(cam);
        // The device's thumbnail URL list must be filled as well, and is polled because it can
        // update after the file does.
        assertTrue(await(() -> device.getThumbUrls() != null && !device.getThumbUrls().isEmpty(), 5000));
    }

    /**
     * Reads the channel-0 thumbnail file; a null path or a read failure gives null, which
     * Arrays.equals treats as unequal to the picture.
     */
    private static byte[] thumbnail(String account, String dev) {
        String path = FileUtil.getDeviceThumbAbsolutePath(account, dev, 0);
        try {
            return path == null ? null : Files.readAllBytes(new File(path).toPath());
        } catch (java.io.IOException e) {
            return null;
        }
    }

    @Test
    public void addDeviceTimingAndApiTimingReachTheAnalyticsBackend() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main page and its add tap come first, as the screenName checks below expect a
        // main-page screen view before the add.
        main.findViewById(R.id.velravik_main_titlebar_add).performClick();
        Screen.pass(50);
        String id = "SY" + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase();
        cloud.powerOn(id, "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1}");
        // The add screen is built directly with the device id and Wi-Fi mode in its intent, not
        // reached through the tap above.
        Activity add = Robolectric.buildActivity(AddDeviceActivity.class, new Intent(app(), AddDeviceActivity.class)
                .putExtra("device_id", id).putExtra("connection_mode", ConnectionMode.WIFI)).setup().get();
        ((android.widget.TextView) add.findViewById(R.id.ev_dev_alias)).setText("Timed cam");
        add.findViewById(R.id.btn_add_device).performClick();
        // Polls up to 15 seconds for a timing hit in the add-device category with the
        // ADD_SUCCESS_TIME variable; each poll calls hits() again and so runs newly queued service
        // intents.
        assertTrue(await(() -> hits().stream().anyMatch(h -> "timing".equals(h.get("type"))
                && Category.ADD_DEVICE.getName().equals(h.get("category"))
                && Action.ADD_SUCCESS_TIME.getName().equals(h.get("variable"))), 15000));
        // each screen's view names it, and so do the hits sent after it (the tracker keeps the name)
        assertTrue(hits().stream().anyMatch(h -> "screenview".equals(h.get("type")) && "mainpage/Main".equals(h.get("screenName"))));
        assertTrue(hits().stream().anyMatch(h -> "timing".equals(h.get("type")) && h.get("screenName") != null
                && Action.ADD_SUCCESS_TIME.getName().equals(h.get("variable"))));
        // the app's DNS step timed itself at the start (the SDK's interface-time broadcast)
        assertTrue(hits().stream().anyMatch(h -> "timing".equals(h.get("type")) && "dns_parse".equals(h.get("category"))));
    }

    /** The hits the analytics backend got: the service's queued work done, as its worker would. */
    private static List<Map<String, String>> hits() {
        // onHandleIntent is invoked by reflection on a service Robolectric builds, so queued
        // analytics work runs synchronously on the test thread.
        Method work;
        try {
            work = AnalysisService.class.getDeclaredMethod("onHandleIntent", Intent.class);
            work.setAccessible(true);
            AnalysisService service = Robolectric.buildService(AnalysisService.class).create().get();
            // getNextStartedService consumes each intent, so a later call handles only services
            // started since; intents for other services are consumed without being run.
            for (Intent i = shadowOf(app()).getNextStartedService(); i != null; i = shadowOf(app()).getNextStartedService()) {
                if (AnalysisService.class.getName().equals(i.getComponent().getClassName())) {
                    work.invoke(service, i);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return TrackerHelper.getInstance().getTracker().sentHits();
    }

    /** A powered-on device added to the account through the app's add model, then listed. */
    private static String bind(String report, String name) {
        // "SY" followed by ten uppercase hex characters from a random UUID.
        String id = "SY" + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase();
        cloud.powerOn(id, report);
        // Only adds the device; the main page loads the device list itself.
        new AddDeviceModelImpl().addDevice(id, name).toBlocking().first();
        return id;
    }

    /** One video frame from the device, as the device library hands it over; not a picture the decoder can use. */
    private static void frame(VideoDispatcher video, String dev) throws Exception {
        // The dispatcher's private callback is where the device library delivers video, so calling
        // it injects a frame as if it had been received.
        Field f = VideoDispatcher.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        AvData data = new AvData();
        data.setCh_no(1);
        data.setData_code(DataCode.H264);
        data.setKey_frame(1);
        // Sixteen zero bytes marked as an H264 key frame on channel 1, which gives the decoder no
        // picture and so drives the capture to give up.
        data.setData(new byte[16]);
        data.setSize(16);
        ((OnVideoDataCallback) f.get(video)).onRecieve(dev, MsgType.video_stream, data);
    }

    /**
     * Collects every command log line that begins the command's request, in log order.
     */
    private static List<String> sent(String cmd) {
        List<String> out = new java.util.ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Velravik-JNI-CMD")) {
            if (item.msg.startsWith(cmd + " begin request:")) {
                out.add(item.msg);
            }
        }
        return out;
    }

    /** Waits, letting a frame pass each round: a pending layout holds back posts from other threads. */
    private static boolean await(BooleanSupplier condition, long millis) {
        // A pending layout holds back posts from other threads, so each round passes 16 ms of
        // clock before the condition is tested.
        return Screen.waitFor(() -> {
            Screen.pass(16);
            return condition.getAsBoolean();
        }, millis);
    }
}
