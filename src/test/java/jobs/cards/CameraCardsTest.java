/*
 * Checks the camera cards of the main page for fresh accounts with bound cameras. Each card button
 * must start the screen for its own device, and an offline camera's row must open its settings. A
 * low battery report must show a badge with its percentage, and the list preview must start and
 * stop. Started screens are read from the application shadow's queue of started intents. Video
 * starts and stops are read from ShadowLog entries under one tag, so the tests that read them call
 * SdkManager.debug before signing in.
 */
package jobs.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.superapp.R;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.settings.system.SetAutoPlayActivity;
import com.velravik.video.thumb.task.obtianDeviceThumb.PreObtainDeviceThumbTaskManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import host.Screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera cards: their shortcuts and the preview that plays in the list. */
public class CameraCardsTest extends CardsBase {

    /**
     * A JSON fragment that bind splices into a device report; further fields follow it after a
     * leading comma, as in the Shed cam report.
     */
    private static final String CAMERA = "\"class_code\":\"60000\"";

    /** Waits for the app to start this screen for this device (an extra names it), passing over others. */
    private static void opens(String screen, String deviceId) {
        // await runs this lambda again after each frame and drains the queue on every run, so
        // intents that fail the match are consumed and skipped rather than failing the check.
        assertTrue(screen + " for " + deviceId, await(() -> {
            Intent i;
            while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
                Bundle x = i.getExtras();
                // Matching by ".Name" suffix needs the whole simple class name after the dot; an
                // extra counts whatever its key, as long as its value equals the device id, and a
                // null Bundle never matches.
                if (i.getComponent() != null && i.getComponent().getClassName().endsWith(screen) && x != null
                        && x.keySet().stream().anyMatch(k -> deviceId.equals(x.get(k)))) {
                    return true;
                }
            }
            // Queue empty and no match yet: await tries again on the next frame.
            return false;
        }));
    }

    @Test
    public void cardShortcutsOpenTheirScreensForThatCamera() {
        signInNew("cards-cam");
        String porch = bind("Porch cam", CAMERA);
        // This report adds "online":0 after the "online":1 that bind writes first; the test
        // expects this card to behave as an offline camera.
        String shed = bind("Shed cam", CAMERA + ",\"online\":0");
        MainActivity main = mainWith("Porch cam");
        // mainWith waits only for Porch cam, so the second card is waited for on its own.
        assertTrue(await(() -> texts(main).contains("Shed cam")));
        card(main, "Porch cam").findViewById(R.id.video_history).performClick();
        // Each check drains the started queue up to its match, so the next click is judged only on
        // screens started after it.
        opens(".CloudAndSdActivity", porch);
        card(main, "Porch cam").findViewById(R.id.video_message).performClick();
        opens(".WarningMessageActivity", porch);
        card(main, "Porch cam").findViewById(R.id.video_share).performClick();
        opens(".QrScanActivity", porch);   // shared with no one yet: share by QR code
        card(main, "Porch cam").findViewById(R.id.video_thumbnail).performClick();
        opens(".VideoActivity", porch);
        // an offline camera's card opens its settings
        list(main).performItemClick(card(main, "Shed cam"), list(main).getPositionForView(card(main, "Shed cam")), 0);
        opens(".SettingActivity", shed);
    }

    @Test
    public void aBatteryCameraLowOnChargeShowsItOnItsCard() {
        signInNew("cards-batt");
        // a battery camera (it declares its abilities, a battery among them) that reports 5% left
        bind("Gate cam", CAMERA + ",\"device_feature\":\"" + Feature.TRANSMISSION_ADV.getNum() + ","
                + Feature.SUPPORT_BATTERY.getNum() + "\",\"battery\":{\"battery_size\":5000,\"battery_free\":260,"
                + "\"status\":1,\"work_power\":3000,\"standby_power\":10,\"update_time\":"
                + System.currentTimeMillis() / 1000 + "}");
        MainActivity main = mainWith("Gate cam");
        // isShown is true only when the badge and all its ancestors are visible.
        assertTrue("low battery badge", await(() -> card(main, "Gate cam").findViewById(R.id.battery_layout).isShown()));
        // The report gives 260 free of 5000, that is 5.2%, and the card text is expected to hold
        // "5%".
        assertTrue(cardText(main, "Gate cam").contains("5%"));
    }

    /**
     * True once any entry under the native command tag begins "StartVideo succ"; older entries
     * count too unless the log was cleared first.
     */
    private static boolean started() {
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("Velravik-JNI-CMD")) {
            if (l.msg.startsWith("StartVideo succ")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aCardsThumbnailFetchStopsTheVideoWhenNoPictureComes() {
        // The test reads the same log tag that started() scans.
        SdkManager.debug(true, false);
        // a pool of its own: an earlier test's fetch may still hold the shared one
        PreObtainDeviceThumbTaskManager.setSingleInstance(new PreObtainDeviceThumbTaskManager.Builder().builder());
        signInNew("cards-thumb");
        bind("Yard cam", CAMERA);
        mainWith("Yard cam");
        // The fetch shows up through the same start entry that the preview writes.
        assertTrue("the fetch starts", await(CameraCardsTest::started));
        // the device sends no frame: the fetch gives up after its 6 s and stops the video
        assertTrue(Screen.waitFor(() -> ShadowLog.getLogsForTag("Velravik-JNI-CMD").stream()
                .anyMatch(l -> l.msg.startsWith("StopVideo succ")), 12000));
    }

    @Test
    public void previewPlaysByItselfOnWifiUnlessSwitchedOff() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports an active, connected Wi-Fi network, the condition under which the
        // preview is expected to play by itself.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SdkManager.debug(true, false);
        // Cleared so started() sees only entries from this test.
        ShadowLog.clear();
        signInNew("cards-auto");
        bind("Porch cam", CAMERA);
        Activity main = mainWith("Porch cam");
        assertTrue("the preview starts", await(CameraCardsTest::started));
        // Finishing it means the later mainWith opens a new main page with the setting applied.
        main.finish();

        Activity auto = open(SetAutoPlayActivity.class);
        // The off row of the autoplay screen.
        tap(auto, R.id.offLayout);
        // Cleared again, or the first preview's start entry would make the check below fail.
        ShadowLog.clear();
        mainWith("Porch cam");
        Screen.pass(1000);
        // Screen.pass(1000) followed by up to 3000 ms of waiting with no start entry; a start
        // within that time fails the test.
        assertFalse(Screen.waitFor(CameraCardsTest::started, 3000));
    }
}
