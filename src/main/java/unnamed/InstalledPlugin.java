/*
 * The static name and registry key, the key built from the string "HttpSend", are shared by every
 * instance; each instance keeps its own mutable interceptor list, which starts empty.
 */
package unnamed;

import io.ktor.util.AttributeKey;
import java.util.ArrayList;
import java.util.List;

/** An installed plugin that takes extra interceptors (its name and its key in the plugin registry). */
public class InstalledPlugin {
    public static final DomainFactory name = new DomainFactory((byte) 1);
    public static final AttributeKey key = new AttributeKey("HttpSend");

    public final List interceptors = new ArrayList();
}
