/*
 * Reads the pretty-print indent from the Json's configuration once, at construction, and keeps it
 * in a nested Configuration. Writers then read format.configuration.prettyPrintIndent without
 * going back to the Json.
 */
package unnamed;

import kotlinx.serialization.json.Json;

/** A JSON format (kotlinx.serialization's Json) with the settings its writers read. */
public final class JsonFormat {
    public final Json json;
    public final Configuration configuration;

    public JsonFormat(Json json) {
        this.json = json;
        this.configuration = new Configuration(json.getConfiguration().getPrettyPrintIndent());
    }

    /** The format's settings. */
    public static final class Configuration {
        /** The text written once per nesting level after each line break when pretty-printing. */
        public final String prettyPrintIndent;

        public Configuration(String prettyPrintIndent) {
            this.prettyPrintIndent = prettyPrintIndent;
        }
    }
}
