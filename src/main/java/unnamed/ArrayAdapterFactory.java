/*
 * Gson asks this factory for every type. It serves only generic arrays and array classes, looking
 * up the component's adapter through the same Gson. Nested arrays therefore recurse: for
 * String[][], the component String[] comes back here, and its component String gets Gson's own
 * adapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.GsonTypes;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

/** Gives an ArrayAdapter for array types, built on the adapter of the component type. */
public final class ArrayAdapterFactory implements TypeAdapterFactory {
    @Override
    public TypeAdapter create(Gson gson, TypeToken type) {
        Type arrayType = type.getType();
        if (!(arrayType instanceof GenericArrayType) && !(arrayType instanceof Class && ((Class) arrayType).isArray())) {
            // Returning null tells Gson that this factory does not handle the type, so the next
            // factory is tried.
            return null;
        }
        Type componentType = GsonTypes.getArrayComponentType(arrayType);
        TypeAdapter componentAdapter = gson.getAdapter(TypeToken.get(componentType));
        // The raw component class is passed on so that the adapter can build arrays of the right
        // class when reading.
        return new ArrayAdapter(componentAdapter, GsonTypes.getRawType(componentType));
    }
}
