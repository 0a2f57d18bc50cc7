package jobs.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.cache.UserDao;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import host.AppTest;
import host.Screen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the account tests: a fresh install, waiting for the next screen, user taps. */
public abstract class AccountTest extends AppTest {

    /** As on a phone where the app never ran: no stored user (the app's table is not there yet). */
    static void freshInstall() throws DbException {
        // Dropping the table removes every stored user; the cache is cleared next so it doesn't
        // keep the old one.
        UserDao.getInstance().getDb().execNonQuery("DROP TABLE IF EXISTS \"user\"");
        UserCache.getCache().release();
    }

    /**
     * Lets the app run, frames included (a pending layout holds back every posted answer until
     * the next frame), while background threads answer, until the condition holds.
     */
    protected static boolean until(BooleanSupplier condition) {
        // A fixed 20 s limit for every wait in the account tests.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // 17 ms is just over one 60 Hz frame (16.7 ms), so each round passes a frame.
            Screen.pass(17);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Waits until the app starts an activity of this class and launches it; fails if it never does. */
    protected static Activity arrive(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        until(() -> {
            Intent it;
            // Started intents are consumed until a match; intents for other classes are discarded.
            while (found[0] == null && (it = shadowOf(app()).getNextStartedActivity()) != null) {
                if (it.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = it;
                }
            }
            return found[0] != null;
        });
        // until's result is ignored; this assert names the screen that never came.
        assertTrue("never reached " + cls.getSimpleName(), found[0] != null);
        return Screen.launch(found[0]);
    }

    /** A tap as the user makes it: only on a shown, enabled view. */
    protected static void press(Activity a, int id) {
        View v = a.findViewById(id);
        // isShown also needs every ancestor visible, not just the view itself.
        assertTrue("not tappable: " + a.getResources().getResourceEntryName(id), v.isShown() && v.isEnabled());
        tap(a, id);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows the text. */
    static boolean shows(Activity a, int id, String expected) {
        // Visibility and the exact, untrimmed text must hold at the same time.
        return until(() -> a.findViewById(id).isShown() && expected.equals(text(a, id)));
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when the latest dialog is dismissed, even if an older one still shows.
        return d != null && d.isShowing() ? d : null;
    }
}
