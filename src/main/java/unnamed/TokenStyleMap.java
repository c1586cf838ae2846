package unnamed;

import java.util.HashMap;

/** Token styles by token type or alias. */
public final class TokenStyleMap extends HashMap {
}
