/*
 * Checks which cloud offers the app shows around a camera named Porch. The alarm-list banner label
 * changes from purchase to subscribe to a 30-day free trial as the test cloud grants subscription
 * support and then a trial, and the trial label opens the order page. The assurance dialog on the
 * live view shows once. A promotion dialog leads to the order page for its activity id. Account
 * flags reach UserCache when the main page asks the platform, so the tests open MainActivity and
 * wait on isAutoPay before building a screen that reads it.
 */
package jobs.cloud;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.superapp.R;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.message.WarningMessageActivity;
import com.velravik.video.player.category.ipc.VideoActivity;
import com.velravik.video.tip.AdDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import host.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the platform offers around the cloud service: the free trial, the assurance service, promotions. */
public class CloudOffersTest extends CloudTest {

    /** The label of the cloud banner that the alarm list shows for a camera without service, once shown. */
    private static String offer(Activity list) {
        // The result of await is ignored: if the banner never shows, indexOf gives -1 and the next
        // line returns the first text, so the label assertion fails instead.
        await(() -> texts(list).contains(app().getString(R.string.dev_not_yet_open_cloud)));
        Screen.show("alarm list", list);
        List<String> t = texts(list);
        // The label is the text right after the banner title in the flattened text list; a title
        // at index 4 gives the label at index 5.
        return t.get(t.indexOf(app().getString(R.string.dev_not_yet_open_cloud)) + 1);
    }

    private static Intent alarms(String deviceId) {
        // The alarm list takes its camera from the "DeviceId" extra.
        return new Intent(app(), WarningMessageActivity.class).putExtra("DeviceId", deviceId);
    }

    @Test
    public void alarmListOffersTheFreeTrialOnlyToAnAccountThatMayTakeIt() {
        camera("c2a@test.example", "C2A0001");
        // the main page takes the subscription support from the platform (none): the banner offers to buy
        open(MainActivity.class);
        // Waiting for no platform calls as well keeps the list from being built while the main
        // page is still fetching the flag.
        assertTrue(await(() -> !UserCache.getCache().isAutoPay() && !platformCallsRunning()));
        // setup runs the screen through create, start and resume, so the banner can load.
        ActivityController<WarningMessageActivity> list = Robolectric.buildActivity(WarningMessageActivity.class, alarms("C2A0001")).setup();
        assertEquals(app().getString(R.string.purchase), offer(list.get()));
        // Torn down so the next build is a new screen with the changed flag.
        list.pause().stop().destroy();

        // with subscriptions (the main page asks again): the trial while the platform says the account may still take it
        cloud.supportSubscription("c2a@test.example");
        // Opened again so the main page asks the platform once more and picks up subscription
        // support.
        open(MainActivity.class);
        assertTrue(await(() -> UserCache.getCache().isAutoPay()));
        list = Robolectric.buildActivity(WarningMessageActivity.class, alarms("C2A0001")).setup();
        assertEquals(app().getString(R.string.subscribe), offer(list.get()));
        list.pause().stop().destroy();
        // No main page is reopened after this, so the trial label must follow from this platform
        // change alone.
        cloud.offerFreeTrial("c2a@test.example");
        Activity trial = Robolectric.buildActivity(WarningMessageActivity.class, alarms("C2A0001")).setup().get();
        String label = app().getString(R.string.free_trial_30_days);
        assertEquals(label, offer(trial));
        for (TextView v : textViews(trial.getWindow().getDecorView())) {
            // Each view showing the label has its parent clicked, not the text view itself.
            if (label.equals(v.getText().toString())) {
                ((View) v.getParent()).performClick();
            }
        }
        // Clicking the trial must start the order web page next.
        assertEquals(OrderDetailWebViewActivity.class.getName(), nextName());
    }

    @Test
    public void liveViewShowsTheAssuranceServiceOnceThePlatformGrantsIt() {
        camera("c2b@test.example", "C2B0001");
        cloud.assurance("C2B0001", 1);
        VideoActivity.startPlayingActivity(open(MainActivity.class), "C2B0001", true, false, false);
        // Builds the live view from the intent that startPlayingActivity queued.
        ActivityController<?> video = Robolectric.buildActivity(VideoActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        AlertDialog granted = awaitDialog(AlertDialog.class);
        granted.findViewById(R.id.close).performClick();
        assertFalse(granted.isShowing());
        // the device has the service now: back on the live view, it is not shown again
        video.pause().resume();
        Screen.pass(500);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
    }

    @Test
    public void promotionShowsOnTheLiveViewAndBuyingOpensTheOrderPage() {
        // an account with subscription payment, once the main page has asked the platform
        cloud.supportSubscription("c2c@test.example");
        camera("c2c@test.example", "C2C0001");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40×20 PNG serves as the promotion picture; activity id 7 is what the order page must
        // receive.
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        cloud.offerActivity("C2C0001", 7, png.toByteArray());
        MainActivity main = open(MainActivity.class);
        assertTrue(await(() -> UserCache.getCache().isAutoPay()));
        VideoActivity.startPlayingActivity(main, "C2C0001", true, false, false);
        // Launches the live view that startPlayingActivity queued, passing over intents with no
        // component.
        nextScreen();
        AdDialog ad = awaitDialog(AdDialog.class);
        assertEquals(View.VISIBLE, ad.findViewById(R.id.close).getVisibility());
        // Tapping the picture both closes the dialog and starts the order page.
        ad.findViewById(R.id.content).performClick();
        assertFalse(ad.isShowing());
        Activity order = awaitScreen(OrderDetailWebViewActivity.class);
        assertEquals(7, order.getIntent().getIntExtra("activity_id", 0));
        // The result of await is ignored; the next line fails with the page's texts as its
        // message.
        await(() -> texts(order).contains("Porch"));
        assertTrue(texts(order).toString(), texts(order).contains("Porch"));
    }

    /**
     * Collects every TextView depth-first in view-tree order; a TextView's own children are not
     * searched.
     */
    private static List<TextView> textViews(View v) {
        List<TextView> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(textViews(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
