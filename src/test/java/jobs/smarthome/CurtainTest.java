/*
 * Checks the curtain screen end to end: a drag on its position bar sends a position the curtain
 * keeps, the settings page sends a calibration, and a launch without a device id closes at once.
 */
package jobs.smarthome;

import android.content.Intent;
import android.widget.SeekBar;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.curtain.view.CurtainActivity;
import com.velravik.video.settings.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CurtainTest extends SmartHomeTest {

    private static final String CURTAIN = "60612";

    /**
     * Opens the curtain screen for the id and runs tick(), eight rounds of waiting and clock
     * advance, so the first answers are in before the test looks at the view.
     */
    private static CurtainActivity openCurtain(String id) {
        CurtainActivity a = open(CurtainActivity.class, new Intent().putExtra(CurtainActivity.EXTRA_KEY, id));
        tick();
        return a;
    }

    @Test
    public void curtainIsDrawnToAPositionAndTheCurtainKeepsIt() {
        Device d = device("curtain1@test.example", "CURTAIN001", CURTAIN, null);
        CurtainActivity a = openCurtain("CURTAIN001");
        SeekBar bar = a.findViewById(R.id.seekBar);
        // The bar must be laid out, or the touch coordinates would collapse to zero. The touch x
        // is the left padding plus 75% of the track: for a 400-pixel bar padded 20 on each side,
        // that is 20 + 360 × 0.75 = 290.
        assertTrue(bar.getWidth() > 0);
        // The user slides the bar to 3/4 and lets go.
        LightTest.touch(bar, bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.75f, bar.getHeight() / 2f);
        // Whatever progress the touch produced is what the curtain must report back later.
        int set = bar.getProgress();
        assertTrue(set > 0);
        tick();
        assertEquals(app().getString(R.string.set_success), toast());

        // Opened afresh, the position comes from the curtain.
        d.setExtendData(null);
        // With the cached extend data cleared, the reopened screen has to ask the curtain, and its
        // bar must reach the same progress.
        CurtainActivity again = openCurtain("CURTAIN001");
        SeekBar bar2 = again.findViewById(R.id.seekBar);
        assertTrue(until(() -> bar2.getProgress() == set));
    }

    @Test
    public void calibrationIsSentFromTheSettings() {
        device("curtain2@test.example", "CURTAIN002", CURTAIN, null);
        CurtainActivity a = openCurtain("CURTAIN002");
        tap(a, R.id.curtain_title_setting);
        SettingActivity s = (SettingActivity) next();
        // The calibration button is on the settings page reached from the curtain's title bar.
        tap(s, R.id.tv_curtain_check);
        assertTrue(until(() -> app().getString(R.string.check_success).equals(toast())));
    }

    @Test
    public void screenStartedWithoutADeviceCloses() {
        // A screen that finishes in onCreate is neither started nor resumed.
        CurtainActivity a = Robolectric.buildActivity(CurtainActivity.class, new Intent(app(), CurtainActivity.class)).create().get();
        // The intent carries no device id extra, so the screen is expected to finish during
        // create.
        assertTrue(a.isFinishing());
    }
}
