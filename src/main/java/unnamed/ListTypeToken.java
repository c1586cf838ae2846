/*
 * Gson type token that carries the full generic type, a List of ModelInfo, so Gson can read such
 * lists despite type erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ListTypeToken extends TypeToken<List<? extends ModelInfo>> {
}
