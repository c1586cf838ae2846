/*
 * A Gson TypeAdapterFactory that can be constructed but refuses to produce adapters.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * create always throws AssertionError. The int constructor argument is ignored.
 */
public final class UnusedFactory implements TypeAdapterFactory {
    /**
     * This constructor is reached only through the int constructor.
     */
    private UnusedFactory() {}

    @Override
    public final TypeAdapter create(Gson model, TypeToken type) {
        throw new AssertionError("Factory should not be used");
    }

    public UnusedFactory(int ignored) {
        this();
    }
}
