package jobs.push;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.netstate.util.NetChangeManager;
import com.velravik.video.location.baidu.LocationHelper;

import org.junit.After;

import java.lang.reflect.Field;

import host.AppTest;

/**
 * Each test is one run of the app process: Robolectric makes a new Application per test in one
 * JVM, so at the end the SDK is shut down and the singletons bound to this Application are
 * dropped, as they would be with the process.
 */
public abstract class ProcessTest extends AppTest {

    @After
    public void endProcess() throws Exception {
        Velravik.get().destroy();
        drop(NetChangeManager.class, "sInstance");
        drop(LocationHelper.class, "sHelper");
    }

    private static void drop(Class<?> cls, String field) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
