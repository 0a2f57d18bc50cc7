package jobs.settings;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.util.LogTool;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.model.AddDeviceModelImpl;
import com.velravik.video.settings.SettingActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import host.AppTest;
import host.Screen;
import host.Session;

/** Shared setup of the settings tests (and of the firmware and hub tests): a signed-in owner, a powered-on device added through the app. */
public abstract class SettingsTest extends AppTest {

    /**
     * Log tag of the SDK's command log. sent() matches "<cmd> begin request:" and answered()
     * matches "<cmd> succ" under this tag.
     */
    private static final String CMD_LOG = "Velravik-JNI-CMD";

    @Before
    public void clearLog() {
        // Cleared for each test, so log lines from an earlier test cannot satisfy answered(),
        // sent() or cloudSent().
        ShadowLog.clear();
        // the SDK's own command log (its debug option), to see which commands reach the device layer
        LogTool.setDebugCmd(true);
    }

    protected static void signIn(String account) {
        // Every test account uses the same password.
        Session.signIn(cloud, account, "Secret123");
    }

    /** Powers on a device of the class code, adds it through the app's add-device service and lists the devices. */
    protected static Device device(String id, String classCode, String extra, Feature... features) {
        StringBuilder f = new StringBuilder();
        for (Feature feature : features) {
            // Comma-joined feature numbers: numbers 3 and 7 give "3,7". With no features this is
            // "", so device_feature is empty and hw_feature is [].
            f.append(f.length() == 0 ? "" : ",").append(feature.getNum());
        }
        // extra is spliced in as raw JSON members, not a whole object. A key repeated there, such
        // as product_config, appears twice in the JSON text.
        cloud.powerOn(id, "{\"class_code\":\"" + classCode + "\",\"online\":1,\"channel_num\":1,\"hub_id\":\"" + id
                + "\",\"device_feature\":\"" + f + "\",\"product_config\":{\"1\":{\"hw_feature\":[" + f + "]}}"
                + (extra == null ? "" : "," + extra) + "}");
        // The app names the device "Dev " + id, the name the product screen test expects.
        new AddDeviceModelImpl().addDevice(id, "Dev " + id).toBlocking().first();
        // The listing fills DeviceCache, which the return value is read from.
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, Integer.MAX_VALUE).toBlocking().first();
        return DeviceCache.getInstance().getDevice(id);
    }

    /** The settings screen, opened the way device pages open it. */
    protected static SettingActivity settings(String id) {
        // A bare activity, started by setup(), serves as the page that opens settings.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.toSettingActivity(page, id);
        return (SettingActivity) next();
    }

    /** Taps a row and launches the screen it starts. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T go(Activity from, int id) {
        tap(from, id);
        // Unchecked cast: a wrong T fails with ClassCastException where the caller assigns the
        // result.
        return (T) next();
    }

    /** Taps the visible view that shows the text (or its clickable parent). */
    protected static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    protected static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        // Climbs to the first clickable ancestor. If none is clickable, the topmost view reached
        // is clicked.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Runs the clock briefly so work posted by the click handler happens before the caller
        // checks.
        Screen.pass(50);
    }

    private static View find(View v, String text) {
        // A hidden view's whole subtree is skipped. The first match in depth-first child order
        // wins.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The dialog the screen showed last. */
    protected static Dialog dialog() {
        // The latest dialog of the whole run, possibly from an earlier screen. confirm() fails if
        // no dialog was ever shown.
        return ShadowDialog.getLatestDialog();
    }

    /** Taps OK on the app's confirmation dialog. */
    protected static void confirm() {
        dialog().findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        Screen.pass(50);
    }

    protected static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Empty texts are skipped. Hidden views are included, unlike in find().
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The child screen closes; its result goes back to the screen that started it. */
    protected static void back(Activity parent, Activity child) {
        child.finish();
        org.robolectric.shadows.ShadowActivity c = org.robolectric.Shadows.shadowOf(child);
        // Finishing alone does not call the parent's onActivityResult here; receiveResult hands it
        // the child's result code and data.
        org.robolectric.Shadows.shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
        Screen.pass(50);
    }

    /** Whether a platform command went out to the cloud, as the app's HTTP log shows it. */
    protected static boolean cloudSent(String cmd) {
        return Screen.waitFor(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("okHttp")) {
                // (?s) lets the match span line breaks in a logged body, and spaces around the
                // colon are allowed. cmd goes into the pattern unescaped, so it must contain no
                // regex metacharacters.
                if (item.msg.matches("(?s).*\"cmd\"\\s*:\\s*\"" + cmd + "\".*")) {
                    return true;
                }
            }
            return false;
        }, 5000);
    }

    protected static String str(int id) {
        return app().getString(id);
    }

    /** The requests of a device command that reached the device layer, as its log shows them. */
    protected static List<String> sent(String cmd) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(CMD_LOG)) {
            // The space after the name keeps, for example, GetTime from matching GetTimeZone
            // lines; the same holds for answered().
            if (item.msg.startsWith(cmd + " begin request:")) {
                out.add(item.msg);
            }
        }
        return out;
    }

    /** Waits for the condition while the clock runs, so that frames (and what waits behind them) come. */
    protected static boolean until(java.util.function.BooleanSupplier condition) {
        // At most 100 rounds, each running 20 ms of clock and sleeping 20 ms, so about 2 s. An
        // interrupt returns false at once.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Screen.pass(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Waits until the device command has answered successfully. */
    protected static boolean answered(String cmd) {
        return Screen.waitFor(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(CMD_LOG)) {
                if (item.msg.startsWith(cmd + " succ")) {
                    return true;
                }
            }
            return false;
        }, 15000);
    }

    /** Whether the switch shows on (the widget keeps it in a private field). */
    protected static boolean on(View toggle) {
        try {
            // Reads the private field by name; if it is renamed, the test fails with
            // AssertionError rather than reading a wrong value.
            java.lang.reflect.Field f = com.galvotra.toggle.SmoothToggleButton.class.getDeclaredField("mToggleOn");
            f.setAccessible(true);
            return f.getBoolean(toggle);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
