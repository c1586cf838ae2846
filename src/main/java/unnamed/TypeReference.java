package unnamed;

/** Keeps the type argument of a subclass readable at run time. */
public abstract class TypeReference<T> {
}
