package jobs.services;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.AppTest;
import host.Screen;

import static org.junit.Assert.assertTrue;

/** Shared steps of the services tests: dialogs and what they show. */
public abstract class ServicesTest extends AppTest {

    /** What the app posted runs before its process ends (ButterKnife's click guard opens again only then). */
    @After
    @Override
    public void endProcess() throws Exception {
        // 100 ms of screen time for the posted work before the base class ends the process.
        Screen.pass(100);
        super.endProcess();
    }

    /**
     * Like Screen.waitFor, but lets frames come meanwhile: a layout pass that waits for its frame
     * holds back the main thread's other messages (the answers that background threads post).
     */
    protected static boolean await(BooleanSupplier condition) {
        // A 15 s wall-clock cap. On timeout await returns false instead of failing, so callers
        // assert afterwards.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // 17 ms is about one frame at 60 Hz.
            Screen.pass(17);
            try {
                // Real time for background threads to post their answers to the main thread.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as if it had timed out.
                return false;
            }
        }
        return true;
    }

    /** Waits for a dialog of this class to be showing, and returns the latest one. */
    protected static <T extends Dialog> T awaitDialog(Class<T> cls) {
        await(() -> showing(cls) != null);
        // Asked again after the wait: on timeout d is null, and the assert names the missing
        // class.
        T d = showing(cls);
        assertTrue("no " + cls.getSimpleName() + " showing", d != null);
        return d;
    }

    private static <T extends Dialog> T showing(Class<T> cls) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Shown dialogs stay listed after dismissal, so the newest showing one of the class is
        // searched from the end.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (cls.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return cls.cast(shown.get(i));
            }
        }
        return null;
    }

    /** The visible texts of a dialog. */
    protected static List<String> texts(Dialog d) {
        List<String> out = new ArrayList<>();
        collect(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, children's texts included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are trimmed and blanks dropped, so contains() matches whole labels exactly.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
