/*
 * Checks the My files screen end to end. It writes one snapshot and one recording into the
 * signed-in account's media folders, then opens the file list from the main menu and expects both
 * files in the grid. Clicking the first grid item opens the gallery, and clicking the gallery page
 * that shows a play icon must start the video player on the recording's path. The steps must run
 * in this order, because each nextScreen call takes the activity that the previous tap started.
 */
package jobs.player;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.superapp.R;
import com.velravik.video.localfile.FileExplore;
import com.velravik.video.localfile.FileUtils;
import com.velravik.video.localfile.GalleryExplore;
import com.velravik.video.localfile.SimpleVideoViewActivity;
import com.velravik.video.mainpage.main.MainActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import host.Screen;
import host.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My files: snapshots and recordings that the player saved in the app's media folders. */
public class LocalFilesTest extends PlayerTest {

    /**
     * Writes three bytes into a file of the given name under dir and returns it. The checks below
     * depend only on each file's presence and name, not its content. An existing file of that name
     * is overwritten.
     */
    private static File file(File dir, String name) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f;
    }

    @Test
    public void myFilesListsSnapshotsAndRecordingsAndOpensThem() throws IOException {
        Session.signIn(cloud, "lf1@test.example", "Passw0rd!");
        // The account name picks the per-account folders, so sign-in has to come before the files
        // are written.
        String account = UserCache.getCache().getUser().getAccountName();
        file(FileUtils.getSnapshotDir(account), "IPC0001_ch1_20250101120000000.png");
        File clip = file(FileUtils.getRecordDir(account), "Porch_ch1_20250102120000000.mp4");

        MainActivity main = open(MainActivity.class);
        tap(main, R.id.main_menu_file);
        Activity files = nextScreen();
        assertTrue(files instanceof FileExplore);
        Screen.show("my files", files);
        GridView grid = files.findViewById(R.id.gv_files);
        // 2 is the one snapshot plus the one recording written above.
        assertEquals(2, grid.getAdapter().getCount());

        // the newest first: the recording
        grid.performItemClick(null, 0, 0);
        Activity gallery = nextScreen();
        assertTrue(gallery instanceof GalleryExplore);
        Screen.show("gallery", gallery);
        // "1/2" means the gallery opened on the clicked file as the first of the two files.
        assertTrue(texts(gallery).contains("1/2"));

        // a tap on the recording's page plays it
        ViewPager pager = gallery.findViewById(R.id.vp_gallery);
        // Clicks every laid-out page whose play icon is visible. If none is visible, nextScreen
        // finds no new activity and the check below fails.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.iv_gallery_play).getVisibility() == View.VISIBLE) {
                pager.getChildAt(i).performClick();
            }
        }
        Activity player = nextScreen();
        assertTrue(player instanceof SimpleVideoViewActivity);
        // The player's intent data must point at exactly the file written above.
        assertEquals(clip.getAbsolutePath(), player.getIntent().getData().getPath());
    }
}
