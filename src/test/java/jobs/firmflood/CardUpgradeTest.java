package jobs.firmflood;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velravik.superapp.R;
import com.velravik.video.mainpage.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Firmware from the device list: the cards show an upgrade that failed; retry orders it again, dismiss only hides it. */
@Config(qualifiers = "w360dp-h1600dp")
public class CardUpgradeTest extends FirmFloodBase {

    @Test
    public void failedUpgradeOnACardIsRetriedOrDismissed() {
        signIn("ff2@test.example");
        for (String id : new String[]{"FFTMP00002", "FFTMP00003"}) {
            device(id, "60102", "\"rom_ver\":\"2.0.0\"");
            cloud.offerFirmware(id, "2.1.0");
            cloud.failUpgrade(id);
        }
        Activity main = open(MainActivity.class);
        assertTrue(until(() -> card(main, "Dev FFTMP00002") != null && card(main, "Dev FFTMP00003") != null
                && shown(card(main, "Dev FFTMP00002").findViewById(R.id.fail_firmware_rl))
                && shown(card(main, "Dev FFTMP00003").findViewById(R.id.fail_firmware_rl)), 20000));

        card(main, "Dev FFTMP00002").findViewById(R.id.bt_firmware_retry).performClick();
        assertTrue(sent("RomUpdate", "FFTMP00002"));
        assertTrue(cloud.lastBody("RomUpdate").contains("\"rom_version\":\"2.1.0\""));
        // the list pulled down again: the device is upgrading
        ((SwipeRefreshLayout.OnRefreshListener) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.velravik_main_fragment_frame)).onRefresh();
        assertTrue(until(() -> shown(card(main, "Dev FFTMP00002").findViewById(R.id.updating_firmware_rl)), 15000));

        card(main, "Dev FFTMP00003").findViewById(R.id.bt_firmware_cancel).performClick();
        assertFalse(shown(card(main, "Dev FFTMP00003").findViewById(R.id.fail_firmware_rl)));
        assertFalse(String.valueOf(cloud.lastBody("RomUpdate")).contains("FFTMP00003"));
    }

    /** The list row that shows the device's name, or null. */
    private static View card(Activity a, String name) {
        return row(a.getWindow().getDecorView(), name);
    }

    private static View row(View v, String name) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (g instanceof android.widget.AbsListView) {
                    TextView alias = (TextView) c.findViewById(R.id.tv_temp_alias);
                    if (alias != null && name.contentEquals(alias.getText())) {
                        return c;
                    }
                } else {
                    View r = row(c, name);
                    if (r != null) {
                        return r;
                    }
                }
            }
        }
        return null;
    }
}
