/*
 * Works the hub page against the test cloud. The page lists the hub's sub-devices and opens one,
 * and its add button puts the hub into pairing, during which sub-devices that were powered on join
 * the list and an unnamed lock gets a default name. Pairing ends when the hub reports leaving it
 * or the user cancels the prompt. A page destroyed while pairing, with the cloud down, must stop
 * polling for the sub-device list once the cloud is back.
 */
package jobs.hub;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velravik.sdk.Velravik;
import com.velravik.superapp.R;
import com.velravik.video.hub.view.HubActivity;
import com.velravik.video.sensor.view.SensorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import host.Screen;
import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hub's page: its sub-devices, pairing new ones, the name a paired lock is given. */
public class SubDevicesTest extends HubTest {

    /** The hub's page, opened as the hub card of the main page opens it. */
    private static HubActivity hubPage(String hubId) {
        // The page is started from the main page's activity, and next() returns the activity that
        // was started.
        HubActivity.startActivity(page(), hubId);
        return (HubActivity) next();
    }

    private static RecyclerView list(HubActivity hub) {
        return hub.findViewById(R.id.recycview_sub_list);
    }

    private static String button(HubActivity hub) {
        return ((Button) hub.findViewById(R.id.btn_add_sub_dev)).getText().toString();
    }

    @Test
    public void hubPageListsItsSubDevicesAndOpensOne() {
        signIn("hub1@test.example");
        device("HUBLST0001", "60611", "");
        device("HUBLSTMAG1", "60601", ",\"hub_id\":\"HUBLST0001\"");
        device("HUBLSTTMP1", "60102", ",\"hub_id\":\"HUBLST0001\"");
        device("HUBLSTCAM1", "60000", "");
        HubActivity hub = hubPage("HUBLST0001");
        RecyclerView list = list(hub);
        // Only the two devices carrying this hub's hub_id become rows; the camera without one is
        // not listed.
        assertTrue(await(() -> list.getChildCount() == 2));
        assertTrue(texts(hub).toString(), texts(hub).containsAll(Arrays.asList("Dev HUBLST0001", "Dev HUBLSTMAG1", "Dev HUBLSTTMP1")));
        // Rows are searched by their alias text, so no row order is assumed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Dev HUBLSTMAG1".equals(((TextView) row.findViewById(R.id.tv_dev_alias)).getText().toString())) {
                row.performClick();
            }
        }
        assertEquals(SensorActivity.class.getName(), nextName());
    }

    @Test
    public void aSubDeviceJoinsWhileTheHubPairsAndTheHubEndsPairing() {
        signIn("hub2@test.example");
        device("HUBPAR0001", "60611", "");
        subOn("HUBPARMAG1", "60601", "HUBPAR0001");
        // powered on, but not the hub's until the hub pairs
        assertTrue(Velravik.get().getPlatformDeviceService().getSubDeviceList(1, "HUBPAR0001").toBlocking().first()
                .getSubDeviceList().isEmpty());
        HubActivity hub = hubPage("HUBPAR0001");

        tap(hub, R.id.btn_add_sub_dev);
        assertTrue(dialog().isShowing());
        // While pairing, the add button shows the cancel text.
        assertEquals(str(R.string.hub_cancel_subdev), button(hub));
        // The powered-on sub-device joins the list during pairing.
        assertTrue(await(() -> list(hub).getAdapter().getItemCount() == 1));
        // the hub leaves pairing mode: the app closes its prompt and stops adding
        cloud.report("HUBPAR0001", "904501", 2);
        assertTrue(await(() -> !dialog().isShowing()));
        assertTrue(await(() -> str(R.string.hub_add_subdev).equals(button(hub))));
    }

    @Test
    public void aPairedLockWithoutANameIsNamedAndTheNameKept() {
        signIn("hub3@test.example");
        device("HUBREN0001", "60611", "");
        subOn("HUBRENLCK1", "60619", "HUBREN0001");
        HubActivity hub = hubPage("HUBREN0001");
        tap(hub, R.id.btn_add_sub_dev);
        // The expected name is the smart-lock text followed by 1.
        String name = str(R.string.smartlock) + 1;
        assertTrue(await(() -> texts(hub).contains(name)));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(await(() -> str(R.string.hub_add_subdev).equals(button(hub))));
        assertTrue(await(() -> name.equals(reload("HUBRENLCK1").getAlias())));
    }

    @Test
    public void aPairingHubPageClosedWhileTheCloudIsDownNoLongerAsksForItsSubDevices() throws Exception {
        signIn("hub4@test.example");
        device("HUBCLS0001", "60611", "");
        subOn("HUBCLSMAG1", "60601", "HUBCLS0001");
        HubActivity.startActivity(page(), "HUBCLS0001");
        // The page is built from the started intent through a controller so its pause, stop and
        // destroy can be driven by hand.
        ActivityController<HubActivity> c = Robolectric.buildActivity(HubActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        HubActivity hub = c.get();
        Button add = hub.findViewById(R.id.btn_add_sub_dev);
        add.performClick();
        assertTrue(await(() -> list(hub).getAdapter().getItemCount() == 1));
        // the page closes while the cloud can't be reached: its stop of pairing fails
        cloud.stop();
        try {
            c.pause().stop().destroy();
            assertTrue(await(() -> str(R.string.hub_add_subdev).equals(add.getText().toString())));
        } finally {
            // The cloud is restarted whether or not the checks pass, and the new server replaces
            // cloud for the rest of the test.
            cloud = CloudServer.start(CloudServer.APP_PORTS);
        }
        // the cloud is back: no list poll of the closed page (one every 6 s) asks it for the hub's sub-devices
        assertFalse(Screen.waitFor(() -> cloud.lastBody("HubSubDeviceList") != null, 7000));
    }
}
