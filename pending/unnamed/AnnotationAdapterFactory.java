package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds the adapter named by ClassAdapterAnnotation on the raw type; types without it get null.
 */
public final class AnnotationAdapterFactory implements TypeAdapterFactory {

    public static final UnusedFactory PLACEHOLDER_FACTORY = new UnusedFactory(0);

    public final ContinuationHandler constructorConstructor;

    static {
        new UnusedFactory(0);
    }

    public final ConcurrentHashMap adapterCache;

    public AnnotationAdapterFactory(ContinuationHandler constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
        this.adapterCache = new ConcurrentHashMap();
    }

    @Override
    public final TypeAdapter create(LazyViewModel context, TypeToken type) {
        ClassAdapterAnnotation annotation =
                (ClassAdapterAnnotation) type.rawType.getAnnotation(ClassAdapterAnnotation.class);
        if (annotation == null) {
            return null;
        }
        return createAdapter(this.constructorConstructor, context, type, annotation, true);
    }

    public final TypeAdapter createAdapter(
            ContinuationHandler constructorConstructor,
            LazyViewModel context,
            TypeToken type,
            ClassAdapterAnnotation annotation,
            boolean putInCache
    ) {
        Class<?> adapterClass = annotation.value();
        // A fresh instance of the annotation's class is built on every call, before it is checked.
        Object instance =
                constructorConstructor.getConstructor(
                        new TypeToken<>(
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
            // putIfAbsent keeps the first factory stored for a raw type; later instances are
            // dropped, so concurrent callers use the same one.
            if (putInCache) {
                // reuse a factory already cached for this raw type
                TypeAdapterFactory cached = (TypeAdapterFactory) adapterCache.putIfAbsent(type.rawType, factory);
                if (cached != null) {
                    factory = cached;
                }
            }
            typeAdapter = factory.create(context, type);
        } else {
            // An instance that is neither TypeAdapter nor TypeAdapterFactory throws
            // IllegalArgumentException.
            throw new IllegalArgumentException("Invalid attempt to bind an instance of " + instance.getClass().getName() + " as a @JsonAdapter for " + TypeUtils.typeName(type.type) + ". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
        }

        // A factory may return null; nullSafe wrapping applies only to an adapter that exists.
        if (typeAdapter != null && nullSafe) {
            typeAdapter = typeAdapter.nullSafe();
        }
        return typeAdapter;
    }
}
