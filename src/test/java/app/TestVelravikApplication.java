package app;

import com.velravik.sdk.Velravik;

/**
 * The app under Robolectric, which picks this class by name ("Test" + the manifest's Application)
 * and makes a new one for every test in one JVM: the SDK that the previous test's app installed is
 * shut down first, as the end of that app's process would, so the app starts as on a device.
 */
public class TestVelravikApplication extends VelravikApplication {

    @Override
    public void onCreate() {
        try {
            Velravik.get().destroy();
        } catch (RuntimeException notInstalled) {
            // the first app of this JVM
        }
        super.onCreate();
    }
}
