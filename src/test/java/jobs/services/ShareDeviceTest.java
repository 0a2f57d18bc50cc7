/*
 * Checks device sharing against the test cloud, through the share screens and through the platform
 * service directly. Each signIn makes that account the one the following service calls act for, so
 * the friend signs in first to set an alias, then the owner adds the device and shares it from the
 * detail screen. After the share the friend list shows the alias, and signing back in as the
 * friend shows the device at the top of that account's list. The second test checks that the
 * request id passed to shareDevice comes back in its answer.
 */
package jobs.services;

import android.app.Activity;
import android.widget.ExpandableListView;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.ShareActionType;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.superapp.R;
import com.velravik.video.sharedevice.ShareDeviceDetailActivity;
import com.velravik.video.sharedevice.SharedFriendListActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

import host.Screen;
import host.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sharing a device between two accounts. */
public class ShareDeviceTest extends ServicesTest {

    private static final String A = "shA@test.example", B = "shB@test.example", DEV = "SHR000000001";

    @Test
    public void ownerSharesADeviceAndTheFriendSeesIt() {
        Session.signIn(cloud, B, "secret11");
        // The share screens show the friend by this alias, which later waits and assertions look
        // for.
        AccountService.getService().setAccountAlias(1, "Bea").toBlocking().first();
        Session.signIn(cloud, A, "secret11");
        cloud.powerOn(DEV, "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1}");
        Velravik.get().getDeviceInfoService().addDevice(1, DEV, "Porch", "", "", SubscripType.NOT_SUPPORT_SUBSCRIPTION)
                .toBlocking().first();
        // Loads the owner's devices so the detail screen can list "Porch".
        PlatformDeviceService.getInstance().getDeviceList(1, 0, 100).toBlocking().first();

        // The friend's account, as the share scanner reads it from the friend's QR code.
        SharedFriendListActivity friends = open(SharedFriendListActivity.class);
        // Opens the share detail the same way the scanner does, with the friend's account and the
        // devices offered.
        ShareDeviceDetailActivity.startActivityWithAccount(friends, B, new ArrayList<>(Collections.singletonList(DEV)));
        Activity detail = next();
        await(() -> texts(detail).contains("Porch") && texts(detail).contains("Bea"));
        // Waits a little after the names appear so the list can settle before it is clicked.
        Screen.pass(200);
        // The user picks the device on the list, then shares.
        ((ExpandableListView) detail.findViewById(R.id.elv_dev_info)).getChildAt(0).findViewById(R.id.rl_bg_view).performClick();
        // Sharing succeeds once the device row has been picked, and on success the screen closes.
        tap(detail, R.id.btn_share);
        await(detail::isFinishing);
        // The failure message adds the last toast and the screen's texts, to show why the share
        // did not go through.
        assertTrue("share screen stayed open: " + toast() + texts(detail), detail.isFinishing());

        Activity list = open(SharedFriendListActivity.class);
        await(() -> texts(list).contains("Bea"));
        assertTrue(texts(list).toString(), texts(list).contains("Bea"));

        Session.signIn(cloud, B, "secret11");
        // The shared device is the first one in the friend's list.
        assertEquals(DEV, PlatformDeviceService.getInstance().getDeviceList(1, 0, 100).toBlocking().first()
                .getDeviceIds().get(0));
    }

    @Test
    public void shareAnswerCarriesTheRequestId() {
        Session.signIn(cloud, B, "secret11");
        // The friend signs in first, so the account exists before the share names it.
        Session.signIn(cloud, "shC@test.example", "secret11");
        cloud.powerOn("SHR000000002", "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1}");
        Velravik.get().getDeviceInfoService().addDevice(1, "SHR000000002", "Gate", "", "", SubscripType.NOT_SUPPORT_SUBSCRIPTION)
                .toBlocking().first();
        // The request id 7 is passed in and must come back unchanged in the answer.
        assertEquals(7, PlatformDeviceService.getInstance().shareDevice(7, "SHR000000002", ShareActionType.ADD_PRIVATE_SHARE, B)
                .toBlocking().first().getRequestId());
    }
}
