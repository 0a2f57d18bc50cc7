package jobs.player;

import android.app.Activity;
import android.content.Intent;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.player.category.ipc.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import host.AppTest;
import host.Screen;
import host.Session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in user with a powered-on camera; device commands are watched through the SDK's own command log. */
public abstract class PlayerTest extends AppTest {

    private final ByteArrayOutputStream err = new ByteArrayOutputStream();
    private PrintStream stdErr;

    @Before
    public void watchCommands() {
        ShadowLog.clear();
        SdkManager.debug(true, false);
        stdErr = System.err;
        System.setErr(new PrintStream(new Tee(stdErr, err), true));
    }

    @After
    public void noUnboundNative() {
        System.setErr(stdErr);
        assertFalse("a command missed the native stand-in", err.toString().contains("UnsatisfiedLinkError"));
    }

    /** Signs in and adds a powered-on device of the given class code, as the add-device flow does; the list is loaded. */
    protected static void camera(String account, String deviceId, String report) {
        Session.signIn(cloud, account, "Passw0rd!");
        cloud.powerOn(deviceId, report);
        Velravik.get().getPlatformDeviceService().addDevice(1, deviceId, "Porch", "", "", SubscripType.NOT_SUPPORT_SUBSCRIPTION)
                .toBlocking().first();
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 65534).toBlocking().first();
    }

    /** The live view, as the device list's card opens it (its starter's intent). */
    protected static VideoActivity liveView(String deviceId) {
        MainActivity main = open(MainActivity.class);
        VideoActivity.startPlayingActivity(main, deviceId, true, false, false);
        return (VideoActivity) nextScreen();
    }

    /** The screen the app started last, passing over system requests (permission dialogs). */
    protected static Activity nextScreen() {
        Intent intent;
        do {
            intent = shadowOf(app()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent == null ? null : Screen.launch(intent);
    }

    /** True once the device command class ran through RxHelper and its answer (code 0) came back. */
    protected static boolean answered(String cmd) {
        return until(() -> {
            for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("Velravik-JNI-CMD")) {
                if (l.msg.startsWith(cmd + " succ")) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Waits for background answers; frames come as the clock moves, so posts queued behind a layout pass run too. */
    protected static boolean until(BooleanSupplier condition) {
        return Screen.waitFor(() -> {
            Screen.pass(16);
            return condition.getAsBoolean();
        }, 5000);
    }

    protected static void assertAnswered(String cmd) {
        assertTrue(cmd + " did not come back from the device", answered(cmd));
    }

    private static final class Tee extends OutputStream {
        private final OutputStream a, b;

        Tee(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void write(int c) throws java.io.IOException {
            a.write(c);
            b.write(c);
        }
    }
}
