/*
 * Drives the live view's pan, tilt and zoom with synthetic touches and checks the SDK command log
 * for successful PtzCtrl answers. One test swipes across the video surface, which it finds by
 * walking the view tree. The other presses and releases the zoom-in button and expects one answer
 * for the press and another after the release.
 */
package jobs.player;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velravik.player.window.ScreenBit;
import com.velravik.superapp.R;
import com.velravik.video.player.category.ipc.VideoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import host.Screen;

/** Turning and zooming a camera from its live view: gestures and zoom buttons become PTZ commands. */
public class PtzTest extends PlayerTest {

    private static final String IPC = "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1,\"device_feature\":\"\"}";

    /**
     * Builds a single-pointer MotionEvent at (x, y) with down time and event time both set to t,
     * dispatches it to v and recycles it. Callers pass increasing t values so the events form one
     * gesture.
     */
    private static void touch(View v, int action, float x, float y, long t) {
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Depth-first search that visits children in index order and returns the first ScreenBit in
     * the tree, or null when there is none.
     */
    private static View screen(View v) {
        if (v instanceof ScreenBit) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View s = screen(((ViewGroup) v).getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    @Test
    public void swipeOnThePictureTurnsTheCamera() {
        camera("pt1@test.example", "IPC0201", IPC);
        VideoActivity video = liveView("IPC0201");
        View screen = screen(video.getWindow().getDecorView());
        // The swipe goes down at x 100, moves to 250 at +50 ms and lifts at 400 at +100 ms: a
        // 300-pixel horizontal drag.
        long t = SystemClock.uptimeMillis();
        touch(screen, MotionEvent.ACTION_DOWN, 100, 100, t);
        touch(screen, MotionEvent.ACTION_MOVE, 250, 100, t + 50);
        touch(screen, MotionEvent.ACTION_UP, 400, 100, t + 100);
        assertAnswered("PtzCtrl");
    }

    @Test
    public void zoomButtonZoomsAndItsReleaseStopsTheLens() {
        camera("pt2@test.example", "IPC0202", IPC);
        VideoActivity video = liveView("IPC0202");
        View zoomIn = video.findViewById(R.id.btn_zoomin);
        long t = SystemClock.uptimeMillis();
        touch(zoomIn, MotionEvent.ACTION_DOWN, 1, 1, t);
        assertAnswered("PtzCtrl");
        // Clearing the log means the next assertAnswered can only pass on a new PtzCtrl answer,
        // not the one from the press.
        ShadowLog.clear();
        // Lifting at t + 100 makes the press last 100 ms.
        touch(zoomIn, MotionEvent.ACTION_UP, 1, 1, t + 100);
        // a short press: the stop follows half a second later
        Screen.pass(600);
        assertAnswered("PtzCtrl");
    }
}
