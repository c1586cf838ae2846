/*
 * Maps each header name to its values, so one name can carry several.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/** Request or response headers by name. */
public interface Headers {
    Map<String, List<String>> entries();
}
