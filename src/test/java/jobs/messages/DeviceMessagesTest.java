/*
 * Robolectric tests of a camera's alarm messages as the message centre, the device's alarm list
 * and the main page show them. Each test signs a fresh account in, registers one camera with its
 * own id and raises alarms on it through the cloud. It then opens a screen and polls with await
 * until the expected text, toast, dot or row count appears. The two dot helpers wait a further 400
 * ms after a match. That way a check answering late cannot leave the test holding a stale
 * visibility. Paging tests scroll the alarm list to its end, which is what asks for the older
 * page.
 */
package jobs.messages;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.service.MessageService;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.superapp.R;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.message.TotalMessageActivity;
import com.velravik.video.message.WarningMessageActivity;
import com.velravik.video.message.WarningMessageRecyclerViewAdapter;
import com.velravik.video.message.model.WarningMessage;
import com.velravik.video.util.FileUtil;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import host.Screen;
import host.Session;
import jobs.services.ServicesTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A device's alarm messages: the message centre's device rows and the device's alarm list. */
public class DeviceMessagesTest extends ServicesTest {

    /**
     * Signs in with the fixed password and has the cloud power the device on as an online,
     * one-channel camera. It then blocks until the SDK has added it under the given name and
     * fetched the device list (page 0, up to 100 entries). Screens opened afterwards therefore
     * find the device already listed.
     */
    private static void ownCamera(String account, String dev, String name) {
        Session.signIn(cloud, account, "secret11");
        cloud.powerOn(dev, "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1}");
        Velravik.get().getDeviceInfoService().addDevice(1, dev, name, "", "", SubscripType.NOT_SUPPORT_SUBSCRIPTION)
                .toBlocking().first();
        PlatformDeviceService.getInstance().getDeviceList(1, 0, 100).toBlocking().first();
    }

    /** The red dot of the centre's first device row, once its check has had time to answer. */
    private static int dot(Activity centre, int expected) {
        RecyclerView rows = centre.findViewById(R.id.recyclerview_total_msg);
        // The first row may not exist yet, so the wait checks the child count before reading the
        // dot.
        await(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.iv_warn_red_dot).getVisibility() == expected);
        // After the match, a further 400 ms passes. If an answer arriving in that time flips the
        // dot, the returned visibility fails the caller's assertEquals instead of passing on the
        // early match.
        long end = System.currentTimeMillis() + 400;
        await(() -> System.currentTimeMillis() > end);
        return rows.getChildAt(0).findViewById(R.id.iv_warn_red_dot).getVisibility();
    }

    @Test
    public void alarmShowsInTheCentreAndOnTheDeviceListAndIsThenRead() {
        ownCamera("dm1@test.example", "ALM000000001", "Garden");
        // Five plain alarms plus the picture alarm below make six rows.
        for (int i = 0; i < 5; i++) {   // with the next, enough for the list's "load more" row
            cloud.raiseAlarm("ALM000000001", "{\"msg_type\":1}");
        }
        byte[] picture = "motion snapshot".getBytes(StandardCharsets.UTF_8);
        // The returned attachment path is used below; the part after its first '/' is the name the
        // picture gets in the disk cache.
        String att = cloud.raiseAlarm("ALM000000001", "{\"msg_type\":1}", picture);
        // The label that an alarm with msg_type 1 is expected to show.
        String motion = app().getString(R.string.warn_message_motion);

        TotalMessageActivity centre = open(TotalMessageActivity.class);
        await(() -> texts(centre).contains("Garden"));
        Screen.pass(100);
        assertTrue(texts(centre).toString(), texts(centre).contains("Garden") && texts(centre).toString().contains(motion));
        // The six alarms are still unread, so the device row's dot is on.
        assertEquals(View.VISIBLE, dot(centre, View.VISIBLE));

        ((RecyclerView) centre.findViewById(R.id.recyclerview_total_msg)).getChildAt(0)
                .findViewById(R.id.rl_message_root).performClick();
        // The activity the row click started.
        Activity list = next();
        assertTrue(list instanceof WarningMessageActivity);
        await(() -> texts(list).toString().contains(motion));
        assertTrue(texts(list).toString(), texts(list).toString().contains(motion));
        // the row's picture, fetched from the cloud with the user's key
        File got = new File(FileUtil.getDiskCacheDir(app(), "encrypted"), att.substring(att.indexOf('/') + 1));
        // The cached picture counts as fetched once its size equals the 15 bytes raised with the
        // alarm.
        assertTrue(await(() -> got.length() == picture.length));
        // scrolled to the end: the older page (none) is asked for
        RecyclerView alarms = list.findViewById(R.id.recyclerview_warning_msg);
        // The last position is the list's end row; reaching it asks for an older page, and with
        // none left the no-more toast appears.
        alarms.smoothScrollToPosition(alarms.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> app().getString(R.string.message_no_more).equals(toast())));

        TotalMessageActivity again = open(TotalMessageActivity.class);
        // Opening the alarm list has marked the alarms read, so a fresh centre shows the device
        // row without a dot.
        assertEquals(View.GONE, dot(again, View.GONE));
    }

    @Test
    public void olderAlarmsAreAskedForAgainAfterAFailedTry() {
        ownCamera("dm4@test.example", "ALM000000004", "Porch");
        // Six rows are enough for the list to show its "load more" row.
        for (int i = 0; i < 6; i++) {   // enough for the list's "load more" row
            cloud.raiseAlarm("ALM000000004", "{\"msg_type\":1}");
        }
        Activity list = open(WarningMessageActivity.class,
                new android.content.Intent().putExtra("DeviceId", "ALM000000004"));
        await(() -> texts(list).toString().contains(app().getString(R.string.warn_message_motion)));
        RecyclerView alarms = list.findViewById(R.id.recyclerview_warning_msg);

        // offline, the older page fails; the network comes back once the failure has reached the list
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back after the offline step.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        scrollTo(alarms, alarms.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> texts(list).contains(app().getString(R.string.net_disconnected_alert))));
        // The footer must be visible before the network returns; otherwise the retry could start
        // before the failure reached the list.
        await(() -> ((WarningMessageRecyclerViewAdapter) alarms.getAdapter()).isFooterVisible());
        shadowOf(cm).setActiveNetworkInfo(network);
        // The broadcast tells listeners the connectivity has changed, now that the saved network
        // is active again.
        app().sendBroadcast(new android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // back online, scrolled to the end again: the older page (none) is asked for
        scrollTo(alarms, 0);
        scrollTo(alarms, alarms.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> app().getString(R.string.message_no_more).equals(toast())));
    }

    @Test
    public void newerAlarmsPutAtTheTopOfTheListAreAllShown() {
        ownCamera("dm7@test.example", "ALM000000007", "Shed");
        cloud.raiseAlarm("ALM000000007", "{\"msg_type\":1}");
        Activity list = open(WarningMessageActivity.class,
                new android.content.Intent().putExtra("DeviceId", "ALM000000007"));
        String motion = app().getString(R.string.warn_message_motion);
        await(() -> texts(list).toString().contains(motion));

        // two newer alarms, as the list's messages are made, go on top of the one shown
        cloud.raiseAlarm("ALM000000007", "{\"msg_type\":2}");
        cloud.raiseAlarm("ALM000000007", "{\"msg_type\":13}");
        List<WarningMessage> newer = new ArrayList<>();
        // Asks for the two newest messages before a bound ten minutes ahead, so both just raised
        // fall inside it.
        for (PushMsg msg : MessageService.getService().getPushMsgListV4(1, "ALM000000007", 0, 0,
                System.currentTimeMillis() + 600000L, 2).toBlocking().first().getMsgs()) {
            WarningMessage m = new WarningMessage(msg);
            m.setId(msg.getPushId());
            m.setUtcTime(msg.getCreateTime());
            m.setMsgTitle(WarningMessage.getWarnMsgDesc(msg));
            m.setDeviceId(msg.getDeviceId());
            newer.add(m);
        }
        RecyclerView alarms = list.findViewById(R.id.recyclerview_warning_msg);
        ((WarningMessageRecyclerViewAdapter) alarms.getAdapter()).insertItemsFromHead(newer);
        // Scrolling to the top lays the inserted rows out so their texts can be read.
        scrollTo(alarms, 0);
        String sound = app().getString(R.string.warn_message_sound);
        String glass = app().getString(R.string.warn_message_glass_broken);
        await(() -> texts(list).contains(sound) && texts(list).contains(glass));
        assertTrue(texts(list).toString(), texts(list).contains(sound) && texts(list).contains(glass));
    }

    @Test
    public void olderAlarmsLoadedAtTheEndComeAsNewRows() {
        ownCamera("dm8@test.example", "ALM000000008", "Barn");
        // A minute back, with alarms one second apart, the 31st alarm is at first + 30 s and still
        // in the past.
        long first = System.currentTimeMillis() - 60000;
        for (int i = 0; i < 31; i++) {   // one more than the list's first page
            cloud.raiseAlarm("ALM000000008", "{\"msg_type\":1,\"create_time\":" + (first + i * 1000) + "}");
        }
        Activity list = open(WarningMessageActivity.class,
                new android.content.Intent().putExtra("DeviceId", "ALM000000008"));
        RecyclerView alarms = list.findViewById(R.id.recyclerview_warning_msg);
        // 31 items are the first page's 30 alarms plus the end row.
        await(() -> alarms.getAdapter().getItemCount() == 31);
        // Holds positionStart and itemCount of the last insertion; -1 marks none seen yet. An
        // array lets the observer write to it.
        int[] inserted = {-1, 0};
        alarms.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });

        // scrolled to the end: the older page (the first alarm) is added after the 30 rows shown
        scrollTo(alarms, alarms.getAdapter().getItemCount() - 1);
        await(() -> alarms.getAdapter().getItemCount() == 32);
        assertEquals(32, alarms.getAdapter().getItemCount());
        // Alarms sit at positions 0 to 29 and the end row at 30. The older alarm is inserted at 30
        // with a count of 1, pushing the end row to 31 and the count to 32.
        assertEquals(30, inserted[0]);
        assertEquals(1, inserted[1]);
    }

    /** Scrolls the list to a row and lets it come to rest (a frame's answer may come meanwhile). */
    private static void scrollTo(RecyclerView list, int position) {
        list.smoothScrollToPosition(position);
        // Both the smooth scroll and the scroll state must have finished before the caller reads
        // rows or counts.
        await(() -> !list.getLayoutManager().isSmoothScrolling() && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void homePageRedDotShowsAnUnreadAlarm() {
        ownCamera("dm3@test.example", "ALM000000003", "Yard");
        MainActivity quiet = open(MainActivity.class);
        // With no alarm raised yet the side menu's dot stays hidden.
        assertEquals(View.GONE, redDot(quiet, View.GONE));

        cloud.raiseAlarm("ALM000000003", "{\"msg_type\":2}");
        // A new main page is opened so its check runs after the alarm.
        MainActivity main = open(MainActivity.class);
        assertEquals(View.VISIBLE, redDot(main, View.VISIBLE));
    }

    /** The side menu's message dot, once its check (sent when the page opens) has had time to answer. */
    private static int redDot(Activity main, int expected) {
        View dot = main.findViewById(R.id.main_menu_message_red_iv);
        // Then, as in dot, 400 more ms pass so a late answer still shows in the returned value.
        await(() -> dot.getVisibility() == expected);
        long end = System.currentTimeMillis() + 400;
        await(() -> System.currentTimeMillis() > end);
        return dot.getVisibility();
    }

    @Test
    public void alarmWithARecordingIsUnreadUntilMarkedRead() {
        ownCamera("dm6@test.example", "ALM000000006", "Gate");
        // record_flag 1 raises an alarm that carries a recording.
        cloud.raiseAlarm("ALM000000006", "{\"msg_type\":1,\"record_flag\":1}");
        MessageService messages = MessageService.getService();
        // The same end time and page size of 10 are used for both reads. Each read checks the
        // first message, the only alarm raised.
        long end = System.currentTimeMillis() + 600000L;
        PushMsg msg = messages.getPushMsgListV4(1, "ALM000000006", 0, 0, end, 10).toBlocking().first().getMsgs().get(0);
        assertTrue(msg.isHasRecord());
        assertFalse(msg.isRead());
        // Marking the message read by its push id blocks until done, so the re-read below sees the
        // change.
        messages.setPushMsgReadV4(1, "ALM000000006", msg.getPushId()).toBlocking().first();
        assertTrue(messages.getPushMsgListV4(1, "ALM000000006", 0, 0, end, 10).toBlocking().first().getMsgs().get(0).isRead());
    }

    @Test
    public void glassBreakAlarmIsNamedAsSuch() {
        ownCamera("dm5@test.example", "ALM000000005", "Patio");
        // msg_type 13 is expected to appear under the glass-broken label.
        cloud.raiseAlarm("ALM000000005", "{\"msg_type\":13}");
        Activity list = open(WarningMessageActivity.class,
                new android.content.Intent().putExtra("DeviceId", "ALM000000005"));
        String glass = app().getString(R.string.warn_message_glass_broken);
        await(() -> texts(list).toString().contains(glass));
        assertTrue(texts(list).toString(), texts(list).toString().contains(glass));
    }

    @Test
    public void deviceWithoutAlarmsShowsAnEmptyList() {
        ownCamera("dm2@test.example", "ALM000000002", "Hall");
        Activity list = open(WarningMessageActivity.class,
                new android.content.Intent().putExtra("DeviceId", "ALM000000002"));
        // With no alarms the list shows its empty view instead of rows.
        await(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
    }
}
