package jobs.account2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import host.AppTest;
import host.Screen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of these account tests: waiting for answers and the next screen, user taps. */
abstract class Account2Test extends AppTest {

    /** Lets the app run, frames included, while background threads answer, until the condition holds. */
    static boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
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
    static Activity arrive(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        until(() -> {
            Intent it;
            while (found[0] == null && (it = shadowOf(app()).getNextStartedActivity()) != null) {
                if (it.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = it;
                }
            }
            return found[0] != null;
        });
        assertTrue("never reached " + cls.getSimpleName(), found[0] != null);
        return Screen.launch(found[0]);
    }

    /** A tap as the user makes it: only on a shown, enabled view. */
    static void press(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("not tappable: " + a.getResources().getResourceEntryName(id), v.isShown() && v.isEnabled());
        tap(a, id);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }
}
