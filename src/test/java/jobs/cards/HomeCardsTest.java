package jobs.cards;

import android.widget.ListView;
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

    @Test
    public void lightCardSwitchesTheLightOnAndSetsItsBrightness() {
        signInNew("cards-light");
        String id = bind("Desk lamp", "\"class_code\":\"60608\"");
        cloud.report(id, "903501", 0);   // off
        cloud.report(id, "903503", 0, 255, 200, 120);   // warm white
        MainActivity main = mainWith("Desk lamp");
        assertTrue(await(() -> led(id) != null && shows(main, R.id.velravik_main_light_list_tv_1)));   // "off"
        tap(main, R.id.velravik_main_light_list_iv_1);
        SeekBar bar = main.findViewById(R.id.velravik_main_light_list_seekbar);
        assertTrue(await(() -> bar.isShown()));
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
}
