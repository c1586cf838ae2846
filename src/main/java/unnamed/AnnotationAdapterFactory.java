/*
 * Supplies Gson adapters for classes that carry ClassAdapterAnnotation. create reads the
 * annotation off the requested raw type and hands it to createAdapter, which builds an instance of
 * the annotated class through the ConstructorConstructor. A TypeAdapter instance is used directly.
 * A TypeAdapterFactory instance is asked for the adapter, and when putInCache is set, the first
 * factory stored in adapterCache for that raw type is the one reused. The result is wrapped with
 * nullSafe when the annotation asks for it.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.GsonTypes;
import com.google.gson.reflect.TypeToken;

public final class AnnotationAdapterFactory implements TypeAdapterFactory {

    public static final UnusedFactory PLACEHOLDER_FACTORY = new UnusedFactory(0);

    public final ConstructorConstructor constructorConstructor;

    static {
        new UnusedFactory(0);
    }

    /**
     * Maps a raw Class to the TypeAdapterFactory first stored for it; putIfAbsent keeps the
     * earliest entry, so later factories for the same class are not stored.
     */
    public final ConcurrentHashMap adapterCache;

    public AnnotationAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
        this.adapterCache = new ConcurrentHashMap();
    }

    @Override
    public final TypeAdapter create(Gson context, TypeToken type) {
        ClassAdapterAnnotation annotation =
                (ClassAdapterAnnotation) type.getRawType().getAnnotation(ClassAdapterAnnotation.class);
        // Returning null tells Gson this factory does not handle the type, so Gson moves on to its
        // next factory.
        if (annotation == null) {
            return null;
        }
        return createAdapter(this.constructorConstructor, context, type, annotation, true);
    }

    public final TypeAdapter createAdapter(
            ConstructorConstructor constructorConstructor,
            Gson context,
            TypeToken type,
            ClassAdapterAnnotation annotation,
            boolean putInCache
    ) {
        Class<?> adapterClass = annotation.value();
        // A new object of the annotated class is built on every call, even when a cached factory
        // ends up being used in its place.
        Object instance =
                constructorConstructor.get(
                        TypeToken.get(
                                adapterClass
                        ),
                        true
                ).construct();
        boolean nullSafe = annotation.nullSafe();

        TypeAdapter typeAdapter;
        if (instance instanceof TypeAdapter) {
            typeAdapter = (TypeAdapter) instance;
        } else if (instance instanceof TypeAdapterFactory) {
            TypeAdapterFactory factory = (TypeAdapterFactory) instance;
            if (putInCache) {
                // reuse a factory already cached for this raw type
                TypeAdapterFactory cached = (TypeAdapterFactory) adapterCache.putIfAbsent(type.getRawType(), factory);
                // putIfAbsent returns the earlier value when one exists, so the factory just built
                // is dropped in favour of the cached one.
                if (cached != null) {
                    factory = cached;
                }
            }
            // A factory may decline the type by returning null; that null is passed through to the
            // caller.
            typeAdapter = factory.create(context, type);
        } else {
            throw new IllegalArgumentException("Invalid attempt to bind an instance of " + instance.getClass().getName() + " as a @JsonAdapter for " + GsonTypes.typeToString(type.getType()) + ". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
        }

        // The null check keeps a declined type returning null instead of failing on the nullSafe
        // call.
        if (typeAdapter != null && nullSafe) {
            typeAdapter = typeAdapter.nullSafe();
        }
        return typeAdapter;
    }
}
