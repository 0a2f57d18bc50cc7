/*
 * Live-view tests for device kinds whose screen differs from a plain camera: garage door,
 * recorder, flood light and mobile data. Each test builds a device report from a class code, a
 * channel count and a feature string and registers the device with it. It then opens the live view
 * and checks the main fragment, the commands the device answered, a control's icon or the
 * mobile-data tip. The garage-door reply test instead feeds two device messages straight into the
 * SDK's extend dispatcher. The network tests set the active connection through the shadow
 * connectivity manager before the view starts.
 */
package jobs.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.ExtendDispatcher;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.iotdevice.func.garagedoor.GarageDoorFunc;
import com.velravik.sdk.iotdevice.func.garagedoor.constant.GarageDoorState;
import com.velravik.sdk.iotdevice.func.garagedoor.result.BaseGarageDoorResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.GetGarageDoorStateResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.superapp.R;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.player.category.garage.GarageDoorFragment;
import com.velravik.video.player.category.ipc.VideoActivity;
import com.velravik.video.player.category.nvr_dvr.NvrAndDvrFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import host.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live view as it adapts to the device: garage door, recorder, flood light, mobile data. */
public class LiveViewKindsTest extends PlayerTest {

    /**
     * Builds the online report the device gives. For example, ("60001", 4, "4142") yields
     * {"class_code":"60001","online":1,"channel_num":4,"device_feature":"4142"}.
     */
    private static String report(String classCode, int channels, String features) {
        return "{\"class_code\":\"" + classCode + "\",\"online\":1,\"channel_num\":" + channels + ",\"device_feature\":\"" + features + "\"}";
    }

    /**
     * The fragment that fills the live view's main container; its class shows which layout the
     * device kind got.
     */
    private static Fragment main(VideoActivity video) {
        return video.getSupportFragmentManager().findFragmentById(R.id.video_main);
    }

    @Test
    public void garageDoorSwitchSendsTheDoorCommand() {
        camera("lk1@test.example", "GAR0001", report("60005", 1, ""));
        VideoActivity video = liveView("GAR0001");
        assertTrue(main(video) instanceof GarageDoorFragment);
        // Clearing the Robolectric log drops entries from opening the view before the tap.
        ShadowLog.clear();
        tap(video, R.id.garage_switch);
        assertAnswered("SendExtendData");
        Screen.show("garage", video);
    }

    @Test
    public void garageDoorTakesTheReplyToItsOwnRequest() throws Exception {
        camera("lk8@test.example", "GAR0002", report("60005", 1, ""));
        List<BaseGarageDoorResult> answers = new ArrayList<>();
        Velravik.get().getIotDeviceService().getGarageDoorFunc(DeviceCache.getInstance().getDevice("GAR0002"))
                .getGarageDoorState(7, new GarageDoorFunc.GarageDoorHandler() {
                    public void onFailed(int code) {
                    }

                    public void onSuccess(BaseGarageDoorResult result) {
                        answers.add(result);
                    }
                });
        // the device's messages, as the native library reports them: another request's reply, then this one's
        ExtendDispatcher extend = Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher();
        // The dispatch method is looked up by its parameter types and made accessible so the test
        // can call it directly.
        Method dispatch = ExtendDispatcher.class.getDeclaredMethod("dispatchExtendCb", String.class, MsgType.class, byte[].class);
        dispatch.setAccessible(true);
        // A reply to another command with request id 8 comes first and must not reach the handler.
        dispatch.invoke(extend, "GAR0002", MsgType.extend_data, "{\"cmd\":\"GarageDoorControl\",\"request_id\":8}".getBytes());
        dispatch.invoke(extend, "GAR0002", MsgType.extend_data,
                "{\"cmd\":\"GetGarageDoorState\",\"request_id\":7,\"body\":{\"state\":1}}".getBytes());
        // Exactly one answer shows the id-8 reply was dropped, and its state 1 reads as Close.
        assertEquals(1, answers.size());
        assertEquals(GarageDoorState.Close, ((GetGarageDoorStateResult) answers.get(0)).getState());
    }

    @Test
    public void recorderWithChannelsPlaysInTheMultiChannelView() {
        camera("lk2@test.example", "NVR0001", report("60001", 4, "4142"));
        VideoActivity video = liveView("NVR0001");
        assertTrue(main(video) instanceof NvrAndDvrFragment);
        assertAnswered("StartVideo");
    }

    @Test
    public void splitRecorderAsksForItsLayoutFirst() {
        // Same class code and channel count as the previous test; only the feature string differs,
        // and the view then asks for the layout.
        camera("lk3@test.example", "NVR0002", report("60001", 4, "4144"));
        VideoActivity video = liveView("NVR0002");
        assertTrue(main(video) instanceof NvrAndDvrFragment);
        assertAnswered("GetLayout");
        Screen.show("split recorder", video);
    }

    @Test
    public void floodLightReadsItsStateAndTheButtonSwitchesItOn() {
        camera("lk4@test.example", "IPC0401", report("60000", 1, "4194"));
        VideoActivity video = liveView("IPC0401");
        assertAnswered("GetFloodLightStatus");
        ImageView light = video.findViewById(R.id.ipc_flood_light);
        // The icon is polled until it was made from the off drawable, the state read from the
        // device.
        assertTrue(until(() -> shadowOf(light.getDrawable()).getCreatedFromResId() == R.drawable.ipc_light_off));
        ShadowLog.clear();
        tap(video, R.id.ipc_flood_light);
        assertAnswered("SetFloodLightStatus");
        assertTrue(until(() -> shadowOf(light.getDrawable()).getCreatedFromResId() == R.drawable.ipc_light_on));
    }

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks a connection of the given type, subtype 0, as active, available and connected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static boolean tipShown(VideoActivity video) {
        return video.findViewById(R.id.mobile_notify_tip).getVisibility() == View.VISIBLE;
    }

    @Test
    public void onMobileDataTheLiveViewWarns() {
        camera("lk6@test.example", "IPC0403", report("60000", 1, ""));
        network(ConnectivityManager.TYPE_MOBILE);
        // The live view is started from a main page, and nextScreen takes the activity it started.
        VideoActivity.startPlayingActivity(open(MainActivity.class), "IPC0403", true, true, false);
        VideoActivity video = (VideoActivity) nextScreen();
        assertTrue(until(() -> tipShown(video)));
        Screen.show("mobile data", video);
    }

    @Test
    public void onWifiTheLiveViewDoesNotWarn() {
        camera("lk7@test.example", "IPC0404", report("60000", 1, ""));
        network(ConnectivityManager.TYPE_WIFI);
        VideoActivity.startPlayingActivity(open(MainActivity.class), "IPC0404", true, true, false);
        VideoActivity video = (VideoActivity) nextScreen();
        // A full second passes so a tip that would show has had time to, before its absence is
        // asserted.
        Screen.pass(1000);
        assertFalse(tipShown(video));
    }
}
