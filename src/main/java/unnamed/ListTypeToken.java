package unnamed;

import java.util.List;

/**
 * Subclassing keeps List<? extends ModelInfo> readable at runtime despite type erasure.
 */
public final class ListTypeToken extends TypeReference<List<? extends ModelInfo>> {
}
