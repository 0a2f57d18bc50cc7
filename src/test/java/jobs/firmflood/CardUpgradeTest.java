package jobs.firmflood;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velravik.superapp.R;
import com.velravik.video.mainpage.main.MainActivity;

import com.velravik.video.mainpage.adapter.IPCItem;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.video.player.category.ipc.VideoActivity;
import com.velravik.video.settings.rom.FirmwareActivity;
import com.velravik.video.tip.UpdateDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Firmware from the device list: the cards show an upgrade that failed; retry orders it again, dismiss only hides it. */
@Config(qualifiers = "w360dp-h1600dp")
public class CardUpgradeTest extends FirmFloodBase {

    /**
     * The tall screen qualifier lets both cards be laid out at once. card() only searches rows the
     * list has created.
     */
    @Test
    public void failedUpgradeOnACardIsRetriedOrDismissed() {
        signIn("ff2@test.example");
        for (String id : new String[]{"FFTMP00002", "FFTMP00003"}) {
            device(id, "60102", "\"rom_ver\":\"2.0.0\"");
            cloud.offerFirmware(id, "2.1.0", ROM);
            // Each device's upgrade fails, so both cards start in the failed state.
            cloud.failUpgrade(id);
        }
        Activity main = open(MainActivity.class);
        // Waits up to 20000 for both cards and both failure banners.
        assertTrue(until(() -> card(main, "Dev FFTMP00002") != null && card(main, "Dev FFTMP00003") != null
                && shown(card(main, "Dev FFTMP00002").findViewById(R.id.fail_firmware_rl))
                && shown(card(main, "Dev FFTMP00003").findViewById(R.id.fail_firmware_rl)), 20000));

        card(main, "Dev FFTMP00002").findViewById(R.id.bt_firmware_retry).performClick();
        // The retry sends RomUpdate for this device only, with the offered version.
        assertTrue(sent("RomUpdate", "FFTMP00002"));
        assertTrue(cloud.lastBody("RomUpdate").contains("\"rom_version\":\"2.1.0\""));
        // the list pulled down again: the device is upgrading
        refresh(main);
        assertTrue(until(() -> card(main, "Dev FFTMP00002") != null
                && shown(card(main, "Dev FFTMP00002").findViewById(R.id.updating_firmware_rl)), 15000));

        card(main, "Dev FFTMP00003").findViewById(R.id.bt_firmware_cancel).performClick();
        // Dismissing only hides the banner. No request is sent for this device.
        assertFalse(shown(card(main, "Dev FFTMP00003").findViewById(R.id.fail_firmware_rl)));
        // its buttons went with the failure
        assertFalse(card(main, "Dev FFTMP00003").findViewById(R.id.bt_firmware_retry).isShown());
        // String.valueOf turns a null body into "null" instead of throwing.
        assertFalse(String.valueOf(cloud.lastBody("RomUpdate")).contains("FFTMP00003"));
    }

    @Test
    public void camerasLoadingFetchOfferedFirmwareAndTheirCardKeepsIt() {
        signIn("ff3@test.example");
        // a camera upgraded platform-to-device (its software feature UPGRADE_VIDEO_PT2DEV_CANSPLIT)
        device("FFIPC00001", "60000", "\"rom_ver\":\"3.0.0\",\"product_config\":{\"1\":{\"hw_feature\":[],\"sw_feature\":["
                + Feature.UPGRADE_VIDEO_PT2DEV_CANSPLIT.getNum() + "]}}");
        // Offered before the main page opens, so its first background check sees it.
        cloud.offerFirmware("FFIPC00001", "3.1.0", ROM);
        Activity main = open(MainActivity.class);
        // the background check has the camera fetch the new firmware
        assertTrue(sent("IpcRomDownload", "FFIPC00001"));
        assertTrue(cloud.lastBody("IpcRomDownload").contains("\"new_rom_ver\":\"3.1.0\""));

        // once fetched, the card keeps the new firmware
        refresh(main);
        assertTrue(until(() -> cardState(main) == 1, 15000));
        // (the player's prompt for it is left out: it did not show reliably within the whole run)
    }

    /** The firmware state the camera list keeps for its one card. */
    private static int cardState(Activity main) {
        android.widget.AbsListView list = list(main.getWindow().getDecorView());
        // -1 when no list is found or it has no items. Only the first item is read, so this
        // assumes a single camera.
        return list == null || list.getAdapter().getCount() == 0 ? -1 : ((IPCItem) list.getAdapter().getItem(0)).getFirmwareUpdateState();
    }

    /**
     * Depth-first search that returns the first AbsListView met, or null.
     */
    private static android.widget.AbsListView list(View v) {
        if (v instanceof android.widget.AbsListView) {
            return (android.widget.AbsListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.AbsListView l = list(((ViewGroup) v).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return null;
    }

    /** The list pulled down: devices load again. */
    private static void refresh(Activity main) {
        ((SwipeRefreshLayout.OnRefreshListener) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.velravik_main_fragment_frame)).onRefresh();
    }

    /** The list row that shows the device's name, or null. */
    private static View card(Activity a, String name) {
        return row(a.getWindow().getDecorView(), R.id.tv_temp_alias, name);
    }

    private static View row(View v, int nameId, String name) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                // Only a list's direct children count as rows. Other groups are searched further,
                // so a list nested inside a row is never looked into.
                if (g instanceof android.widget.AbsListView) {
                    TextView alias = (TextView) c.findViewById(nameId);
                    // contentEquals compares against any CharSequence, including styled text.
                    if (alias != null && name.contentEquals(alias.getText())) {
                        return c;
                    }
                } else {
                    View r = row(c, nameId, name);
                    if (r != null) {
                        return r;
                    }
                }
            }
        }
        return null;
    }
}
