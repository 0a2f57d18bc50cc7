package jobs.player3;

import com.velravik.superapp.R;
import com.velravik.video.player.category.ipc.VideoActivity;

import org.junit.Test;

import host.Screen;
import jobs.player.PlayerTest;

/** Panoramic (fisheye) cameras: the template from the camera, display modes and mount orientation. */
public class PanoramaTest extends PlayerTest {

    @Test
    public void probe() {
        camera("pn1@test.example", "PAN0001", "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1,\"device_feature\":\"4151\"}");
        VideoActivity video = liveView("PAN0001");
        until(() -> false);
        Screen.show("pano", video);
        System.out.println("PROBE texts " + texts(video));
        for (org.robolectric.shadows.ShadowLog.LogItem l : org.robolectric.shadows.ShadowLog.getLogs()) {
            if (l.tag.contains("JNI") || l.tag.contains("Brinovio") || l.tag.contains("Template")) System.out.println("PROBE " + l.tag + " " + l.msg);
        }
    }
}
