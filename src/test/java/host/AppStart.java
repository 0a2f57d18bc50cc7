package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.velravik.superapp.R;
import com.velravik.video.account.view.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;


import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric, the host, launches the app as Android does (the manifest's Application,
 * then the launcher activity) with the cloud stand-in running, and prints what each screen shows.
 * Run alone with: mvn -B test -Dtest=AppStart -Drobolectric.graphicsMode=NATIVE (the pictures need
 * the host's native graphics).
 */

public class AppStart extends AppTest {

    @Test
    public void launchesSplashThenTheScreenTheAppMovesOnTo() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== Application: " + app.getClass().getName());

        // Built as the launcher sends it, naming SplashActivity directly.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivity.class.getName());
        Activity splash = Screen.launch(launcher);
        List<String> splashTexts = Screen.show("1 launcher", splash);
        // The splash must show at least one visible text.
        assertFalse(splashTexts.isEmpty());

        // Advances the main looper 1100 ms so the splash's delayed steps run; peeking leaves the
        // started intent queued.
        Screen.pass(1100);
        Intent next = shadowOf(app).peekNextStartedActivity();
        if (next == null) {
            // A new user: the splash shows its guide and waits; the user taps "Log in".
            System.out.println("-- tap: " + ((android.widget.TextView) splash.findViewById(R.id.splash_login_btn)).getText());
            splash.findViewById(R.id.splash_login_btn).performClick();
            Screen.pass(100);
            next = shadowOf(app).peekNextStartedActivity();
        }
        // Either path must end with the app starting some activity.
        assertNotNull(next);
        // The host doesn't start it by itself; it is launched here from the recorded intent.
        Activity screen = Screen.launch(next);
        assertNotNull(screen);
        Screen.show("2 " + screen.getClass().getSimpleName(), screen);
    }
}
