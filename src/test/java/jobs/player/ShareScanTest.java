/*
 * Drives the QR scan that shares a camera. It opens the scan screen, reads its private camera by
 * reflection and sets a 240×240 preview. It then feeds one NV21 preview frame containing a QR code
 * of the account card JSON that QRDialog builds, encoded with ZXing. A friend's card must open
 * ShareDeviceDetailActivity carrying that friend and the device. From the friend list, a scanned
 * card opens a picker whose share adds the picked device to the friend's list. One's own card must
 * only raise a toast and leave the preview running.
 */
package jobs.player;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.widget.ExpandableListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.superapp.R;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.qrcodescan.QrScanActivity;
import com.velravik.video.sharedevice.ShareDeviceDetailActivity;
import com.velravik.video.sharedevice.ShareSingleDevActivity;
import com.velravik.video.sharedevice.SharedFriendListActivity;
import com.velravik.video.widget.QRDialog;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

import host.Screen;
import host.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a camera by scanning a friend's account QR card with the phone's camera. */
public class ShareScanTest extends PlayerTest {

    /**
     * One size serves both the camera's preview parameters and the generated frame, so the frame's
     * layout matches what the camera reports.
     */
    private static final int W = 240, H = 240;

    /** The scan screen as the share screen opens it, its preview running on the host's camera. */
    private static Camera scanner(String account, String deviceId) throws Exception {
        // Granted before the scan screen starts, so its permission request is already answered.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        camera(account, deviceId, "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1,\"device_feature\":\"\"}");
        ShareSingleDevActivity.startActivity(open(MainActivity.class), deviceId);
        // The share screen's button opens the scan.
        return scanner(nextScreen(), R.id.btn_share_to_other);
    }

    /** The scan screen that the button of a screen opens. */
    public static Camera scanner(Activity from, int button) throws Exception {
        tap(from, button);
        QrScanActivity scan = (QrScanActivity) nextScreen();
        assertTrue(texts(scan).contains(app().getString(R.string.scan_friend_qr)));
        // Drains the activities still queued, so later peeks see only what the scan itself starts.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the camera permission's request, answered above
        }
        // Calls the surface callback directly, with a null holder, to make the activity open its
        // camera.
        scan.surfaceCreated(null);
        // mCamera is private, so reflection reads the camera that surfaceCreated just opened.
        Field f = QrScanActivity.class.getDeclaredField("mCamera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(scan);
        Camera.Parameters p = camera.getParameters();
        // The preview size must equal W×H, because card builds frames at that size.
        p.setPreviewSize(W, H);
        camera.setParameters(p);
        return camera;
    }

    /** A preview frame (NV21) of the account card that QRDialog shows for the account. */
    public static byte[] card(String account) throws Exception {
        // setQrJson returns the JSON that the account card encodes for this account.
        String json = new QRDialog(app()).setQrJson(account, 1);
        BitMatrix m = new QRCodeWriter().encode(json, BarcodeFormat.QR_CODE, W, H);
        // NV21 is a W×H luma plane followed by interleaved chroma at half that size: 240×240 gives
        // 57600 + 28800 = 86400 bytes.
        byte[] frame = new byte[W * H * 3 / 2];
        // 128 is neutral chroma, so the frame has no colour. Only the luma plane is overwritten
        // below.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                // Dark modules get luma 0 and light ones 255. m.get takes x before y.
                frame[y * W + x] = (byte) (m.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void friendsCardOpensTheShareForThatFriend() throws Exception {
        Camera camera = scanner("sq1@test.example", "IPC0701");
        shadowOf(camera).invokePreviewCallback(card("friend7@test.example"));
        // The decode result arrives asynchronously, so until polls for the next started activity.
        assertTrue(until(() -> shadowOf(app()).peekNextStartedActivity() != null));
        Activity detail = nextScreen();
        assertTrue(detail instanceof ShareDeviceDetailActivity);
        Screen.show("share to scanned friend", detail);
        assertEquals("friend7@test.example", detail.getIntent().getStringExtra("EXTRA_FRIEND_ACCOUNT"));
        assertEquals(Arrays.asList("IPC0701"), detail.getIntent().getStringArrayListExtra("EXTRA_SHARE_DEVICE_IDS"));
    }

    @Test
    public void friendListsCardOfANewFriendOpensThePickerAndSharesThePickedDevice() throws Exception {
        // Signing in as the friend creates that account. camera() then signs in as the owner.
        Session.signIn(cloud, "friend8@test.example", "Passw0rd!");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        camera("sq3@test.example", "IPC0703", "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1,\"device_feature\":\"\"}");
        Activity friends = open(SharedFriendListActivity.class);
        shadowOf(scanner(friends, R.id.tv_add_user)).invokePreviewCallback(card("friend8@test.example"));
        assertTrue(until(() -> shadowOf(app()).peekNextStartedActivity() != null));
        Activity picker = nextScreen();
        assertTrue(String.valueOf(picker), picker instanceof ShareDeviceDetailActivity);
        ExpandableListView list = picker.findViewById(R.id.elv_dev_info);
        assertTrue(until(() -> list.getChildCount() > 0));
        list.getChildAt(0).findViewById(R.id.rl_bg_view).performClick();
        tap(picker, R.id.btn_share);
        assertTrue("picker stayed open: " + toast(), until(picker::isFinishing));
        // Signing in as the friend again makes the device list below the friend's own list.
        Session.signIn(cloud, "friend8@test.example", "Passw0rd!");
        assertEquals(Arrays.asList("IPC0703"), PlatformDeviceService.getInstance().getDeviceList(1, 0, 100).toBlocking().first().getDeviceIds());
    }

    @Test
    public void ownCardIsRefusedAndScanningGoesOn() throws Exception {
        Camera camera = scanner("sq2@test.example", "IPC0702");
        shadowOf(camera).invokePreviewCallback(card("sq2@test.example"));
        assertTrue(until(() -> app().getString(R.string.share_to_yourself).equals(toast())));
        // A null peek means the scan started no screen.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        assertTrue(shadowOf(camera).isPreviewing());
    }
}
