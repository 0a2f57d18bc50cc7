package host;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's InetAddresses takes any name that resolves for a numeric address; as on a phone,
 * only an address written in digits is (the OSS client then puts to a named endpoint by name).
 */
@Implements(InetAddresses.class)
public class HostAddresses {

    @Implementation
    public static boolean isNumericAddress(String address) {
        // Digits and dots, or anything with a colon as IPv6 form; host names such as example.com
        // give false.
        return address.matches("[0-9.]+") || address.contains(":");
    }
}
