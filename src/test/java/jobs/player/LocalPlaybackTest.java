package jobs.player;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.superapp.R;
import com.velravik.video.localfile.FileUtils;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.player.category.cloud_sd.CloudAndSdFragment;
import com.velravik.video.player.category.local_alarm.LocalAlarmRecordActivity;
import com.velravik.video.player.constant.VideoDataType;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import host.Screen;
import host.Session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Recordings kept on the phone, played back in the player screen. */
public class LocalPlaybackTest extends PlayerTest {

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void localRecordingPlaysToItsEndAndOffersToPlayAgain() throws IOException {
        Session.signIn(cloud, "lp1@test.example", "Passw0rd!");
        File clip = new File(FileUtils.getRecordDir(UserCache.getCache().getUser().getAccountName()), "Porch_ch1_20250102120000000.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{1, 2, 3});
        }
        // the phone's media player: a two-second clip whose first frame shows at once
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(2000, 0);
        info.scheduleInfoAtOffset(0, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), info);

        // as the live view's recording thumbnail opens it
        String path = clip.getAbsolutePath();
        LocalAlarmRecordActivity.startActivity(open(MainActivity.class), path, VideoDataType.RECORD, path);
        Activity player = nextScreen();
        assertTrue(player instanceof LocalAlarmRecordActivity);
        assertTrue(((LocalAlarmRecordActivity) player).getSupportFragmentManager().findFragmentById(R.id.video_main) instanceof CloudAndSdFragment);
        Screen.pass(500);
        Screen.show("local recording", player);
        assertFalse(shown(player, R.id.video_play));
        Screen.pass(2000);
        // the clip's start can come a little after the first half second, and its end as long after
        assertTrue(Screen.waitFor(() -> shown(player, R.id.video_play), 3000));
    }
}

