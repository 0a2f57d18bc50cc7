/*
 * Robolectric tests for cloud playback of a camera with paid service. Recordings are stored in the
 * test's cloud as JSON entries with a start in ms, a length, a type and a save path. Each playback
 * test opens the live video screen from the main page and taps its history button to reach the
 * playback screen. The tests then check the timeline's time text, an empty day picked in the
 * calendar, the SD tab, an alarm picture's download and a failed MP4 conversion. Screen.pass and
 * await move the main looper forward while the screens load.
 */
package jobs.cloud;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velravik.player.record.Mp4TransHelper;
import com.velravik.player.record.OnMp4TransStateListener;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.superapp.R;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.DevicePlayHelper;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.message.WarningMessageActivity;
import com.velravik.video.player.category.cloud_sd.CloudAndSdActivity;
import com.velravik.video.player.category.ipc.VideoActivity;
import com.velravik.video.util.FileUtil;
import com.velravik.video.widget.timeline.TimeLineView;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import host.Screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The cloud's recordings of a camera with service: the playback screen's timeline and calendar. */
public class CloudRecordingsTest extends CloudTest {

    /**
     * Local midnight of today in ms, with milliseconds cleared, so offsets such as 3600000 fall
     * exactly on the hour.
     */
    private static long midnight() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    @Test
    public void timelineShowsTheDaysRecordingsAndTheCalendarAnotherDay() {
        camera("c2e@test.example", "C2E0001");
        cloud.markOrdersPaid("c2e@test.example");
        long today = midnight();
        // Two one-minute recordings, at 01:00 (3600000 ms after midnight) and at 02:00 (7200000
        // ms), with types 2 and 0.
        cloud.keepRecordings("C2E0001", "[{\"chan_no\":1,\"start_time\":" + (today + 3600000) + ",\"time_len\":60000,\"record_type\":2,\"save_path\":\"C2E0001/a\"},"
                + "{\"chan_no\":1,\"start_time\":" + (today + 7200000) + ",\"time_len\":60000,\"record_type\":0,\"save_path\":\"C2E0001/b\"}]");

        VideoActivity.startPlayingActivity(open(MainActivity.class), "C2E0001", true, false, false);
        tap(nextScreen(), R.id.video_history);
        Activity pb = nextScreen();
        assertTrue(pb instanceof CloudAndSdActivity);
        // today starts at its latest recording
        String latest = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today) + " 02:00:00";
        TimeLineView timeline = pb.findViewById(R.id.cloud_sd_time_line);
        await(() -> latest.contentEquals(timeline.getTime()));
        Screen.show("cloud recordings", pb);
        // The await result is not asserted; this assertion gives the readable failure message.
        assertEquals(latest, timeline.getTime().toString());
        assertEquals(View.GONE, pb.findViewById(R.id.sd_no_record).getVisibility());

        // the day before has none
        RecyclerView calendar = pb.findViewById(R.id.cloud_sd_calendar);
        // The calendar's last item is taken to be today, so item count minus 2 is the day before.
        int yesterday = calendar.getAdapter().getItemCount() - 2;
        calendar.scrollToPosition(yesterday);
        // findViewHolderForAdapterPosition returns null until the scrolled item is laid out, so
        // the test waits for it before clicking.
        await(() -> calendar.findViewHolderForAdapterPosition(yesterday) != null);
        calendar.findViewHolderForAdapterPosition(yesterday).itemView.performClick();
        await(() -> pb.findViewById(R.id.sd_no_record).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, pb.findViewById(R.id.sd_no_record).getVisibility());
    }

    @Test
    public void sdTabTakesOverWhileACloudClipPlays() {
        camera("c2g@test.example", "C2G0001");
        cloud.markOrdersPaid("c2g@test.example");
        // Now truncated to whole seconds, minus two minutes. For example, 12:00:05.678 gives
        // 11:58:05.000, a one-minute clip that ended a minute ago.
        long start = System.currentTimeMillis() / 1000 * 1000 - 120000;
        cloud.keepRecordings("C2G0001", "[{\"chan_no\":1,\"start_time\":" + start
                + ",\"time_len\":60000,\"record_type\":0,\"save_path\":\"C2G0001/a\"}]");
        VideoActivity.startPlayingActivity(open(MainActivity.class), "C2G0001", true, false, false);
        tap(nextScreen(), R.id.video_history);
        Activity pb = nextScreen();
        TimeLineView timeline = pb.findViewById(R.id.cloud_sd_time_line);
        // The format has whole seconds, so it matches the timeline text when the clip starts.
        String playing = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(start);
        await(() -> playing.contentEquals(timeline.getTime()));
        // the cloud clip plays; the user picks the SD tab
        tap(pb, R.id.title_center_right);
        View sd = pb.findViewById(R.id.cloud_sd_fragment);
        // After the tab switch the SD fragment shows its not-exist stub.
        await(() -> sd.findViewById(R.id.sd_not_exist_stub).getVisibility() == View.VISIBLE);
        Screen.show("SD tab", pb);
        assertEquals(View.VISIBLE, sd.findViewById(R.id.sd_not_exist_stub).getVisibility());
    }

    @Test
    public void timelineKeepsPaceWithAPlayingClip() throws Exception {
        camera("c2h@test.example", "C2H0001");
        cloud.markOrdersPaid("c2h@test.example");
        // 3610000 ms is one hour and ten seconds; the clip lasts 600000 ms, ten minutes.
        long start = midnight() + 3610000;   // 01:00:10 today
        cloud.keepRecordings("C2H0001", "[{\"chan_no\":1,\"start_time\":" + start
                + ",\"time_len\":600000,\"record_type\":0,\"save_path\":\"C2H0001/a\"}]");
        VideoActivity.startPlayingActivity(open(MainActivity.class), "C2H0001", true, false, false);
        tap(nextScreen(), R.id.video_history);
        TimeLineView timeline = nextScreen().findViewById(R.id.cloud_sd_time_line);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        await(() -> f.format(start).contentEquals(timeline.getTime()));
        // the player reports its first frame (the stand-in sends none); two minutes of playback pass
        timeline.videoPlayOk();
        for (int s = 0; s < 120; s++) {
            // 120 steps of 1000 ms each, two minutes in all.
            Screen.pass(1000);
        }
        long shown = f.parse(timeline.getTime().toString()).getTime() - start;
        // The shown offset must be over 60 s and at most 121 s, so a lag of up to a minute or one
        // second ahead still passes.
        assertTrue(timeline.getTime().toString(), shown > 60000 && shown <= 121000);
    }

    @Test
    public void alarmRowFetchesTheAlarmsPictureFromTheCloud() throws Exception {
        camera("c2f@test.example", "C2F0001");
        byte[] picture = "encrypted snapshot".getBytes("UTF-8");
        // The returned key's part after its first slash is the name of the cached file.
        String att = cloud.raiseAlarm("C2F0001", "{\"msg_type\":1}", picture);
        open(WarningMessageActivity.class, new Intent().putExtra("DeviceId", "C2F0001"));
        // the row's thumbnail task downloads it with the user's cloud key; decrypting it is native
        File got = new File(FileUtil.getDiskCacheDir(app(), "encrypted"), att.substring(att.indexOf('/') + 1));
        // Waits up to 20 s for the cached file to reach the picture's length. The bytes must then
        // match exactly, since they are stored as downloaded.
        assertTrue(Screen.waitFor(() -> got.length() == picture.length, 20000));
        assertArrayEquals(picture, Files.readAllBytes(got.toPath()));
    }

    @Test
    public void conversionToMp4WhoseDownloadFailsIsReportedAsFailedAndStopsTheDevicePlayer() {
        camera("c2i@test.example", "C2I0001");
        CloudRecordPlayInfo info = new CloudRecordPlayInfo();
        // a storage host that does not answer: the recording's download fails
        info.setHost("127.0.0.1:1");
        info.setBucket("bucket");
        info.setPath("C2I0001/a");
        // Index 0 records a failure callback and index 1 a finish callback.
        boolean[] over = {false, false};
        Mp4TransHelper.getInstance().setInfo("C2I0001", info, new File(app().getCacheDir(), "C2I0001.mp4").getPath(),
                new OnMp4TransStateListener() {
                    public void onMp4TransStarted() {
                    }

                    public void onMp4TransProcessing(int progress) {
                    }

                    public void onMp4TransFinished(String absoluteFilePath) {
                        over[1] = true;
                    }

                    public void onMp4TransFailed(String absoluteFilePath) {
                        over[0] = true;
                    }
                });
        Mp4TransHelper.getInstance().startTrans();
        // While the conversion runs, a raw-data callback is registered for MP4_TRANS under this
        // device id.
        assertNotNull(DevicePlayHelper.getInstance().getVideoRawDataCallback(Category.MP4_TRANS, "C2I0001"));
        assertTrue(Screen.waitFor(() -> over[0], 30000));
        assertFalse(over[1]);
        // After the failure is reported and no finish has come, that callback must be gone.
        assertNull(DevicePlayHelper.getInstance().getVideoRawDataCallback(Category.MP4_TRANS, "C2I0001"));
    }
}
