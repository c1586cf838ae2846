/*
 * Gives plugins the client's shared attribute store, an ordered map of plugin configurations and
 * an event monitor. Each is created with the client and never replaced.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The HTTP client as its plugins see it: its attributes, its config (pluginConfigs: each plugin's
 * configuration by key) and its event monitor.
 */
public class PluginClient {
    public final RequestAttributes attributes = new RequestAttributes();
    public final Config config = new Config();
    public final Monitor monitor = new Monitor();

    public static final class Config {
        public final LinkedHashMap pluginConfigs = new LinkedHashMap();
    }

    /** Keeps the events raised on the client, in order. */
    public static final class Monitor {
        public final List<Object> raised = new ArrayList<>();

        public void raise(Object event) {
            // Events accumulate in call order and are never removed here.
            raised.add(event);
        }
    }
}
