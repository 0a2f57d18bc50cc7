/*
 * Drives the owner's share-management screens end to end against the test cloud. A friend list
 * leads to the devices shared with a friend or, when opened for one device, to that friend's
 * permissions on it. The lock's users page lists friends beside the lock's own users. The helpers
 * owned and shared build each account state through the SDK services directly, setting the
 * friend's alias on the friend's own account before the owner signs in. Each test then works the
 * screens through taps and long presses, and some sign in as the friend afterwards to check what
 * the platform now holds.
 */
package jobs.cloudpay;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.superapp.R;
import com.velravik.video.message.SystemMessageActivity;
import com.velravik.video.sharedevice.ShareSingleDevActivity;
import com.velravik.video.sharedevice.SharedDeviceListActivity;
import com.velravik.video.sharedevice.SharedFriendListActivity;
import com.velravik.video.sharedevice.SharedPermissionModifyActivity;
import com.velravik.video.sharedevice.util.ShareUtil;
import com.velravik.video.smartlock.ShareUserLockActivity;
import com.velravik.video.tip.InfoDialog;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import host.Screen;
import host.Session;
import jobs.player.ShareScanTest;
import jobs.services.ServicesTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An owner's shares after sharing: per friend, per device, cancelling, permissions. */
public class ShareManageTest extends ServicesTest {

    /** Friend account b (alias Bea) and owner a, who adds device dev. */
    private static void owned(String a, String b, String dev) {
        // The friend signs in first only to give account b the alias Bea, which the owner's
        // screens later show as the friend's name.
        Session.signIn(cloud, b, "secret11");
        AccountService.getService().setAccountAlias(1, "Bea").toBlocking().first();
        // The owner is signed in last, so each test begins as the owner.
        Session.signIn(cloud, a, "secret11");
        cloud.powerOn(dev, "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1}");
        Velravik.get().getDeviceInfoService().addDevice(1, dev, "Porch", "", "", SubscripType.NOT_SUPPORT_SUBSCRIPTION)
                .toBlocking().first();
        PlatformDeviceService.getInstance().getDeviceList(1, 0, 100).toBlocking().first();
    }

    /** As owned, and a shares dev with b. */
    private static void shared(String a, String b, String dev) {
        owned(a, b, dev);
        // The share names the friend's account and the device with action 1, is sent as a
        // one-element list, and the call blocks until the platform answers.
        UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();
        share.user_name = b;
        share.device_id = dev;
        share.action = 1;
        ShareService.getInstance().shareOrCancelDevices(1, Collections.singletonList(share)).toBlocking().first();
    }

    private static View firstRow(Activity a, int listId) {
        // Rows are bound after the screen opens, so the list is polled until it has at least one
        // child before the top row, index 0, is returned; each test here has a single friend or
        // device, so that row is the one under test.
        await(() -> ((RecyclerView) a.findViewById(listId)).getChildCount() > 0);
        return ((RecyclerView) a.findViewById(listId)).getChildAt(0);
    }

    @Test
    public void cancellingAShareOnTheFriendsDeviceListTakesTheDeviceFromTheFriend() {
        shared("smA@test.example", "smB@test.example", "SHM000000001");
        Activity list = open(SharedFriendListActivity.class);
        await(() -> texts(list).contains("Bea"));
        // Tapping the friend opens the list of devices shared with that friend.
        firstRow(list, R.id.recyclerview_share_friend).findViewById(R.id.rl_user_item).performClick();
        Activity devices = next();
        assertTrue(String.valueOf(devices), devices instanceof SharedDeviceListActivity);
        await(() -> texts(devices).contains("Porch"));
        // A long press on the device row asks to cancel its share, and the dialog's OK confirms
        // it.
        firstRow(devices, R.id.recyclerview_share_device).findViewById(R.id.rl_device_item).performLongClick();
        awaitDialog(InfoDialog.class).findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        await(() -> "Sharing stopped.".equals(toast()));
        assertEquals("Sharing stopped.", toast());
        // A short pause lets the list redraw after the toast before the check that the row is
        // gone.
        Screen.pass(200);
        assertTrue(texts(devices).toString(), !texts(devices).contains("Porch"));

        // Signing in as the friend shows the cancellation reached the platform: the friend's
        // device list comes back empty.
        Session.signIn(cloud, "smB@test.example", "secret11");
        assertTrue(PlatformDeviceService.getInstance().getDeviceList(1, 0, 100).toBlocking().first().getDeviceIds().isEmpty());
    }

    @Test
    public void cancellingAShareThePlatformRefusesShowsTheFailure() {
        shared("smM@test.example", "smN@test.example", "SHM000000011");
        Activity list = open(SharedFriendListActivity.class);
        await(() -> texts(list).contains("Bea"));
        firstRow(list, R.id.recyclerview_share_friend).findViewById(R.id.rl_user_item).performClick();
        Activity devices = next();
        await(() -> texts(devices).contains("Porch"));
        // meanwhile the owner's other phone deletes the device: its share can no longer be cancelled
        PlatformDeviceService.getInstance().deleteDevice(1, "SHM000000011").toBlocking().first();
        firstRow(devices, R.id.recyclerview_share_device).findViewById(R.id.rl_device_item).performLongClick();
        awaitDialog(InfoDialog.class).findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        // Only the start of the toast is compared, so the message may carry detail after the
        // failure text; the device row stays because nothing was cancelled.
        String failed = app().getString(R.string.share_cancel_failed);
        await(() -> toast() != null && toast().startsWith(failed));
        assertTrue(String.valueOf(toast()), toast().startsWith(failed));
        assertTrue(texts(devices).toString(), texts(devices).contains("Porch"));
    }

    @Test
    public void shareButtonOfADeviceListsWhoItIsSharedWith() {
        shared("smC@test.example", "smD@test.example", "SHM000000002");
        // The share button of the device's card, page or settings.
        ShareUtil.judgeShareDevJumpActivity(open(SharedFriendListActivity.class), "SHM000000002");
        // The test waits for a started activity's name before calling next(), so next() has an
        // activity to return.
        await(() -> nextName() != null);
        Activity single = next();
        assertTrue(String.valueOf(single), single instanceof ShareSingleDevActivity);
        await(() -> texts(single).contains("Bea"));
        assertTrue(texts(single).toString(), texts(single).contains("Bea"));
    }

    @Test
    public void savingAFriendsPermissionsOnOneDeviceReachesThePlatform() {
        shared("smE@test.example", "smF@test.example", "SHM000000003");
        Activity friends = open(SharedFriendListActivity.class);
        // Opened for one device, the friend list leads from a friend's row to the permission
        // screen instead of to the device list of the first test.
        SharedFriendListActivity.startActivity(friends, "SHM000000003");
        Activity list = next();
        await(() -> texts(list).contains("Bea"));
        firstRow(list, R.id.recyclerview_share_friend).findViewById(R.id.rl_user_item).performClick();
        Activity perm = next();
        assertTrue(String.valueOf(perm), perm instanceof SharedPermissionModifyActivity);
        // Save is tapped only once the permissions adapter is set, so the screen has the friend's
        // permissions to send.
        await(() -> ((RecyclerView) perm.findViewById(R.id.rv_permissions)).getAdapter() != null);
        tap(perm, R.id.btn_save_permission);
        await(perm::isFinishing);
        assertEquals("Permissions saved.", toast());
    }

    /** The lock's users page, as the lock's password dialog opens it. */
    private static Activity lockUsers(String dev) {
        // The page is given 123456 as the lock password; tests set the platform's lock password to
        // 123456 to match it or to 654321 to differ.
        return open(ShareUserLockActivity.class, new Intent().putExtra("deviceId", dev).putExtra("password", "123456"));
    }

    @Test
    public void lockUsersListTheFriendsTheLockIsSharedWith() {
        shared("smG@test.example", "smH@test.example", "SHM000000004");
        // the lock reports its own users
        cloud.powerOn("SHM000000004", "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1,"
                + "\"local_users\":[{\"local_name\":\"Grandpa\",\"dana_name\":\"\",\"user_desc\":\"Fingerprint 1\"}]}");
        Activity users = lockUsers("SHM000000004");
        RecyclerView remote = users.findViewById(R.id.recyclerview_lock_share_user);
        // The remote list's adapter must hold an item before its section is tapped open.
        await(() -> remote.getAdapter().getItemCount() > 0);
        tap(users, R.id.remote_user_list_layout);
        await(() -> texts(users).containsAll(Arrays.asList("Bea", "Grandpa")));
        assertTrue(texts(users).toString(), texts(users).containsAll(Arrays.asList("Bea", "Grandpa")));
        // The empty-list message must be absent once both users are listed.
        assertFalse(texts(users).toString(), texts(users).contains(app().getString(R.string.share_user_lock_no_users)));
    }

    @Test
    public void aLockUserRemovedWithAWrongLockPasswordStaysAndTheErrorShows() {
        shared("smK@test.example", "smL@test.example", "SHM000000006");
        // The platform's lock password becomes 654321 while the page was opened with 123456, so
        // removing the user is refused.
        Velravik.get().getDeviceInfoService().setUserDevPwd(1, "SHM000000006", "654321").toBlocking().first();
        Activity users = lockUsers("SHM000000006");
        tap(users, R.id.remote_user_list_layout);
        firstRow(users, R.id.recyclerview_lock_share_user).findViewById(R.id.rl_user_item).performLongClick();
        awaitDialog(InfoDialog.class).findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        await(() -> toast() != null);
        assertEquals("Wrong account or password.", toast());
        // The refused removal leaves Bea in the list.
        assertTrue(texts(users).toString(), texts(users).contains("Bea"));
    }

    @Test
    public void aLockUserAddedWithTheLockPasswordIsListedOnceAcceptedAndGoneAfterRemoval() throws Exception {
        // Only owned, not shared: the friend reaches the lock through the invitation sent from the
        // scan.
        owned("smI@test.example", "smJ@test.example", "SHM000000005");
        Velravik.get().getDeviceInfoService().setUserDevPwd(1, "SHM000000005", "123456").toBlocking().first();
        // The camera permission is granted first so the scanner behind the add-user button can
        // take the frame holding the friend's card.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(ShareScanTest.scanner(lockUsers("SHM000000005"), R.id.tv_add_user))
                .invokePreviewCallback(ShareScanTest.card("smJ@test.example"));
        await(() -> app().getString(R.string.share_send_invitation_ok).equals(toast()));
        assertEquals(app().getString(R.string.share_send_invitation_ok), toast());

        // The friend accepts the invitation from the system messages; the agree button is gone
        // once it is accepted.
        Session.signIn(cloud, "smJ@test.example", "secret11");
        Activity messages = open(SystemMessageActivity.class);
        firstRow(messages, R.id.recyclerview_system_message).findViewById(R.id.tv_item_agree).performClick();
        await(() -> firstRow(messages, R.id.recyclerview_system_message).findViewById(R.id.tv_item_agree).getVisibility() == View.GONE);

        Session.signIn(cloud, "smI@test.example", "secret11");
        // A fresh users page is opened as the owner so the list is read again after the
        // acceptance.
        Activity users = lockUsers("SHM000000005");
        tap(users, R.id.remote_user_list_layout);
        await(() -> texts(users).contains("Bea"));
        assertTrue(texts(users).toString(), texts(users).contains("Bea"));
        // Removing the accepted friend succeeds because the platform's lock password matches the
        // page's 123456.
        firstRow(users, R.id.recyclerview_lock_share_user).findViewById(R.id.rl_user_item).performLongClick();
        awaitDialog(InfoDialog.class).findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        await(() -> !texts(users).contains("Bea"));
        assertFalse(texts(users).toString(), texts(users).contains("Bea"));
    }
}
