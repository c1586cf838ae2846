package unnamed;

import io.ktor.util.Attributes;
import io.ktor.util.AttributesJvmKt;

/** Ktor's Attributes of a request under the renamed build's name. */
public final class hs {
    public final Attributes attributes = AttributesJvmKt.Attributes(true);
}
