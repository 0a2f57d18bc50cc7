/*
 * Checks which card list the main page uses for each kind of device. Each test calls listOf with a
 * class code, a name and the expected fragment class. listOf binds one online device of that code
 * to a new account, opens the main page and waits for the name. It then checks the exact class of
 * the fragment in the main frame. Each account holds exactly one device, so the page shows that
 * one kind's list and not a category grid.
 */
package jobs.devicelist;

import android.support.v4.app.Fragment;

import com.velravik.video.aqi.AqiListFragment;
import com.velravik.video.mainpage.devicelist.card.curtain.CurtainFragment;
import com.velravik.video.mainpage.devicelist.card.doorbell.BellDoorListFragment;
import com.velravik.video.mainpage.devicelist.card.ephoto.EPhotoFragment;
import com.velravik.video.mainpage.devicelist.card.garagedoor.GarageDoorListFragment;
import com.velravik.video.mainpage.devicelist.card.hub.HubListFragment;
import com.velravik.video.mainpage.devicelist.card.light.LightListFragment;
import com.velravik.video.mainpage.devicelist.card.sensor.SensorListFragment;
import com.velravik.video.mainpage.devicelist.card.smartlock.SmartlockListFragment;
import com.velravik.video.mainpage.devicelist.card.socket.SocketSwitchListFragment;
import com.velravik.video.mainpage.devicelist.card.temperature.TemperatureListFragment;
import com.velravik.video.mainpage.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Each kind of device (its class code as the device reports it) gets its own card list on the main
 * page, showing the name the user gave it.
 */
public class ListCardsTest extends DeviceListBase {

    /**
     * Because every call signs in a new account, devices from earlier tests never mix into the
     * list.
     */
    private static MainActivity listOf(String classCode, String name, Class<? extends Fragment> list) {
        signInNew("dl-card");
        // The device is bound online (1) with the class code as it reports it; the name given here
        // is the text awaitText waits up to 15 seconds for.
        bindDevice(classCode, name, 1);
        MainActivity main = openMain();
        awaitText(main, name);
        // The comparison uses getClass equality, so a subclass of the expected fragment would
        // fail.
        assertEquals(list, page(main).getClass());
        return main;
    }

    @Test
    public void doorbellCards() {
        listOf("60004", "Front bell", BellDoorListFragment.class);
    }

    @Test
    public void garageDoorCards() {
        listOf("60005", "Garage door", GarageDoorListFragment.class);
    }

    @Test
    public void lightCards() {
        listOf("60608", "Desk lamp", LightListFragment.class);
    }

    @Test
    public void socketCards() {
        listOf("60609", "Kettle plug", SocketSwitchListFragment.class);
    }

    @Test
    public void curtainCards() {
        listOf("60612", "Bay curtain", CurtainFragment.class);
    }

    @Test
    public void airQualityCards() {
        listOf("60614", "Nursery air", AqiListFragment.class);
    }

    @Test
    public void thermostatCards() {
        listOf("60102", "Hall thermostat", TemperatureListFragment.class);
    }

    @Test
    public void doorSensorCards() {
        listOf("60601", "Back door", SensorListFragment.class);
    }

    @Test
    public void hubCards() {
        listOf("60611", "Attic hub", HubListFragment.class);
    }

    @Test
    public void smartLockCards() {
        listOf("60619", "Main lock", SmartlockListFragment.class);
    }

    @Test
    public void photoFrameCards() {
        listOf("60618", "Gran's frame", EPhotoFragment.class);
    }
}
