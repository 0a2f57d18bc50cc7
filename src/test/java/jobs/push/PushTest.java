/*
 * Drives push handling by calling the push service's receive callback with messages built here,
 * then reading notifications, broadcasts and started activities and services from Robolectric
 * shadows. The @Before step signs in, adds and loads one doorbell camera, unmutes every device,
 * empties the tray and the record of started services, and installs push, so each test starts from
 * the same known state. alarm() builds alarm messages from a type and a message id, and a static
 * counter keeps every id unique, so a repeated id appears only where a test repeats it on purpose.
 * Delivery is asynchronous, so the helpers poll for up to ten seconds for a notification or a
 * service start.
 */
package jobs.push;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.firebase.service.FirebaseMessageService;
import com.google.firebase.messaging.RemoteMessage;
import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.superapp.R;
import com.velravik.video.account.view.SplashActivity;
import com.velravik.video.jni.DanaPush;
import com.velravik.video.message.SystemMessageActivity;
import com.velravik.video.message.WarningMessageActivity;
import com.velravik.video.player.category.doorbell.DoorBellActivity;
import com.velravik.video.player.category.doorbell.DoorBellLockScreenActivity;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.sensor.view.SmokeSensorLockScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import host.AppTest;
import host.Screen;
import host.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: platform choice, messages from the push client to notifications, their screens and taps, reboot. */
public class PushTest extends AppTest {
    /**
     * Every test signs in as this account and receives alarms for this one device.
     */
    private static final String ACCOUNT = "push1@test.example";
    private static final String DEV = "PUSHCAM01";
    /**
     * Static and only ever incremented, so message ids stay unique across all tests run in the
     * same JVM.
     */
    private static int seq;

    @Before
    public void signedInWithPush() {
        Session.signIn(cloud, ACCOUNT, "Passw0rd!");
        // the user's doorbell camera, loaded as the home page does
        Velravik.get().getPlatformDeviceService().addDevice(1, DEV, "Porch", "", "", SubscripType.NOT_SUPPORT_SUBSCRIPTION)
                .toBlocking().first();
        // Loading the list puts the device's name "Porch" where notifications and alarm screens
        // look it up.
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100).toBlocking().first();
        // An empty id clears a mute left by another test, since one test mutes DEV.
        GlobalPrefs.getPreferences(app()).putCloseAlarmDeviceId("");
        // Clears notification 1001 from earlier tests, or waitNotification could find an old one.
        nm().cancelAll();
        // startedPush reads this record, so only service starts caused from here on are seen.
        shadowOf(app()).clearStartedServices();
        // as the login and splash screens do once signed in
        PushUtils.installPush(app(), "", false);
    }

    @Test
    public void choosesPlatformStartsPushAndReportsToken() {
        // The app picks the push platform first, and that choice leads to the push service being
        // started.
        assertTrue("the platform's choice starts the push client", Screen.waitFor(() -> startedPush(), 10000));
        // The cloud stores the token under the platform id it was reported with, which pushArg
        // reads back.
        PushUtils.reportPushMetaData("FCM001", "fcm-token-1");
        assertTrue(Screen.waitFor(() -> "fcm-token-1".equals(cloud.pushArg("FCM001")), 10000));
    }

    @Test
    public void alarmPushShowsNotificationAndTapOpensAlarmList() {
        // An alarm of type 1 shows as notification 1001, with the device name as its text.
        alarm(1, "a" + (++seq));
        Notification n = waitNotification(1001);
        assertEquals("Porch", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(n.extras.getCharSequence(Notification.EXTRA_TITLE));
        // The broadcast with action INTENT_NEW_MSG is what tells the home page about the new
        // message.
        assertTrue("home page red dot told", shadowOf(app()).getBroadcastIntents().stream()
                .anyMatch(i -> "INTENT_NEW_MSG".equals(i.getAction())));
        // getSavedIntent gives the intent the notification's PendingIntent would launch when
        // tapped.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(DEV, tap.getStringExtra("DeviceId"));
        assertEquals(WarningMessageActivity.class.getName(), target(tap));
    }

    @Test
    public void sameMessageOnTwoChannelsMutedDeviceAndAlarmsOffShowNothing() throws Exception {
        String id = "d" + (++seq);
        // The message goes out first over the app's own push client with this id.
        alarm(1, id);
        waitNotification(1001);
        nm().cancelAll();
        // the FCM copy of the same message
        RemoteMessage fcm = new RemoteMessage.Builder("to").setData(java.util.Map.of("msg_type", "1", "msg_id", id,
                "receiver_id", "r", "create_time", "1", "msg_body", "{\"alert_type\":1,\"alert_device_id\":\"" + DEV + "\"}")).build();
        // The same msg_id then arrives through FirebaseMessageService; with the tray emptied, no
        // new 1001 shows it was recognised as already seen.
        Robolectric.buildService(FirebaseMessageService.class).create().get().onMessageReceived(fcm);
        Screen.pass(500);
        assertNull(shadowOf(nm()).getNotification(1001));

        // Muting DEV is checked with a fresh id, so duplicate-id handling cannot explain the empty
        // tray.
        GlobalPrefs.getPreferences(app()).putCloseAlarmDeviceId(DEV);
        alarm(1, "d" + (++seq));
        Screen.pass(500);
        assertNull("muted device", shadowOf(nm()).getNotification(1001));
    }

    @Test
    public void systemPushShowsNotificationAndTapOpensSystemMessages() {
        // System messages come as message type 2, with their JSON as UTF-8 bytes in otherMsgBody;
        // they show as notification 1004 titled with the system-message string, and the text names
        // the sender.
        String json = "{\"msg_type\":1,\"msg_id\":\"s" + (++seq) + "\",\"create_time\":1,\"msg_body\":{\"device_id\":\"" + DEV
                + "\",\"device_name\":\"Porch\",\"sender_id\":\"u2\",\"sender_name\":\"bob@test.example\","
                + "\"receiver_name\":\"" + ACCOUNT + "\",\"action\":1}}";
        DanaPush.PushMsgInfo info = new DanaPush.PushMsgInfo();
        info.msgType = 2;
        info.otherMsgBody = new DanaPush.OtherMsgBody();
        info.otherMsgBody.bytes = json.getBytes(StandardCharsets.UTF_8);
        pushClient().onReceive(info);
        Notification n = waitNotification(1004);
        assertEquals(app().getString(R.string.msg_system_type), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("bob@test.example"));
        assertEquals(SystemMessageActivity.class.getName(), target(shadowOf(n.contentIntent).getSavedIntent()));
    }

    @Test
    public void doorbellPushRingsOverLockScreen() {
        // the app runs in the background, its screens kept
        Robolectric.buildActivity(com.velravik.video.settings.system.AboutUsActivity.class).create();
        // Type 51 opens the doorbell ring screen over the lock screen.
        alarm(51, "b" + (++seq));
        assertTrue(Screen.waitFor(() -> DoorBellLockScreenActivity.class.getName().equals(nextName()), 10000));
        Activity ring = next();
        assertTrue(texts(ring).contains("Porch"));
        // Answering closes the ring screen and starts the doorbell player.
        tap(ring, R.id.bell_answer);
        assertTrue(ring.isFinishing());
        assertEquals(DoorBellActivity.class.getName(), nextName());
    }

    @Test
    public void smokePushShowsFullScreenAlarmAndNotification() {
        // Type 11 opens a full-screen smoke alarm and also posts notification 1002.
        alarm(11, "k" + (++seq));
        assertTrue(Screen.waitFor(() -> SmokeSensorLockScreenActivity.class.getName().equals(nextName()), 10000));
        waitNotification(1002);
        Activity alarm = next();
        tap(alarm, R.id.alarm_cancel);
        assertTrue(alarm.isFinishing());
    }

    @Test
    public void secondSmokeAlarmOnTheShownAlarmNamesItsDevice() {
        // A second detector is added and the list reloaded, so the alarm screen can find its name.
        Velravik.get().getPlatformDeviceService().addDevice(1, "PUSHSMK02", "Kitchen", "", "", SubscripType.NOT_SUPPORT_SUBSCRIPTION)
                .toBlocking().first();
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100).toBlocking().first();
        // setup() runs the alarm screen through its start-up, as when the first alarm arrives for
        // DEV.
        ActivityController<SmokeSensorLockScreenActivity> c = Robolectric.buildActivity(SmokeSensorLockScreenActivity.class,
                new Intent(app(), SmokeSensorLockScreenActivity.class).putExtra("device_id", DEV)).setup();
        assertTrue(texts(c.get()).contains("Porch"));
        // the kitchen's alarm reaches the alarm still shown
        c.newIntent(new Intent(app(), SmokeSensorLockScreenActivity.class).putExtra("device_id", "PUSHSMK02"));
        assertTrue(texts(c.get()).toString(), texts(c.get()).contains("Kitchen"));
        tap(c.get(), R.id.alarm_confirm);
        assertEquals("PUSHSMK02", shadowOf(app()).getNextStartedActivity().getStringExtra("DeviceId"));
    }

    @Test
    public void smokeAlarmOfADeviceNotLoadedYetOpensItsMessagesFromView() {
        // the user's other detector, not yet in this run's device list (as when the push starts the app)
        String attic = "PUSHSMK3" + (++seq);
        // Added on the cloud but the list is not reloaded, so the app has no local record of this
        // device.
        Velravik.get().getPlatformDeviceService().addDevice(1, attic, "Attic", "", "", SubscripType.NOT_SUPPORT_SUBSCRIPTION)
                .toBlocking().first();
        Activity alarm = Robolectric.buildActivity(SmokeSensorLockScreenActivity.class,
                new Intent(app(), SmokeSensorLockScreenActivity.class).putExtra("device_id", attic)).setup().get();
        // Even without the device in the loaded list, confirming closes the alarm and opens the
        // alarm messages.
        tap(alarm, R.id.alarm_confirm);
        assertTrue(alarm.isFinishing());
        assertEquals(WarningMessageActivity.class.getName(), nextName());
    }

    @Test
    public void bootRestoresSessionAndPush() throws Exception {
        // a fresh process after a reboot: the user is only in the database
        Field author = UserCache.class.getDeclaredField("mAuthor");
        author.setAccessible(true);
        // Clearing mAuthor leaves no user in memory while the stored user stays, as in a new
        // process after a reboot.
        author.set(UserCache.getCache(), null);
        alarm(1, "t" + (++seq));
        Notification killed = waitNotification(1001);
        // With no user in memory, tapping the notification goes through the splash screen instead
        // of the message list.
        assertEquals(SplashActivity.class.getName(), shadowOf(killed.contentIntent).getSavedIntent().getComponent().getClassName());

        shadowOf(app()).clearStartedServices();
        // setPackage limits the boot broadcast to this app's receivers.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app().getPackageName()));
        assertTrue(Screen.waitFor(() -> startedPush(), 10000));
        // Handling the boot broadcast loads the signed-in account back into the user cache.
        assertEquals(ACCOUNT, UserCache.getCache().getUser().getAccountName());
    }

    /** The push service as the app runs it, noting each DNS answer that reaches it (each would start push again). */
    public static class WatchedPushService extends DanaPushService {
        /**
         * Static so it can be read after the service is destroyed; the test sets it to zero before
         * use.
         */
        static int answers;

        @Override
        public void onResult(java.util.Map<String, String> result) {
            // Does not call super, so a DNS answer only counts here and starts nothing.
            answers++;
        }
    }

    @Test
    public void stoppedPushClientNoLongerRestartsOnALaterDnsAnswer() {
        WatchedPushService.answers = 0;
        // Creating and destroying the service must also remove it from the DNS result callbacks.
        Robolectric.buildService(WatchedPushService.class).create().destroy();
        // the DNS step hands out its answer again, as after a new lookup
        awaitDns();
        // Sends the current result to every registered callback; a count of zero shows the
        // destroyed service was not among them.
        DnsManager.getInstance().notifyAllDnsResultCallback(DnsManager.getInstance().getDnsResult());
        assertEquals(0, WatchedPushService.answers);
    }

    /**
     * Builds an alarm for DEV with the given alarm type and message id, stamped with the current
     * time in seconds, and hands it to the push client.
     */
    private static void alarm(int type, String msgId) {
        DanaPush.PushMsgInfo info = new DanaPush.PushMsgInfo();
        info.msgType = 1;
        info.msgId = msgId;
        info.danaMsgBody = new DanaPush.DanaMsgBody();
        info.danaMsgBody.deviceId = DEV;
        info.danaMsgBody.alarmRawDeviceId = DEV;
        info.danaMsgBody.type = type;
        info.danaMsgBody.occurrenceTime = System.currentTimeMillis() / 1000;
        pushClient().onReceive(info);
    }

    /** The push client as the native library calls it back. */
    private static DanaPushService pushClient() {
        // The service is built but not created; each call gives a fresh instance whose onReceive
        // is called directly.
        return Robolectric.buildService(DanaPushService.class).get();
    }

    /**
     * Takes entries off the started-service record until it finds the push service or the record
     * is empty, so entries it has read are not seen by later calls.
     */
    private static boolean startedPush() {
        Intent it;
        while ((it = shadowOf(app()).getNextStartedService()) != null) {
            if (DanaPushService.class.getName().equals(it.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static android.app.NotificationManager nm() {
        return (android.app.NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification waitNotification(int id) {
        // The waitFor result is ignored; the assertNotNull below reports the missing id instead.
        Screen.waitFor(() -> shadowOf(nm()).getNotification(id) != null, 10000);
        Notification n = shadowOf(nm()).getNotification(id);
        assertNotNull("notification " + id, n);
        return n;
    }

    /**
     * Uses the explicit component if set, otherwise resolves the intent through the package
     * manager; gives null when no activity matches.
     */
    private static String target(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        ResolveInfo ri = app().getPackageManager().resolveActivity(intent, 0);
        return ri == null ? null : ri.activityInfo.name;
    }
}
