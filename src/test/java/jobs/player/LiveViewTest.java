/*
 * Tests of a single camera's live view and its controls: each registers an online one-channel
 * camera, opens the live view, works a control and checks which commands the device answered and
 * what the screen then shows. assertAnswered and the log clearing before a second step tie each
 * check to the step just taken. Other tests call the SDK directly, such as the base-info command
 * or the cloud's watch records. One test drives the activity's lifecycle by hand to delete the
 * camera while it is covered.
 */
package jobs.player;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListDeviceWatchInfoResult;
import com.velravik.player.SPlayer;
import com.velravik.superapp.R;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.player.half_talk.VoiceTab;
import com.velravik.video.player.category.ipc.VideoActivity;
import com.velravik.video.player.category.ipc.VideoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import host.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live view of a camera and its controls: each control's command reaches the device stand-in and the screen shows the answer. */
public class LiveViewTest extends PlayerTest {

    /**
     * An online, one-channel camera with an empty feature string.
     */
    private static final String IPC = "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1,\"device_feature\":\"\"}";

    @Test
    public void liveViewFromTheListStartsTheCameraVideoAndReportsWatching() {
        camera("pl1@test.example", "IPC0001", IPC);
        // the camera card's picture opens it
        MainActivity main = open(MainActivity.class);
        // The camera card is read once the list shows the camera's name.
        assertTrue(until(() -> texts(main).contains("Porch")));
        ((ListView) main.findViewById(R.id.velravik_main_list_lv)).getChildAt(0).findViewById(R.id.video_thumbnail).performClick();
        VideoActivity video = (VideoActivity) nextScreen();
        Screen.show("live view", video);
        assertTrue(video.getSupportFragmentManager().findFragmentById(R.id.video_main) instanceof VideoFragment);
        assertTrue(texts(video).contains("Porch"));
        assertAnswered("StartVideo");
        // once the start answered, the viewing time goes to the cloud, which keeps it
        assertTrue(until(() -> watchers("IPC0001") > 0));
    }

    private static int watchers(String deviceId) {
        ListDeviceWatchInfoResult r = Velravik.get().getDeviceInfoService().listDeviceWatchInfo(1, deviceId).toBlocking().first();
        // A missing list counts as no watchers.
        return r.getWatchInfos() == null ? 0 : r.getWatchInfos().size();
    }

    @Test
    public void baseInfoCommandReachesTheDeviceAndAnswers() {
        camera("pl2@test.example", "IPC0002", IPC);
        CmdDeviceInfo info = DeviceCache.getInstance().getDevice("IPC0002").getCmdDeviceInfo();
        GetBaseInfoResponse answer = Velravik.get().getDeviceSdk().command().getBaseInfo(info, new GetBaseInfoRequest())
                .toBlocking().first();
        // Code 0 is the answer's success code.
        assertEquals(0, answer.getCode());
        assertAnswered("GetBaseInfo");
    }

    @Test
    public void audioButtonStartsTheCameraAudioAndShowsItOn() {
        camera("pl3@test.example", "IPC0003", IPC);
        VideoActivity video = liveView("IPC0003");
        tap(video, R.id.video_audio);
        assertAnswered("StartAudio");
        ImageView audio = video.findViewById(R.id.video_audio);
        assertTrue(until(() -> shadowOf(audio.getDrawable()).getCreatedFromResId() == R.drawable.voice));
    }

    @Test
    public void talkTabSendsTalkBackAndSecondTouchStopsIt() {
        // The microphone permission is granted before the first touch.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        camera("pl4@test.example", "IPC0004", IPC);
        VideoActivity video = liveView("IPC0004");
        View talk = video.findViewById(R.id.video_talk);
        long t = SystemClock.uptimeMillis();
        // Only press events are sent: each press toggles the talk tab, so no release is needed.
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Fifty milliseconds let the start command go out and be answered before the check.
        Screen.pass(50);
        assertAnswered("StartTalkBack");
        assertTrue(((VoiceTab) talk).isChecked());
        // a full-duplex camera: a second touch ends the talk
        ShadowLog.clear();
        // The second press is timed 500 ms after the first.
        talk.dispatchTouchEvent(MotionEvent.obtain(t + 500, t + 500, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Screen.pass(50);
        assertAnswered("StopTalkBack");
        assertFalse(((VoiceTab) talk).isChecked());
    }

    @Test
    public void videoSettingsSetTheQualityAndReadTheFlip() {
        camera("pl5@test.example", "IPC0005", IPC);
        VideoActivity video = liveView("IPC0005");
        // One tap on the more button both sets the video quality and reads the flip setting.
        tap(video, R.id.video_land_more);
        assertAnswered("SetVideo");
        assertAnswered("GetFlip");
        Screen.show("video settings", video);
    }

    @Test
    public void presetButtonOpensThePresetPanel() {
        camera("pl7@test.example", "IPC0007", IPC);
        VideoActivity video = liveView("IPC0007");
        tap(video, R.id.video_preset_point);
        assertTrue(video.findViewById(R.id.pspRl).isShown());
        // The preset panel replaces the bottom controller bar.
        assertFalse(video.findViewById(R.id.layout_video_controller_bottom_layout).isShown());
    }

    @Test
    public void liveViewOfACameraDeletedMeanwhileClosesOnReturn() {
        camera("pl8@test.example", "IPC0008", IPC);
        // The activity is built straight from an intent with the camera id and the mobile check
        // off; setup runs it through create, start and resume.
        ActivityController<VideoActivity> c = Robolectric.buildActivity(VideoActivity.class, new Intent(app(), VideoActivity.class)
                .putExtra("device_id", "IPC0008").putExtra("check_mobile_net", false)).setup();
        // its settings page covers it and deletes the camera; the live view comes back
        c.pause().stop();
        Velravik.get().getPlatformDeviceService().deleteDevice(1, "IPC0008").toBlocking().first();
        // Coming back after the cloud delete, the view finds the camera gone and finishes.
        c.restart().start().resume();
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void switchSplitsTheScreen() {
        camera("pl6@test.example", "IPC0006", IPC);
        VideoActivity video = liveView("IPC0006");
        // The fragment's player is held across the tap so the same instance is checked before and
        // after.
        SPlayer player = ((VideoFragment) video.getSupportFragmentManager().findFragmentById(R.id.video_main)).getVideoThumbnail();
        // Before the switch the player shows a single picture; after it, the screen is split.
        assertTrue(player.isIntegrate());
        tap(video, R.id.video_switch);
        Screen.show("split", video);
        assertFalse(player.isIntegrate());
    }
}
