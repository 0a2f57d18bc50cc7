/*
 * Checks what a camera's live view keeps on the phone and shows: a screenshot in the account's
 * snapshot folder, a recording with sound, and a battery level. Each test signs in with camera(),
 * opens liveView and waits for StartVideo. frame() hands a decoded picture straight to the player,
 * so captures and battery queries have a running picture.
 */
package jobs.player;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.velravik.player.SPlayer;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.superapp.R;
import com.velravik.video.localfile.FileUtils;
import com.velravik.video.localfile.GalleryExplore;
import com.velravik.video.player.category.ipc.VideoActivity;
import com.velravik.video.player.category.ipc.VideoFragment;
import com.velravik.video.player.category.local_alarm.LocalAlarmRecordActivity;
import com.velravik.video.sdk.player.VelravikPlayer;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import app.VelravikApplication;

import host.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What the live view keeps on the phone (screenshots, recordings) and the battery it shows. */
public class CaptureTest extends PlayerTest {

    /**
     * JSON a camera reports when it powers on; only the device features vary between tests.
     */
    private static String ipc(String features) {
        return "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1,\"device_feature\":\"" + features + "\"}";
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A decoded 4x4 frame handed to the player as the decoder hands it (the decoder stand-in decodes nothing). */
    private static void frame(VideoActivity video, String deviceId) throws Exception {
        // The player is reached through the video fragment's SPlayer, whose getDanaPlayer is
        // private, hence the reflection; index 0 picks the first player.
        SPlayer s = ((VideoFragment) video.getSupportFragmentManager().findFragmentById(R.id.video_main)).getVideoThumbnail();
        Method m = SPlayer.class.getDeclaredMethod("getDanaPlayer", int.class);
        m.setAccessible(true);
        VelravikPlayer player = (VelravikPlayer) m.invoke(s, 0);
        // 4 x 4 pixels of 4 bytes each make 64 bytes, filled by 16 equal int values.
        ByteBuffer pixels = ByteBuffer.allocate(4 * 4 * 4);
        for (int i = 0; i < 16; i++) {
            pixels.putInt(0xff3366cc);
        }
        // Width 4 and height 4 make the player read the 64-byte buffer as one whole picture.
        player.onFigureOutFrame(deviceId, 0, 0, 0, pixels, 0, 4, 4);
    }

    @Test
    public void screenshotIsSavedAndItsThumbnailOpensTheGallery() throws Exception {
        camera("cp1@test.example", "IPC0501", ipc(""));
        VideoActivity video = liveView("IPC0501");
        assertAnswered("StartVideo");
        // A frame is handed in first, so the capture has a picture to save.
        frame(video, "IPC0501");
        tap(video, R.id.video_capture);
        assertTrue(until(() -> shown(video, R.id.screen_fl)));
        Screen.show("capture", video);
        // the picture is kept in the account's snapshot folder
        File[] shots = FileUtils.getSnapshotDir(UserCache.getCache().getUser().getAccountName())
                .listFiles((dir, name) -> name.startsWith("IPC0501_ch1_"));
        // Exactly one file names the device and channel 1, so one tap saved one picture.
        assertEquals(1, shots.length);

        tap(video, R.id.screen_fl);
        Activity gallery = nextScreen();
        assertTrue(gallery instanceof GalleryExplore);
        Screen.show("gallery after capture", gallery);
        // the newest capture first
        assertTrue(texts(gallery).toString(), texts(gallery).toString().contains("1/"));
        assertEquals(shots[0].getAbsolutePath(), VelravikApplication.cachedMedias.getFirst().getUri().getPath());
    }

    @Test
    public void recordButtonRecordsWithSoundAndItsThumbnailPlaysTheClip() {
        camera("cp2@test.example", "IPC0502", ipc(""));
        VideoActivity video = liveView("IPC0502");
        assertAnswered("StartVideo");
        tap(video, R.id.video_record);
        // Starting a recording also starts audio, and stopping it stops audio, so the clip has
        // sound.
        assertAnswered("StartAudio");
        assertTrue(shown(video, R.id.layout_video_record_time_layout));
        Screen.show("recording", video);
        tap(video, R.id.video_record);
        assertAnswered("StopAudio");
        assertTrue(until(() -> shown(video, R.id.screen_fl)));
        tap(video, R.id.screen_fl);
        Activity player = nextScreen();
        assertTrue(player instanceof LocalAlarmRecordActivity);
        // The thumbnail opens the saved clip in the alarm-record player; its file name begins with
        // Porch.
        assertTrue(new File(player.getIntent().getStringExtra("file_path")).getName().startsWith("Porch"));
    }

    @Test
    public void batteryCameraShowsTheLevelItReports() throws Exception {
        camera("cp3@test.example", "IPC0503", ipc("8201,4097"));
        VideoActivity video = liveView("IPC0503");
        assertAnswered("StartVideo");
        // asked once the picture runs
        frame(video, "IPC0503");
        // The battery status is asked only once a frame has arrived.
        assertAnswered("GetBatteryStatus");
        // the stand-in camera reports no battery size: the level reads 0
        TextView level = video.findViewById(R.id.battery_value);
        assertTrue(until(() -> level.isShown()));
        Screen.show("battery", video);
        assertEquals("0%", level.getText().toString());
    }
}
