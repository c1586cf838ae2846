package unnamed;

import kotlinx.serialization.KSerializer;

/** kotlinx.serialization's KSerializer under the name the renamed build gives it. */
public interface ValueSerializer extends KSerializer {
}
