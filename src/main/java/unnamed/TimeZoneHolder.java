/*
 * Holds one shared TimeZone, looked up by the ID "GMT" once when the class loads.
 */
package unnamed;

import java.util.TimeZone;

public final class TimeZoneHolder {
    public static final TimeZone zone = TimeZone.getTimeZone("GMT");

    private TimeZoneHolder() {
    }
}
