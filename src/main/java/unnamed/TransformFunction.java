/*
 * Function1 that dispatches on a kind byte; only kind 9 is handled, and any other kind throws
 * IllegalStateException when invoked. For kind 9 the entry's key is written by printQuoted as a
 * quoted JSON string and the value is appended through its toString, so key a with value 1 gives
 * "a":1.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.internal.StringOpsKt;

/** A one-argument function; kind picks what it does. Kind 9: a JSON object entry as "key":value. */
public final class TransformFunction implements Function1 {
    public final byte kind;

    public TransformFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        if (this.kind == 9) {
            Map.Entry entry = (Map.Entry) argument;
            StringBuilder text = new StringBuilder();
            // The key must be a String, or this cast throws.
            StringOpsKt.printQuoted(text, (String) entry.getKey());
            text.append(':');
            text.append(entry.getValue());
            return text.toString();
        }
        throw new IllegalStateException("Unknown kind " + this.kind);
    }
}
