/*
 * Tests the add-device screens: the Wi-Fi setup, the device search with its FAQ, "learn more", the
 * wired retry, and asking to share a device that another account owns. Each test signs in a fresh
 * account on the Wi-Fi "HomeNet" and makes cameras that the cloud reports as powered on. It calls
 * the app's static starters from a plain page, and then follows each started activity with
 * awaitNext or go. Checks cover screen texts, intent extras and whether a screen finishes.
 */
package jobs.adddev;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velravik.superapp.R;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.adddevice.IntentType;
import com.velravik.video.adddevice.activity.AddDeviceActivity;
import com.velravik.video.adddevice.activity.ApplyShareDevActivity;
import com.velravik.video.adddevice.activity.KnowMoreActivity;
import com.velravik.video.adddevice.activity.QuestionActivity;
import com.velravik.video.adddevice.activity.SearchDevActivity;
import com.velravik.video.adddevice.activity.WifiSettingActivity;
import com.velravik.video.adddevice.activity.WireLInkActivity;
import com.velravik.video.qrcodescan.QrScanActivity;
import com.velravik.video.util.AccountProtectUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a device: searching the Wi-Fi, the FAQ, "learn more", the wired retry, a device someone else added. */
public class AddFlowTest extends AddDevBase {

    @Test
    public void searchOfTheWifiListsTheNewDeviceForAddingAndHelpOpensTheFaq() {
        String account = signInNew("ad-search");
        String id = poweredOn();
        // The starter only records the intent, and awaitNext launches the screen it names.
        WifiSettingActivity.startActivity(page(), ConnectionMode.WIFI);
        WifiSettingActivity wifi = awaitNext(WifiSettingActivity.class);
        type(wifi, R.id.et_ssid, "HomeNet");
        type(wifi, R.id.et_wifi_psd, "wifi-pass-1");
        tap(wifi, R.id.btn_next);
        await(() -> SearchDevActivity.class.getName().equals(nextName()), 15000);
        assertEquals(SearchDevActivity.class.getName(), nextName());
        // The search screen gets its own controller rather than awaitNext, so that the finally
        // block can tear it down even when an assertion fails.
        ActivityController<SearchDevActivity> c = Robolectric.buildActivity(SearchDevActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        SearchDevActivity search = c.get();
        try {
            QuestionActivity faq = go(search, R.id.tv_action_bar_right, QuestionActivity.class);
            assertTrue(texts(faq).toString(), String.join(" ", texts(faq)).contains("Only a 2.4 GHz network"));
            tap(faq, R.id.tv_readd);
            // "Re-add" restarts the Wi-Fi setup in add-device mode and closes the FAQ.
            Intent again = shadowOf(app()).getNextStartedActivity();
            assertEquals(WifiSettingActivity.class.getName(), again.getComponent().getClassName());
            assertEquals(IntentType.ADD_DEVICE, again.getSerializableExtra("scan_type"));
            assertTrue(faq.isFinishing());

            // the device heard the Airlink broadcast and joined the Wi-Fi: the platform lists it for this Wi-Fi
            cloud.joinWifi(account, id);
            // Up to 45 seconds for the search list to show the joined device's id.
            assertTrue(texts(search).toString(), await(() -> texts(search).contains(id), 45000));
            RecyclerView list = search.findViewById(R.id.rv_search_result);
            // The only device joined is in the first row; its status view acts as the add button.
            View add = list.getChildAt(0).findViewById(R.id.tv_dev_status);
            assertEquals(View.VISIBLE, add.getVisibility());
            add.performClick();
            Activity naming = awaitNext(AddDeviceActivity.class);
            assertEquals(id, naming.getIntent().getStringExtra("device_id"));
        } finally {
            // Pausing, stopping and destroying the search screen ends its work before the next
            // test.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void learnMoreAndTheWiredRetryOpenFromTheWifiScreen() {
        signInNew("ad-wire");
        String id = added();
        // CONFIG_NET with the id of a device already added opens the Wi-Fi screen to set that
        // device's network anew.
        WifiSettingActivity.startActivity(page(), ConnectionMode.WIFI, IntentType.CONFIG_NET, id);
        WifiSettingActivity wifi = awaitNext(WifiSettingActivity.class);

        KnowMoreActivity more = go(wifi, R.id.tv_knowmore, KnowMoreActivity.class);
        assertTrue(texts(more).toString(), String.join(" ", texts(more)).contains("2.4 GHz Wi-Fi network"));
        tap(more, R.id.title_back);
        assertTrue(more.isFinishing());

        WireLInkActivity wire = go(wifi, R.id.wire_added, WireLInkActivity.class);
        tap(wire, R.id.btn_relink);
        Intent scan = shadowOf(app()).getNextStartedActivity();
        assertEquals(QrScanActivity.class.getName(), scan.getComponent().getClassName());
        // The wired retry goes to the QR scanner in WIRE mode and closes itself.
        assertEquals(ConnectionMode.WIRE, scan.getSerializableExtra("connection_mode"));
        assertTrue(wire.isFinishing());
    }

    @Test
    public void scanningADeviceOfAnotherAccountShowsItsOwnerToAskForAShare() {
        String owner = signInNew("ad-owner");
        String id = added();
        // A second account signs in after the owner has added the device.
        signInNew("ad-asker");
        // The camera permission lets the scanner screen open; the id is then typed in by hand
        // rather than scanned.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        QrScanActivity qr = open(QrScanActivity.class, new Intent().putExtra("scan_type", QrScanActivity.ScanType.ADD_DEVICE)
                .putExtra("connection_mode", ConnectionMode.WIFI));
        type(qr, R.id.et_qr_device_id, id);
        tap(qr, R.id.btn_qr_manual_ok);
        ApplyShareDevActivity apply = awaitNext(ApplyShareDevActivity.class);
        // The owner's account appears in quotes and partly hidden.
        assertTrue(texts(apply).toString(), texts(apply).contains("\"" + AccountProtectUtil.hidePartAccount(owner) + "\""));
        assertTrue(texts(apply).contains(apply.getString(R.string.dev_id, id)));
        // the model and maker the device reported of itself
        assertTrue(texts(apply).toString(), await(() -> texts(apply).contains(apply.getString(R.string.dev_model, "VC-200")), 15000));
        assertTrue(texts(apply).contains(apply.getString(R.string.dev_company, "Acme Cameras")));
    }
}
