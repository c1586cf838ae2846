/*
 * Holds one element's tag name and the attributes map it was given.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * An HTML element met while rendering: its tag name and attributes.
 */
public class HtmlTag {
    public final String tagName;
    private final Map<String, String> attributes;

    public HtmlTag(String tagName, Map<String, String> attributes) {
        this.tagName = tagName;
        this.attributes = attributes;
    }

    /** The attributes by name, read-only. */
    public Map<String, String> attributes() {
        // Returns a read-only view, not a copy, so later changes to the map passed in show
        // through.
        return Collections.unmodifiableMap(attributes);
    }
}
