/*
 * Drives the device settings screen for an owner's device added through the app, using the
 * SettingsTest helpers in order: signIn, then device to power it on and list it, then settings to
 * open the screen. Each test checks what the screen shows or where a tap leads, and then reads the
 * device command log (answered, sent) or the device cache to see what reached the device layer or
 * the cloud.
 */
package jobs.settings;

import android.view.View;

import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.superapp.R;
import com.velravik.video.settings.SettingActivity;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.video.mainpage.main.MainActivity;

import org.junit.Test;

import host.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingOverviewTest extends SettingsTest {

    @Test
    public void ipcSettingsShowTheOwnersRowsAndMotionTrackingSwitchSendsTheCommand() {
        signIn("set1@test.example");
        // The motion-track feature goes into the device's reported feature list, and the
        // assertions below expect the motion-tracking row to show.
        device("IPCSET0001", "60000", null, Feature.SUPPORT_MOTION_TRACK_CONTROL);
        SettingActivity s = settings("IPCSET0001");
        Screen.show("settings ipc", s);
        assertEquals(View.VISIBLE, s.findViewById(R.id.velravik_setting_iot_configure_rl).getVisibility());
        assertEquals(View.VISIBLE, s.findViewById(R.id.velravik_setting_motion_track_rl).getVisibility());
        // Waits up to 15 seconds for the status query, sent when the screen opens, to succeed
        // before the switch is tapped.
        assertTrue(answered("GetMotionTrackStatus"));
        s.findViewById(R.id.velravik_setting_motion_track_stb).performClick();
        assertTrue(answered("SetMotionTrackStatus"));
        // sent returns matching log lines in log order, so index 0 is the first
        // SetMotionTrackStatus request, and it must carry status=1.
        assertTrue(sent("SetMotionTrackStatus").get(0).contains("status=1"));
    }

    @Test
    public void deletingOwnDeviceRemovesItFromTheCloudAndGoesHome() {
        signIn("set2@test.example");
        device("IPCSET0002", "60000", null);
        SettingActivity s = settings("IPCSET0002");
        tap(s, R.id.velravik_setting_iot_delete_btn);
        confirm();
        // Deletion goes through the cloud asynchronously, so the test polls up to 3 seconds for
        // the screen to start another activity before checking which one it is.
        assertTrue(Screen.waitFor(() -> nextName() != null, 3000));
        assertEquals(MainActivity.class.getName(), nextName());
        // Reloading the list from the cloud refreshes the device cache, so containDevice reflects
        // the cloud's list after the delete.
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, Integer.MAX_VALUE).toBlocking().first();
        assertFalse(DeviceCache.getInstance().containDevice("IPCSET0002"));
    }

    @Test
    public void voiceGuideOpensTheGuidePageForTheDevicesAssistants() {
        signIn("set3@test.example");
        // the login screen looks up the phone's region, as the guide page needs it
        new com.velravik.video.account.presenter.LoginPresenterImpl(null).getCurrentCountryCode();
        // The lookup completes off the calling thread, so the test polls up to 3 seconds for the
        // application's static country code.
        assertTrue(Screen.waitFor(() -> app.VelravikApplication.currentCountryCode != null, 3000));
        // device() appends this JSON after its own fields; it gives channel 1 a voice_ability of
        // alexa.
        device("IPCSET0003", "60000", "\"product_config\":{\"1\":{\"hw_feature\":[],\"voice_ability\":[\"alexa\"]}}");
        SettingActivity s = settings("IPCSET0003");
        // The row's visibility is polled because it can change after the screen has loaded the
        // device's config.
        assertTrue(Screen.waitFor(() -> s.findViewById(R.id.velravik_setting_voice_guide_rl).getVisibility() == View.VISIBLE, 3000));
        android.app.Activity guide = go(s, R.id.velravik_setting_voice_guide_rl);
        String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) guide.findViewById(R.id.webview)).getLastLoadedUrl();
        // The URL doubles as the failure message; it must carry the voice type and the class code
        // passed to device() above.
        assertTrue(url, url.contains("voice_type=alexa&device_type=60000"));
    }
}
