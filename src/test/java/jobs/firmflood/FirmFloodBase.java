package jobs.firmflood;

import android.view.View;

import java.util.function.BooleanSupplier;

import host.Screen;
import jobs.settings.SettingsTest;

/** Shared steps of the firmware and flood-light tests, beside the settings tests' own (an owner signed in, a powered-on device added through the app). */
abstract class FirmFloodBase extends SettingsTest {

    /** The firmware package the platform serves. */
    static final byte[] ROM = "firmware package".getBytes(java.nio.charset.StandardCharsets.UTF_8);

    /** Waits while the clock runs (frames, posts) and background threads answer. */
    static boolean until(BooleanSupplier condition, long millis) {
        // Each round passes 16 ms, about one frame, before the condition is read.
        return Screen.waitFor(() -> {
            Screen.pass(16);
            return condition.getAsBoolean();
        }, millis);
    }

    static boolean shown(View v) {
        // This checks the view's own flag only. isShown, by contrast, also needs every ancestor
        // visible.
        return v.getVisibility() == View.VISIBLE;
    }

    static String str(int id, Object... args) {
        return app().getString(id, args);
    }

    /** Whether the app sent the cloud this cmd for the device (its last such request names the device). */
    static boolean sent(String cmd, String deviceId) {
        // valueOf turns a missing body into "null", so the wait keeps polling instead of throwing.
        return until(() -> String.valueOf(cloud.lastBody(cmd)).contains(deviceId), 15000);
    }
}
