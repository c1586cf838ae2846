package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The HTTP client as its plugins see it: j its attributes, l its configuration (e: each plugin's
 * configuration by key) and k its event monitor.
 */
public class aj0 {
    public final hs j = new hs();
    public final Config l = new Config();
    public final Monitor k = new Monitor();

    public static final class Config {
        public final LinkedHashMap e = new LinkedHashMap();
    }

    /** Keeps the events raised on the client, in order. */
    public static final class Monitor {
        public final List<Object> raised = new ArrayList<>();

        public void u(Object event) {
            raised.add(event);
        }
    }
}
