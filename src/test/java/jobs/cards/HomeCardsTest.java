package jobs.cards;

import android.widget.SeekBar;

import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.extend.LightExtendData;
import com.velravik.superapp.R;
import com.velravik.video.mainpage.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The smart-home cards of the main page: what a quick action on a card sets, the device keeps. */
public class HomeCardsTest extends CardsBase {

    private static LightExtendData led(String id) {
        return (LightExtendData) cached(id).getExtendData();
    }

    private static final String ONE_JACK = ",\"product_config\":\"{\\\"60609\\\":{\\\"jack_number\\\":1,\\\"usb_number\\\":0,"
            + "\\\"jack_name_prefix\\\":\\\"Jack\\\",\\\"usb_name_prefix\\\":\\\"USB\\\"}}\"";
    private static final String ONE_SWITCH = ",\"product_config\":\"{\\\"60615\\\":{\\\"switch_number\\\":1}}\"";

    @Test
    public void socketAndSwitchCardsTurnThemOnAndOff() {
        signInNew("cards-plug");
        String plug = bind("Kettle plug", "\"class_code\":\"60609\"" + ONE_JACK);
        String wall = bind("Hall switch", "\"class_code\":\"60615\"" + ONE_SWITCH);
        MainActivity main = mainWith("Kettle plug");
        String plugOff = main.getString(R.string.socket_is_off), switchOff = main.getString(R.string.switch_is_off);
        // the cards' first status reports are in before a tap: one read before the tap and answered after it would undo it
        assertTrue(await(() -> cardText(main, "Kettle plug").contains(plugOff) && cardText(main, "Hall switch").contains(switchOff)
                && !platformCallsRunning()));
        String plugOn = main.getString(R.string.socket_is_on), switchOn = main.getString(R.string.switch_is_on);
        assertTrue(press(main, "Kettle plug", plugOn));
        assertTrue(press(main, "Hall switch", switchOn));
        assertTrue(cardText(main, "Kettle plug").contains(plugOn));

        // The app starts afresh: the cards show what the plug and the switch report.
        cached(plug).setExtendData(null);
        cached(wall).setExtendData(null);
        MainActivity again = mainWith("Kettle plug");
        assertTrue(await(() -> cardText(again, "Kettle plug").contains(plugOn) && cardText(again, "Hall switch").contains(switchOn)));
        assertTrue(press(again, "Hall switch", switchOff));
    }

    @Test
    public void switchCardOfASwitchWithoutItsConfigStopsAsking() {
        signInNew("cards-bare");
        bind("Porch switch", "\"class_code\":\"60615\"");
        mainWith("Porch switch");
        // the card asks for the config once; with none to read, its state ask ends
        long[] busy = {System.currentTimeMillis()};
        assertTrue(await(() -> {
            if (platformCallsRunning()) {
                busy[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - busy[0] > 2000;
        }));
    }

    @Test
    public void singleOutletSwitchTurnsOffFromTheStateItShows() {
        signInNew("cards-switch1");
        String wall = bind("Porch switch", "\"class_code\":\"60615\"" + ONE_SWITCH);
        cloud.report(wall, "802001", 2);   // its outlet on, the switch's own bit not set
        MainActivity main = mainWith("Porch switch");
        String switchOn = main.getString(R.string.switch_is_on), switchOff = main.getString(R.string.switch_is_off);
        assertTrue(await(() -> cardText(main, "Porch switch").contains(switchOn)));
        // one tap that reaches the switch (a tap while the list rebinds is lost) turns it off
        assertTrue(press(main, "Porch switch", R.id.velravik_main_socket_list_iv_2,
                () -> String.valueOf(cloud.lastBody("IotRunCmd")).contains(wall)));
        assertTrue(await(() -> cardText(main, "Porch switch").contains(switchOff)));
    }

    private static boolean press(MainActivity main, String name, String shows) {
        return press(main, name, R.id.velravik_main_socket_list_iv_2, () -> cardText(main, name).contains(shows));
    }

    /** Taps the card's power button until the card shows the new state (a tap while the list rebinds is lost; a repeat asks for the same state). */
    private static boolean press(MainActivity main, String name, int button, java.util.function.BooleanSupplier shows) {
        long[] last = {0};
        return await(() -> {
            if (shows.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() - last[0] > 3000) {
                last[0] = System.currentTimeMillis();
                card(main, name).findViewById(button).performClick();
            }
            return false;
        });
    }

    @Test
    public void lightCardSwitchesTheLightOnAndSetsItsBrightness() {
        signInNew("cards-light");
        String id = bind("Desk lamp", "\"class_code\":\"60608\"");
        cloud.report(id, "903501", 0);   // off
        cloud.report(id, "903503", 0, 255, 200, 120);   // warm white
        MainActivity main = mainWith("Desk lamp");
        assertTrue(await(() -> led(id) != null && shows(main, R.id.velravik_main_light_list_tv_1)));   // "off"
        SeekBar bar = main.findViewById(R.id.velravik_main_light_list_seekbar);
        assertTrue(press(main, "Desk lamp", R.id.velravik_main_light_list_iv_1, () -> bar.isShown()));
        bar.setProgress(40);
        ((SeekBar.OnSeekBarChangeListener) list(main).getAdapter()).onStopTrackingTouch(bar);

        assertTrue(await(() -> String.valueOf(cloud.lastBody("IotRunCmd")).contains("903502")));

        // The app starts afresh: the card shows what the light reports.
        cached(id).setExtendData(null);
        MainActivity again = mainWith("Desk lamp");
        SeekBar bar2 = again.findViewById(R.id.velravik_main_light_list_seekbar);
        assertTrue(await(() -> bar2.isShown() && bar2.getProgress() == 40));
        assertEquals(PowerStatus.ON, led(id).getPowerStatus());
    }

    @Test
    public void thermostatCardShowsTheTemperaturesAndRaisesTheSetPoint() {
        signInNew("cards-thermo");
        String id = bind("Hall thermostat", "\"class_code\":\"60102\"");
        cloud.report(id, "903801", 1);   // on
        cloud.report(id, "903802", 2);   // heating
        cloud.report(id, "903901", 21.5);   // indoor
        cloud.report(id, "903805", 20.0);   // set point
        MainActivity main = mainWith("Hall thermostat");
        // as with the plug: the card's first status report is in before the tap
        assertTrue(await(() -> texts(main).contains("Indoor 21.5℃") && texts(main).contains("20℃") && !platformCallsRunning()));
        tap(main, R.id.imgbtn_up);
        assertTrue(await(() -> texts(main).contains("21℃")));

        // The app starts afresh: the card shows the set point the thermostat keeps.
        cached(id).setExtendData(null);
        MainActivity again = mainWith("Hall thermostat");
        assertTrue(await(() -> texts(again).contains("21℃") && texts(again).contains("Indoor 21.5℃")));
    }

    @Test
    public void lockCardFollowsTheLocksState() {
        signInNew("cards-lock");
        String id = bind("Main lock", "\"class_code\":\"60619\",\"product_config\":\"{\\\"60619\\\":{\\\"hw_feature\\\":[1]}}\"");
        cloud.report(id, "802403", 1);   // closed
        MainActivity main = mainWith("Main lock");
        String locked = main.getString(R.string.lock), open = main.getString(R.string.unlock);
        assertTrue(await(() -> texts(main).contains(locked)));
        cloud.report(id, "802403", 0);   // opened at the door
        assertTrue(await(() -> texts(main).contains(open)));
    }
}
