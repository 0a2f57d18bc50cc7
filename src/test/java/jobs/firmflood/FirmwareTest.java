/*
 * Checks the firmware screens against a firmware offer made by the test cloud. The settings page
 * marks the device as having new firmware, the firmware page shows the current and offered
 * versions, and tapping update sends the upgrade command and switches the page to its updating
 * state. A second test covers a camera that receives the package through the phone, and a third
 * parses a platform check answer directly.
 */
package jobs.firmflood;

import android.widget.TextView;

import com.velravik.superapp.R;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.settings.rom.FirmwareActivity;

import com.google.gson.Gson;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.romcheck.RomCheckResponse;
import com.velravik.sdk.romcheck.RomCheckResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Firmware: the platform offers newer firmware; the app shows it and has the device upgraded. */
public class FirmwareTest extends FirmFloodBase {

    @Test
    public void offeredFirmwareIsShownAndTheUpgradeIsOrdered() {
        signIn("ff1@test.example");
        device("FFTMP00001", "60102", "\"rom_ver\":\"1.0.2\",\"wifi_rom_ver\":\"0.9.1\"");
        cloud.offerFirmware("FFTMP00001", "1.1.0", ROM);

        SettingActivity s = settings("FFTMP00001");
        TextView badge = (TextView) s.findViewById(R.id.velravik_setting_iot_firmware_tv);
        // until polls the badge for up to 15 s, because the firmware check answers some time after
        // the settings page opens.
        assertTrue(until(() -> "New".equals(badge.getText().toString()), 15000));
        FirmwareActivity fw = go(s, R.id.velravik_setting_iot_firmware_rl);
        // With this offer the expected line is the firmware_device text, then "1.0.2 ", the
        // can-update-to text, and " 1.1.0".
        String device = str(R.string.firmware_device) + "1.0.2 " + str(R.string.firmware_can_update_to) + " 1.1.0";
        assertTrue(texts(fw).toString(), until(() -> texts(fw).contains(device), 15000));
        String wifi = ((TextView) fw.findViewById(R.id.tv_wifi_firmware)).getText().toString();
        // Only the start of the Wi-Fi line is fixed: the Wi-Fi label, the version 0.9.1 and a
        // space.
        assertTrue(wifi, wifi.startsWith(str(R.string.firmware_wifi) + "0.9.1 "));

        TextView button = (TextView) fw.findViewById(R.id.tv_update);
        assertEquals(str(R.string.firmware_update_now), button.getText().toString());
        tap(fw, R.id.tv_update);
        // The tap must have sent a RomUpdate for this device whose body names the offered version
        // 1.1.0.
        assertTrue(sent("RomUpdate", "FFTMP00001"));
        assertTrue(cloud.lastBody("RomUpdate").contains("\"rom_version\":\"1.1.0\""));
        TextView state = (TextView) fw.findViewById(R.id.tv_updating);
        assertTrue(until(() -> str(R.string.firmware_updating).equals(state.getText().toString()), 20000));
        // Once updating, the update button shows the return text.
        assertEquals(str(R.string.firmware_return), button.getText().toString());
    }

    @Test
    public void cameraUpgradedFromThePhoneGetsThePackageTheAppFetched() {
        signIn("ff6@test.example");
        // a camera that takes its firmware from the phone (software feature UPGRADE_VIDEO_PHONE2DEV)
        device("FFIPC00002", "60000", "\"rom_ver\":\"4.0.0\",\"product_config\":{\"1\":{\"hw_feature\":[],\"sw_feature\":["
                + Feature.UPGRADE_VIDEO_PHONE2DEV.getNum() + "]}}");
        cloud.offerFirmware("FFIPC00002", "4.2.0", ROM);

        SettingActivity s = settings("FFIPC00002");
        TextView badge = (TextView) s.findViewById(R.id.velravik_setting_iot_firmware_tv);
        assertTrue(until(() -> "New".equals(badge.getText().toString()), 15000));
        FirmwareActivity fw = go(s, R.id.velravik_setting_iot_firmware_rl);
        TextView button = (TextView) fw.findViewById(R.id.tv_update);
        // The update text is awaited before tapping, so the tap reaches a page that has loaded the
        // offer.
        assertTrue(until(() -> str(R.string.firmware_update_now).contentEquals(button.getText()), 15000));
        tap(fw, R.id.tv_update);
        // the phone fetched the package and handed it to the device's upgrade session
        assertTrue(until(() -> ShadowLog.getLogsForTag("Firmware").stream()
                .anyMatch(i -> i.msg.equals("native_startUpgrade == 0")), 15000));
        // The fetched package is found in the Rom folder of external storage by its size, which
        // must equal ROM's length; listFiles returns null if the folder is missing, which fails
        // the test with an exception.
        java.io.File rom = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Rom");
        assertTrue(java.util.Arrays.stream(rom.listFiles()).anyMatch(f -> f.length() == ROM.length));
        TextView state = (TextView) fw.findViewById(R.id.tv_updating);
        assertTrue(until(() -> str(R.string.firmware_updating).equals(state.getText().toString()), 20000));
    }

    @Test
    public void forcedDeviceUpdateIsFlagged() {
        // the platform's firmware check answer (DeviceRomCheck) for a device that must upgrade: update_type 2
        RomCheckResponse answer = new Gson().fromJson(
                "{\"body\":[{\"device_id\":\"FFTMP00003\",\"rom_status\":1,\"update_type\":2}]}", RomCheckResponse.class);
        // update_type 2 in the parsed answer must come out as forceUpdate on the first result.
        assertTrue(new RomCheckResult(answer).getRomCheckResult().get(0).forceUpdate);
    }
}
