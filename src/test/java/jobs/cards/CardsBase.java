package jobs.cards;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.model.AddDeviceModelImpl;
import com.velravik.video.mainpage.main.MainActivity;

import org.robolectric.annotation.Config;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import host.AppTest;
import host.Screen;
import host.Session;

import static org.junit.Assert.assertTrue;

/** A fresh account whose only kind of device fills the main page with its cards (a tall screen holds them). */
@Config(qualifiers = "w360dp-h1600dp")
abstract class CardsBase extends AppTest {

    /** Waits while frames pass, so posts behind a pending layout run too. */
    static boolean await(BooleanSupplier condition) {
        return Screen.waitFor(() -> {
            // Passes one frame of 16 ms before each check.
            Screen.pass(16);
            return condition.getAsBoolean();
        }, 15000);
    }

    static void signInNew(String tag) {
        // A random suffix gives every test a new account.
        Session.signIn(cloud, tag + "-" + UUID.randomUUID().toString().substring(0, 8) + "@test.example", "secret12");
    }

    /** A powered-on device (its report: class code and more fields), added through the app's add model. */
    static String bind(String name, String report) {
        // A random 10-character id, so devices of earlier tests are never met again.
        String id = "CD" + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase();
        cloud.powerOn(id, "{\"online\":1,\"channel_num\":1," + report + "}");
        // Blocking, so the device is added before the main page opens.
        new AddDeviceModelImpl().addDevice(id, name).toBlocking().first();
        return id;
    }

    static Device cached(String id) {
        return DeviceCache.getInstance().getDevice(id);
    }

    /** The main page, once the card named so shows. */
    static MainActivity mainWith(String name) {
        MainActivity main = open(MainActivity.class);
        assertTrue(name + " not shown in " + texts(main), await(() -> texts(main).contains(name)));
        return main;
    }

    static ListView list(Activity main) {
        return (ListView) main.findViewById(R.id.velravik_main_list_lv);
    }

    static boolean shows(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }

    /** The card (a row of the list) that shows this name. */
    static View card(Activity main, String name) {
        ListView lv = list(main);
        // Only rows on screen are children; a card scrolled out of view is not found.
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (text(lv.getChildAt(i)).contains(name)) {
                return lv.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + name);
    }

    static String cardText(Activity main, String name) {
        return text(card(main, name));
    }

    /** The texts a view shows, space-separated (a card). */
    static String text(View v) {
        // Hidden views give no text, so a hidden label never matches.
        if (!v.isShown()) {
            return "";
        }
        if (v instanceof android.widget.TextView) {
            return ((android.widget.TextView) v).getText().toString();
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                // A space after each child keeps the texts of neighbouring views apart.
                b.append(text(((android.view.ViewGroup) v).getChildAt(i))).append(' ');
            }
        }
        return b.toString();
    }
}
