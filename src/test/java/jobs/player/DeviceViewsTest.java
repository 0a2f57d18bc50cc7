/*
 * Opens the live view of a doorbell, a portrait camera and an IPC hub from the main page. Each
 * test checks which fragments the screen hosts and that video starts. The doorbell and portrait
 * screens share the DoorBellFragment container; the hub screen swaps its content fragment when its
 * title tab changes.
 */
package jobs.player;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.velravik.superapp.R;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.message.WarningMessageFragment;
import com.velravik.video.player.category.doorbell.DoorBellActivity;
import com.velravik.video.player.category.doorbell.DoorBellFragment;
import com.velravik.video.player.category.ipc.PortraitVideoActivity;
import com.velravik.video.player.category.ipc.VideoFragment;
import com.velravik.video.hub.view.HubDetailFragment;
import com.velravik.video.player.category.ipc_hub.IpcHubActivity;

import org.junit.Test;

import host.Screen;

import static org.junit.Assert.assertTrue;

/** Live views of other kinds of camera: doorbell, portrait camera and IPC hub. */
public class DeviceViewsTest extends PlayerTest {

    /**
     * The fragment now in the given container, or null when it holds none.
     */
    private static Object fragment(Activity a, int id) {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(id);
    }

    @Test
    public void doorbellShowsItsVideoAndMessagesAndStartsTheVideo() {
        camera("dv1@test.example", "RING0001", "{\"class_code\":\"60004\",\"online\":1,\"channel_num\":1,\"device_feature\":\"\"}");
        DoorBellActivity.startPlayingActivity(open(MainActivity.class), "RING0001", true);
        Activity bell = nextScreen();
        assertTrue(bell instanceof DoorBellActivity);
        Screen.show("doorbell", bell);
        // The device's name, Porch, appears among the screen's texts.
        assertTrue(texts(bell).contains("Porch"));
        assertTrue(fragment(bell, R.id.door_bell_fragment) instanceof DoorBellFragment);
        // Beside the video, the doorbell screen holds the alarm message list in a second
        // container.
        assertTrue(fragment(bell, R.id.door_bell_message_fragment) instanceof WarningMessageFragment);
        assertAnswered("StartVideo");
    }

    @Test
    public void portraitCameraShowsItsVideoAndStartsIt() {
        camera("dv2@test.example", "IPC0301", "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1,\"device_feature\":\"\"}");
        PortraitVideoActivity.startPlayingActivity(open(MainActivity.class), "IPC0301", true);
        Activity portrait = nextScreen();
        assertTrue(portrait instanceof PortraitVideoActivity);
        Screen.show("portrait", portrait);
        assertTrue(texts(portrait).contains("Porch"));
        // The portrait screen reuses the doorbell's container and fragment for its video.
        assertTrue(fragment(portrait, R.id.door_bell_fragment) instanceof DoorBellFragment);
        assertAnswered("StartVideo");
    }

    @Test
    public void ipcHubShowsTheCameraThenItsSubDevices() {
        camera("dv3@test.example", "HUB0001", "{\"class_code\":\"60000,60611\",\"online\":1,\"channel_num\":1,\"device_feature\":\"\"}");
        IpcHubActivity.startActivity(open(MainActivity.class), "HUB0001", false, true);
        Activity hub = nextScreen();
        assertTrue(hub instanceof IpcHubActivity);
        // A short pause lets the content fragment attach before it is looked up.
        Screen.pass(100);
        assertTrue(fragment(hub, R.id.fragment_content) instanceof VideoFragment);
        assertAnswered("StartVideo");
        ViewGroup tabs = hub.findViewById(R.id.title_switch);
        // Clicking the title switch's second child replaces the video with the hub detail
        // fragment.
        tabs.getChildAt(1).performClick();
        Screen.pass(100);
        Screen.show("ipc hub", hub);
        assertTrue(fragment(hub, R.id.fragment_content) instanceof HubDetailFragment);
    }
}
