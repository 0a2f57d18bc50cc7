package jobs.player;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velravik.superapp.R;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.message.WarningMessageActivity;
import com.velravik.video.player.category.doorbell.DoorBellActivity;
import com.velravik.video.player.category.local_alarm.LocalAlarmRecordActivity;
import com.velravik.video.player.constant.VideoDataType;

import org.junit.Test;
import org.robolectric.annotation.Config;

import host.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An alarm's cloud clip, opened from the camera's alarm list or from the list under the doorbell's video. */
public class AlarmClipTest extends PlayerTest {

    /** Taps the first alarm of the list shown in the screen; the clip's screen opens. */
    private static Activity openFirstAlarm(Activity list) {
        assertTrue(until(() -> list.findViewById(R.id.rl_item_body) != null));
        list.findViewById(R.id.rl_item_body).performClick();
        Activity clip = nextScreen();
        assertTrue(clip instanceof LocalAlarmRecordActivity);
        assertEquals(VideoDataType.CLOUD_SINGLE, clip.getIntent().getSerializableExtra("data_type"));
        return clip;
    }

    @Test
    public void alarmAsksTheCloudForItsClipAndOffersTheServiceWithoutOne() {
        camera("ac1@test.example", "IPC0601", "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1,\"device_feature\":\"\"}");
        long before = System.currentTimeMillis();
        cloud.raiseAlarm("IPC0601", "{\"msg_type\":1,\"save_path\":\"\"}");
        long after = System.currentTimeMillis();
        Activity clip = openFirstAlarm(open(WarningMessageActivity.class, new Intent().putExtra("DeviceId", "IPC0601")));

        // the clip is looked up around the alarm (from 10 s before it, then nearer when none is found)
        assertTrue(until(() -> cloud.lastBody("UserDeviceRecordInfo_v2") != null));
        JsonObject asked = JsonParser.parseString(cloud.lastBody("UserDeviceRecordInfo_v2")).getAsJsonObject();
        assertEquals("IPC0601", asked.get("device_id").getAsString());
        long from = asked.get("cur_time").getAsLong();
        assertTrue(from >= before - 10000 && from <= after);
        // no cloud service on this camera: the screen offers it
        assertTrue(until(() -> clip.findViewById(R.id.cloud_not_open_stub) != null && clip.findViewById(R.id.cloud_not_open_stub).isShown()));
        Screen.show("alarm clip", clip);
    }

    /** A tall phone: the placeholder layout stacks the bars that the real one overlays, leaving the list no room on a small one. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void doorbellListsItsAlarmsUnderTheVideoAndOpensTheClip() {
        camera("ac2@test.example", "RING0601", "{\"class_code\":\"60004\",\"online\":1,\"channel_num\":1,\"device_feature\":\"\"}");
        cloud.raiseAlarm("RING0601", "{\"msg_type\":1,\"save_path\":\"\"}");
        // the list opens clips only where the cloud service runs
        cloud.markOrdersPaid("ac2@test.example");
        DoorBellActivity.startPlayingActivity(open(MainActivity.class), "RING0601", true);
        Activity bell = nextScreen();
        String motion = app().getString(R.string.warn_message_motion);
        assertTrue(until(() -> texts(bell).toString().contains(motion)));
        Screen.show("doorbell alarms", bell);
        openFirstAlarm(bell);
    }
}
