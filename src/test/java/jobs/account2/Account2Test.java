package jobs.account2;

import android.app.Dialog;

import org.robolectric.shadows.ShadowDialog;

/** The account tests' shared steps, and the dialog on show. */
abstract class Account2Test extends jobs.account.AccountTest {

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog counts as none, so waits for a new dialog do not pass early.
        return d != null && d.isShowing() ? d : null;
    }
}
