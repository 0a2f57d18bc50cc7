/*
 * Drives a panoramic camera's live view, its popups and the local viewers, checking what reaches
 * the camera, what is stored and how icons turn. The panorama helper must run first in every
 * live-view test: it registers the camera, opens the live view, then hands the camera's template
 * reply straight to the SDK's extend dispatcher by reflection, and only after that reply is kept
 * does the video start request go out. Popups are read from Robolectric's latest popup window, so
 * each tap that opens one comes just before the popup is read. The last test runs a four-split
 * snapshot on its own thread to check that it returns on its own.
 */
package jobs.player;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.support.v4.view.ViewPager;

import com.galvotra.fisheye.view.FourSplitFishView;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.superapp.R;
import com.velravik.video.localfile.FileUtils;
import com.velravik.video.localfile.GalleryExplore;
import com.velravik.video.localfile.LocalPictureActivity;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.player.category.ipc.VideoActivity;
import com.velravik.video.player.category.local_alarm.LocalMediaActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import host.Screen;
import host.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Panoramic (fisheye) cameras: the template from the camera, display modes, mount orientation, panorama files. */
public class PanoramaTest extends PlayerTest {

    /**
     * Device description handed to camera() as the camera reports itself; PANO is used by every
     * live-view test here.
     */
    private static final String PANO = "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1,\"device_feature\":\"4151\"}";

    /** The live view of a panoramic camera, which answers the template request as the camera would. */
    private static VideoActivity panorama(String account, String deviceId) throws Exception {
        camera(account, deviceId, PANO);
        VideoActivity video = liveView(deviceId);
        // The template request has to be answered before a reply is delivered, or the dispatcher
        // would have nothing to match it with.
        assertAnswered("SendExtendData");
        // Ids are built from the device id, so "PAN0001" is stored as template "TPL-PAN0001",
        // which the first test reads back from DeviceDao.
        String reply = "{\"request_id\":600213,\"code\":0,\"body\":{\"euid\":\"EU-" + deviceId + "\",\"eptemplate\":\"TPL-" + deviceId + "\"}}";
        // dispatchExtendCb is reached with getDeclaredMethod and setAccessible, which feeds the
        // reply in as if it came from the camera; the enum's first constant is passed as the
        // message type.
        Method in = SdkManager.get().cbDispatcher().extendDispatcher().getClass()
                .getDeclaredMethod("dispatchExtendCb", String.class, MsgType.class, byte[].class);
        in.setAccessible(true);
        in.invoke(SdkManager.get().cbDispatcher().extendDispatcher(), deviceId, MsgType.values()[0], reply.getBytes());
        // the video starts once the template is kept
        assertAnswered("StartVideo");
        return video;
    }

    /**
     * Returns the content of the most recently shown popup, so it must be read after the tap that
     * opens the wanted popup.
     */
    private static View popup() {
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void templateFromTheCameraStartsTheVideoAndAModeIsChosen() throws Exception {
        VideoActivity video = panorama("pn1@test.example", "PAN0001");
        assertEquals("TPL-PAN0001", DeviceDao.getInstance().getDeviceById("PAN0001").getTemplate());
        tap(video, R.id.fisher_mode);
        ListView modes = popup().findViewById(R.id.lv_fisher_mode);
        assertEquals(5, modes.getAdapter().getCount());
        // Position 1 is the second of the five modes; the assertion below ties that entry to the
        // widescreen icon.
        modes.performItemClick(null, 1, 1);
        ImageView icon = video.findViewById(R.id.fisher_mode);
        Screen.show("panorama widescreen", video);
        assertEquals(R.drawable.widescreen_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void mountOrientationGoesWithTheRecordingIntoThePanoramaPlayer() throws Exception {
        VideoActivity video = panorama("pn2@test.example", "PAN0002");
        tap(video, R.id.fisher_location);
        ((CheckBox) popup().findViewById(R.id.fisher_third)).setChecked(true);
        // Ticking the third mount choice turns the live view's mount icon by 90 degrees.
        assertEquals(90f, video.findViewById(R.id.fisher_location).getRotation(), 0);

        // The first tap starts recording; the StartAudio answer shows the recording is under way
        // before the second tap stops it.
        tap(video, R.id.video_record);
        assertAnswered("StartAudio");
        tap(video, R.id.video_record);
        // The recording's thumbnail shows only once recording has stopped, so the test polls for
        // it before tapping it.
        assertTrue(until(() -> video.findViewById(R.id.screen_fl).getVisibility() == View.VISIBLE));
        tap(video, R.id.screen_fl);
        Activity local = nextScreen();
        assertTrue(local instanceof LocalMediaActivity);
        Screen.show("local panorama", local);
        // The third mount choice is saved in the file name as "_mode_2", and the local player
        // rotates its install icon from it to the same 90 degrees as the live view.
        assertTrue(local.getIntent().getStringExtra("file_path").contains("_mode_2"));
        assertEquals(90f, local.findViewById(R.id.fisher_install).getRotation(), 0);
    }

    @Test
    public void panoramaSnapshotOpensFromMyFilesInThePictureViewer() throws Exception {
        Session.signIn(cloud, "pn3@test.example", "Passw0rd!");
        // The name ends in "_mode_1", which the picture viewer reads as the mount orientation; a
        // real 8 by 4 PNG is written so the file can be decoded.
        File shot = new File(FileUtils.getSnapshotDir(UserCache.getCache().getUser().getAccountName()), "PAN0003_ch1_20250101120000000_mode_1.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.main_menu_file);
        Activity files = nextScreen();
        ((GridView) files.findViewById(R.id.gv_files)).performItemClick(null, 0, 0);
        Activity gallery = nextScreen();
        assertTrue(gallery instanceof GalleryExplore);
        ((ViewPager) gallery.findViewById(R.id.vp_gallery)).getChildAt(0).performClick();
        Activity picture = nextScreen();
        assertTrue(picture instanceof LocalPictureActivity);
        Screen.show("panorama picture", picture);
        // mounted upside down (mode 1): the mount icon stands as the file says
        assertEquals(0f, picture.findViewById(R.id.fisher_install).getRotation(), 0);
        picture.finish();
    }

    @Test
    public void fourSplitSnapshotGivesUpWhenAQuadrantDrawsNothing() throws Exception {
        FourSplitFishView four = new FourSplitFishView(app());
        four.initRender();
        // the view is on no screen: none of its four quadrants draws a frame to take
        Thread shot = new Thread(() -> four.getRenderProxy().screenShot(
                new File(app().getCacheDir(), "four.jpg").getPath(), false, false, null));
        // Daemon, so a screenShot that never returns cannot keep the test JVM alive; join waits at
        // most ten seconds and isAlive then tells whether it returned.
        shot.setDaemon(true);
        shot.start();
        shot.join(10000);
        assertFalse("the snapshot still waits for the quadrants", shot.isAlive());
    }
}
