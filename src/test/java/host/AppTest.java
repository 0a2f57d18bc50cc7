package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.dns.host.DnsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.BindException;
import java.util.List;

import stubs.cloud.CloudServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the host (Robolectric) has created the manifest's Application; the
 * cloud stand-in runs on the ports that the app's settings reach.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * One server serves the whole JVM: the null check below starts it in the first test class
     * only. Later classes reuse it, and nothing here stops it.
     */
    protected static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        if (cloud == null) {
            try {
                cloud = CloudServer.start(CloudServer.APP_PORTS);
            } catch (BindException e) {
                // A taken port fails the class at setup, with the BindException kept as the cause,
                // instead of surfacing later as failed requests.
                throw new IllegalStateException("the cloud stand-in's ports are taken", e);
            }
        }
    }

    /** Frames come at the pace of the clock, as on a device: screens that lay out again on every frame don't spin. */
    @Before
    public void paceFrames() throws Exception {
        // a fresh process's main thread: no interrupt left over from the run before
        Thread.interrupted();
        // With the choreographer paused, frame callbacks run only as the clock moves on, not at
        // once. So a view that asks for a new layout on every frame cannot loop forever within one
        // step.
        ShadowChoreographer.setPaused(true);
        // a fresh process: no click of the run before is still being debounced (its re-enable went with its looper)
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // the host's media player: any sound the app plays lasts 0.6 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
    }

    /**
     * The app's start asked for its DNS answer. A lookup that a thread of the run before began with
     * that run's context can die before it records an outcome and hold this process's lookup back:
     * then this process's lookup is made anew, as at a fresh start.
     */
    @Before
    public void settleDns() throws Exception {
        // The wait is capped at 10 s, checking every 10 ms.
        long end = System.currentTimeMillis() + 10000;
        while (DnsManager.getInstance().getParseState() == 1 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // A lookup still at state 1 after 10 s is given up on. Its holder is cleared, the same
        // step endProcess takes for each singleton.
        if (DnsManager.getInstance().getParseState() == 1) {
            drop("com.velravik.sdk.dns.host.DnsManager", "manager");
        }
        // Any state but 2, including that of a new instance, starts a lookup. awaitDns then waits
        // for 2.
        if (DnsManager.getInstance().getParseState() != 2) {
            DnsManager.getInstance().parse();
        }
    }

    /**
     * Each test is one run of the app's process, but the host makes a new Application per test in
     * one JVM: the SDK is shut down and the singletons bound to this Application are dropped, as at
     * the end of a process.
     */
    @After
    public void endProcess() throws Exception {
        // the platform requests still under way finish first, so none of them starts a lookup of the next run
        long end = System.currentTimeMillis() + 5000;
        // The wait is capped at 5 s. After that the run ends anyway, even with a request still
        // running.
        while (platformCallsRunning() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // the run's screens end with it: the receivers each screen registers go with them
        android.support.v4.content.LocalBroadcastManager local = android.support.v4.content.LocalBroadcastManager.getInstance(app());
        // mReceivers is LocalBroadcastManager's private map, keyed by receiver. The keys are
        // copied first because unregisterReceiver removes entries from that same map while the
        // loop walks it.
        java.lang.reflect.Field receivers = local.getClass().getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        for (Object r : new java.util.ArrayList<>(((java.util.Map<?, ?>) receivers.get(local)).keySet())) {
            // Only these three receiver types are removed. Any other receiver registered through
            // this manager stays.
            if (r instanceof com.velravik.video.broadcast.NetworkStateBroadCastReceiver
                    || r instanceof com.velravik.video.broadcast.ForceLogoutBroadcastReceiver
                    || r instanceof com.velravik.video.broadcast.TokenExpiredReceiver) {
                local.unregisterReceiver((android.content.BroadcastReceiver) r);
            }
        }
        // and the banners they queued: a banner of a screen left open would hold back every later one
        de.keyboardsurfer.android.widget.crouton.Crouton.cancelAllCroutons();
        // The SDK is shut down only after the waits above, so no request of this run is still
        // inside it.
        try {
            Velravik.get().destroy();
        } catch (RuntimeException notInstalled) {
            // already shut down
        }
        // the port probe's results live as long as the process: a probe that failed under load would
        // otherwise fail every request of the next tests for its 30 s
        com.velravik.sdk.netport.NetPortManager.recycle();
        // Each pair is a class name and one of its static fields, which drop sets to null.
        // DnsManager is cleared after destroy(), so the next test's start builds a new one.
        for (String[] single : new String[][]{{"com.velravik.sdk.netstate.util.NetChangeManager", "sInstance"},
                {"com.velravik.video.location.baidu.LocationHelper", "sHelper"},
                {"com.velravik.video.preference.GlobalPrefs", "sInstance"},
                {"com.velravik.sdk.dns.host.DnsManager", "manager"},
                // the device streams a test's live views opened (a rerun's live view would take them as its own)
                {"com.velravik.video.controller.DevicePlayHelper", "mInstance"}}) {
            drop(single[0], single[1]);
        }
    }

    /** Whether a platform request (or a DNS lookup) of the app is under way on some thread. */
    protected static boolean platformCallsRunning() {
        // This is a snapshot of every live thread's stack. A request that starts just after the
        // scan is not seen.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement e : stack) {
                if (e.getClassName().startsWith("com.velravik.sdk.http.") || e.getClassName().startsWith("com.velravik.sdk.dns.")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A renamed class or field throws here and fails the test, instead of leaving a singleton
     * alive.
     */
    private static void drop(String cls, String field) throws Exception {
        java.lang.reflect.Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Waits until the app's DNS step has answered, as the app's own interceptor does. */
    protected static void awaitDns() {
        Screen.waitFor(() -> DnsManager.getInstance().getParseState() == 2, 10000);
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        // setup() takes the activity through create, start, resume and visible, as a launch on a
        // device would.
        return Robolectric.buildActivity(cls, new Intent(app(), cls)).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass overwrites the caller's intent component in place; its extras are kept.
        return Robolectric.buildActivity(cls, intent.setClass(app(), cls)).setup().get();
    }

    /** The activity that the app started last, launched by the host; null when none. */
    protected static Activity next() {
        // getNextStartedActivity removes the intent from the queue, so the same start is never
        // launched twice.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : Screen.launch(intent);
    }

    /** The class name of the next activity the app started, without launching it; system requests (permission asks) pass. */
    protected static String nextName() {
        Intent intent;
        // Intents with no component, such as permission asks, are removed and skipped. The first
        // one with a component is only peeked, so next() can still launch it.
        while ((intent = shadowOf(app()).peekNextStartedActivity()) != null && intent.getComponent() == null) {
            shadowOf(app()).getNextStartedActivity();
        }
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Screen.pass(50);
    }

    protected static List<String> texts(Activity a) {
        return Screen.texts(a);
    }

    /** The last toast the app showed, or null. */
    protected static String toast() {
        CharSequence t = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }
}
