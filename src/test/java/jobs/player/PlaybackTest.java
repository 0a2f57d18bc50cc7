/*
 * Opens a camera's recordings screen through the history button in its live view and checks which
 * placeholder appears. On the cloud tab, a camera without the service shows the not-open stub. On
 * the SD tab, a camera whose card query reports no card shows the no-card stub.
 */
package jobs.player;

import android.app.Activity;
import android.view.View;

import com.velravik.superapp.R;
import com.velravik.video.player.category.cloud_sd.CloudAndSdActivity;
import com.velravik.video.player.category.ipc.VideoActivity;

import org.junit.Test;

import host.Screen;

import static org.junit.Assert.assertTrue;

/** Cloud and SD-card recordings of a camera, opened from its live view. */
public class PlaybackTest extends PlayerTest {

    /**
     * The status the powered-on camera reports: online, with one channel.
     */
    private static final String IPC = "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1,\"device_feature\":\"\"}";

    /**
     * isShown is true only when the view and all its ancestors are visible. The null check covers
     * an id that is not yet in the hierarchy, such as a stub before inflation.
     */
    private static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }

    /**
     * Adds the camera, opens its live view and taps history. Fails unless the screen that opens is
     * a CloudAndSdActivity.
     */
    private static Activity playback(String account, String deviceId) {
        camera(account, deviceId, IPC);
        VideoActivity video = liveView(deviceId);
        tap(video, R.id.video_history);
        Activity pb = nextScreen();
        assertTrue(pb instanceof CloudAndSdActivity);
        return pb;
    }

    @Test
    public void cloudRecordingsOfACameraWithoutServiceOfferTheService() {
        Activity pb = playback("pb1@test.example", "IPC0101");
        assertTrue(until(() -> shown(pb, R.id.cloud_not_open_stub)));
        Screen.show("cloud playback", pb);
    }

    @Test
    public void sdTabAsksTheCameraForItsCardAndShowsNoneWhenItHasNone() {
        Activity pb = playback("pb2@test.example", "IPC0102");
        // Switching to the SD tab must send GetBaseInfo to the camera before the no-card stub can
        // appear.
        tap(pb, R.id.title_center_right);
        assertAnswered("GetBaseInfo");
        assertTrue(until(() -> shown(pb, R.id.sd_not_exist_stub)));
        Screen.show("sd playback", pb);
    }
}
