package jobs.smarthome;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.velravik.superapp.R;
import com.velravik.video.temperature.TemperatureMainActivity;
import com.velravik.video.temperature.model.Fan;
import com.velravik.video.temperature.model.Mode;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThermostatTest extends SmartHomeTest {

    private static final String THERMO = "60102";

    /** What the thermostat reports it can do: switch, mode, fan, scene, target 5–35 °C and schedules. */
    private static final String CMDS = "[" + arg("903801", "enum", "0,1") + "," + arg("903802", "enum", "1,2,3")
            + "," + arg("903804", "enum", "1,2,3,4") + "," + arg("903817", "enum", "0,1,2")
            + "," + arg("903805", "doublerange", "5,35,0.5") + "," + cmd("903818", 1, THERMO) + "]";

    private static String arg(String id, String type, String value) {
        return "{\"cmd_id\":\"" + id + "\",\"cmd_type\":1,\"class_code\":\"" + THERMO + "\",\"arg_type\":\"" + type
                + "\",\"arg_value\":\"" + value + "\"}";
    }

    private static TemperatureMainActivity openThermostat(String id) {
        TemperatureMainActivity a = open(TemperatureMainActivity.class, new Intent().putExtra("Device_Id", id));
        assertTrue(until(() -> a.findViewById(R.id.tv_fan).getVisibility() == View.VISIBLE));
        return a;
    }

    /** Taps an option of the popup the screen shows, then OK. */
    private static void choose(TemperatureMainActivity a, int position) {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        RecyclerView rv = popup.getContentView().findViewById(R.id.recycle_view_opts);
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
        rv.getAdapter().bindViewHolder(h, position);
        h.itemView.performClick();
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        tick();
    }

    @Test
    public void switchModeAndFanAreSetAndTheThermostatKeepsThem() {
        device("thermo1@test.example", "THERMO0001", THERMO, CMDS);
        TemperatureMainActivity a = openThermostat("THERMO0001");
        a.findViewById(R.id.iv_switch).performClick();
        tap(a, R.id.tv_mode);
        choose(a, 1);   // modes in the device's order: cool, heat, heat-cool
        tap(a, R.id.tv_fan);
        choose(a, 2);   // high, middle, low, auto
        a.finish();

        // Opened again, the screen shows what the thermostat reports.
        TemperatureMainActivity b = openThermostat("THERMO0001");
        TextView mode = b.findViewById(R.id.tv_mode);
        TextView fan = b.findViewById(R.id.tv_fan);
        boolean ok = until(() -> mode.getText().toString().equals(b.getString(Mode.HEAT.getResId()))
                && fan.getText().toString().equals(b.getString(Fan.LOW.getResId())));
        assertTrue(ok);
        assertTrue(mode.isEnabled());   // switched on
    }
}
