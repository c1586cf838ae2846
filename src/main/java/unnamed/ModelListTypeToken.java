/*
 * Captures the type List of ModelInfo subtypes so Gson can use it at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ModelListTypeToken extends TypeToken<List<? extends ModelInfo>> {
}
