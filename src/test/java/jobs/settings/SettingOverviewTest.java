package jobs.settings;

import android.view.View;

import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.superapp.R;
import com.velravik.video.settings.SettingActivity;

import org.junit.Test;

import host.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SettingOverviewTest extends SettingsTest {

    @Test
    public void ipcSettingsShowTheOwnersRowsAndMotionTrackingSwitchSendsTheCommand() {
        signIn("set1@test.example");
        device("IPCSET0001", "60000", null, Feature.SUPPORT_MOTION_TRACK_CONTROL);
        SettingActivity s = settings("IPCSET0001");
        Screen.show("settings ipc", s);
        assertEquals(View.VISIBLE, s.findViewById(R.id.velravik_setting_iot_configure_rl).getVisibility());
        assertEquals(View.VISIBLE, s.findViewById(R.id.velravik_setting_motion_track_rl).getVisibility());
        assertTrue(answered("GetMotionTrackStatus"));
        s.findViewById(R.id.velravik_setting_motion_track_stb).performClick();
        assertTrue(answered("SetMotionTrackStatus"));
        System.out.println(sent("SetMotionTrackStatus"));
    }
}
