/*
 * Turns a duration into an int count of milliseconds for the client's timeouts, rejecting values
 * that cannot be stored or that would silently become zero.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/** Duration checks of the HTTP client set-up. */
public final class DurationChecks {
    /** The duration in milliseconds; a negative one, one past Integer.MAX_VALUE ms or one that rounds to 0 fails. */
    public static int checkDuration(String name, long duration, TimeUnit unit) {
        if (duration < 0) {
            throw new IllegalArgumentException(name + " < 0");
        }
        long millis = unit.toMillis(duration);
        // Past Integer.MAX_VALUE milliseconds the int cast would wrap, so such a duration is
        // rejected.
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(name + " too large.");
        }
        // 500 microseconds converts to 0 ms while the duration is positive, so it fails as too
        // small. A duration of 0 in any unit is allowed and returns 0.
        if (millis == 0 && duration > 0) {
            throw new IllegalArgumentException(name + " too small.");
        }
        return (int) millis;
    }
}
