package jobs.player;

import android.app.Activity;

import com.velravik.superapp.R;
import com.velravik.video.player.category.ipc.VideoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import host.Screen;

/** Cloud and SD-card recordings of a camera. */
public class PlaybackTest extends PlayerTest {

    @Test
    public void explore() {
        camera("pb1@test.example", "IPC0101", "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1,\"device_feature\":\"\"}");
        VideoActivity video = liveView("IPC0101");
        tap(video, R.id.video_history);
        Activity pb = nextScreen();
        Screen.waitFor(() -> false, 3000);
        Screen.show("playback", pb);
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) if (l.msg != null && (l.msg.contains("begin") || l.msg.contains("\"cmd\""))) System.out.println("CMD " + l.tag + " " + l.msg.replace('\n',' '));
    }
}
