/*
 * Opens the app-wide settings menu and the pages it leads to, checking both what each page shows
 * and what a choice leaves behind. Menu values are read through row(). Each tap is followed either
 * to the next screen or, for web pages, to the queued start intent.
 */
package jobs.messages;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.service.PushStatusService;
import com.velravik.sdk.utils.LogFileUtil;
import com.velravik.superapp.R;
import com.velravik.video.account.view.DanaWebViewActivity;
import com.velravik.video.settings.system.AboutUsActivity;
import com.velravik.video.settings.system.HelpAndFeedBackActivity;
import com.velravik.video.settings.system.MessagePushActivity;
import com.velravik.video.settings.system.SetAutoPlayActivity;
import com.velravik.video.settings.system.SettingsActivity;
import com.velravik.video.settings.system.VersionUpdateActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import host.Session;
import jobs.services.ServicesTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** App settings: the menu, auto-play mode, push switch, version page, about, help, terms. */
public class AppSettingsTest extends ServicesTest {

    /**
     * Reads the value text inside a menu row, such as the auto-play mode or the app version.
     */
    private static String row(Activity a, int row) {
        return ((TextView) a.findViewById(row).findViewById(R.id.tv_value)).getText().toString();
    }

    @Test
    public void autoPlayChoiceIsKeptAndShownInTheMenu() {
        Session.signIn(cloud, "as1@test.example", "secret11");
        SettingsActivity settings = open(SettingsActivity.class);
        // Auto-play starts on Wi-Fi; after picking off, a freshly opened menu must show Off, which
        // proves the choice was stored.
        assertEquals(app().getString(R.string.wifi), row(settings, R.id.autoplay));
        tap(settings, R.id.autoplay);
        Activity auto = next();
        assertTrue(auto instanceof SetAutoPlayActivity);
        tap(auto, R.id.offLayout);
        assertEquals(android.view.View.VISIBLE, auto.findViewById(R.id.img_offright).getVisibility());
        assertEquals(android.view.View.INVISIBLE, auto.findViewById(R.id.img_wifiautoright).getVisibility());
        assertEquals(app().getString(R.string.off), row(open(SettingsActivity.class), R.id.autoplay));
    }

    @Test
    public void versionPageShowsTheVersionAndFiveTapsSwitchTheLogFile() {
        SettingsActivity settings = open(SettingsActivity.class);
        String version = row(settings, R.id.version);
        assertTrue(version, version.length() > 0);
        tap(settings, R.id.version);
        Activity page = next();
        assertTrue(page instanceof VersionUpdateActivity);
        // The version page shows the current-version label followed directly by the version string
        // from the menu row.
        assertTrue(texts(page).toString(), texts(page).contains(app().getString(R.string.current_version) + version));
        boolean before = LogFileUtil.getSaveFileStatus();
        // Five taps on the version text flip log-file saving, and the toast names the new state:
        // with saving off before, it reads "LogSaveFunc has open".
        for (int i = 0; i < 5; i++) {
            tap(page, R.id.tvCurrVersion);
        }
        assertEquals(!before, LogFileUtil.getSaveFileStatus());
        assertEquals("LogSaveFunc has " + (before ? "closed" : "open"), toast());
        // Puts the saving status back as it was, so later tests start from the same state.
        LogFileUtil.openSaveFile(before);
    }

    @Test
    public void aboutAndTermsOpenFromTheMenu() {
        SettingsActivity settings = open(SettingsActivity.class);
        tap(settings, R.id.about);
        Activity about = next();
        assertTrue(about instanceof AboutUsActivity);
        assertTrue(texts(about).toString(), texts(about).toString().contains(row(settings, R.id.version)));
        tap(settings, R.id.service);
        // The terms row starts a web page, so the started intent is taken from the queue; taking
        // it removes it, so the privacy check reads the next one.
        Intent terms = org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(DanaWebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("service.html", terms.getStringExtra("TITLE"));
        tap(settings, R.id.privacy);
        assertEquals("private.html", org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity().getStringExtra("TITLE"));
    }

    @Test
    @Config(qualifiers = "zh")
    public void helpIsOfferedOnChineseSystems() {
        // Run under the zh qualifier, the help row is visible and opens the help page with its
        // text.
        SettingsActivity settings = open(SettingsActivity.class);
        assertEquals(android.view.View.VISIBLE, settings.findViewById(R.id.help).getVisibility());
        tap(settings, R.id.help);
        Activity help = next();
        assertTrue(help instanceof HelpAndFeedBackActivity);
        assertTrue(texts(help).contains(app().getString(R.string.help_feedback_content)));
    }
}
