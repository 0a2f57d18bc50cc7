/*
 * Follows a device share from owner to friend into the friend's message centre and checks what
 * accepting, refusing and clearing do. invite() sets up the share, leaves the friend signed in and
 * returns the message text expected in the list. openMessages() then goes through the centre's
 * system entry to that list. Outcomes are checked again in freshly opened screens or on the
 * platform, so each one is shown to last, not only to be drawn.
 */
package jobs.messages;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareRequest;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.superapp.R;
import com.velravik.video.message.SystemMessageActivity;
import com.velravik.video.message.TotalMessageActivity;
import com.velravik.video.tip.InfoDialog;

import org.junit.Test;

import java.util.Collections;

import host.Screen;
import host.Session;
import jobs.services.ServicesTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** System messages: the message centre's system entry, share invitations, clearing. */
public class SystemMessagesTest extends ServicesTest {

    /** Owner shares a device with the friend (the platform tells the friend by a system message); the friend is signed in. */
    private static String invite(String owner, String friend, String dev) {
        // The friend signs in first, then the owner, who adds the device as Porch and shares it;
        // the friend signs in again so the tests act as the friend.
        Session.signIn(cloud, friend, "secret11");
        Session.signIn(cloud, owner, "secret11");
        cloud.powerOn(dev, "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1}");
        Velravik.get().getDeviceInfoService().addDevice(1, dev, "Porch", "", "", SubscripType.NOT_SUPPORT_SUBSCRIPTION)
                .toBlocking().first();
        UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();
        share.user_name = friend;
        share.device_id = dev;
        share.action = 1;
        DeviceInfoService.getDeviceInfoService().shareDevice2User(1, Collections.singletonList(share)).toBlocking().first();
        Session.signIn(cloud, friend, "secret11");
        return owner + " " + app().getString(R.string.system_message_share) + " Porch";
    }

    private static SystemMessageActivity openMessages(String content) {
        TotalMessageActivity centre = open(TotalMessageActivity.class);
        // The wait's result is ignored and the same condition asserted next, so a timeout fails
        // with the centre's texts as the message.
        await(() -> texts(centre).contains(content));
        assertTrue(texts(centre).toString(), texts(centre).contains(content));
        // An unread share lights the system entry's red dot.
        assertEquals(View.VISIBLE, dot(centre, View.VISIBLE));
        tap(centre, R.id.rl_system_message);
        SystemMessageActivity list = (SystemMessageActivity) next();
        await(() -> texts(list).contains(content));
        // A short pause after the content appears lets the list settle before tests reach into its
        // first row.
        Screen.pass(100);
        return list;
    }

    /** The system entry's red dot, once it is in the expected state and its check has had time to answer. */
    private static int dot(Activity centre, int expected) {
        View dot = centre.findViewById(R.id.iv_sys_red_dot);
        await(() -> dot.getVisibility() == expected);
        // An extra 400 ms, waited out through await, gives a late check time to change the dot, so
        // a dot that flips back is caught.
        long end = System.currentTimeMillis() + 400;
        await(() -> System.currentTimeMillis() > end);
        return dot.getVisibility();
    }

    private static View row(Activity list) {
        // The first row on screen; each test makes one share, so it holds that share's message.
        return ((RecyclerView) list.findViewById(R.id.recyclerview_system_message)).getChildAt(0);
    }

    @Test
    public void acceptedInvitationStaysAcceptedAndIsRead() {
        String content = invite("sm1@test.example", "sm2@test.example", "SYS000000001");
        SystemMessageActivity list = openMessages(content);
        // the row's buttons read plain words
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.Arrays.asList(app().getString(R.string.agree), app().getString(R.string.decline))));
        row(list).findViewById(R.id.tv_item_agree).performClick();
        Screen.pass(100);
        // Once agreed, the row no longer offers the agree button.
        assertEquals(View.GONE, row(list).findViewById(R.id.tv_item_agree).getVisibility());

        SystemMessageActivity again = open(SystemMessageActivity.class);
        String accepted = app().getString(R.string.system_message_accepted);
        await(() -> texts(again).contains(accepted));
        assertTrue(texts(again).toString(), texts(again).contains(accepted));
        TotalMessageActivity centre = open(TotalMessageActivity.class);
        // Reading the message clears the centre's red dot.
        assertEquals(View.GONE, dot(centre, View.GONE));
    }

    @Test
    public void refusedInvitationTakesTheDeviceAway() {
        String content = invite("sm3@test.example", "sm4@test.example", "SYS000000002");
        // Before refusing, the friend has the one shared device; refusing must remove it from the
        // friend's device list.
        assertEquals(1, PlatformDeviceService.getInstance().getDeviceList(1, 0, 100).toBlocking().first().getDeviceIds().size());
        SystemMessageActivity list = openMessages(content);
        row(list).findViewById(R.id.tv_item_reject).performClick();
        await(() -> PlatformDeviceService.getInstance().getDeviceList(1, 0, 100).toBlocking().first().getDeviceIds().isEmpty());
        assertTrue(PlatformDeviceService.getInstance().getDeviceList(1, 0, 100).toBlocking().first().getDeviceIds().isEmpty());
        Screen.pass(100);
        assertTrue(texts(list).toString(), texts(list).contains(app().getString(R.string.system_message_rejected)));
    }

    @Test
    public void clearAllEmptiesTheList() {
        String content = invite("sm5@test.example", "sm6@test.example", "SYS000000003");
        SystemMessageActivity list = openMessages(content);
        tap(list, R.id.tv_right);
        awaitDialog(InfoDialog.class).findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        // Clearing shows the empty view, and a list opened again is still empty, so the clearing
        // outlasts the screen.
        await(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
        SystemMessageActivity again = open(SystemMessageActivity.class);
        await(() -> again.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.empty_view).getVisibility());
    }
}
