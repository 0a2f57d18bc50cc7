/*
 * Checks the multi-outlet socket screens against the test cloud server. It covers switching one
 * outlet, adding a timer task for a chosen outlet, and what happens when the cloud is down during
 * a save or a delete. Each device reports a product config of two jacks and one USB port, so the
 * lists show three rows named from the configured prefixes. Results are verified after clearing
 * cached state, so the reopened screens must reload it from the socket. Child screens are fetched
 * with next(), and their results are handed back with returnResult.
 */
package jobs.smarthome;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.SocketExtendData;
import com.velravik.superapp.R;
import com.velravik.video.socket.SocketActivity;
import com.velravik.video.socket.timetask.SocketItemChooseActivity;
import com.velravik.video.socket.timetask.SocketTimeTaskActivity;
import com.velravik.video.socket.timetask.SocketTimeTaskListActivity;
import com.velravik.video.tip.ErrorDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import host.Screen;
import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SocketTest extends SmartHomeTest {

    private static final String SOCKET = "60609";
    /** Two jacks and one USB port. */
    private static final String CONFIG = ",\"product_config\":\"{\\\"60609\\\":{\\\"jack_number\\\":2,\\\"usb_number\\\":1,"
            + "\\\"jack_name_prefix\\\":\\\"Jack\\\",\\\"usb_name_prefix\\\":\\\"USB\\\"}}\"";

    /**
     * Opens the socket screen directly when from is null, otherwise through its starter from that
     * activity. It then waits for the outlet list's adapter, which appears once the outlets have
     * loaded.
     */
    private static ListView openSocket(android.app.Activity from, String id) {
        SocketActivity a = from == null
                ? open(SocketActivity.class, new Intent().putExtra(SocketActivity.BUNDLE_KEY_DEVICEID, id))
                : (SocketActivity) start(from, id);
        ListView lv = a.findViewById(R.id.velravik_socket_many_lv);
        assertTrue(until(() -> lv.getAdapter() != null));
        return lv;
    }

    /**
     * Launches the socket screen with its own starter and returns the activity that was started.
     */
    private static android.app.Activity start(android.app.Activity from, String id) {
        SocketActivity.startActivity(from, id);
        return next();
    }

    @Test
    public void anOutletIsSwitchedOnAndTheSocketKeepsIt() {
        Device d = device("sock1@test.example", "SOCKET0001", SOCKET, null, CONFIG);
        ListView lv = openSocket(null, "SOCKET0001");
        // Two jacks plus one USB port give three rows: Jack1, Jack2 and USB1.
        assertEquals(3, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("Jack2", ((TextView) row.findViewById(R.id.velravik_socket_sub_item_tv)).getText().toString());
        // Switches Jack2 on, and tick() gives the command time to reach the socket.
        row.findViewById(R.id.velravik_socket_sub_item_toggle).performClick();
        tick();

        // Opened afresh, the outlets' states come from the socket.
        d.setExtendData(null);
        // Because the cache was cleared, the reopened list must learn each outlet's state from the
        // socket.
        ListView lv2 = openSocket((android.app.Activity) lv.getContext(), "SOCKET0001");
        SocketExtendData sed = (SocketExtendData) d.getExtendData();
        // Only the second outlet is on, and with one outlet on, the socket's main status is
        // expected to read ON.
        assertEquals(Arrays.asList(PowerStatus.OFF, PowerStatus.ON, PowerStatus.OFF), sed.getItemsPowerStatuses());
        assertEquals(PowerStatus.ON, sed.getChiefPowerStatus());
        assertEquals("USB1", ((TextView) lv2.getAdapter().getView(2, null, lv2).findViewById(R.id.velravik_socket_sub_item_tv)).getText().toString());
    }

    @Test
    public void timerTaskForTheUsbPortIsAddedAndListed() {
        // This device also reports one command entry, and the timer icon is then expected to
        // appear.
        Device d = device("sock2@test.example", "SOCKET0002", SOCKET, "[" + cmd("801002", 1, SOCKET) + "]", CONFIG);
        ListView lv = openSocket(null, "SOCKET0002");
        SocketActivity a = (SocketActivity) lv.getContext();
        assertTrue(until(() -> a.findViewById(R.id.velravik_socket_many_time_iv).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, a.findViewById(R.id.velravik_socket_many_time_iv).getVisibility());
        tap(a, R.id.velravik_socket_many_time_iv);
        SocketTimeTaskListActivity list = (SocketTimeTaskListActivity) next();
        tick();

        tap(list, R.id.velravik_light_title_setting);
        SocketTimeTaskActivity task = (SocketTimeTaskActivity) next();
        com.galvotra.view.NumberPickerView hour = task.findViewById(R.id.time_task_hour);
        // The hour picker's listener is called directly with "21", which the list row later shows
        // as 21:00.
        hour.getOnItemChangeListener().onItemChange(hour, "21");
        tap(task, R.id.time_task_item_rl);
        SocketItemChooseActivity choose = (SocketItemChooseActivity) next();
        ListView items = choose.findViewById(R.id.socket_item_choose_lv);
        assertEquals(3, items.getAdapter().getCount());
        // Position 2 is the USB port, and the click goes to that row's text view rather than to
        // the list.
        items.getAdapter().getView(2, null, items).findViewById(R.id.time_zone_list_tv).performClick();
        returnResult(task, choose);
        assertTrue(texts(task).contains("USB1"));
        tap(task, R.id.velravik_light_title_setting);
        assertTrue(until(task::isFinishing));
        returnResult(list, task);

        // The socket now keeps the task: the list, loaded again from it, shows it.
        ((SocketExtendData) d.getExtendData()).setTimeTasks(null);
        // With the cached tasks cleared, the list opened here has to fetch them from the socket.
        SocketTimeTaskListActivity.startActivity(a, 1, "SOCKET0002");
        SocketTimeTaskListActivity list2 = (SocketTimeTaskListActivity) next();
        ListView tasks = list2.findViewById(R.id.velravik_base_time_task_list_lv);
        assertTrue(until(() -> tasks.getAdapter() != null));
        assertEquals(1, tasks.getAdapter().getCount());
        String row = text(tasks.getAdapter().getView(0, null, tasks));
        // The row text joins the texts of all its child views, and the message argument shows that
        // text if the check fails.
        assertTrue(row, row.contains("21:00") && row.contains("USB1"));

        // Deleted, the last task leaves no row behind.
        tasks.getOnItemLongClickListener().onItemLongClick(tasks, null, 0, 0);
        // The long-press listener is called with no row view for position 0, and OK in the confirm
        // dialog sends the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        tick();
        // After the delete, the list must hold no rows.
        assertEquals(0, tasks.getCount());
    }

    @Test
    public void aTimerTaskTheSocketCouldNotTakeIsNotSentAgainWithTheNext() throws Exception {
        Device d = device("sock3@test.example", "SOCKET0003", SOCKET, "[" + cmd("801002", 1, SOCKET) + "]", CONFIG);
        ListView lv = openSocket(null, "SOCKET0003");
        SocketActivity a = (SocketActivity) lv.getContext();
        assertTrue(until(() -> a.findViewById(R.id.velravik_socket_many_time_iv).getVisibility() == View.VISIBLE));
        tap(a, R.id.velravik_socket_many_time_iv);
        SocketTimeTaskListActivity list = (SocketTimeTaskListActivity) next();
        tick();
        tap(list, R.id.velravik_light_title_setting);
        SocketTimeTaskActivity first = (SocketTimeTaskActivity) next();
        // The first task is saved with the screen's default values.
        tap(first, R.id.velravik_light_title_setting);
        assertTrue(until(first::isFinishing));
        returnResult(list, first);

        // the next task: the cloud can't be reached when it is saved, then can, and it is saved again
        tap(list, R.id.velravik_light_title_setting);
        SocketTimeTaskActivity second = (SocketTimeTaskActivity) next();
        com.galvotra.view.NumberPickerView hour = second.findViewById(R.id.time_task_hour);
        hour.getOnItemChangeListener().onItemChange(hour, "07");
        // The save fails while the cloud is stopped and the error dialog is dismissed; the same
        // screen then saves again once the cloud is back.
        saveWhileTheCloudIsDown(second);
        tap(second, R.id.velravik_light_title_setting);
        assertTrue(until(second::isFinishing));
        returnResult(list, second);

        // the socket keeps the two tasks, once each
        ((SocketExtendData) d.getExtendData()).setTimeTasks(null);
        SocketTimeTaskListActivity.startActivity(a, 1, "SOCKET0003");
        ListView tasks = next().findViewById(R.id.velravik_base_time_task_list_lv);
        assertTrue(until(() -> tasks.getAdapter() != null));
        // Two tasks, not three: the failed attempt is not sent a second time alongside the retry.
        assertEquals(2, tasks.getAdapter().getCount());

        // a delete the socket can't take, the cloud being down, leaves both tasks and tells the user
        cloud.stop();
        try {
            // Deleting row 0 while the cloud is stopped must end in an error dialog.
            tasks.getOnItemLongClickListener().onItemLongClick(tasks, null, 0, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
            assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof ErrorDialog));
        } finally {
            // Restarting the server in finally keeps the shared cloud field usable even when the
            // wait fails.
            cloud = CloudServer.start(CloudServer.APP_PORTS);
        }
        // Both the cached tasks and the list rows stay at two after the failed delete.
        assertEquals(2, ((SocketExtendData) d.getExtendData()).getTimeTasks().size());
        assertEquals(2, tasks.getCount());
    }
}
