/*
 * Checks which page MainActivity puts in its main frame for the devices the platform returns. No
 * devices gives MainEmptyFragment, one camera gives IpcListFragment, and two kinds give
 * MainCategoryFragment. The tests build device sets with bindDevice, using the online flag, then
 * drive taps and refreshes and wait on the shown texts or started activities. recheck and
 * tapCategory act on views directly: a span's click handler and a grid item click.
 */
package jobs.devicelist;

import android.app.Activity;
import android.view.View;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;

import com.velravik.superapp.R;
import com.velravik.video.mainpage.category.MainCategoryFragment;
import com.velravik.video.mainpage.devicelist.card.ipc.IpcListFragment;
import com.velravik.video.mainpage.empty.MainEmptyFragment;
import com.velravik.video.mainpage.main.MainActivity;

import org.junit.Test;

import host.Screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main page: loading the account's devices from the platform and the page each device set gets. */
public class MainPageTest extends DeviceListBase {

    @Test
    public void noDevicesShowsEmptyPageWhoseAddOpensWifiSetup() {
        signInNew("dl-empty");
        MainActivity main = openMain();
        // With no bound devices, the main frame shows MainEmptyFragment.
        assertTrue(await(() -> page(main) instanceof MainEmptyFragment, 15000));
        tap(main, R.id.velravik_main_empty_add_btn);
        awaitNext("com.velravik.video.adddevice.activity.WifiSettingActivity");
    }

    @Test
    public void oneCameraShowsItsListWithTheNameFromThePlatform() {
        signInNew("dl-one");
        bindDevice("60000", "Porch cam", 1);
        MainActivity main = openMain();
        awaitText(main, "Porch cam");
        assertTrue(page(main) instanceof IpcListFragment);
    }

    @Test
    public void twoCategoriesShowTheGridWhoseTapsOpenTheDevicePageOrTheList() {
        signInNew("dl-cat");
        String cameraId = bindDevice("60000", "Garden cam", 1);
        // The light is bound offline (0); with a camera present there are two kinds, so the
        // category grid appears.
        bindDevice("60608", "Hall light", 0);
        MainActivity main = openMain();
        assertTrue(await(() -> page(main) instanceof MainCategoryFragment, 15000));
        GridView grid = (GridView) main.findViewById(R.id.velravik_main_category_grid);
        // The grid must have laid out at least three cells before tapCategory can find them by
        // their text.
        assertTrue(await(() -> grid.getChildCount() >= 3, 5000));
        Screen.show("categories", main);
        // one camera, online: its own page
        tapCategory(grid, "Camera");
        awaitNext("com.velravik.video.player.category.ipc.VideoActivity");
        // Consuming the started intent also checks that it names the camera through the device_id
        // extra.
        org.junit.Assert.assertEquals(cameraId, shadowOf(app()).getNextStartedActivity().getStringExtra("device_id"));
        // one light, offline: the light list
        tapCategory(grid, "Light");
        // Tapping Light opens no activity; the light list replaces the grid, which shows up as the
        // light's name.
        awaitText(main, "Hall light");
    }

    @Test
    public void pullToRefreshShowsADeviceAddedMeanwhile() {
        signInNew("dl-pull");
        bindDevice("60000", "Porch cam", 1);
        MainActivity main = openMain();
        awaitText(main, "Porch cam");
        bindDevice("60000", "Side cam", 1);
        // One second passes without a reload, and the new camera must still be missing, so only
        // the refresh below can bring it in.
        Screen.pass(1000);
        assertFalse(texts(main).contains("Side cam"));
        ((PullRefreshLayout.OnRefreshListener) page(main)).onRefresh();
        // one card fills the screen: scroll through the list for the new one
        ListView list = (ListView) main.findViewById(R.id.velravik_main_list_lv);
        // A count of 2 proves the refresh fetched both devices; each position is then selected
        // with a frame to lay it out.
        assertTrue(await(() -> list.getAdapter().getCount() == 2, 10000));
        assertTrue(await(() -> {
            for (int i = 0; i < 2; i++) {
                list.setSelection(i);
                Screen.pass(16);
                if (texts(main).contains("Side cam")) {
                    return true;
                }
            }
            return false;
        }, 10000));
    }

    @Test
    public void offlineHelpRechecksTheDeviceOnThePlatform() {
        signInNew("dl-off");
        // The offline flag makes the card show the offline link tapped below.
        String id = bindDevice("60000", "Shed cam", 0);
        MainActivity main = openMain();
        awaitText(main, "Shed cam");
        tap(main, R.id.video_card_offline_link);
        awaitNext("com.velravik.video.adddevice.activity.WifiHelpActivity");
        Activity help = next();
        recheck(help);
        // The device is still offline, so the check reports offline and the help screen stays
        // open.
        assertTrue(await(() -> app().getString(R.string.check_device_online_is_offline).equals(toast()), 10000));
        assertFalse(help.isFinishing());
        cloud.powerOn(id, "{\"class_code\":\"60000\",\"online\":1,\"channel_num\":1}");
        recheck(help);
        // After the device reports online, the same check reports online and the help screen
        // finishes.
        assertTrue(await(() -> app().getString(R.string.check_device_online_is_online).equals(toast()), 10000));
        assertTrue(help.isFinishing());
    }

    /** Taps the link part of the "check online status" line. */
    private static void recheck(Activity help) {
        // The line's text must be Spanned with at least one ClickableSpan; the first one is
        // clicked directly, with the line as the view.
        TextView line = (TextView) help.findViewById(R.id.tv_check_online_status);
        ClickableSpan[] links = ((Spanned) line.getText()).getSpans(0, line.getText().length(), ClickableSpan.class);
        links[0].onClick(line);
    }

    /**
     * Only visible children of cells already laid out are searched; the name must match one of
     * their texts exactly.
     */
    private static void tapCategory(GridView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (child instanceof android.view.ViewGroup && textsOf(child).contains(name)) {
                int pos = grid.getPositionForView(child);
                // The child is mapped to its adapter position, so the click carries that position
                // and its item id.
                grid.performItemClick(child, pos, grid.getItemIdAtPosition(pos));
                Screen.pass(50);
                return;
            }
        }
        // No laid-out cell carried the name.
        throw new AssertionError("no category " + name);
    }
}
