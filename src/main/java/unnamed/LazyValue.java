package unnamed;

import kotlin.Lazy;

/** Kotlin's Lazy as the request model holds its child serializers. */
public interface LazyValue extends Lazy {
}
