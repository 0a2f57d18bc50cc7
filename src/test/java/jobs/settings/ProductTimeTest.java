/*
 * Checks the device information screen, renaming, and the device's time and time zone. Setup signs
 * in, registers CAM with extra product fields for model VC-200 and maker Acme Cameras, and opens
 * its settings. The product screen is built by hand with an ActivityController, so a text watcher
 * can be attached after create and before start. The watcher records every value the product-type
 * field takes. The rename is then confirmed by refreshing the device list from the cloud and
 * reading the device cache.
 */
package jobs.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.superapp.R;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.settings.configure.ConfigureActivity;
import com.velravik.video.settings.product.SettingProductActivity;
import com.velravik.video.settings.rename.SettingRenameActivity;
import com.velravik.video.settings.time.TimeSettingActivity;
import com.velravik.video.settings.time.devicezone.DeviceTimeZoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device information, rename, and the device's time and time zone. */
public class ProductTimeTest extends SettingsTest {

    /**
     * Camera id shared by setup and the checks on the shown texts.
     */
    private static final String CAM = "PRDCAM0001";

    private SettingActivity settings;

    @Before
    public void openSettings() {
        signIn("prd1@test.example");
        // The third argument carries the product_mode and fac_name fields the product screen later
        // shows.
        device(CAM, "60000", "\"product_mode\":\"VC-200\",\"fac_name\":\"Acme Cameras\"");
        settings = settings(CAM);
    }

    @Test
    public void deviceInfoShowsOwnerAndIdAndRenameReachesTheCloud() {
        tap(settings, R.id.velravik_setting_iot_enterprise_rl);
        // Uses the intent the settings screen started, and only creates the screen. Any text set
        // from start onwards is then seen by the watcher.
        ActivityController<SettingProductActivity> screen = Robolectric.buildActivity(SettingProductActivity.class,
                shadowOf(app()).getNextStartedActivity()).create();
        // each product type the screen shows: the cached device's category, then the model the device reported
        List<String> types = new ArrayList<>();
        ((TextView) screen.get().findViewById(R.id.velravik_setting_iot_product_product_type)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) { types.add(s.toString()); }
        });
        SettingProductActivity product = screen.start().postCreate(null).resume().visible().get();
        assertTrue(Screen.waitFor(() -> texts(product).contains(CAM), 3000));
        assertTrue(texts(product).contains("Dev " + CAM));
        // the maker and model the device reported of itself
        assertTrue(texts(product).toString(), Screen.waitFor(() -> texts(product).contains("Acme Cameras"), 3000));
        assertTrue(texts(product).contains("VC-200"));
        // The type field is set exactly twice: first to the ipc category string, then to VC-200.
        assertEquals(Arrays.asList(str(R.string.ipc), "VC-200"), types);

        SettingRenameActivity rename = go(product, R.id.velravik_device_name_rl);
        type(rename, R.id.velravik_setting_iot_rename_tv, "Garden");
        tap(rename, R.id.velravik_setting_iot_rename_save);
        assertTrue(Screen.waitFor(rename::isFinishing, 3000));
        // Reloads the device list, page 1 with the largest page size, so the cache holds the new
        // alias before it is read.
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, Integer.MAX_VALUE).toBlocking().first();
        assertEquals("Garden", DeviceCache.getInstance().getDevice(CAM).getAlias());
    }

    @Test
    public void syncFromPhoneSendsTheTimeAndAPickedZoneComesBack() {
        ConfigureActivity configure = go(settings, R.id.velravik_setting_iot_configure_rl);
        TimeSettingActivity time = go(configure, R.id.velravik_setting_time_rl);
        assertTrue(answered("GetTime"));
        tap(time, R.id.velravik_setting_sync_phone_rl);
        // Syncing from the phone asks for confirmation before SetTime is sent.
        confirm();
        assertTrue(answered("SetTime"));
        Screen.waitFor(() -> str(R.string.set_time_success).equals(toast()), 2000);
        assertEquals(str(R.string.set_time_success), toast());

        DeviceTimeZoneActivity zone = go(time, R.id.velravik_setting_time_zone_rl);
        ListView zones = zone.findViewById(R.id.velravik_setting_device_time_zone_lv);
        // The zone at position 3 is read from the adapter, and the same row is clicked. Back then
        // returns it to the time screen, which must show it.
        String picked = (String) zones.getAdapter().getItem(3);
        zones.getAdapter().getView(3, null, zones).findViewById(R.id.time_zone_list_tv).performClick();
        back(time, zone);
        assertTrue(texts(time).toString(), texts(time).contains(picked));
    }
}
