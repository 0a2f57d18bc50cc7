/*
 * Exercises a camera's advanced menu and the screens it leads to. Before each test a user is
 * signed in and camera CAM is added with LED-switch and warning-tone features. Its settings are
 * then opened and the configure screen is reached. Each test taps through a sub-screen and checks
 * which device commands were answered (answered) and what their requests held (sent). It also
 * checks the toast or dialog the app shows in response.
 */
package jobs.settings;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;

import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.superapp.R;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.settings.configure.ConfigureActivity;
import com.velravik.video.settings.devwifi.view.DevWifiInfoActivity;
import com.velravik.video.settings.init.InitDeviceActivity;
import com.velravik.video.settings.lan.LanSettingActivity;
import com.velravik.video.settings.network.SettingNetworkActivity;
import com.velravik.video.settings.powerfreq.PowerFrequencyActivity;

import org.junit.Before;
import org.junit.Test;

import host.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The advanced menu (ConfigureActivity) of a camera and the screens it opens. */
public class ConfigureTest extends SettingsTest {

    /**
     * Camera id shared by the setup and by the command checks.
     */
    private static final String CAM = "CFGCAM0001";

    /**
     * Set in openConfigure before every test.
     */
    private ConfigureActivity configure;

    @Before
    public void openConfigure() {
        signIn("cfg1@test.example");
        device(CAM, "60000", null, Feature.SUPPORT_LED_SWITCH_CONTROL, Feature.SUPPORT_DEV_WARNING_TONE_CONTROL);
        SettingActivity s = settings(CAM);
        configure = go(s, R.id.velravik_setting_iot_configure_rl);
    }

    @Test
    public void ledAndWarningToneSwitchesSendTheirCommands() {
        assertTrue(answered("GetLedStatus"));
        assertTrue(answered("GetWarningToneStatus"));
        // Opening the configure screen must not send a second GetFuncList.
        assertEquals(1, sent("GetFuncList").size());
        configure.findViewById(R.id.velravik_setting_led_stb).performClick();
        assertTrue(answered("SetLedStatus"));
        // The first SetLedStatus request carries status=1.
        assertTrue(sent("SetLedStatus").get(0).contains("status=1"));
        configure.findViewById(R.id.velravik_setting_sound_stb).performClick();
        assertTrue(answered("SetWarningToneStatus"));
        Screen.pass(100);
        // The toast may be null here. The check fails only when the toast is the set_fail message.
        assertTrue(toast() == null || !toast().equals(str(R.string.set_fail)));
    }

    @Test
    public void networkMenuOpensTheDeviceWifiAndLanSettings() {
        SettingNetworkActivity network = go(configure, R.id.velravik_setting_net_rl);
        Screen.show("network", network);
        DevWifiInfoActivity wifi = go(network, R.id.velravik_setting_wifi_rl);
        assertTrue(answered("GetWifiAp"));
        assertTrue(answered("GetWifi"));
        Screen.show("dev wifi", wifi);

        LanSettingActivity lan = go(network, R.id.velravik_setting_setlocalnet_rl);
        assertTrue(answered("GetNetInfo"));
        tap(lan, R.id.velravik_setting_ip_type_rl);
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        Screen.pass(50);
        type(lan, R.id.velravik_setting_ip_address_tv, "192.168.1.20");
        type(lan, R.id.velravik_setting_subnet_mask_et, "255.255.255.0");
        type(lan, R.id.velravik_setting_gateway_et, "192.168.1.1");
        type(lan, R.id.velravik_setting_preferred_dns_et, "192.168.1.1");
        type(lan, R.id.velravik_setting_alternative_dns_et, "192.168.1.2");
        tap(lan, R.id.velravik_setting_lan_setting_btn);
        assertTrue(answered("SetNetInfo"));
        // The result of this wait is not asserted here; the isFinishing check at the end asserts
        // it.
        Screen.waitFor(lan::isFinishing, 2000);
        String req = sent("SetNetInfo").get(0);
        assertTrue(req, req.contains("192.168.1.20"));
        assertEquals(str(R.string.set_success), toast());
        assertTrue(lan.isFinishing());
    }

    @Test
    public void powerFrequencyChoiceIsSent() {
        PowerFrequencyActivity power = go(configure, R.id.velravik_setting_power_rl);
        assertTrue(answered("GetPowerFreq"));
        click(power, "60Hz");
        assertTrue(answered("SetPowerFreq"));
        Screen.waitFor(power::isFinishing, 2000);
        assertEquals(str(R.string.success), toast());
    }

    @Test
    public void rebootFormatAndResetAreConfirmedThenSent() {
        InitDeviceActivity init = go(configure, R.id.velravik_setting_init_rl);
        Screen.show("init", init);
        tap(init, R.id.velravik_restart_device_rl);
        confirm();
        assertTrue(answered("DeviceReboot"));
        // The reboot result comes as a dialog rather than a toast, so its texts are polled for the
        // success string.
        Screen.waitFor(() -> dialogTexts().contains(str(R.string.restart_device_success)), 2000);
        assertTrue(dialogTexts().contains(str(R.string.restart_device_success)));

        tap(init, R.id.velravik_init_sd_rl);
        confirm();
        // formatting first asks the device's API version (GetBaseInfo), which the stand-in leaves unset
        assertTrue(answered("GetBaseInfo"));

        tap(init, R.id.velravik_reset_rl);
        confirm();
        assertTrue(answered("DeviceReset"));
        Screen.waitFor(() -> dialogTexts().contains(str(R.string.reset_device_success)), 2000);
        assertTrue(dialogTexts().toString(), dialogTexts().contains(str(R.string.reset_device_success)));
    }

    @Test
    public void rebootDoneDialogGoesAfterThreeSeconds() {
        InitDeviceActivity init = go(configure, R.id.velravik_setting_init_rl);
        tap(init, R.id.velravik_restart_device_rl);
        confirm();
        // Waits up to 15 s for the success dialog. Passing 3100 ms, just over three seconds, must
        // then have closed it.
        assertTrue(Screen.waitFor(() -> dialogTexts().contains(str(R.string.restart_device_success)), 15000));
        Dialog done = dialog();
        Screen.pass(3100);
        assertFalse(done.isShowing());
    }
}
