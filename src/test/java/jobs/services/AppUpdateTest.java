/*
 * Drives the app update flow against the update offer the cloud serves. The main page's automatic
 * check shows a prompt with the version name and change log. After "Later", Settings still flags
 * the new version and its version row opens a new prompt. A version code of 10 must count as newer
 * than an installed 9. A forced offer hides the prompt's check layout and ends in an installer
 * intent for the downloaded package.
 */
package jobs.services;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bd.update.widget.UpdateGuideDialog;
import com.bd.update.widget.UpdateProgressDialog;
import com.velravik.superapp.R;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.settings.system.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import java.util.List;

import host.Screen;
import host.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App update: the check on the main page, the prompt, the manual check in Settings, the forced download. */
public class AppUpdateTest extends ServicesTest {

    /**
     * The package bytes served for download. Only an installer intent is checked, not what the
     * bytes contain.
     */
    private static final byte[] APK = "a new package".getBytes();

    @After
    public void withdraw() {
        // A null body and null package withdraw the offer, so the next test starts with none.
        cloud.offerAppUpdate(null, null);
    }

    private static void offer(int force) {
        // The last check was long ago (the prefs object outlives a test).
        GlobalPrefs.getPreferences(app()).putLong("lastUpdateTime", 0);
        // force is passed as is_force_update: 0 for an optional update, 1 for a forced one.
        cloud.offerAppUpdate("{\"new_version_code\":\"2\",\"new_version_name\":\"9.9\",\"release_time\":\"1700000000000\","
                + "\"change_log\":\"Faster start\",\"is_force_update\":" + force + ",\"update_method\":0}", APK);
    }

    @Test
    public void mainPageOffersNewVersionAndSettingsOffersItAgainAfterLater() {
        Session.signIn(cloud, "up1@test.example", "secret11");
        offer(0);
        MainActivity main = open(MainActivity.class);
        // Time passes before the dialog is awaited, so the main page's delayed check can run.
        Screen.pass(2100);
        Dialog prompt = awaitDialog(UpdateGuideDialog.class);
        List<String> shown = texts(prompt);
        assertTrue(shown.toString(), shown.contains("New version: 9.9"));
        assertTrue(shown.contains("Faster start"));
        prompt.findViewById(R.id.cancelBtn).performClick();
        assertFalse(prompt.isShowing());

        // "Later" keeps the prompt away from the next automatic check, not from the user's own.
        SettingsActivity settings = open(SettingsActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_new_version).getVisibility());
        settings.findViewById(R.id.version).performClick();
        // A different dialog instance shows that the manual check built a new prompt rather than
        // finding the dismissed one.
        assertTrue(awaitDialog(UpdateGuideDialog.class) != prompt);
    }

    @Test
    public void versionTenIsNewerThanInstalledVersionNine() {
        Session.signIn(cloud, "up3@test.example", "secret11");
        // The installed version code is set to 9 against an offered "10". Comparing these as
        // strings would put "10" below "9", so the prompt appears only if they are compared as
        // numbers.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 9;
        GlobalPrefs.getPreferences(app()).putLong("lastUpdateTime", 0);
        cloud.offerAppUpdate("{\"new_version_code\":\"10\",\"new_version_name\":\"9.9\",\"release_time\":\"1700000000000\","
                + "\"change_log\":\"Faster start\",\"is_force_update\":0,\"update_method\":0}", APK);
        MainActivity main = open(MainActivity.class);
        Screen.pass(2100);
        Dialog prompt = awaitDialog(UpdateGuideDialog.class);
        prompt.findViewById(R.id.cancelBtn).performClick();

        SettingsActivity settings = open(SettingsActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_new_version).getVisibility());
        settings.findViewById(R.id.version).performClick();
        assertTrue(awaitDialog(UpdateGuideDialog.class) != prompt);
    }

    @Test
    public void forcedUpdateDownloadsThePackageAndOpensTheInstaller() {
        Session.signIn(cloud, "up2@test.example", "secret11");
        offer(1);
        MainActivity main = open(MainActivity.class);
        Screen.pass(2100);
        Dialog prompt = awaitDialog(UpdateGuideDialog.class);
        // A forced offer hides the check layout from the prompt.
        assertEquals(View.GONE, prompt.findViewById(R.id.check_layout).getVisibility());
        prompt.findViewById(R.id.installBtn).performClick();
        awaitDialog(UpdateProgressDialog.class);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(app()).peekNextStartedActivity().getAction()));
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertNotNull(install);
        // The MIME type Android uses for an APK, which the installer is opened with.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
