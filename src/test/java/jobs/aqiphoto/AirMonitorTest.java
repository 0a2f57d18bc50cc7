package jobs.aqiphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.velravik.sdk.Velravik;
import com.velravik.superapp.R;
import com.velravik.video.aqi.AqiHistoryActivity;
import com.velravik.video.aqi.AqiMainActivity;
import com.velravik.video.settings.time.TimeSettingActivity;
import com.velravik.video.settings.time.aqiseason.SelectSeasonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The air monitor: what it reads now, its readings of the day, and its summer/winter time. */
public class AirMonitorTest extends AqiPhotoTest {

    private static final String AIR_MONITOR = "60614";
    /** The monitor's air report: power of ten, then PM10, PM2.5, NO2, SO2, O3, CO, CO2, HCHO, temperature, humidity. */
    private static final String AIR = "801901";
    private static final String SEASON = "602005";

    private static long[] air(long pm25, long hcho, long temp, long humidity) {
        return new long[]{-2, -2, 0, pm25, 0, 0, 0, 0, 0, hcho, temp, humidity};   // hundredths
    }

    private static AqiMainActivity openMonitor(String id) {
        return open(AqiMainActivity.class, new Intent().putExtra("device_id", id));
    }

    /** The host draws the screen's window (it draws no frames by itself). */
    private static void draw(android.app.Activity a) {
        View root = a.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void currentAirQualityIsWhatTheMonitorReportsAndFollowsIt() {
        device("aqi1@test.example", "AQIMON0001", AIR_MONITOR);
        cloud.report("AQIMON0001", AIR, air(3500, 8, 2350, 45));
        AqiMainActivity a = openMonitor("AQIMON0001");
        assertTrue(until(() -> texts(a).contains("35(ug/m³)")));
        assertTrue(texts(a).toString(), texts(a).contains("0.08(mg/m³)") && texts(a).contains("23.5℃"));

        // The monitor reads again: the open screen follows.
        cloud.report("AQIMON0001", AIR, air(1200, 3, 1980, 60));
        assertTrue(until(() -> texts(a).contains("12(ug/m³)") && texts(a).contains("19.8℃")));
    }

    @Test
    public void temperatureIsReadInItsOwnPowerOfTen() {
        device("aqi4@test.example", "AQIMON0004", AIR_MONITOR);
        // pollutants in hundredths, temperature in tenths
        cloud.report("AQIMON0004", AIR, -2, -1, 0, 3500, 0, 0, 0, 0, 0, 8, 235, 45);
        AqiMainActivity a = openMonitor("AQIMON0004");
        assertTrue(until(() -> texts(a).contains("35(ug/m³)")));
        assertTrue(texts(a).toString(), texts(a).contains("23.5℃"));
    }

    @Test
    public void historyShowsTheHourlyReadingsOfTheDay() {
        device("aqi2@test.example", "AQIMON0002", AIR_MONITOR);
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        long t = midnight.getTimeInMillis() / 1000;
        // two readings in the first hour of today
        cloud.reportAt(t + 600, "AQIMON0002", AIR, air(3000, 6, 2000, 40));
        cloud.reportAt(t + 2400, "AQIMON0002", AIR, air(5000, 10, 2200, 50));
        AqiMainActivity a = openMonitor("AQIMON0002");
        tap(a, R.id.rl_air_quality);
        AqiHistoryActivity h = (AqiHistoryActivity) next();

        // As drawn, the curves start at 00:00 and read that hour's mean (each curve answers on its own).
        assertTrue(until(() -> {
            draw(h);
            return texts(h).containsAll(Arrays.asList("40", "0.08", "21.0", "45.0"));
        }));
        assertEquals("00:00", ((TextView) h.findViewById(R.id.tv_pm25_time)).getText().toString());
        assertEquals("40", ((TextView) h.findViewById(R.id.tv_pm25_value)).getText().toString());
        assertEquals("21.0", ((TextView) h.findViewById(R.id.tv_temp_value)).getText().toString());
    }

    @Test
    public void seasonShownIsTheMonitorsAndTheChosenOneIsKept() {
        device("aqi3@test.example", "AQIMON0003", AIR_MONITOR);
        cloud.report("AQIMON0003", SEASON, 2);   // winter
        TimeSettingActivity.startActivity(openMonitor("AQIMON0003"), "AQIMON0003");
        TimeSettingActivity time = (TimeSettingActivity) next();
        tap(time, R.id.velravik_setting_aqi_season_rl);
        SelectSeasonActivity s = (SelectSeasonActivity) next();
        assertTrue(until(() -> s.findViewById(R.id.img_select_summer).getVisibility() == View.INVISIBLE));
        assertEquals(View.VISIBLE, s.findViewById(R.id.img_select_winter).getVisibility());

        tap(s, R.id.velravik_summer_select_season_rl);
        assertTrue(until(() -> app().getString(R.string.success).equals(toast())));

        // Opened again, the screen shows what the monitor now keeps.
        tap(time, R.id.velravik_setting_aqi_season_rl);
        SelectSeasonActivity again = (SelectSeasonActivity) next();
        assertTrue(until(() -> again.findViewById(R.id.img_select_winter).getVisibility() == View.INVISIBLE));
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_select_summer).getVisibility());
    }

    @Test
    public void screenMadeAgainForARemovedMonitorCloses() {
        device("aqi5@test.example", "AQIMON0005", AIR_MONITOR);
        Velravik.get().getPlatformDeviceService().deleteDevice(1, "AQIMON0005").toBlocking().first();
        // Android makes the screen again from its intent; one that finishes in onCreate is neither started nor resumed.
        AqiMainActivity a = Robolectric.buildActivity(AqiMainActivity.class,
                new Intent(app(), AqiMainActivity.class).putExtra("device_id", "AQIMON0005")).create().get();
        assertTrue(a.isFinishing());
    }
}
