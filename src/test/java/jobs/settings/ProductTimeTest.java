package jobs.settings;

import android.widget.ListView;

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

import host.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Device information, rename, and the device's time and time zone. */
public class ProductTimeTest extends SettingsTest {

    private static final String CAM = "PRDCAM0001";

    private SettingActivity settings;

    @Before
    public void openSettings() {
        signIn("prd1@test.example");
        device(CAM, "60000", "\"product_mode\":\"VC-200\",\"fac_name\":\"Acme Cameras\"");
        settings = settings(CAM);
    }

    @Test
    public void deviceInfoShowsOwnerAndIdAndRenameReachesTheCloud() {
        SettingProductActivity product = go(settings, R.id.velravik_setting_iot_enterprise_rl);
        assertTrue(Screen.waitFor(() -> texts(product).contains(CAM), 3000));
        assertTrue(texts(product).contains("Dev " + CAM));
        // the maker and model the device reported of itself
        assertTrue(texts(product).toString(), Screen.waitFor(() -> texts(product).contains("Acme Cameras"), 3000));
        assertTrue(texts(product).contains("VC-200"));

        SettingRenameActivity rename = go(product, R.id.velravik_device_name_rl);
        type(rename, R.id.velravik_setting_iot_rename_tv, "Garden");
        tap(rename, R.id.velravik_setting_iot_rename_save);
        assertTrue(Screen.waitFor(rename::isFinishing, 3000));
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, Integer.MAX_VALUE).toBlocking().first();
        assertEquals("Garden", DeviceCache.getInstance().getDevice(CAM).getAlias());
    }

    @Test
    public void syncFromPhoneSendsTheTimeAndAPickedZoneComesBack() {
        ConfigureActivity configure = go(settings, R.id.velravik_setting_iot_configure_rl);
        TimeSettingActivity time = go(configure, R.id.velravik_setting_time_rl);
        assertTrue(answered("GetTime"));
        tap(time, R.id.velravik_setting_sync_phone_rl);
        confirm();
        assertTrue(answered("SetTime"));
        Screen.waitFor(() -> str(R.string.set_time_success).equals(toast()), 2000);
        assertEquals(str(R.string.set_time_success), toast());

        DeviceTimeZoneActivity zone = go(time, R.id.velravik_setting_time_zone_rl);
        ListView zones = zone.findViewById(R.id.velravik_setting_device_time_zone_lv);
        String picked = (String) zones.getAdapter().getItem(3);
        zones.getAdapter().getView(3, null, zones).findViewById(R.id.time_zone_list_tv).performClick();
        back(time, zone);
        assertTrue(texts(time).toString(), texts(time).contains(picked));
    }
}
