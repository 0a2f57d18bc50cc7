/*
 * Checks that the door sensor page's state icon follows the value the cloud reports for the
 * device, using the SmartHomeTest helpers to sign in, add the device and poll.
 */
package jobs.smarthome;

import android.content.Intent;
import android.widget.ImageView;

import com.velravik.superapp.R;
import com.velravik.video.sensor.view.SensorActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SensorTest extends SmartHomeTest {

    private static final String MAGNET = "60601";

    /**
     * Opens a fresh SensorActivity for the device on each call and polls with until for the state
     * image to come from the given drawable resource; a null drawable counts as not yet shown.
     */
    private static boolean shows(String id, int drawable) {
        SensorActivity a = open(SensorActivity.class, new Intent().putExtra("sensordeviceId", id));
        ImageView state = a.findViewById(R.id.img_sensor_state);
        return until(() -> state.getDrawable() != null && shadowOf(state.getDrawable()).getCreatedFromResId() == drawable);
    }

    @Test
    public void doorMagnetShowsWhetherTheDoorIsOpen() {
        device("magnet1@test.example", "MAGNET0001", MAGNET, null);
        cloud.report("MAGNET0001", "801101", 1);
        assertTrue(shows("MAGNET0001", R.drawable.door));
        cloud.report("MAGNET0001", "801101", 0);
        assertTrue(shows("MAGNET0001", R.drawable.door_offline));
    }
}
