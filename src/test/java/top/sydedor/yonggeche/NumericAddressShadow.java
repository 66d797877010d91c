/*
 * Replaces parseNumericAddressNoThrow under Robolectric on SDK 29 and up, so only strings shaped
 * like an address count as numeric. That means digits and dots, or hex digits with at least one
 * colon, optionally in brackets. Anything else returns null without a lookup.
 */
package top.sydedor.yonggeche;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Robolectric's own shadow takes any name it can resolve ("localhost") for a numeric address; on a
 * device only a literal address is one. The OSS SDK reads this to tell an IP endpoint from a host.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
public class NumericAddressShadow {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (!address.matches("[0-9.]+|\\[?[0-9a-fA-F:.]*:[0-9a-fA-F:.]*\\]?")) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
